/* Stand-in for BluetoothKit (com.inuker.bluetooth.library), which is not served here: only what the app calls. */
package com.inuker.bluetooth.library.model;

/** The services a connected device offers; the app reads none of it. */
public class BleGattProfile {
}
