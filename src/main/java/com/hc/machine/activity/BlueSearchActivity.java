/*
 * Finds nearby BLE heaters advertising the name Air Heater, lists them, connects to the one the
 * user picks and exchanges hex-framed commands with its board. Startup walks checkPermission
 * through storage, location and Bluetooth permissions, then the location service and the adapter
 * state. Each missing step requests a permission or opens settings, and each result calls
 * checkPermission again until init starts scanning. A row click stops scanning and calls connect,
 * which negotiates the MTU, subscribes to the new notify characteristic or falls back to the old
 * one, and posts a config read as a CommandEvent. onCommandEvent sends commands in MTU-sized
 * chunks, while notifications go to receive, which joins fragments, stores decoded fields in
 * AppConstant's static fields and posts ResponseEvents.
 */
package com.hc.machine.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallanex.lib_commin_ui.utils.ClickUtil;
import com.dallanex.lib_commin_ui.utils.StringUtil;
import com.hc.machine.R;
import com.hc.machine.adapter.DeviceListAdapter;
import com.hc.machine.bean.DeviceBean;
import com.hc.machine.constant.AppConstant;
import com.hc.machine.constant.BleConstant;
import com.hc.machine.dialog.DevicePasswordDialog;
import com.hc.machine.event.BleStatusEvent;
import com.hc.machine.event.CloseBleEvent;
import com.hc.machine.event.CommandEvent;
import com.hc.machine.event.ResponseEvent;
import com.hc.machine.event.SetResponseEvent;
import com.hc.machine.util.DataConvertUtil;
import com.hc.machine.util.LocationUtil;
import com.hc.machine.util.LogUtil;
import com.hc.machine.util.SPUtils;
import com.dallanex.lib_commin_ui.utils.ToastUtil;
import com.hc.machine.view.AuthorityDialog;
import com.inuker.bluetooth.library.BluetoothClient;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The empty onClick means taps do nothing through this interface; row taps go through the
 * adapter's child-click listener set in init.
 */
public class BlueSearchActivity extends Activity implements View.OnClickListener {
    /**
     * A scan result is listed only when its advertised name equals this exactly, compared
     * case-sensitively.
     */
    private String deviceName = "Air Heater";
    private RecyclerView recyclerView;
    private BluetoothClient bluetoothClient;
    private DeviceListAdapter deviceListAdapter;
    private List<DeviceBean> mDeviceList = new ArrayList<>();
    /**
     * MAC of the current or last connected device, empty until a connect succeeds or the status
     * listener reports 16. Writes, notifies, disconnects and onDestroy all use it.
     */
    private String mMac = "";
    /**
     * Index of the row last clicked; updateBleState and the password save in receive both write to
     * this row.
     */
    private int mPosition;
    /**
     * Hex text of a notification that did not form a full frame, kept so the next notification can
     * be appended to it.
     */
    private String lastResult = "";
    /**
     * Counts consecutive length mismatches in receive; at two the buffer is dropped.
     */
    private int errorLengthNum = 0;
    private DevicePasswordDialog devicePasswordDialog;
    /**
     * Copied from each CommandEvent, and reset to 0 in onResume and before a password retry. With
     * 0, a 0x5c frame must be 42 hex chars and carry the device password; other values need 34
     * chars and skip the password step.
     */
    private int mReadFlag = 0;
    /**
     * Lets a config frame start WindMachineActivity only once, until onResume sets it true again.
     */
    private boolean isInCurrentPage = true;
    /**
     * Default BLE ATT MTU, replaced by the value the device grants in connect. sendCommand sends
     * at most mtu - 3 bytes per write, the 3 being the ATT write header.
     */
    private int mtu = 23;
    //没有勾选权限提示
    private boolean authOneIsRefuse = false;
    /**
     * Set when the user denies the location request (1002); the next pass shows the settings
     * dialog instead of asking again.
     */
    private boolean authTwoIsRefuse = false;
    /**
     * Same as above for the Bluetooth request (1003).
     */
    private boolean authThreeIsRefuse = false;
    /**
     * Chooses the write characteristic in sendCommand: true after the new notify subscription
     * succeeds, false once the old one is used.
     */
    private boolean isNew = true;
    /**
     * Holds the one-second delay before subscribing to notifications, so onDestroy can cancel it.
     */
    private Disposable notifyTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_search);
        // Needed before connect, whose notify callback posts the first CommandEvent back to
        // onCommandEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
    }


    /**
     * 当前手机是否支持BLE 蓝牙
     */
    public static boolean isSupportBle(Context context) {
        PackageManager packageManager = context.getPackageManager();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Both the default adapter and the LE feature flag are required; a phone with only classic
        // Bluetooth returns false.
        return adapter != null && packageManager != null &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    private void initView() {
        initData();
        // Scanning starts only when checkPermission reaches init, so nothing is listed until every
        // check passes.
        checkPermission();
    }

    private void initData() {
        AppConstant.voiceToggle = SPUtils.getVoiceToggle();
        // One client serves the activity's whole life; onDestroy nulls it after disconnecting.
        bluetoothClient = new BluetoothClient(this);
        bluetoothClient.registerBluetoothStateListener(mBluetoothStateListener);
    }

    /**
     * Each check returns right after it requests a permission or shows a dialog.
     * onRequestPermissionsResult and onActivityResult call this again, so the chain resumes at the
     * first step still failing, and init runs once all steps pass. If BLE is unsupported, a toast
     * ends the chain.
     */
    public void checkPermission() {
        if (!isSupportBle(this)) {
            ToastUtil.shortShow("蓝牙不支持");
            return;
        }
        // From Android 13 on, storage needs all-files access, which is granted only in system
        // settings, so dialog type 1 opens that page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!Environment.isExternalStorageManager()) {
                showAuthDialog(getResources().getString(R.string.auth_three), 1);
                return;
            }
        } else {
            //内存读写权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // The first time, the runtime prompt is used. After a denial the dialog points to
                // settings instead; otherwise each re-entry from onRequestPermissionsResult would
                // prompt again.
                if (!authOneIsRefuse) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        }, 1001);
                    } else {
                        // Runtime requests do not exist below Android 6, so only the settings
                        // dialog is left.
                        showAuthDialog(getResources().getString(R.string.auth_three), 0);
                    }
                } else {
                    showAuthDialog(getResources().getString(R.string.auth_three), 0);
                }
                return;
            }
        }
        //定位权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request is made only when neither fine nor coarse location is held; either one
            // lets the chain continue.
            if (!authTwoIsRefuse) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                    }, 1002);
                } else {
                    // Type 2 opens the location settings page.
                    showAuthDialog(getResources().getString(R.string.auth_four), 2);
                }
            } else {
                showAuthDialog(getResources().getString(R.string.auth_four), 2);
            }
            return;
        }
        //蓝牙搜索权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request is made only when none of the three Bluetooth permissions is held.
            if (ActivityCompat.checkSelfPermission(this
                    , Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this
                    , Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this
                    , Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED) {
                if (!authThreeIsRefuse) {
                    requestPermissions(new String[]{
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                    }, 1003);
                } else {
                    showAuthDialog(getResources().getString(R.string.auth_two), 0);
                }
                return;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //定位服务是否开启
            if (!LocationUtil.isLocationEnable(this)) {
                showAuthDialog(getResources().getString(R.string.auth_one), 0);
                return;
            }
        }
        //蓝牙是否打开
        if (!isBluetoothAdapterOpened()) {
            // Last gate before scanning; returning from settings re-runs all checks from the top.
            showAuthDialog(getResources().getString(R.string.auth_five), 0);
            return;
        }
        init();
    }

    /**
     * type selects the settings page: 1 opens all-files access for this package, 2 opens location
     * settings, and anything else opens general settings. Every page is opened with request code
     * 1009, so onActivityResult re-runs checkPermission when the user comes back. Cancel only
     * shows the content as a toast, and the chain stays stopped until something calls
     * checkPermission again.
     */
    private void showAuthDialog(String content, int type) {
        AuthorityDialog authorityDialog = new AuthorityDialog(this, content);
        authorityDialog.setListener(new AuthorityDialog.Listener() {
            @Override
            public void onSure() {
                Intent intent;
                if (type == 1) {
                    intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                } else if (type == 2) {
                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Falls back to general settings when no activity handles the location action,
                    // since starting an unresolved intent throws.
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        intent = new Intent();
                        intent.setAction(Settings.ACTION_SETTINGS);
                    }
                } else {
                    intent = new Intent();
                    intent.setAction(Settings.ACTION_SETTINGS);
                }
                startActivityForResult(intent, 1009);
                authorityDialog.dismiss();
            }

            @Override
            public void onCancel(String content) {
                ToastUtil.shortShow(content);
                authorityDialog.dismiss();
            }
        });
        authorityDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each code clears or sets its refuse flag and re-enters checkPermission; after a denial
        // that call reaches the same step and shows the settings dialog. A request counts as
        // granted only when every permission it listed is granted.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                authOneIsRefuse = false;
                checkPermission();
            } else {
                authOneIsRefuse = true;
                checkPermission();
            }
        } else if (requestCode == 1002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                authTwoIsRefuse = false;
                checkPermission();
            } else {
                authTwoIsRefuse = true;
                checkPermission();
            }
        } else if (requestCode == 1003) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                authThreeIsRefuse = false;
                checkPermission();
            } else {
                authThreeIsRefuse = true;
                checkPermission();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a page opened by showAuthDialog re-checks from the first step, whether
        // or not the user changed anything.
        if (requestCode == 1009) {
            checkPermission();
        }
    }

    /**
     * 蓝牙适配器是否开启
     */
    protected boolean isBluetoothAdapterOpened() {
        // With no adapter the first call yields null and the && stops before isEnabled, so the
        // result is false.
        return BluetoothAdapter.getDefaultAdapter() != null
                && BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public void init() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceListAdapter = new DeviceListAdapter(R.layout.item_device, mDeviceList, this);
        recyclerView.setAdapter(deviceListAdapter);
        deviceListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Debounces double taps so one click cannot start two connects.
            if (ClickUtil.isFastClick())
                return;
            // 2: 连接中, 3: 已连接
            if (view.getId() == R.id.tv_btn && mDeviceList.get(position).state != 2
                    && mDeviceList.get(position).state != 3) {
                // Scanning stops before connecting, and a device connected before is let go. The
                // password saved for this MAC is loaded so the first config read can use it.
                if (!mMac.isEmpty()) {
                    // The old device's status listener is removed first. Otherwise its later
                    // disconnect (status 32) would reach the shared listener after mPosition moved
                    // and mark the new row disconnected.
                    bluetoothClient.unregisterConnectStatusListener(mMac, mBleConnectStatusListener);
                    // Runs before mPosition changes, so state 1 lands on the previously connected
                    // row.
                    onCloseBleEvent(new CloseBleEvent());
                }
                mPosition = position;
                // State 2 also blocks further clicks on this row until connect reports back.
                updateBleState(2);
                bluetoothClient.stopSearch();
                // The key is devicePw plus the MAC, the same key receive saves to once the
                // password is accepted.
                AppConstant.inputDevicePw = SPUtils.getDevicePW("devicePw" + mDeviceList.get(position).deviceAddress);
                connect(mDeviceList.get(position).deviceAddress);
            }
        });
        initBle();
    }

    private void initBle() {
        //判断蓝牙开关是否开启
        if (bluetoothClient.isBluetoothOpened()) {
            // Chains LE scan phases with the arguments 3000 and 3, then 2000; each result arrives
            // in onDeviceFounded.
            SearchRequest request = new SearchRequest.Builder()
                    .searchBluetoothLeDevice(3000, 3)
                    .searchBluetoothLeDevice(2000)
                    .build();
            bluetoothClient.search(request, new SearchResponse() {
                @Override
                public void onSearchStarted() {
                    LogUtil.d("开始扫描");
                }

                @Override
                public void onDeviceFounded(SearchResult device) {
                    LogUtil.d("设备-" + device.device);
                    // Unnamed devices are dropped as well as devices with other names.
                    if (StringUtil.isEmpty(device.getName()) || !device.getName().equals(deviceName)) {
                        return;
                    }
                    // Repeated advertisements from one address are skipped, so each MAC gets one
                    // row. The list is not cleared, so a device found earlier keeps its row and
                    // state.
                    boolean isExist = false;
                    for (DeviceBean bean : mDeviceList) {
                        if (bean.deviceAddress.equals(device.getAddress())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        DeviceBean deviceBean = new DeviceBean();
                        deviceBean.deviceAddress = device.getAddress();
                        deviceBean.deviceName = device.getName();
                        mDeviceList.add(deviceBean);
                        deviceListAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onSearchStopped() {
                    LogUtil.d("扫描暂停");
                }

                @Override
                public void onSearchCanceled() {
                    LogUtil.d("扫描取消");
                }
            });
        } else {
            // With the adapter off no scan starts, and nothing here retries it later.
            ToastUtil.shortShow("请开启蓝牙");
        }

    }

    private void connect(final String mac) {
        // With these retry counts and timeouts, a failure report can take a long time, and the row
        // stays in state 2 until then.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(15)   // 连接失败重试15次
                .setConnectTimeout(60 * 1000)   // 连接超时60s
                .setServiceDiscoverRetry(15)  // 发现服务失败重试15次
                .setServiceDiscoverTimeout(30 * 1000)  // 发现服务超时30s
                .build();

        // Registered before connect so status 16 and 32 for this MAC update the rows. It is
        // removed on connect failure, before switching devices and in onDestroy.
        bluetoothClient.registerConnectStatusListener(mac, mBleConnectStatusListener);
        bluetoothClient.connect(mac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                if (code == 0) {
                    LogUtil.d("连接蓝牙成功");
                    // mMac is set only here and in the status listener; the MTU, notify and write
                    // calls that follow address this device.
                    mMac = mac;
                    updateBleState(3);
                    // Asks for 200 bytes and keeps what the device grants. On failure mtu keeps
                    // its previous value, so sendCommand still chunks to a size that fits.
                    bluetoothClient.requestMtu(mac, 200, new BleMtuResponse() {
                        @Override
                        public void onResponse(int code, Integer data) {
                            LogUtil.d("设置MTU=" + data);
                            LogUtil.d(code == 0 ? "设置MTU成功" : "设置MTU失败");
                            if (code == 0 && data != null) {
                                mtu = data;
                            }
                            // Notify setup waits one second after the MTU reply, whether or not
                            // the MTU request succeeded.
                            notifyTimer = Observable.timer(1000, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.newThread()) // 子线程执行倒计时任务
                                    .observeOn(AndroidSchedulers.mainThread()) // 主线程更新UI
                                    .subscribe(aLong -> {
                                        bluetoothClient.notify(mac,
                                                UUID.fromString(BleConstant.SERVICE_UUID),
                                                UUID.fromString(BleConstant.NEW_NOTIFY_UUID),
                                                new BleNotifyResponse() {
                                                    @Override
                                                    public void onResponse(int code) {
                                                        if (code == 0) {
                                                            LogUtil.d("new notify成功");
                                                            isNew = true;
                                                            // The first config read goes through EventBus so
                                                            // onCommandEvent sends it on a background thread.
                                                            // isShowTip is false, so no SetResponseEvent is
                                                            // posted, and the reply arrives in onNotify.
                                                            EventBus.getDefault().post(new CommandEvent(mReadFlag, readConfigData(), false, 1));
                                                        } else {
                                                            LogUtil.d("new notify失败");
                                                            // isNew is set false before the fallback, so
                                                            // sendCommand already targets the old write
                                                            // characteristic.
                                                            isNew = false;
                                                            runOnUiThread(() -> ToastUtil.shortShow("new notify失败"));
                                                            oldNotify();
                                                        }
                                                    }

                                                    @Override
                                                    public void onNotify(UUID service, UUID character, byte[] value) {
                                                        // Bytes become hex text so receive can parse frames
                                                        // by character offsets.
                                                        String hex = DataConvertUtil.bytesToHex(value);
                                                        LogUtil.d("new收到数据--------" + hex);
                                                        receive(hex);
                                                    }
                                                });

                                    });
                        }
                    });

                } else {
                    LogUtil.d("连接蓝牙失败,code=" + code);
                    // Removing the listener stops stale status callbacks from this MAC; state 1
                    // lets the row's button start a new connect.
                    bluetoothClient.unregisterConnectStatusListener(mac, mBleConnectStatusListener);
                    updateBleState(1);
                }
            }
        });
    }

    /**
     * Same flow as the new subscription, on the old characteristic. If this also fails, nothing
     * else is tried and no config read is sent.
     */
    private void oldNotify() {
        bluetoothClient.notify(mMac, UUID.fromString(BleConstant.SERVICE_UUID),
                UUID.fromString(BleConstant.OLD_NOTIFY_UUID),
                new BleNotifyResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            LogUtil.d("old notify成功");
                            isNew = false;
                            EventBus.getDefault().post(new CommandEvent(mReadFlag, readConfigData(), false, 1));
                        } else {
                            LogUtil.d("old notify失败");
                            isNew = false;
                            runOnUiThread(() -> ToastUtil.shortShow("old notify失败"));
                        }
                    }

                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        String hex = DataConvertUtil.bytesToHex(value);
                        LogUtil.d("old收到数据--------" + hex);
                        receive(hex);
                    }
                });
    }

    public BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {

        }
    };

    public BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // 16: 已连接, 32: 已断开
            if (status == 16) {
                // Keeps mMac current when the library reports a connection apart from the connect
                // callback.
                mMac = mac;
                LogUtil.d("蓝牙连接成功");
                updateBleState(3);
            } else if (status == 32) {
                LogUtil.d("蓝牙断开");
                // A drop leaves mMac set, so a later row click still unregisters and disconnects
                // it first.
                updateBleState(1);
            }
        }
    };

    /**
     * The state always goes to the row at mPosition, the last row clicked. The list update runs on
     * the UI thread because callers arrive on BLE and EventBus threads. The state is posted sticky,
     * so the heater screen, which opens after the connection, still gets it.
     */
    private void updateBleState(int state) {
        EventBus.getDefault().postSticky(new BleStatusEvent(state));
        runOnUiThread(() -> {
            mDeviceList.get(mPosition).state = state;
            deviceListAdapter.notifyDataSetChanged();
        });
    }

    /**
     * synchronized keeps commands whole: EventBus background delivery can run on more than one
     * thread, and interleaved chunks of two commands would mix both frames on the device.
     */
    private synchronized void sendCommand(byte[] value, boolean isShowTip, int type) {
        int offset = 0;//记录分包的偏移量
        int length = value.length;//需要发送的value总长度
        while (length > 0) {
            // Each chunk is at most mtu - 3 bytes, what one write carries. Example: a 50-byte command
            // with mtu 23 goes out as 20, 20 and 10 bytes. The 15-byte config read fits in one write.
            int realLength = Math.min(mtu - 3, length);
            byte[] realValue = new byte[realLength];
            System.arraycopy(value, offset, realValue, 0, realLength);
            // Writes do not wait for their callback; the 100 ms sleep spaces the chunks, so a
            // command of n chunks blocks for about n × 100 ms. With isShowTip set, each chunk
            // posts its own SetResponseEvent.
            bluetoothClient.write(mMac,
                    UUID.fromString(BleConstant.SERVICE_UUID),
                    UUID.fromString(isNew ? BleConstant.NEW_WRITE_UUID : BleConstant.OLD_WRITE_UUID),
                    realValue,
                    new BleWriteResponse() {
                        @Override
                        public void onResponse(int code) {
                            if (code == 0) {
                                LogUtil.d("发送数据成功");
                                if (isShowTip) {
                                    EventBus.getDefault().post(new SetResponseEvent(true, type));
                                }
                            } else {
                                LogUtil.d("发送数据失败");
                                if (isShowTip) {
                                    EventBus.getDefault().post(new SetResponseEvent(false, type));
                                }
                            }
                        }
                    });
            try {
                LogUtil.d("延时");
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset += realLength;
            length -= realLength;
        }
    }

    private byte[] readConfigData() {
        // AppConstant.inputDevicePw must hold a decimal integer, because it is parsed here before
        // every config read. Only its low 4 bytes are sent, so a longer entry fails the check.
        byte[] pwByte = DataConvertUtil.getHighLowByNumber(new BigInteger(AppConstant.inputDevicePw).intValue());
        TimeZone zone = Calendar.getInstance().getTimeZone();
        //时区偏移量，与GMT时间的毫秒级偏移量
        long offset = zone.getOffset(System.currentTimeMillis());
        LogUtil.d("时区偏移量毫秒：" + offset);
        //发送时间戳
        int time = (int) ((new Date().getTime() + offset) / 1000);
        LogUtil.d("当前时间戳:" + time);
        byte[] currentTime = DataConvertUtil.getHighLowByNumber(time);
        LogUtil.d("当前时间戳字节:" + Arrays.toString(currentTime));
        // The CRC covers the same 13 bytes that open the command below, so the two arrays must
        // change together.
        int crc = DataConvertUtil.getCRC(new byte[]{(byte) 0x29, (byte) 0x0d,
                (byte) 0x5c, (byte) 0x00, currentTime[0], currentTime[1], currentTime[2],
                currentTime[3], pwByte[0], pwByte[1], pwByte[2], pwByte[3], (byte) 0x01});
        byte[] crcByte = DataConvertUtil.intToTwoBytes(crc);
        byte[] command = new byte[]{(byte) 0x29, (byte) 0x0d, (byte) 0x5c, (byte) 0x00,
                currentTime[0], currentTime[1], currentTime[2], currentTime[3], pwByte[0], pwByte[1],
                pwByte[2], pwByte[3], (byte) 0x01, crcByte[0], crcByte[1]};
        LogUtil.d("读取主板配置数据:" + DataConvertUtil.bytesToHex(command));
        return command;
    }

    /**
     * BACKGROUND delivery keeps sendCommand's sleeps off the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onCommandEvent(CommandEvent event) {//发送命令
        // The flag is stored before sending, so receive parses the reply with the flag of the
        // command sent last.
        mReadFlag = event.mReadFlag;
        sendCommand(event.command, event.isShowTip, event.type);
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onCloseBleEvent(CloseBleEvent event) {
        // Uses mMac, which still names the last device even after a drop; the state goes to the
        // row at mPosition.
        bluetoothClient.disconnect(mMac);
        updateBleState(1);
    }

    /**
     * Frames are hex text: 2 chars of head, 2 chars giving the data length in bytes without head
     * and length, then the data. Example: head 5c with length 13 (19 bytes) needs 4 + 38 = 42
     * chars.
     */
    public void receive(String str) {
        if (StringUtil.isEmpty(str)) {
            return;
        }
        LogUtil.d("splash收到数据=" + str);
        // A fragment kept from the previous call is prepended, so a frame split over two
        // notifications is joined.
        String result = lastResult + str;
        int length = result.length();
        // Text of 4 chars or less is ignored and not buffered.
        if (length > 4) {
            //数据头
            int head = Integer.parseInt(result.substring(0, 2), 16);
            //数据包长度 长度不包含头和长度布
            int dataLength = Integer.parseInt(result.substring(2, 4), 16);
            LogUtil.d("数据长度：" + dataLength);
            // Example: a 42-char frame arriving as 40 then 2 chars. The first call gives (40 - 4)
            // / 2 = 18, not 19, so it is kept; the second joins to 42 chars and matches.
            if (dataLength == (length - 4) / 2) {
                errorLengthNum = 0;
                lastResult = "";
                //读取主板配置数据
                if (head == 0x5c) {
                    // These minimums guard the substrings: 34 chars cover the fields up to offset
                    // 34, and with mReadFlag 0 a further 8 chars hold the password.
                    if (length < (mReadFlag == 0 ? 42 : 34)) {
                        LogUtil.d("数据长度异常");
                        return;
                    }
                    int psw = 0;
                    if (mReadFlag == 0) {
                        // The password is 4 bytes (8 hex chars) after the fields, read as one
                        // unsigned hex number.
                        psw = Integer.parseInt(result.substring(34, 42), 16);
                    }
                    // Two chars per byte: the fan values at 16–24 take 2 bytes each, the other
                    // fields 1 byte.
                    AppConstant.deviceType = Integer.parseInt(result.substring(4, 6), 16);
                    AppConstant.oilTypeRead = Integer.parseInt(result.substring(6, 8), 16);
                    AppConstant.heatResetTRead = Integer.parseInt(result.substring(8, 10), 16);
                    AppConstant.heatStopTRead = Integer.parseInt(result.substring(10, 12), 16);
                    AppConstant.minOilRead = Integer.parseInt(result.substring(12, 14), 16);
                    AppConstant.maxOilRead = Integer.parseInt(result.substring(14, 16), 16);
                    AppConstant.minFanRead = Integer.parseInt(result.substring(16, 20), 16);
                    AppConstant.maxFanRead = Integer.parseInt(result.substring(20, 24), 16);
                    AppConstant.igtPlugPowerRead = Integer.parseInt(result.substring(24, 26), 16);
                    AppConstant.workModeRead = Integer.parseInt(result.substring(26, 28), 16);
                    AppConstant.sysModeRead = Integer.parseInt(result.substring(28, 30), 16);
                    AppConstant.oilCapacityRead = Integer.parseInt(result.substring(30, 32), 16);
                    AppConstant.oilFlowRead = Integer.parseInt(result.substring(32, 34), 16);
                    if (mReadFlag == 0) {
                        // The number is compared as decimal text left-padded to 8 digits: 1234
                        // becomes 00001234. A value that prints as 100000000 skips the comparison
                        // and is saved as is.
                        String pswStr = psw + "";
                        if (!"100000000".equals(pswStr)) {
                            int num = 8 - pswStr.length();
                            if (num > 0) {
                                for (int i = 0; i < num; i++) {
                                    pswStr = "0" + pswStr;
                                }
                            }
                            // A mismatch, a stored 0 or an empty entry asks for the password and
                            // returns before saving or navigating; the dialog then resends the
                            // read with the new entry.
                            if (!pswStr.equals(AppConstant.inputDevicePw) || AppConstant.inputDevicePw.equals("0")
                                    || AppConstant.inputDevicePw.isEmpty()) {
                                ToastUtil.shortShow("密码错误，请输入连接密码");
                                showPwDialog();
                                return;
                            }
                        }
                        // Stored under the row's MAC, the key the item click loads from.
                        SPUtils.saveDevicePW("devicePw" + mDeviceList.get(mPosition).deviceAddress, pswStr);
                        AppConstant.inputDevicePw = pswStr;
                        if (devicePasswordDialog != null && devicePasswordDialog.isShowing()) {
                            devicePasswordDialog.dismiss();
                        }
                        // Only the first accepted frame after onResume opens a screen, and only
                        // device type 0x01 starts WindMachineActivity.
                        if (isInCurrentPage) {
                            isInCurrentPage = false;
                            if (AppConstant.deviceType == 0x01) {//风机
                                WindMachineActivity.start(this);
                            } else if (AppConstant.deviceType == 0x02) {

                            }
                        }
                    }
                } else if (head == 0x5a) {//运行状态
                    // 70 chars cover every slice below; the last one ends at 70.
                    if (length < 70) {
                        LogUtil.d("数据长度异常");
                        return;
                    }
                    AppConstant.runStateRead = Integer.parseInt(result.substring(6, 8), 16);
                    AppConstant.warnStateRead = Integer.parseInt(result.substring(8, 10), 16);
                    AppConstant.powerVoltageRead = Integer.parseInt(result.substring(10, 14), 16);
                    AppConstant.speedRead = Integer.parseInt(result.substring(14, 18), 16);
                    AppConstant.electricVoltageRead = Integer.parseInt(result.substring(18, 22), 16);
                    AppConstant.igniterPlugVoltageRead = Integer.parseInt(result.substring(22, 26), 16);
                    AppConstant.igniterPlugCurrentRead = Integer.parseInt(result.substring(26, 30), 16);
                    // While isSettingData is true, this frame leaves setTRead alone and the other
                    // fields still update.
                    if (!AppConstant.isSettingData) {
                        AppConstant.setTRead = Integer.parseInt(result.substring(30, 32), 16);
                    }
                    AppConstant.hzCurrentValueRead = Integer.parseInt(result.substring(32, 34), 16);
                    AppConstant.residueOilRead = Integer.parseInt(result.substring(34, 36), 16);
                    // The three temperatures are the only fields passed through twosComplement.
                    AppConstant.fireTRead = DataConvertUtil.twosComplement(Integer.parseInt(result.substring(36, 40), 16));
                    AppConstant.hotWaterTRead = DataConvertUtil.twosComplement(Integer.parseInt(result.substring(40, 44), 16));
                    AppConstant.waterTRead = DataConvertUtil.twosComplement(Integer.parseInt(result.substring(44, 48), 16));
                    AppConstant.waterHumpCurrentRead = Integer.parseInt(result.substring(48, 52), 16);
                    AppConstant.residueWorkTimeRead = Integer.parseInt(result.substring(52, 54), 16);
                    AppConstant.onOffRead = Integer.parseInt(result.substring(54, 56), 16);
                    AppConstant.runTimeRead = Integer.parseInt(result.substring(56, 64), 16);
                    AppConstant.altitudeRead = Integer.parseInt(result.substring(64, 68), 16);
                    AppConstant.setRunTypeRead = Integer.parseInt(result.substring(68, 70), 16);
                    // Warning codes above 1 are shifted down by one: 3 becomes 2, while 0 and 1
                    // stay.
                    if (AppConstant.warnStateRead > 1) {
                        AppConstant.warnStateRead = AppConstant.warnStateRead - 1;
                    }
                    // The code tells listeners which frame arrived: 3 after a run-state frame, 2
                    // after a setting frame.
                    EventBus.getDefault().post(new ResponseEvent(3));
                } else if (head == 0xA5) {//设置状态
                    // 16 chars cover the slices up to the 2-byte altitude at 12–16.
                    if (length < 16) {
                        LogUtil.d("数据长度异常");
                        return;
                    }
                    AppConstant.setRunRead = Integer.parseInt(result.substring(6, 8), 16);
                    AppConstant.setRunTypeRead = Integer.parseInt(result.substring(8, 10), 16);
                    AppConstant.setTRead = Integer.parseInt(result.substring(10, 12), 16);
                    AppConstant.setAltitudeRead = Integer.parseInt(result.substring(12, 16), 16);
                    //自动输出运行模式显示为控温模式
                    if (AppConstant.setRunTypeRead == 0) {
                        AppConstant.setRunTypeRead = 1;
                    }
                    //设置的温度和限制的温度不一致
                    if (AppConstant.setTRead < AppConstant.heatResetTRead) {
                        AppConstant.setTRead = AppConstant.heatResetTRead;
                    }
                    if (AppConstant.setTRead > AppConstant.heatStopTRead) {
                        AppConstant.setTRead = AppConstant.heatStopTRead;
                    }
                    EventBus.getDefault().post(new ResponseEvent(2));
                }
            } else {
                // On the first mismatch only this notification is kept as the prefix, not the
                // joined text. A second mismatch in a row drops everything and restarts the count.
                ++errorLengthNum;
                LogUtil.d("数据长度异常");
                if (errorLengthNum >= 2) {
                    lastResult = "";
                    errorLengthNum = 0;
                } else {
                    lastResult = str;
                }
            }

        }
    }

    /**
     * The dialog is created once and reused. Its listener stores the entry, resets mReadFlag to 0
     * so the reply carries the password, and posts a fresh config read. The dialog stays open
     * until receive accepts the password and dismisses it.
     */
    private void showPwDialog() {
        if (devicePasswordDialog == null) {
            devicePasswordDialog = new DevicePasswordDialog(this);
            devicePasswordDialog.setCustomListener(psw -> {
                if (ClickUtil.isFastClick())
                    return;
                AppConstant.inputDevicePw = psw;
                mReadFlag = 0;
                EventBus.getDefault().post(new CommandEvent(mReadFlag, readConfigData(), false, 1));
            });
        }
        if (!devicePasswordDialog.isShowing()) {
            devicePasswordDialog.show();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen resets the read mode and re-arms navigation, so the next
        // accepted config frame opens the device screen again.
        mReadFlag = 0;
        isInCurrentPage = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus is released first, so no event reaches the client after it is nulled below.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (notifyTimer != null) {
            notifyTimer.dispose();
        }
        // Listeners are removed before disconnect, so the disconnect status does not reach
        // updateBleState on a destroyed screen; the references are dropped afterwards.
        bluetoothClient.stopSearch();
        bluetoothClient.unregisterBluetoothStateListener(mBluetoothStateListener);
        bluetoothClient.unregisterConnectStatusListener(mMac, mBleConnectStatusListener);
        bluetoothClient.disconnect(mMac);
        mBluetoothStateListener = null;
        mBleConnectStatusListener = null;
        bluetoothClient = null;
    }
}
