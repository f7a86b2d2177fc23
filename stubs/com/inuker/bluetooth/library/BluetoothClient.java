/* Stand-in for BluetoothKit (com.inuker.bluetooth.library), which is not served here: only what the app calls. */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import heater.AirHeater;

/**
 * Carries frames between the app and the heater stand-ins in range (heater.AirHeater). Every
 * answer and notification comes on the main thread, as the library's do.
 */
public class BluetoothClient {
    private static final UUID SERVICE = UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB");
    private static final UUID WRITE = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB");
    private static final UUID NOTIFY = UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB");
    private static final int CONNECT_TIME = 500;
    private final Object searchToken = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Map<String, BleConnectStatusListener> statusListeners = new HashMap<>();
    private final Map<String, AirHeater> connected = new HashMap<>();
    private final Map<String, BleNotifyResponse> notifiers = new HashMap<>();
    private final Map<String, Integer> mtus = new HashMap<>();
    private SearchResponse searchResponse;

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The stand-in's adapter does not change state while the app runs, so nothing is reported. */
    public void registerBluetoothStateListener(BluetoothStateListener listener) {
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Each pass sees every device in range once; the end of the last pass stops the scan. */
    public void search(SearchRequest request, SearchResponse response) {
        searchResponse = response;
        long at = SystemClock.uptimeMillis();
        handler.postAtTime(response::onSearchStarted, searchToken, at);
        for (int duration : request.passes) {
            handler.postAtTime(() -> {
                for (AirHeater device : AirHeater.inRange(context)) {
                    response.onDeviceFounded(new SearchResult(
                            BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.mac), device.name));
                }
            }, searchToken, at + 100);
            at += duration;
        }
        handler.postAtTime(() -> {
            searchResponse = null;
            response.onSearchStopped();
        }, searchToken, at);
    }

    public void stopSearch() {
        if (searchResponse != null) {
            handler.removeCallbacksAndMessages(searchToken);
            SearchResponse response = searchResponse;
            searchResponse = null;
            response.onSearchCanceled();
        }
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        handler.postDelayed(() -> {
            for (AirHeater device : AirHeater.inRange(context)) {
                if (device.mac.equals(mac)) {
                    connected.put(mac, device);
                    response.onResponse(0, new BleGattProfile());
                    changeStatus(mac, 16);
                    return;
                }
            }
            response.onResponse(-1, null);
        }, CONNECT_TIME);
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        // Keeps one listener per address, so a second registration replaces the first; the library
        // keeps a list per address and tells each listener.
        statusListeners.put(mac, listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        statusListeners.remove(mac, listener);
    }

    /** The heaters grant the MTU asked for. */
    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        handler.post(() -> {
            if (connected.containsKey(mac)) {
                mtus.put(mac, mtu);
                response.onResponse(0, mtu);
            } else {
                response.onResponse(-1, null);
            }
        });
    }

    /** The heaters are "new" modules: they notify on FFF2 only. */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        handler.post(() -> {
            boolean ok = connected.containsKey(mac) && SERVICE.equals(service) && NOTIFY.equals(character);
            if (ok) {
                notifiers.put(mac, response);
            }
            response.onResponse(ok ? 0 : -1);
        });
    }

    /** Writes go to FFF1; each answer is notified in pieces of at most MTU - 3 bytes. */
    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        byte[] chunk = value.clone();
        handler.post(() -> {
            AirHeater device = connected.get(mac);
            if (device == null || !SERVICE.equals(service) || !WRITE.equals(character)) {
                response.onResponse(-1);
                return;
            }
            response.onResponse(0);
            BleNotifyResponse notifier = notifiers.get(mac);
            int size = (mtus.containsKey(mac) ? mtus.get(mac) : 23) - 3;
            for (byte[] answer : device.write(chunk)) {
                for (int from = 0; notifier != null && from < answer.length; from += size) {
                    notifier.onNotify(SERVICE, NOTIFY, Arrays.copyOfRange(answer, from, Math.min(answer.length, from + size)));
                }
            }
        });
    }

    public void disconnect(String mac) {
        handler.post(() -> {
            if (connected.remove(mac) != null) {
                notifiers.remove(mac);
                mtus.remove(mac);
                changeStatus(mac, 32);
            }
        });
    }

    private void changeStatus(String mac, int status) {
        BleConnectStatusListener listener = statusListeners.get(mac);
        if (listener != null) {
            listener.onConnectStatusChanged(mac, status);
        }
    }
}
