/*
 * One weekday on/off schedule entry with repeat and enabled flags.
 */
package com.hc.machine.bean;

public class TimerBean {
    public String week;
    public String turnOnTime;
    public String turnOffTime;
    public boolean isRepeat;
    public boolean isUse;
}
