/*
 * Holds app-wide values as static fields. These are external-storage folder paths nested under one
 * app root, permission name arrays, and mutable device readings and flags. Because the readings
 * and flags are non-final statics, every component in the process shares one copy. They return to
 * their initial values whenever the process restarts.
 */
package com.hc.machine.constant;

import android.Manifest;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;

/**
 * 应用程序使用常量
 *
 */
public class AppConstant {

    //app文件夹
    public static final String appDataPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/hcMachineProject";
    //配置文件夹
    public static final String ConfigFile = appDataPath + "/Config/";
    //安装包文件夹
    public static final String ApkFile = appDataPath + "/Apk/";
    //生成的日志文件夹
    public static final String LogFile = appDataPath + "/Log/";
    /**
     * Each folder constant ends with a slash, so a file name can be appended directly. Crash logs
     * sit in a subfolder of the log folder, e.g. root + /Log/AppCrashLog/.
     */
    public static final String AppCrashLogFile = AppConstant.LogFile + "AppCrashLog/";

    //安装包名字
    public static String ApkName = "hcMachine.apk";

    //保存的唯一设备密码
    public static String inputDevicePw = "";

    //需要的权限
    public static String[] needPermission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Location permissions are in this set because Android ties Bluetooth scanning to location
     * access on many versions.
     */
    public static String[] blueNetPermission = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    public static boolean voiceToggle = false;


    //运行命令
    public static int setRunRead = 0;
    //设置运行类型
    public static int setRunTypeRead = 1;
    //设置设备T值
    public static int setTRead = 8;
    //设置预算时间
    public static int setTimeRead= 0;
    /**
     * Most readings start at 0. This field and setRunTypeRead start at 1, and setTRead starts at
     * 8, so those values are what callers see until something assigns them.
     */
    public static int setAltitudeRead = 1;
    public static int residueOilRead = 0;
    public static int runTimeRead = 0;
    public static int deviceType = 0;
    public static int oilTypeRead = 0;
    public static int heatResetTRead = 0;
    public static int heatStopTRead = 0;
    public static int minOilRead = 0;
    public static int maxOilRead = 0;
    public static int minFanRead = 0;
    public static int maxFanRead = 0;
    public static int igtPlugPowerRead = 0;
    public static int workModeRead = 0;
    public static int sysModeRead = 0;
    public static int oilCapacityRead = 0;
    public static int oilFlowRead = 0;
    public static int runStateRead = 0;
    public static int warnStateRead = 0;
    public static int powerVoltageRead = 0;
    public static int speedRead = 0;
    public static int electricVoltageRead = 0;
    public static int igniterPlugVoltageRead = 0;
    //点火工作电流
    public static int igniterPlugCurrentRead = 0;
    //恒频电流值
    public static int hzCurrentValueRead = 0;
    public static int fireTRead = 0;
    public static int hotWaterTRead = 0;
    public static int waterTRead = 0;
    public static int waterHumpCurrentRead = 0;
    public static int residueWorkTimeRead = 0;
    public static int onOffRead = 0;
    public static int altitudeRead = 0;

    //正在设置的状态
    public static boolean isSettingData = false;


    private static float getFileSize(File f) throws Exception {
        float size = 0;
        FileInputStream fis;
        if (f.exists()) {
            fis = new FileInputStream(f);
            size = fis.available();
        } else {
            f.createNewFile();
        }
        return size;
    }

    public static void saveRunLog(final String content) {
    }

}
