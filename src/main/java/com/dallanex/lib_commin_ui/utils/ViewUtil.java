package com.dallanex.lib_commin_ui.utils;

import android.content.Context;

public class ViewUtil {
    /**
     * Converts pixels to dp, rounded to the nearest whole dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
