/* Stand-in for BluetoothKit (com.inuker.bluetooth.library), which is not served here: only what the app calls. */
package com.inuker.bluetooth.library.connect.listener;

/** status 16: connected, 32: disconnected. */
public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
