package com.hc.machine.event;

/**
 * Asks BlueSearchActivity to disconnect from the heater.
 */
public class CloseBleEvent {
}
