/* Stand-in for BluetoothKit (com.inuker.bluetooth.library), which is not served here: only what the app calls. */
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onResponse(int code);

    void onNotify(UUID service, UUID character, byte[] value);
}
