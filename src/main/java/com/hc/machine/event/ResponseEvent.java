package com.hc.machine.event;

/**
 * Posted after a reply is parsed into AppConstant: 2 for the settings, 3 for the run data.
 */
public class ResponseEvent {
    public int type;

    public ResponseEvent(int type) {
        this.type = type;
    }
}
