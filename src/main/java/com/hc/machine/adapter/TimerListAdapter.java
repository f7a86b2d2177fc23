/*
 * Binds each TimerBean to a schedule row. The weekday label and the on and off times, each
 * prefixed with a localized label, go into text views. Two image toggles take their selected state
 * from the repeat and enabled flags. All four editable views are registered as child click
 * targets, so the hosting screen handles edits and the adapter only displays.
 */
package com.hc.machine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hc.machine.R;
import com.hc.machine.bean.TimerBean;

import java.util.List;

public class TimerListAdapter extends BaseQuickAdapter<TimerBean, BaseViewHolder> {
    private Context mContext;

    public TimerListAdapter(int layoutResId, List<TimerBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimerBean item) {
        helper.setText(R.id.tv_week, item.week);

        // A null time shows only the prefix label and never the text null.
        helper.setText(R.id.tv_turn_on_time, mContext.getResources().getString(R.string.open_t) + (item.turnOnTime == null?"":item.turnOnTime));
        helper.setText(R.id.tv_turn_off_time, mContext.getResources().getString(R.string.close_t) + (item.turnOffTime == null ? "" : item.turnOffTime));

        ImageView ivRepeat = helper.getView(R.id.iv_repeat);
        ImageView ivUse = helper.getView(R.id.iv_use);
        ivRepeat.setSelected(item.isRepeat);
        ivUse.setSelected(item.isUse);

        helper.addOnClickListener(R.id.tv_turn_on_time);
        helper.addOnClickListener(R.id.tv_turn_off_time);
        helper.addOnClickListener(R.id.iv_repeat);
        helper.addOnClickListener(R.id.iv_use);
    }
}
