/*
 * Lets the user edit a daily on/off schedule and send it to the device as one command. The
 * schedule list is loaded from saved JSON, or a default of seven day rows is built, and the list
 * is shown in a RecyclerView. Taps on a row either toggle its flags or open a shared hour-minute
 * picker, whose callback writes the chosen time back into that row. setTimer packs every row into
 * a byte command and posts it on EventBus. The list is saved again only when a SetResponseEvent of
 * type 1 reports success.
 */
package com.hc.machine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dallanex.lib_commin_ui.base.BaseNewActivity;
import com.dallanex.lib_commin_ui.utils.ClickUtil;
import com.dallanex.lib_commin_ui.utils.DateUtil;
import com.dallanex.lib_commin_ui.utils.StringUtil;
import com.dallanex.lib_commin_ui.utils.ViewUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hc.machine.R;
import com.hc.machine.adapter.TimerListAdapter;
import com.hc.machine.bean.TimerBean;
import com.hc.machine.databinding.ActivtiyTimerBinding;
import com.hc.machine.event.CommandEvent;
import com.hc.machine.event.SetResponseEvent;
import com.hc.machine.util.DataConvertUtil;
import com.hc.machine.util.LogUtil;
import com.hc.machine.util.SPUtils;
import com.dallanex.lib_commin_ui.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimerActivity extends BaseNewActivity<ActivtiyTimerBinding> {

    private TimePickerView timePickerView;//时间选择对象
    private TextView tvPickTitle;
    /**
     * One entry per day. setTimer maps index 0 to the first slot of the command, up to index 6 for
     * the seventh slot.
     */
    private List<TimerBean> timerList = new ArrayList<>();
    private TimerListAdapter timerListAdapter;
    /**
     * Shared between the row click handler and TimeSelectListener: the click records which row and
     * which time field the picker is editing, and the picker callback reads them back.
     */
    private int mTimeType, mCurrentPosition;//mTimeType 0:打开 1:关闭

    //只显示 时分
    private boolean[] timePickerType = new boolean[]{false, false, false, true, true, false};

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public String setTitle() {
        return null;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TimerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivtiyTimerBinding getViewBinding() {
        return ActivtiyTimerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void init() {
        // Registered before anything can send a command, so the set response can reach
        // onSetResponseEvent.
        EventBus.getDefault().register(this);
        mBinding.tvTimerSet.setOnClickListener(v -> {
            setTimer();
        });
        mBinding.ivBack.setOnClickListener(v -> finish());
        // The CustomLayoutListener assigns tvPickTitle, which the row click handler later uses
        // when it opens the picker.
        timePickerView = new TimePickerBuilder(this, new TimeSelectListener())
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener())
                .setType(timePickerType)
                .setContentTextSize(ViewUtil.px2dip(this, getResources().getDimension(R.dimen.sp16)))
                .build();

        // Saved JSON replaces the whole list object. Without saved data, seven rows are built,
        // each with only its week label set.
        String timerStr = SPUtils.getToggleConfigJson();
        if (!StringUtil.isEmpty(timerStr)) {
            Type type = new TypeToken<List<TimerBean>>() {
            }.getType();
            timerList = new Gson().fromJson(timerStr, type);
        } else {
            for (int i = 1; i < 8; i++) {
                String week = "";
                if (i == 1) {
                    week = getString(R.string.one_day);
                } else if (i == 2) {
                    week = getString(R.string.two_day);
                } else if (i == 3) {
                    week = getString(R.string.three_day);
                } else if (i == 4) {
                    week = getString(R.string.four_day);
                } else if (i == 5) {
                    week = getString(R.string.five_day);
                } else if (i == 6) {
                    week = getString(R.string.six_day);
                } else if (i == 7) {
                    week = getString(R.string.seven_day);
                }
                TimerBean timerBean = new TimerBean();
                timerBean.week = week;
                timerList.add(timerBean);
            }
        }

        mBinding.timerRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created after timerList gets its final value, so it receives the same
        // list object that the click handlers and picker callback later change.
        timerListAdapter = new TimerListAdapter(R.layout.item_timer, timerList, this);
        mBinding.timerRecycler.setAdapter(timerListAdapter);
        timerListAdapter.notifyDataSetChanged();

        timerListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // When ClickUtil.isFastClick returns true, the tap is dropped and no toggle or picker
            // happens.
            if (ClickUtil.isFastClick()) return;
            if (view.getId() == R.id.iv_repeat) {
                timerList.get(position).isRepeat = !timerList.get(position).isRepeat;
                timerListAdapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.iv_use) {
                mCurrentPosition = position;
                timerList.get(position).isUse = !timerList.get(position).isUse;
                timerListAdapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.tv_turn_on_time) {
                // 0 means the picker edits turnOnTime and 1 means it edits turnOffTime. See
                // TimeSelectListener.
                mTimeType = 0;
                mCurrentPosition = position;
                tvPickTitle.setText(getString(R.string.select_open_time));
                timePickerView.show();
            } else if (view.getId() == R.id.tv_turn_off_time) {
                mTimeType = 1;
                mCurrentPosition = position;
                tvPickTitle.setText(getString(R.string.select_close_time));
                timePickerView.show();
            }
        });
    }

    /**
     * Builds a 33-byte command: two fixed header bytes, then 14 two-byte values (an open and a
     * close value for each of seven rows), then a fixed 0x1, then two CRC bytes. If there are
     * fewer than seven rows, the missing slots stay 0. Rows after index 6 are ignored.
     */
    private void setTimer() {
        int oneOpen = 0;
        int oneClose = 0;
        int twoOpen = 0;
        int twoClose = 0;
        int threeOpen = 0;
        int threeClose = 0;
        int fourOpen = 0;
        int fourClose = 0;
        int fiveOpen = 0;
        int fiveClose = 0;
        int sixOpen = 0;
        int sixClose = 0;
        int sevenOpen = 0;
        int sevenClose = 0;
        for (int i = 0; i < timerList.size(); i++) {
            boolean isUse = timerList.get(i).isUse;
            boolean isRepeat = timerList.get(i).isRepeat;
            String turnOnTime = timerList.get(i).turnOnTime;
            String turnOffTime = timerList.get(i).turnOffTime;
            // Bit 15 is set by isUse and bit 14 by isRepeat, and the low bits hold minutes since
            // midnight, at most 1439. For example, a row that is in use and repeats, with 07:30,
            // gives 32768 + 16384 + 450 = 49602. The close value uses the same flags with
            // turnOffTime.
            int timeOpen = (isUse ? (1 << 15) : 0) + (isRepeat ? (1 << 14) : 0) + getMinute(turnOnTime);
            int timeOff = (isUse ? (1 << 15) : 0) + (isRepeat ? (1 << 14) : 0) + getMinute(turnOffTime);
            if (i == 0) {
                oneOpen = timeOpen;
                oneClose = timeOff;
            } else if (i == 1) {
                twoOpen = timeOpen;
                twoClose = timeOff;
            } else if (i == 2) {
                threeOpen = timeOpen;
                threeClose = timeOff;
            } else if (i == 3) {
                fourOpen = timeOpen;
                fourClose = timeOff;
            } else if (i == 4) {
                fiveOpen = timeOpen;
                fiveClose = timeOff;
            } else if (i == 5) {
                sixOpen = timeOpen;
                sixClose = timeOff;
            } else if (i == 6) {
                sevenOpen = timeOpen;
                sevenClose = timeOff;
            }
        }
        LogUtil.d("oneOpen="+oneOpen);
        LogUtil.d("oneClose="+oneClose);
        // Each value is split into the two bytes that DataConvertUtil.getHighLowByInt returns, and
        // they are written in index order [0], [1].
        byte[] oneOpenBytes = DataConvertUtil.getHighLowByInt(oneOpen);
        byte[] oneCloseBytes = DataConvertUtil.getHighLowByInt(oneClose);
        byte[] twoOpenBytes = DataConvertUtil.getHighLowByInt(twoOpen);
        byte[] twoCloseBytes = DataConvertUtil.getHighLowByInt(twoClose);
        byte[] threeOpenBytes = DataConvertUtil.getHighLowByInt(threeOpen);
        byte[] threeCloseBytes = DataConvertUtil.getHighLowByInt(threeClose);
        byte[] fourOpenBytes = DataConvertUtil.getHighLowByInt(fourOpen);
        byte[] fourCloseBytes = DataConvertUtil.getHighLowByInt(fourClose);
        byte[] fiveOpenBytes = DataConvertUtil.getHighLowByInt(fiveOpen);
        byte[] fiveCloseBytes = DataConvertUtil.getHighLowByInt(fiveClose);
        byte[] sixOpenBytes = DataConvertUtil.getHighLowByInt(sixOpen);
        byte[] sixCloseBytes = DataConvertUtil.getHighLowByInt(sixClose);
        byte[] sevenOpenBytes = DataConvertUtil.getHighLowByInt(sevenOpen);
        byte[] sevenCloseBytes = DataConvertUtil.getHighLowByInt(sevenClose);
        // The first 31 bytes of the command, used only to compute the CRC.
        byte[] bytes = new byte[]{0x25, 0x1f,
                oneOpenBytes[0], oneOpenBytes[1], oneCloseBytes[0], oneCloseBytes[1],
                twoOpenBytes[0], twoOpenBytes[1],twoCloseBytes[0],twoCloseBytes[1],
                threeOpenBytes[0], threeOpenBytes[1],threeCloseBytes[0],threeCloseBytes[1],
                fourOpenBytes[0], fourOpenBytes[1],fourCloseBytes[0],fourCloseBytes[1],
                fiveOpenBytes[0], fiveOpenBytes[1],fiveCloseBytes[0],fiveCloseBytes[1],
                sixOpenBytes[0], sixOpenBytes[1],sixCloseBytes[0],sixCloseBytes[1],
                sevenOpenBytes[0], sevenOpenBytes[1],sevenCloseBytes[0],sevenCloseBytes[1], 0x1};

        int crc = DataConvertUtil.getCRC(bytes);
        byte[] bytesCRC = DataConvertUtil.intToTwoBytes(crc);

        // Repeats the 31 CRC input bytes exactly, then appends the CRC. Any change to the layout
        // above must be made in both arrays.
        byte[] command = new byte[]{0x25, 0x1f,
                oneOpenBytes[0], oneOpenBytes[1], oneCloseBytes[0], oneCloseBytes[1],
                twoOpenBytes[0], twoOpenBytes[1],twoCloseBytes[0],twoCloseBytes[1],
                threeOpenBytes[0], threeOpenBytes[1],threeCloseBytes[0],threeCloseBytes[1],
                fourOpenBytes[0], fourOpenBytes[1],fourCloseBytes[0],fourCloseBytes[1],
                fiveOpenBytes[0], fiveOpenBytes[1],fiveCloseBytes[0],fiveCloseBytes[1],
                sixOpenBytes[0], sixOpenBytes[1],sixCloseBytes[0],sixCloseBytes[1],
                sevenOpenBytes[0], sevenOpenBytes[1],sevenCloseBytes[0],sevenCloseBytes[1], 0x1,
                bytesCRC[0], bytesCRC[1]};
        LogUtil.d("设置定时开关机:" + DataConvertUtil.bytesToHex(command));
        EventBus.getDefault().post(new CommandEvent(1, command, true, 1));
    }

    /**
     * Converts an "H:M" string to minutes since midnight, e.g. "08:05" becomes 8*60 + 5 = 485. A
     * null or empty string gives 0, so an unset time is sent as midnight. The string must contain
     * a colon, because sp[1] is read without a check.
     */
    private int getMinute(String timeStr) {
        if (StringUtil.isEmpty(timeStr)) return 0;
        String[] sp = timeStr.split(":");
        //时
        int hour;
        // "00" gives 0 directly. Otherwise a single leading zero is removed before parsing, e.g.
        // "09" is parsed as "9".
        if (sp[0].equals("00")) {
            hour = 0;
        } else if (sp[0].startsWith("0")) {//以0开头
            hour = Integer.parseInt(sp[0].substring(1));
        } else {
            hour = Integer.parseInt(sp[0]);
        }

        int minute;
        if (sp[1].equals("00")) {
            minute = 0;
        } else if (sp[1].startsWith("0")) {//以0开头
            minute = Integer.parseInt(sp[1].substring(1));
        } else {
            minute = Integer.parseInt(sp[1]);
        }
        return hour * 60 + minute;
    }


    /**
     * Runs on a background thread, so the toast and the save are moved onto the UI thread. Only
     * responses with type 1 are handled here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSetResponseEvent(SetResponseEvent event) {
        if (event.type == 1) {
            runOnUiThread(() -> {
                ToastUtil.shortShow(getResources().getString(event.isSuccess ? R.string.set_success : R.string.set_fail));
                if (event.isSuccess) {
                    // The list is saved only after the device confirms the change. If the set
                    // fails, edits stay in memory but are not saved, and the next init loads the
                    // last saved schedule.
                    SPUtils.setToggleConfigJson(new Gson().toJson(timerList));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if registered, so that EventBus is not asked to unregister a subscriber
        // it does not hold.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //弹出自定义布局
    class CustomLayoutListener implements CustomListener {

        @Override
        public void customLayout(View v) {
            // Finds views in the custom picker layout. tvPickTitle is kept so each row click can
            // change the title between open and close.
            View tvSure = v.findViewById(R.id.tv_sure);
            tvPickTitle = v.findViewById(R.id.tv_title);

            tvSure.setOnClickListener(v1 -> {
                // returnData sends the current wheel values to TimeSelectListener, then the picker
                // is closed.
                timePickerView.returnData();
                timePickerView.dismiss();
            });
        }
    }

    //选中时间回调
    class TimeSelectListener implements OnTimeSelectListener {

        @Override
        public void onTimeSelect(Date date, View v) {
            // Writes into the row and field that the last time-cell click stored in
            // mCurrentPosition and mTimeType. The "HH:mm" format matches what getMinute parses.
            if (mTimeType == 0) {
                timerList.get(mCurrentPosition).turnOnTime = DateUtil.formatDate(date, "HH:mm");
            } else {
                timerList.get(mCurrentPosition).turnOffTime = DateUtil.formatDate(date, "HH:mm");
            }
            timerListAdapter.notifyDataSetChanged();
        }
    }
}
