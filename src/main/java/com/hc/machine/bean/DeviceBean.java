/*
 * Plain holder for one listed device's name, address and connection state.
 */
package com.hc.machine.bean;

/**
 * 设备bean
 *
 */
public class DeviceBean {
    public String deviceName;
    public String deviceAddress;
    //设备状态
    public int state;
}
