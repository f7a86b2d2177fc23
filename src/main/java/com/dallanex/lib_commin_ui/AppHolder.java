package com.dallanex.lib_commin_ui;

import android.content.Context;

/**
 * Holds the application context for the library's utils; the app's Application sets it at start.
 */
public final class AppHolder {
    private static Context applicationContext;

    private AppHolder() {
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
