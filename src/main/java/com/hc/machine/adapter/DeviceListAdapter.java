/*
 * Binds each DeviceBean to a list row: the name and address fill two text views, and the action
 * button's label follows the device's connection state. The button is registered as a child click
 * target, so taps on it go to the hosting screen's child click listener.
 */
package com.hc.machine.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hc.machine.R;
import com.hc.machine.bean.DeviceBean;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {
    private Context mContext;

    public DeviceListAdapter(int layoutResId, List<DeviceBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        //设置设备名字
        helper.setText(R.id.tv_device_name, item.deviceName);

        //设置设备地址
        helper.setText(R.id.tv_device_code, item.deviceAddress);

        helper.addOnClickListener(R.id.tv_btn);

        //设置按钮文字
        if (item.state == 2) {
            // State 2 shows the connecting label and state 3 the connected label. Any other value,
            // such as 0, shows the connect prompt.
            helper.setText(R.id.tv_btn, mContext.getString(R.string.connecting));
        } else if (item.state == 3) {
            helper.setText(R.id.tv_btn, mContext.getString(R.string.connect_success));
        } else {
            helper.setText(R.id.tv_btn, mContext.getString(R.string.connect_device));
        }
    }
}
