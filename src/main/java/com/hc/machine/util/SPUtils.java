package com.hc.machine.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallanex.lib_commin_ui.AppHolder;
import com.dallanex.lib_commin_ui.config.SpParameter;
import com.hc.machine.constant.SpConstant;

/**
 * The app's saved settings, in the SpParameter.cache preferences file.
 */
public class SPUtils {

    private static SharedPreferences sp() {
        return AppHolder.getApplicationContext().getSharedPreferences(SpParameter.cache, Context.MODE_PRIVATE);
    }

    public static boolean getVoiceToggle() {
        return sp().getBoolean(SpConstant.VOICE_TOGGLE, false);
    }

    public static void setVoiceToggle(boolean voiceToggle) {
        sp().edit().putBoolean(SpConstant.VOICE_TOGGLE, voiceToggle).apply();
    }

    /**
     * "0" when no password is saved under key, which the password check always rejects.
     */
    public static String getDevicePW(String key) {
        return sp().getString(key, "0");
    }

    public static void saveDevicePW(String key, String password) {
        sp().edit().putString(key, password).apply();
    }

    /**
     * The week timers as JSON, or "" when none were saved.
     */
    public static String getToggleConfigJson() {
        return sp().getString(SpConstant.TOGGLE_CONFIG, "");
    }

    public static void setToggleConfigJson(String json) {
        sp().edit().putString(SpConstant.TOGGLE_CONFIG, json).apply();
    }
}
