/*
 * UUID strings for the Bluetooth GATT service and characteristics. Both module generations share
 * one service UUID, but the new module swaps the old module's write and notify characteristic
 * UUIDs.
 */
package com.hc.machine.constant;

/**
 * 蓝牙配置(UUID根据设备进行替换)
 *
 */
public class BleConstant {

    /**
     * 老蓝牙模块
     */
    public static final String SERVICE_UUID = "0000FFF0-0000-1000-8000-00805F9B34FB";
    public static final String OLD_WRITE_UUID = "0000FFF2-0000-1000-8000-00805F9B34FB";
    public static final String OLD_NOTIFY_UUID = "0000FFF1-0000-1000-8000-00805F9B34FB";

    /**
     * 新蓝牙模块
     */
    public static final String NEW_WRITE_UUID = "0000FFF1-0000-1000-8000-00805F9B34FB";
    public static final String NEW_NOTIFY_UUID = "0000FFF2-0000-1000-8000-00805F9B34FB";
}
