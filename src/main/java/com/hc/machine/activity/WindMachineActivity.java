/*
 * Runs the main screen for one device, polling it for data and sending control commands as byte
 * frames. Frames are posted as CommandEvent objects on the default EventBus, and replies come back
 * as ResponseEvent, SetResponseEvent and BleStatusEvent. Device values are kept in static
 * AppConstant fields shared with the event handlers, and updateUI redraws from them. Polling runs
 * in two stages: a 15-byte settings-read frame repeats every 2.5 s until a type-2 response sets
 * mHaveReadSetData. After that, an 11-byte run-data frame repeats every 3 s. onDestroy posts
 * CloseBleEvent, disposes every timer and unregisters from the bus.
 */
package com.hc.machine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.dallanex.lib_commin_ui.base.BaseNewActivity;
import com.dallanex.lib_commin_ui.utils.ClickUtil;
import com.hc.machine.R;
import com.hc.machine.constant.AppConstant;
import com.hc.machine.databinding.ActivityWindMachineBinding;
import com.hc.machine.event.BleStatusEvent;
import com.hc.machine.event.CloseBleEvent;
import com.hc.machine.event.CommandEvent;
import com.hc.machine.event.ResponseEvent;
import com.hc.machine.event.SetResponseEvent;
import com.hc.machine.util.DataConvertUtil;
import com.hc.machine.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 风机主页面
 *
 */
public class WindMachineActivity extends BaseNewActivity<ActivityWindMachineBinding> implements View.OnClickListener {

    /**
     * Volatile because onResponseEvent writes it on an EventBus background thread, while the
     * settings-poll lambda reads it on an RxJava io thread.
     */
    private volatile boolean mHaveReadSetData = false;
    /**
     * Settings-read poller; it is non-null only while it is running, and it nulls itself once the
     * settings have been read.
     */
    private Disposable readSetDataSubscribe;
    /**
     * Run-data poller, started once by the settings poller and stopped by isFinishing or
     * onDestroy.
     */
    private Disposable readRunDataSubscribe;
    /**
     * Pending 300 ms send after a plus or minus tap; it is replaced on each tap so only the last
     * value is sent.
     */
    private Disposable tSubscribe;

    public static void start(Context context){
        Intent intent = new Intent(context, WindMachineActivity.class);
        context.startActivity(intent);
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
    public ActivityWindMachineBinding getViewBinding() {
        return ActivityWindMachineBinding.inflate(getLayoutInflater());
    }

    /**
     * Registers with EventBus before the first frame is posted, because EventBus delivers only to
     * registered subscribers and the earliest replies would otherwise be missed.
     */
    @Override
    public void init() {
        AppConstant.isSettingData = false;
        EventBus.getDefault().register(this);
        initAnimator();
        initReadSetDataTimer();
        initClick();
    }

    private void initClick() {
        mBinding.llAutoControlT.setOnClickListener(this);
        mBinding.llMulControlT.setOnClickListener(this);
        mBinding.llSystemSet.setOnClickListener(this);
        mBinding.llVoiceControl.setOnClickListener(this);
        mBinding.ivToggle.setOnClickListener(this);
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivReduce.setOnClickListener(this);
        mBinding.ivAdd.setOnClickListener(this);
        mBinding.ivSetting.setOnClickListener(this);
    }

    /**
     * 风扇旋转动画
     */
    private void initAnimator() {
        // Pivots at the view's centre (0.5, 0.5 relative to itself) and makes one full turn every
        // 8000 ms, restarting forever.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(8000);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        //匀速转动
        animation.setInterpolator(new LinearInterpolator());
        mBinding.ivOne.startAnimation(animation);


        // A second instance is built rather than reusing the first, so each view owns its own
        // animation state.
        RotateAnimation animation2 = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation2.setDuration(8000);
        animation2.setFillAfter(true);
        animation2.setRepeatCount(Animation.INFINITE);
        animation2.setRepeatMode(Animation.RESTART);
        //匀速转动
        animation2.setInterpolator(new LinearInterpolator());
        mBinding.ivTwo.startAnimation(animation2);
    }


    /**
     *  定时读取设置相关数据
     */
    private void initReadSetDataTimer() {
        // Sends once right away, because Observable.interval emits its first tick only after the
        // first 2500 ms delay.
        readSetData();

        // The null check stops a second call from starting a duplicate poller.
        if(readSetDataSubscribe==null) {
            readSetDataSubscribe = Observable.interval(2500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(aLong -> {
                        // Once the flag is set, run polling starts and this poller disposes itself
                        // from inside its own callback. Nulling the field lets the null guard
                        // allow a later restart.
                        if (mHaveReadSetData) {
                            initReadRunDataTimer();
                            if(readSetDataSubscribe!=null && !readSetDataSubscribe.isDisposed()){
                                readSetDataSubscribe.dispose();
                            }
                            readSetDataSubscribe=null;
                        } else {
                            readSetData();
                        }
                    });
        }
    }

    /**
     * 定时读取运行状态参数
     */
    private void initReadRunDataTimer() {
        // Sends the first run-data read at once; the interval below waits 3000 ms before its first
        // tick.
        controlWaterDevice(0, AppConstant.setRunTypeRead,  AppConstant.setTRead,  AppConstant.setAltitudeRead, false, 0);
        if(readRunDataSubscribe==null) {
            readRunDataSubscribe = Observable.interval(3000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(aLong -> {
                        // The poller stops itself when the activity is finishing, so no frames are
                        // posted for a closing screen; onDestroy disposes it too.
                        if (isFinishing()) {
                            if(readRunDataSubscribe!=null && !readRunDataSubscribe.isDisposed()){
                                readRunDataSubscribe.dispose();
                            }
                            readRunDataSubscribe=null;
                        } else {
                            // Each tick rebuilds the frame from the current AppConstant values, so
                            // changes made by the set commands are echoed in the reads.
                            controlWaterDevice(0, AppConstant.setRunTypeRead,  AppConstant.setTRead,  AppConstant.setAltitudeRead, false, 0);
                        }
                    });
        }
    }

    /**
     *  读取设置相关数据
     */
    private void readSetData() {
        // Builds local wall-clock seconds as UTC millis plus the zone offset, divided by 1000. For
        // example, an offset of 28,800,000 ms and UTC time 1,700,000,000,000 ms give 1,700,028,800
        // seconds, which still fits in an int.
        TimeZone tz = Calendar.getInstance().getTimeZone();

        long timeOffsetMillis = tz.getOffset(System.currentTimeMillis());
        LogUtil.d("时区偏移量毫秒："+timeOffsetMillis);
        timeOffsetMillis = new Date().getTime()+timeOffsetMillis;
        //单位为秒
        int timeSpan = (int) (timeOffsetMillis / 1000);
        LogUtil.d("当前时间戳:"+timeSpan);
        //获取时间戳字节数组
        byte[] timeSpanBytes = DataConvertUtil.getHighLowByNumber(timeSpan);
        LogUtil.d("当前时间戳字节:"+ Arrays.toString(timeSpanBytes));

        // The length byte equals the frame size without CRC (13). The two CRC bytes are appended,
        // so the sent frame is 15 bytes.
        byte estimateDataLength = 13;
        byte[] estimateData = new byte[estimateDataLength];
        estimateData[0] = (byte) 0x29;
        estimateData[1] = estimateDataLength;
        estimateData[2] = (byte) 0xFF;
        estimateData[3] = 00;
        estimateData[4] = timeSpanBytes[0];
        estimateData[5] = timeSpanBytes[1];
        estimateData[6] = timeSpanBytes[2];
        estimateData[7] = timeSpanBytes[3];
        estimateData[8] = 00;
        estimateData[9] = 00;
        estimateData[10] = 00;
        estimateData[11] = 00;
        estimateData[12] = 01;

        // estimateData must stay byte-for-byte equal to the first 13 bytes of command, because the
        // CRC is computed over estimateData; editing only one of them breaks the checksum.
        byte[] crcByte = DataConvertUtil.intToTwoBytes(DataConvertUtil.getCRC(estimateData));
        byte[] command = new byte[estimateDataLength+2];
        command[0] = (byte) 0x29;
        command[1] = estimateDataLength;
        command[2] = (byte) 0xFF;
        command[3] = 00;
        command[4] = timeSpanBytes[0];
        command[5] = timeSpanBytes[1];
        command[6] = timeSpanBytes[2];
        command[7] = timeSpanBytes[3];
        command[8] = 00;
        command[9] = 00;
        command[10] = 00;
        command[11] = 00;
        command[12] = 01;
        command[13] = crcByte[0];
        command[14] = crcByte[1];

        LogUtil.d("读取主板运行设置数据:"+DataConvertUtil.bytesToHex(command));
        // Posted with receive false and type 0, the same flags used by the run-data read, so no
        // set-result handling is requested.
        EventBus.getDefault().post(new CommandEvent(1,command, false, 0));
    }


    /**
     * 控制风循环水机-运行值
     *
     * @param runCommandChar 运行命令
     * @param setRunTypeRead 运行类型：  1-多模式控温；   2-自动控温
     * @param setTRead       控制-设置温度
     * @param setAltitude    设置海拔
     * @param receive        是否需要设置成功后重新获取
     * @param type           事件类型
     */
    private void controlWaterDevice(int runCommandChar, int setRunTypeRead, int setTRead, int setAltitude, boolean receive, int type) {
        // Builds a 9-byte body (length byte 9) plus 2 CRC bytes, giving 11 bytes. The int
        // arguments are narrowed to their low 8 bits, so a value of 300 is sent as 44; altitude is
        // the only value split into two bytes.
        byte[] heightBytes = DataConvertUtil.getHighLowByInt(setAltitude);
        byte[] estimateData = new byte[9];
        estimateData[0] = (byte) 0xA5;
        estimateData[1] = (byte) 9;
        estimateData[2] = (byte) 1;
        estimateData[3] = (byte) runCommandChar;
        estimateData[4] = (byte) setRunTypeRead;
        estimateData[5] = (byte) setTRead;
        estimateData[6] = heightBytes[0];
        estimateData[7] = heightBytes[1];
        estimateData[8] = (byte) 1;
        // The CRC covers estimateData, which must match command[0..8] exactly; keep both arrays in
        // step when changing the layout.
        byte[] crcByte = DataConvertUtil.intToTwoBytes(DataConvertUtil.getCRC(estimateData));
        byte[] command = new byte[11];
        command[0] = (byte) 0xA5;
        command[1] = (byte) 9;
        command[2] = (byte) 1;
        command[3] = (byte) runCommandChar;
        command[4] = (byte) setRunTypeRead;
        command[5] = (byte) setTRead;
        command[6] = heightBytes[0];
        command[7] = heightBytes[1];
        command[8] = (byte) 1;
        command[9] = crcByte[0];
        command[10] = crcByte[1];
        LogUtil.d("读取主板运行数据:" + DataConvertUtil.bytesToHex(command));

        // With receive true and type 2, the write commands below expect a SetResponseEvent of type
        // 2 in return.
        EventBus.getDefault().post(new CommandEvent(1, command, receive, type));
    }


    /**
     * 接收服务返回的响应事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponseEvent(ResponseEvent event) {
        // Only type 2 sets the flag that ends settings polling; every response of any type still
        // triggers a redraw from AppConstant.
        switch (event.type) {
            case 2:
                mHaveReadSetData = true;
                break;
        }
        updateUI();
    }


    /**
     * 接收服务返回的设置响应事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSetResponseEvent(SetResponseEvent event) {
        // Only type 2 is handled. It clears isSettingData, shows success or failure text, and
        // blanks the text after 1000 ms unless the screen is finishing.
        switch (event.type) {
            case 2:
                AppConstant.isSettingData = false;
                runOnUiThread(() -> {
                    mBinding.tvOperatorResult.setText(getResources().getString(event.isSuccess ? R.string.set_success : R.string.set_fail));
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (!isFinishing()) {
                                    mBinding.tvOperatorResult.setText("");
                                }

                            });
                });
                break;
        }
    }


    /**
     * 接收服务返回的蓝牙连接状态
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onBleStatusEvent(BleStatusEvent event) {
        // Sticky subscription, so the latest status posted before registration is delivered right
        // away; the icon is selected only for status 3.
        runOnUiThread(() -> {
            try {
                if (mBinding != null) {
                    mBinding.ivBleIcon.setSelected(event.status == 3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }


    /**
     * Reads every displayed value from AppConstant and applies them on the UI thread. Voltage is
     * shown divided by 10, so 125 displays as "12.5". The error row is visible only when
     * warnStateRead is above 0, and the toggle is selected for any non-zero run state.
     */
    private void updateUI() {
        runOnUiThread(() -> {
            try {
                if (mBinding != null) {
                    mBinding.tvT.setText(AppConstant.fireTRead + "");
                    mBinding.llMulControlT.setSelected(AppConstant.setRunTypeRead == 1);
                    mBinding.llAutoControlT.setSelected(AppConstant.setRunTypeRead == 2);
                    mBinding.tvSetTemperature.setText(AppConstant.setTRead + "");
                    mBinding.tvSpeedRead.setText(AppConstant.speedRead + "");
                    mBinding.tvAltitudeRead.setText(AppConstant.altitudeRead + "");
                    mBinding.tvPowerVoltageRead.setText(AppConstant.powerVoltageRead / 10.0f + "");

                    mBinding.ivToggle.setSelected(AppConstant.runStateRead !=0);
                    mBinding.llError.setVisibility(AppConstant.warnStateRead > 0 ? View.VISIBLE : View.INVISIBLE);
                    mBinding.tvErrorMsg.setText(getWindDeviceErrorStr());
                    mBinding.tvToggleStatus.setText(getDeviceStatusStr(AppConstant.runStateRead));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Maps warning codes 0 to 10 to fixed text; any other code returns "未知" followed by the
     * number, so 12 yields "未知12".
     */
    private String getWindDeviceErrorStr() {
        int warnStateRead = AppConstant.warnStateRead;
        if (warnStateRead == 0) {
            return "正常";
        } else if (1 == warnStateRead) {
            return "电源欠压";
        } else if (2 == warnStateRead) {
            return "电源过压";
        } else if (3 == warnStateRead) {
            return "点火塞故障";
        } else if (4 == warnStateRead) {
            return "油泵故障";
        } else if (5 == warnStateRead) {
            return "机器过热";
        } else if (6 == warnStateRead) {
            return "风扇电机故障";
        } else if (7 == warnStateRead) {
            return "断线故障";
        } else if (8 == warnStateRead) {
            return "火焰熄灭";
        } else if (9 == warnStateRead) {
            return "壳体温度传感器故障";
        } else if (10 == warnStateRead) {
            return "点火失败";
        }
        return "未知" + warnStateRead;
    }

    /**
     * Codes 2, 3 and 0x10 (16) all map to R.string.run, and 6 to 8 to R.string.stoping. Codes not
     * listed, such as 4, 5 or 9, yield an empty string.
     */
    private String getDeviceStatusStr(int runStateRead) {
        if (runStateRead == 0) {
            return getString(R.string.dai_ji);
        } else if (1 == runStateRead) {
            return getString(R.string.zi_jian);
        } else if (2 == runStateRead || 3 == runStateRead || 0x10 == runStateRead) {
            return getString(R.string.run);
        } else if (6 == runStateRead || 7 == runStateRead || 8 == runStateRead) {
            return getString(R.string.stoping);
        }
        return "";
    }

    /**
     * 开关控制
     */
    private void setOnOff() {
        // Ignores taps that come within 300 ms of the previous one.
        if (ClickUtil.isFastClick(300)) {
            return;
        }
        // Picks 90 when the run state reads 0 and 92 otherwise, records it in setRunRead, and
        // sends it as a set command with the current mode, temperature and altitude.
        int onOffCmd = AppConstant.runStateRead == 0 ? 90 : 92;
        AppConstant.setRunRead = onOffCmd;
        controlWaterDevice(onOffCmd, AppConstant.setRunTypeRead, AppConstant.setTRead, AppConstant.setAltitudeRead, true, 2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Command 81 is sent with mode 2 directly, and AppConstant and the selection are
            // updated at once, before any reply arrives.
            case R.id.ll_auto_control_t: //自动控制T
                controlWaterDevice(81, 2, AppConstant.setTRead, AppConstant.setAltitudeRead, true, 2);
                AppConstant.setRunTypeRead = 2;
                mBinding.llMulControlT.setSelected(false);
                mBinding.llAutoControlT.setSelected(true);
                break;
            case R.id.ll_mul_control_t: //多模式控制T
                controlWaterDevice(81, 1, AppConstant.setTRead, AppConstant.setAltitudeRead, true, 2);
                AppConstant.setRunTypeRead = 1;
                mBinding.llMulControlT.setSelected(true);
                mBinding.llAutoControlT.setSelected(false);
                break;
            // Both views open the same configuration screen.
            case R.id.ll_system_set:
            case R.id.iv_setting:
                WindMachineConfigActivity.start(this);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_toggle:
                setOnOff();
                break;
            case R.id.iv_reduce://减号
                // Set to true while the user is adjusting; only a type-2 SetResponseEvent clears
                // it again.
                AppConstant.isSettingData = true;
                int resetTemperature;
                // Mode 1 steps down by 3, other modes by 1, and the result never goes below
                // heatResetTRead. For example, 20 with a floor of 18 in mode 1 gives 17, which is
                // clamped to 18.
                if (AppConstant.setRunTypeRead == 1) {
                    resetTemperature = AppConstant.setTRead - 3 >= AppConstant.heatResetTRead
                            ? AppConstant.setTRead - 3 : AppConstant.heatResetTRead;
                    LogUtil.d("手动控温设置===>" + resetTemperature);
                    AppConstant.setTRead = resetTemperature;
                } else {
                    resetTemperature = AppConstant.setTRead - 1 >= AppConstant.heatResetTRead ?
                            AppConstant.setTRead - 1 : AppConstant.heatResetTRead;
                    LogUtil.d("自动控温设置===>" + resetTemperature);
                    AppConstant.setTRead = resetTemperature;
                }
                mBinding.tvSetTemperature.setText(AppConstant.setTRead + "");
                // Cancels the pending send so quick repeated taps produce one frame. The timer
                // reads AppConstant.setTRead when it fires, so it sends the latest value.
                if (tSubscribe != null) {
                    tSubscribe.dispose();
                    tSubscribe = null;
                }
                tSubscribe = Observable.timer(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            LogUtil.d("发送温度递减报文");
                            controlWaterDevice(81, AppConstant.setRunTypeRead, AppConstant.setTRead, AppConstant.setAltitudeRead, true, 2);
                        });
                break;
            case R.id.iv_add: //加号
                AppConstant.isSettingData = true;
                int addTemperature;
                // Mode 1 steps up by 3, other modes by 1, capped at heatStopTRead. For example, 28
                // with a cap of 30 in mode 1 gives 31, which is clamped to 30.
                if (AppConstant.setRunTypeRead == 1) {
                    addTemperature = AppConstant.setTRead + 3 <= AppConstant.heatStopTRead ?
                            AppConstant.setTRead + 3 : AppConstant.heatStopTRead;
                    LogUtil.d("手动控温设置===>" + addTemperature);
                    AppConstant.setTRead = addTemperature;
                } else {
                    addTemperature = AppConstant.setTRead + 1 <= AppConstant.heatStopTRead ?
                            AppConstant.setTRead + 1 : AppConstant.heatStopTRead;
                    LogUtil.d("自动控温设置===>" + addTemperature);
                    AppConstant.setTRead = addTemperature;
                }
                mBinding.tvSetTemperature.setText(AppConstant.setTRead + "");
                // Same debounce as the minus button: only the last tap within 300 ms results in a
                // command.
                if (tSubscribe != null) {
                    tSubscribe.dispose();
                    tSubscribe = null;
                }
                tSubscribe = Observable.timer(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            LogUtil.d("发送温度递减报文");
                            controlWaterDevice(81, AppConstant.setRunTypeRead, AppConstant.setTRead, AppConstant.setAltitudeRead, true, 2);
                        });
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // CloseBleEvent is posted while still registered, and the timers are disposed before
        // unregistering, so no poller posts frames after the screen is gone.
        EventBus.getDefault().post(new CloseBleEvent());
        if(readSetDataSubscribe!=null && !readSetDataSubscribe.isDisposed()){
            readSetDataSubscribe.dispose();
        }
        readSetDataSubscribe=null;

        if(readRunDataSubscribe!=null && !readRunDataSubscribe.isDisposed()){
            readRunDataSubscribe.dispose();
        }
        readRunDataSubscribe=null;

        if(tSubscribe!=null){
            tSubscribe.dispose();
        }
        tSubscribe=null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
