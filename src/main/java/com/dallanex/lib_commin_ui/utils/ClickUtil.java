/*
 * Throttles rapid repeated taps through one static timestamp shared by both overloads, so a call
 * to either one affects the other.
 */
package com.dallanex.lib_commin_ui.utils;

@SuppressWarnings("WeakerAccess")
public class ClickUtil {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click keeps the old timestamp, and a zero or negative gap counts as a slow
        // click.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastClick(int outTime) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < outTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
