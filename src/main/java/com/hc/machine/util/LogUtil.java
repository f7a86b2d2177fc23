/*
 * Sends debug messages to logcat under one fixed tag, so they can be filtered together.
 */
package com.hc.machine.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "hcMachine";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
