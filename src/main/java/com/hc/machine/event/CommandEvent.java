package com.hc.machine.event;

/**
 * A frame for BlueSearchActivity to write to the heater. mReadFlag 0 makes the next config reply
 * carry the device password; isShowTip asks for a SetResponseEvent of the given type.
 */
public class CommandEvent {
    public int mReadFlag;
    public byte[] command;
    public boolean isShowTip;
    public int type;

    public CommandEvent(int mReadFlag, byte[] command, boolean isShowTip, int type) {
        this.mReadFlag = mReadFlag;
        this.command = command;
        this.isShowTip = isShowTip;
        this.type = type;
    }
}
