package com.hc.machine.event;

/**
 * Connection state of the chosen device: 1 disconnected, 2 connecting, 3 connected.
 */
public class BleStatusEvent {
    public int status;

    public BleStatusEvent(int status) {
        this.status = status;
    }
}
