/*
 * Stores the application context in AppHolder when the process starts, so library utilities can
 * reach it.
 */
package com.hc.machine;

import android.app.Application;

import com.dallanex.lib_commin_ui.AppHolder;

public class MachineApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.init(this);
    }
}
