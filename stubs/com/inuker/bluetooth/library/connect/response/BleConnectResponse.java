/* Stand-in for BluetoothKit (com.inuker.bluetooth.library), which is not served here: only what the app calls. */
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

/** code 0: connected. */
public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
