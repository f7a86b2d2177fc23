package com.hc.machine.event;

/**
 * Whether a command sent with isShowTip was written; type says which screen it belongs to.
 */
public class SetResponseEvent {
    public boolean isSuccess;
    public int type;

    public SetResponseEvent(boolean isSuccess, int type) {
        this.isSuccess = isSuccess;
        this.type = type;
    }
}
