/*
 * Shows the device's configuration values read from AppConstant and lets the user change them.
 * init registers for EventBus, fills the label-to-code maps, wires clicks and starts a one-second
 * timer that redraws every field from the AppConstant read values. Each edit, made through a
 * picker or an input dialog, goes to setWaterConfigData, which rebuilds the whole configuration
 * frame from the current read values with one field replaced and posts it as a CommandEvent.
 * Replies come back as SetResponseEvent and are shown as a toast, and onDestroy disposes the timer
 * and unregisters from EventBus.
 */
package com.hc.machine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.FrameLayout;

import com.dallanex.lib_commin_ui.base.BaseNewActivity;
import com.dallanex.lib_commin_ui.utils.ClickUtil;
import com.dallanex.lib_commin_ui.utils.ViewUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hc.machine.R;
import com.hc.machine.constant.AppConstant;
import com.hc.machine.databinding.ActivityWindMachineConfigBinding;
import com.hc.machine.dialog.CommonDialog;
import com.hc.machine.dialog.CommonInputDialog;
import com.hc.machine.event.CommandEvent;
import com.hc.machine.event.SetResponseEvent;
import com.hc.machine.util.DataConvertUtil;
import com.hc.machine.util.LogUtil;
import com.hc.machine.util.SPUtils;
import com.dallanex.lib_commin_ui.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 风机配置
 *
 */
public class WindMachineConfigActivity extends BaseNewActivity<ActivityWindMachineConfigBinding> implements View.OnClickListener {

    private String TAG = "WindMachineConfigActivity";
    /**
     * Pixel height of the display, set in initClick; updateAdvanceView(true) needs it, so it must
     * be set before the panel is first expanded.
     */
    private int screenHigh;
    /**
     * The refresh timer's handle; non-null while it runs, which stops initTimer from starting a
     * second one, and cleared in onDestroy.
     */
    private Disposable subscribe;
    /**
     * Holds the options for whichever picker is open; showPickerView's callback indexes it when a
     * choice is made, so it must not be refilled between showing a picker and picking.
     */
    private List<Object> pickerList = new ArrayList<>();
    /**
     * Each map turns a shown label into the code sent to the device, and the get... helpers below
     * search it in reverse. Pickers list labels in HashMap iteration order, which need not match
     * insertion order.
     */
    private Map<String, Integer> oilTypeMap = new HashMap<>();
    private Map<String, Integer> heatPowerActionsMap = new HashMap<>();
    private Map<String, Integer> oilCapacityActionsMap = new HashMap<>();
    private Map<String, Integer> oilFlowActionsMap = new HashMap<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, WindMachineConfigActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityWindMachineConfigBinding getViewBinding() {
        return ActivityWindMachineConfigBinding.inflate(getLayoutInflater());
    }

    @Override
    public void init() {
        // Registration must come before any command is sent so that onSetResponseEvent receives
        // the reply; onDestroy undoes it.
        EventBus.getDefault().register(this);

        initMap();

        initClick();

        initTimer();
    }


    private void initMap() {
        // Oil type labels come from localized strings, so two strings with the same text would
        // collapse into one key and lose a code.
        oilTypeMap.put(getString(R.string.diesel_oil), 1);
        oilTypeMap.put(getResources().getString(R.string.gasoline), 2);
        oilTypeMap.put(getResources().getString(R.string.formaldehyde), 3);
        heatPowerActionsMap.put("1(70W)", 1);
        heatPowerActionsMap.put("2(75W)", 2);
        heatPowerActionsMap.put("3(80W)", 3);
        heatPowerActionsMap.put("4(85W)", 4);
        heatPowerActionsMap.put("5(90W)", 5);
        heatPowerActionsMap.put("6(95W)", 6);
        // Tank and pump codes start at 0 while plug power codes start at 1; the reverse lookups
        // rely on these exact codes to match the values read back.
        oilCapacityActionsMap.put("5L", 0);
        oilCapacityActionsMap.put("7L", 1);
        oilCapacityActionsMap.put("9L", 2);
        oilCapacityActionsMap.put("10L", 3);
        oilCapacityActionsMap.put("15L", 4);
        oilCapacityActionsMap.put("20L", 5);
        oilFlowActionsMap.put("16mL", 0);
        oilFlowActionsMap.put("22mL", 1);
        oilFlowActionsMap.put("28mL", 2);
        oilFlowActionsMap.put("32mL", 3);
    }

    private void initClick() {
        // The voice switch starts from the in-memory flag, not from storage.
        mBinding.ivVoiceToggle.setSelected(AppConstant.voiceToggle);
        mBinding.tvVoiceToggle.setText(getResources().getString(AppConstant.voiceToggle ? R.string.on : R.string.off));

        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvResetOil.setOnClickListener(this);
        mBinding.ivResetOil.setOnClickListener(this);
        mBinding.ivVoiceToggle.setOnClickListener(this);
        mBinding.ivAdvanceParamsToggle.setOnClickListener(this);
        mBinding.ivOilType.setOnClickListener(this);
        mBinding.ivOilPump.setOnClickListener(this);
        mBinding.ivIgnitionPlugPower.setOnClickListener(this);
        mBinding.ivOilTank.setOnClickListener(this);
        mBinding.ivHeatTLow.setOnClickListener(this);
        mBinding.ivHeatTHigh.setOnClickListener(this);
        mBinding.ivMinOil.setOnClickListener(this);
        mBinding.ivMaxOil.setOnClickListener(this);
        mBinding.ivMinFan.setOnClickListener(this);
        mBinding.ivMaxFan.setOnClickListener(this);
        mBinding.llTimer.setOnClickListener(this);


        // Read here, before updateAdvanceView is ever called, so the expanded height has a base.
        screenHigh = getResources().getDisplayMetrics().heightPixels;

        // The advanced panel always starts collapsed, matching the unselected toggle.
        updateAdvanceView(false);
    }

    private void initTimer() {
        if (subscribe == null) {
            subscribe = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // The read run time is divided by 60 and then by 24 and shown to one
                        // decimal, e.g. 2880 becomes 2.0 and 3600 becomes 2.5.
                        mBinding.tvRunTotalTime.setText(String.format("%.1f", ((float) AppConstant.runTimeRead / 60 / 24)));
                        mBinding.tvOilSurplus.setText(AppConstant.residueOilRead + "");
                        mBinding.tvVoiceTip.setText(getString(AppConstant.voiceToggle ? R.string.opens : R.string.close));
                        //高级设置
                        mBinding.tvMinFan.setText(AppConstant.minFanRead + "RPM");
                        mBinding.tvMaxFan.setText(AppConstant.maxFanRead + "RPM");
                        mBinding.tvOilType.setText(getOilType(AppConstant.oilTypeRead));
                        // Oil values are held as tenths of a hertz, e.g. a read value of 15 shows
                        // as 1.5Hz; the dialogs below multiply by 10 for the same scale.
                        mBinding.tvMinOil.setText((float) AppConstant.minOilRead / 10 + "Hz");
                        mBinding.tvMaxOil.setText((float) AppConstant.maxOilRead / 10 + "Hz");
                        mBinding.tvHeatTLow.setText(AppConstant.heatResetTRead + "℃");
                        mBinding.tvHeatTHigh.setText(AppConstant.heatStopTRead + "℃");
                        mBinding.tvIgnitionPlugPower.setText(getIgtPlugPowerRead(AppConstant.igtPlugPowerRead));
                        mBinding.tvOilTank.setText(getOilCapacityActions(AppConstant.oilCapacityRead));
                        mBinding.tvOilPump.setText(getOilFlowActions(AppConstant.oilFlowRead));
                    });
        }
    }

    /**
     * Reverse lookup of a plug power code to its label by scanning the keys; a code with no entry,
     * e.g. 7, gives an empty label. The two helpers below work the same way on their maps.
     */
    private String getIgtPlugPowerRead(int igtPlugPowerRead) {
        for (String key : heatPowerActionsMap.keySet()) {
            if ((heatPowerActionsMap.get(key) == igtPlugPowerRead)) {
                return key;
            }
        }
        return "";
    }
    private String getOilCapacityActions(int code) {
        for (String key : oilCapacityActionsMap.keySet()) {
            if ((oilCapacityActionsMap.get(key) == code)) {
                return key;
            }
        }
        return "";
    }

    private String getOilFlowActions(int code) {
        for (String key : oilFlowActionsMap.keySet()) {
            if ((oilFlowActionsMap.get(key) == code)) {
                return key;
            }
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        // A click judged too fast by ClickUtil is dropped before any dialog or command is made.
        if (ClickUtil.isFastClick(300)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_reset_oil://还原油量算法
            case R.id.tv_reset_oil:
                CommonDialog dialog = new CommonDialog(this, getResources().getString(R.string.reset_oil_tip));
                dialog.show();
                dialog.setCustomListener(() -> {
                    // The confirm button has its own fast-click check, so one confirmation sends
                    // only one reset command.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    resetOil();
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_voice_toggle://语音开关
                // Order matters: storage and the icon get the negated old value first, then the
                // flag itself flips, and the label is drawn from the new flag.
                SPUtils.setVoiceToggle(!AppConstant.voiceToggle);
                mBinding.ivVoiceToggle.setSelected(!AppConstant.voiceToggle);
                AppConstant.voiceToggle = !AppConstant.voiceToggle;
                mBinding.tvVoiceToggle.setText(getResources().getString(AppConstant.voiceToggle ? R.string.on : R.string.off));
                break;
            case R.id.iv_advance_params_toggle://高级设置开关
                //显示弹窗
                if (mBinding.ivAdvanceParamsToggle.isSelected()) {
                    mBinding.ivAdvanceParamsToggle.setSelected(false);
                    updateAdvanceView(false);
                    mBinding.llMore.setVisibility(View.GONE);
                } else {
                    CommonInputDialog passwordDialog = new CommonInputDialog(this, getResources().getString(R.string.input_p_str), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    passwordDialog.show();
                    passwordDialog.setCustomListener(s -> {
                        // Only the fixed numeric code opens the panel; on a wrong entry the dialog
                        // stays open and a toast is shown, so the user can try again.
                        if (s.equals("9009")) {
                            mBinding.ivAdvanceParamsToggle.setSelected(true);
                            updateAdvanceView(true);
                            mBinding.llMore.setVisibility(View.VISIBLE);
                            passwordDialog.dismiss();
                        } else {
                            ToastUtil.shortShow(getResources().getString(R.string.pw_error));
                        }
                    });
                }
                break;
            case R.id.iv_oil_type://油类型
                // Refilling pickerList before showPickerView gives the picker its items; the type
                // number then tells the callback which map to use.
                pickerList.clear();
                pickerList.addAll(oilTypeMap.keySet());
                showPickerView(1);
                break;
            case R.id.iv_min_oil://最小油量
                CommonInputDialog minOilDialog = new CommonInputDialog(this, getResources().getString(R.string.input_str_11), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                minOilDialog.show();
                minOilDialog.setCustomListener(s -> {
                    float value = parseFloat(s);
                    // Accepts 0.8 to 2 Hz inclusive; e.g. 1.5 is sent as 15 through the tenths
                    // scale. Text that does not parse becomes -1 and is rejected here.
                    if (value > 2 || value < 0.8) {
                        ToastUtil.shortShow(getResources().getString(R.string.input_str_13));
                    } else {
                        mBinding.tvMinOil.setText(value + "Hz");
                        setWaterConfigData((int) (value * 10), 4);
                        minOilDialog.dismiss();
                    }
                });
                break;
            case R.id.iv_max_oil://最大油量
                CommonInputDialog maxOilDialog = new CommonInputDialog(this, getResources().getString(R.string.input_str_12), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                maxOilDialog.show();
                maxOilDialog.setCustomListener(s -> {
                    float value = parseFloat(s);
                    // Accepts 3.8 to 6.5 Hz and sends tenths, e.g. 4.2 is sent as 42.
                    if (value > 6.5 || value < 3.8f) {
                        ToastUtil.shortShow(getResources().getString(R.string.input_str_14));
                    } else {
                        mBinding.tvMaxOil.setText(value + "Hz");
                        setWaterConfigData((int) (value * 10), 5);
                        maxOilDialog.dismiss();
                    }
                });
                break;
            case R.id.iv_min_fan://风扇最小转速
                CommonInputDialog minFanDialog = new CommonInputDialog(this, getResources().getString(R.string.input_str_15), InputType.TYPE_CLASS_NUMBER);
                minFanDialog.show();
                minFanDialog.setCustomListener(s -> {
                    int integer = parseInt(s);
                    // Accepts 1300 to 2000 RPM; the value is sent as two bytes, since it does not
                    // fit in one.
                    if (integer < 1300 || integer > 2000) {
                        ToastUtil.shortShow(getResources().getString(R.string.input_str_17));
                    } else {
                        mBinding.tvMinFan.setText(integer + "RPM");
                        setWaterConfigData(integer, 6);
                        minFanDialog.dismiss();
                    }
                });
                break;
            case R.id.iv_max_fan://风扇最大转速
                CommonInputDialog maxFanDialog = new CommonInputDialog(this, getResources().getString(R.string.input_str_16), InputType.TYPE_CLASS_NUMBER);
                maxFanDialog.show();
                maxFanDialog.setCustomListener(s -> {
                    int integer = parseInt(s);
                    // Accepts 3800 to 5000 RPM, checked the same way as the minimum.
                    if (integer < 3800 || integer > 5000) {
                        ToastUtil.shortShow(getResources().getString(R.string.input_str_18));
                    } else {
                        mBinding.tvMaxFan.setText(integer + "RPM");
                        setWaterConfigData(integer, 7);
                        maxFanDialog.dismiss();
                    }
                });
                break;
            case R.id.iv_ignition_plug_power://点火棒功率
                pickerList.clear();
                pickerList.addAll(heatPowerActionsMap.keySet());
                showPickerView(8);
                break;
            case R.id.iv_oil_tank://油箱
                pickerList.clear();
                pickerList.addAll(oilCapacityActionsMap.keySet());
                showPickerView(11);
                break;
            case R.id.iv_oil_pump://油泵
                pickerList.clear();
                pickerList.addAll(oilFlowActionsMap.keySet());
                showPickerView(12);
                break;
            case R.id.ll_timer://定时器
                // Opens the timer screen; this screen stays in the back stack.
                TimerActivity.start(this);
                break;
        }
    }


    /**
     * The typed number, or -1 when the text is none, such as a lone decimal point or more digits
     * than an int holds. Every range above rejects -1.
     */
    private static float parseFloat(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Same -1 rule as parseFloat, e.g. empty text or a value past Integer.MAX_VALUE gives -1,
     * which both fan ranges reject.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void updateAdvanceView(boolean enable) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.ivBg.getLayoutParams();
        if (enable) {
            // Expanded height is the screen height less the dp100 dimension, e.g. 1920 px minus
            // 200 px gives 1720 px. The selected state lets the background drawable change with
            // it.
            params.height = (int) (screenHigh - getResources().getDimension(R.dimen.dp100));
            mBinding.ivBg.setLayoutParams(params);
            mBinding.ivBg.setSelected(true);
        } else {
            // The collapsed height is a fixed dimension and does not depend on screenHigh.
            params.height = (int) getResources().getDimension(R.dimen.dp250);
            mBinding.ivBg.setLayoutParams(params);
            mBinding.ivBg.setSelected(false);
        }

    }


    private void showPickerView(final int type) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
                (options1, options2, options3, v) -> {
                    // options1 is the index into pickerList, so the label read here is the one the
                    // user saw, and it is looked up in the map that matches type.
                    String o = (String) pickerList.get(options1);
                    if (type == 1) {
                        setWaterConfigData(oilTypeMap.get(o), type);
                    } else if (type == 8) {
                        setWaterConfigData(heatPowerActionsMap.get(o), type);
                    } else if (type == 11) {
                        setWaterConfigData(oilCapacityActionsMap.get(o), type);
                    } else if (type == 12) {
                        setWaterConfigData(oilFlowActionsMap.get(o), type);
                    }
                }).setSubCalSize(ViewUtil.px2dip(this, getResources().getDimension(R.dimen.sp16)))
                .setTitleSize(ViewUtil.px2dip(this, getResources().getDimension(R.dimen.sp16)))
                .setContentTextSize(ViewUtil.px2dip(this, getResources().getDimension(R.dimen.sp16)))
                .build();
        // The list is handed over as is, so the picker shows whatever pickerList holds at this
        // call.
        pvOptions.setPicker(pickerList);
        pvOptions.setTitleText("");
        pvOptions.show();
    }


    /**
     * type picks which one field value replaces: 1 oil type, 2 and 3 the heat reset and stop
     * temperatures, 4 and 5 min and max oil, 6 and 7 min and max fan, 8 plug power, 11 tank, 12
     * pump. Any other type sends the read values unchanged. All other fields are copied from the
     * last read values, so the whole configuration is always resent.
     */
    public void setWaterConfigData(int value, int type) {
        int oilType = AppConstant.oilTypeRead;
        int heatResetT = AppConstant.heatResetTRead;
        int heatStopT = AppConstant.heatStopTRead;
        int minOil = AppConstant.minOilRead;
        int maxOil = AppConstant.maxOilRead;
        int minFan = AppConstant.minFanRead;
        int maxFan = AppConstant.maxFanRead;
        int igtPlugPower = AppConstant.igtPlugPowerRead;
        int workMode = AppConstant.workModeRead;
        int sysMode = AppConstant.sysModeRead;
        int oilCapacity = AppConstant.oilCapacityRead;
        int oilFlow = AppConstant.oilFlowRead;
        if (type == 1) {
            oilType = value;
        } else if (type == 2) {
            heatResetT = value;
        } else if (type == 3) {
            heatStopT = value;
        } else if (type == 4) {
            minOil = value;
        } else if (type == 5) {
            maxOil = value;
        } else if (type == 6) {
            minFan = value;
        } else if (type == 7) {
            maxFan = value;
        } else if (type == 8) {
            igtPlugPower = value;
        }else if (type == 11) {
            oilCapacity = value;
        }else if (type == 12) {
            oilFlow = value;
        }
        // Each fan speed takes two bytes from getHighLowByInt, written at index 0 then 1; every
        // other field is cast to one byte, which keeps only its low 8 bits.
        byte[] minFanByte = DataConvertUtil.getHighLowByInt(minFan);
        byte[] maxFanByte = DataConvertUtil.getHighLowByInt(maxFan);
        // This 18-byte array is used only to compute the CRC; its length matches the length byte
        // at index 1.
        byte[] data = new byte[18];
        data[0] = (byte) 0x26;
        data[1] = 18;
        data[2] = (byte) AppConstant.deviceType;
        data[3] = (byte) oilType;//油类型
        data[4] = (byte) heatResetT;//重置加热阀
        data[5] = (byte) heatStopT;//停止加热阀
        data[6] = (byte) minOil;//最小油
        data[7] = (byte) maxOil;//最大油
        data[8] = minFanByte[0];//最小风扇
        data[9] = minFanByte[1];
        data[10] = maxFanByte[0];//最大风扇
        data[11] = maxFanByte[1];
        data[12] = (byte) igtPlugPower;//点火棒功率
        data[13] = (byte) workMode;//工作模式
        data[14] = (byte) sysMode;//系统模式
        data[15] = (byte) oilCapacity;//oilCapacity
        data[16] = (byte) oilFlow;//oilFlow
        data[17] = 1;
        byte[] crcByte = DataConvertUtil.intToTwoBytes(DataConvertUtil.getCRC(data));
        // The frame sent is the same 18 bytes followed by the two CRC bytes, 20 in all; 0x12 here
        // equals the 18 written to data[1], so both arrays must be kept in step when a field is
        // added.
        byte[] send = new byte[]{(byte) 0x26, 0x12, (byte) AppConstant.deviceType, (byte) oilType, (byte) heatResetT, (byte) heatStopT, (byte) minOil, (byte) maxOil, minFanByte[0], minFanByte[1], maxFanByte[0], maxFanByte[1], (byte) igtPlugPower, (byte) workMode, (byte) sysMode, (byte) oilCapacity, (byte) oilFlow, 1, crcByte[0], crcByte[1]};
        LogUtil.d("设置主板配置数据:" + DataConvertUtil.bytesToHex(send));
        // Only a reply event with type 1 makes onSetResponseEvent show a toast.
        EventBus.getDefault().post(new CommandEvent(1, send, true, 1));
    }

    /**
     * 还原油量
     */
    public void resetOil() {
        // Altitude, run type and temperature are taken from the current read values; only the
        // fixed bytes make this a reset request.
        byte[] altitudeByte = DataConvertUtil.getHighLowByInt(AppConstant.setAltitudeRead);//海拔
        // The CRC covers these 9 bytes, and the 11-byte frame below repeats them and adds the two
        // CRC bytes.
        byte[] reqData = new byte[]{(byte) 0xA5, 0x09, 1, 0x50, (byte) AppConstant.setRunTypeRead, (byte) AppConstant.setTRead, altitudeByte[0], altitudeByte[1], 1};
        byte[] crcByte = DataConvertUtil.intToTwoBytes(DataConvertUtil.getCRC(reqData));
        byte[] send = new byte[]{(byte) 0xA5, 0x09, 1, 0x50, (byte) AppConstant.setRunTypeRead, (byte) AppConstant.setTRead, altitudeByte[0], altitudeByte[1], 1, crcByte[0], crcByte[1]};
        EventBus.getDefault().post(new CommandEvent(1, send, true, 1));
    }


    /**
     * Runs on a background thread, so the toast is posted to the UI thread; replies with any other
     * type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSetResponseEvent(SetResponseEvent event) {
        if (event.type == 1) {
            runOnUiThread(() -> ToastUtil.shortShow(event.isSuccess ? getResources().getString(R.string.set_success) : getResources().getString(R.string.set_fail)));
        }
    }

    /**
     * Unlike the map-based lookups, an unknown code here shows the "other" label, not an empty
     * one.
     */
    private String getOilType(int oilType) {
        if (oilType == 1) {
            return getResources().getString(R.string.diesel_oil);
        } else if (oilType == 2) {
            return getResources().getString(R.string.gasoline);
        } else if (oilType == 3) {
            return getResources().getString(R.string.formaldehyde);
        } else {
            return getResources().getString(R.string.other);
        }
    }


    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public String setTitle() {
        return null;
    }


    @Override
    protected void onDestroy() {
        // Disposing first stops the timer from touching mBinding after the activity is gone.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        // Checked because unregistering an object that is not registered makes EventBus log an
        // error.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解注册
        }
        super.onDestroy();
    }
}
