/*
 * Hosts a four-tab screen and runs the app's BLE connection flow through one callback object. On
 * creation it restores or adds four fragments in one container, registers a Bluetooth state
 * listener and a BLE callback, and loads saved devices and groups into shared lists on Base. Each
 * time the window gains focus it starts a scan, but only once permissions, the adapter and GPS are
 * all on. Scan results feed Base.mScanDeviceList, and a connection is kept only if its GATT
 * services pass a two-part check; otherwise it is closed. Every accepted, rejected or failed
 * connect, and every disconnect outside the skipped statuses, clears Base.isConning and, when
 * Base.needReconnect is set, advances Base.mConnectIndex and calls BleControl.nextConnect, so
 * these callbacks drive the reconnect queue.
 */
package com.vellenia.lsgled;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.permissions.XXPermissions;
import com.vellenia.blelibrary.BleManager;
import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.blelibrary.base.impl.BaseDevice;
import com.vellenia.blelibrary.base.interfaces.NotificationFilsh;
import com.vellenia.blelibrary.server.BleCallbackHelper;
import com.vellenia.blelibrary.utils.StringHexUtils;
import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.Base.BaseActivity;
import com.vellenia.lsgled.ble.BleActionStateChangedListener;
import com.vellenia.lsgled.ble.BleControl;
import com.vellenia.lsgled.ble.BleListenerReceiverManager;
import com.vellenia.lsgled.ble.SjtyBleDevice;
import com.vellenia.lsgled.calback.LanguageChangeListener;
import com.vellenia.lsgled.calback.LanguageChangeListenerHolder;
import com.vellenia.lsgled.calback.OnReceivedDataHolder;
import com.vellenia.lsgled.database.DeviceInfo;
import com.vellenia.lsgled.database.LSGLEDDatabaseRepository;
import com.vellenia.lsgled.databinding.ActivityMainBinding;
import com.vellenia.lsgled.dialog.LocationAndPermissionDialog;
import com.vellenia.lsgled.ui.fragment.ColourfulLightFragment;
import com.vellenia.lsgled.ui.fragment.LightEffectFragment;
import com.vellenia.lsgled.ui.fragment.SettingFragment;
import com.vellenia.lsgled.ui.fragment.WhiteLightFragment;
import com.vellenia.lsgled.utils.Constants;
import com.vellenia.lsgled.widgets.ConnectingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MainActivity extends BaseActivity implements LanguageChangeListener {
    private static final String TAG = "MainActivity";
    /**
     * Inflated in onCreate before anything else reads views, so every helper below depends on
     * onCreate having run.
     */
    private ActivityMainBinding mMainBinding;
    public WhiteLightFragment mWhiteLightFragment;
    public SettingFragment mSettingFragment;
    public ColourfulLightFragment mColourfulLightFragment;
    public LightEffectFragment mLightEffectFragment;
    public ConnectingDialog mConnectingDialog;
    /**
     * Tab icon last passed to showTableView; a second tap on the same icon is ignored by comparing
     * against it. It starts null on every new instance, so the first call after a recreate always
     * applies.
     */
    private View mCurrentShow;
    /**
     * Filled in initView in tab order, alongside mImageViewList; updateStatus walks both to mark
     * exactly one entry as selected.
     */
    private final List<TextView> mTextViewList = new ArrayList<>();
    private final List<ImageView> mImageViewList = new ArrayList<>();


    /**
     * Checked as one set in requestPermissions; the scan starts only when the whole set is
     * granted.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
    };
    /**
     * Guards registerBle against registering the same receiver, listener and callback twice on
     * this instance; onDestroy sets it back to false.
     */
    private boolean isRegister;

    /**
     * Request code passed with the system location settings screen started by setLocationService.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 2;
    /**
     * 20 ms steps the connect callback waits at most for each Device Information read, 2 s.
     */
    private static final int READ_WAIT_STEPS = 100;
    /**
     * Built in initView; initListener attaches its click handler, so initView must run first or
     * that call hits a null field.
     */
    private LocationAndPermissionDialog mLocationAndPermissionDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mMainBinding.getRoot());
        // Registered here and removed in onDestroy; onLanguageChange then recreates this screen.
        LanguageChangeListenerHolder.getInstance().register(this);
        // A fresh start adds the four fragments, while a restored start only looks up the ones the
        // fragment manager has already recreated. Adding them again would stack duplicates in the
        // container.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            getFragment(savedInstanceState);
        }
        // BLE callbacks are hooked up before the views and tabs are set, so scan and connect
        // events can arrive as soon as onCreate finishes.
        registerBle();
        initView();
        initListener();
        // Selects the first tab, and hides the other three fragments that initFragment left
        // visible in the shared container.
        showTableView(mMainBinding.ivWhiteLight);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after a permission prompt or the location settings screen closes, so this
        // re-check picks up a newly granted permission or newly enabled GPS without any result
        // handling.
        if (hasFocus) {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        // Only checks, and never prompts; if any permission is missing, nothing happens here.
        if (XXPermissions.isGranted(this, PERMISSIONS)) {
            isEnableBle();
        }
    }

    private boolean isGpsEnable() {
        boolean isOpen = false;
        // Returns false when the location service is unavailable.
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // Only the GPS provider counts, so a device with network location on and GPS off still
            // reads as disabled and no scan starts.
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return isOpen;
    }


    private void isEnableBle() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth, and then no scan is started. All three
        // conditions must hold at the same moment.
        if (adapter != null && adapter.isEnabled() && isGpsEnable()) {
            BleControl.getInstance(App.getInstance()).scanDevice();
        }
    }

    private void registerBle() {
        Log.e(TAG, "===registerBle:是否需要注册: " + isRegister);
        // registerBle is called only from onCreate, and each instance starts with the flag false,
        // so in practice this runs once per instance.
        if (!isRegister) {
            isRegister = true;
            Log.e(TAG, "===registerBle:注册: " + isRegister);
            BleListenerReceiverManager.getInstance(App.getInstance()).registerReceiver();
            // The same listener and callback objects must be passed to the unregister calls in
            // onDestroy, which is why both are held in final fields.
            BleListenerReceiverManager.getInstance(App.getInstance()).registerBleActionStateChangedListener(mStateChangedListener);
            BleManager.getInstance(App.getInstance()).registerCallback(mCallbackHelper);
        }
    }

    private void setLocationService() {
        // The Handler binds to the looper of the calling thread, the main thread here, and the
        // settings screen opens 500 ms after the dialog's confirm.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(locationIntent, REQUEST_LOCATION_SETTINGS);
            }
        }, 500);
    }

    /**
     * Adapter state changes: turning on notifies holders and starts a scan; turning off clears the
     * shared lists and stops scanning.
     */
    private final BleActionStateChangedListener mStateChangedListener = new BleActionStateChangedListener() {
        @Override
        public void STATE_ON() {
            super.STATE_ON();
            // Holders hear about the state change before the scan begins, so any results they
            // receive come after onBleON.
            OnReceivedDataHolder.getInstance().onBleON();
            BleControl.getInstance(App.getInstance()).scanDevice();
        }

        @Override
        public void STATE_OFF() {
            super.STATE_OFF();
            // Both shared device lists are cleared when Bluetooth turns off, so that entries
            // scanned earlier do not linger as if still reachable.
            Base.mScanDeviceList.clear();
            Base.mDeviceList.clear();
            OnReceivedDataHolder.getInstance().onBleOFF();
            BleControl.getInstance(App.getInstance()).stopScanDevice();
        }
    };


    /**
     * The connect callback blocks its calling thread while reading the Device Information
     * characteristics, until each read arrives or for up to 2 s each.
     */
    @SuppressLint("MissingPermission")
    private final BleCallbackHelper mCallbackHelper = new BleCallbackHelper() {
        @Override
        public void scanDeviceCallBack(BluetoothDevice device, int rssi, byte[] scanRecord) {
            super.scanDeviceCallBack(device, rssi, scanRecord);
            Log.e(TAG, "===scanDeviceCallBack:name: " + device.getName() + " mac: " + device.getAddress());
            // Any scan result cancels the scan timeout pending on the BleControl handler.
            BleControl.getInstance(App.getInstance()).getHandler().removeMessages(Constants.TOKEN_SCAN);

            // Entries are unique by MAC address. For example, if the same address is scanned three
            // times, one DeviceInfo is stored but onScanSuccessfully still fires three times. An
            // empty list skips the search and adds directly.
            if (Base.mScanDeviceList.size() > 0) {
                boolean isExist = false;
                for (DeviceInfo o : Base.mScanDeviceList) {
                    if (o.getAddress().equals(device.getAddress())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    DeviceInfo deviceInfo = new DeviceInfo(device.getName(), device.getAddress());
                    Base.mScanDeviceList.add(deviceInfo);
                }
            } else {
                DeviceInfo deviceInfo = new DeviceInfo(device.getName(), device.getAddress());
                Base.mScanDeviceList.add(deviceInfo);
            }

            // Holders get every scan result, including repeats, so any deduplication on their side
            // is separate from this list.
            OnReceivedDataHolder.getInstance().onScanSuccessfully(device);

        }

        @Override
        public void connectedSuccessCallBack(BluetoothGatt bluetoothGatt) {
            super.connectedSuccessCallBack(bluetoothGatt);
            // Runs once services are available on the GATT; the device is marked connected first
            // and unmarked further down if the service check rejects it.
            BluetoothDevice device = bluetoothGatt.getDevice();
            Log.e(TAG, "===connectedSuccessCallBack: " + device.getName() + " : " + device.getAddress());
            // The connect timeout on the BleControl handler is cancelled on every connect outcome,
            // so a finished attempt does not also trigger it later.
            BleControl.getInstance(App.getInstance()).getHandler().removeMessages(Constants.TOKEN_CONNECT);
            BleControl.getInstance(App.getInstance()).updateConnectDeviceStatus(device.getAddress(), true);
            // Looked up before filtering so that a device already on the bus is reused with this
            // new GATT rather than added a second time.
            BaseDevice knownDevice = DeviceConnectedBus.getInstance(App.getInstance()).getDevice(device.getAddress());
            //过滤设备信息
            //查看是否有对应的服务和UUID
            boolean isFilterServerUuid = false;
            // Null or empty services leave isFilterServerUuid false, so the device takes the
            // rejection path below.
            List<BluetoothGattService> services = bluetoothGatt.getServices();
            if (services != null && services.size() > 0) {
                boolean isBaseServerUuid = false;
                boolean isServerUuid1 = false;
                // Both flags must end true after the loop, and the services may come in any order.
                // The first needs the ffc1 and ffc2 characteristics under the f000ffc0 service;
                // the second needs the standard Device Information service to report the expected
                // manufacturer and model strings.
                for (BluetoothGattService service : services) {
                    UUID serviceUuid = service.getUuid();
                    Log.e(TAG, "===connectedSuccessCallBack:serviceUuid: " + serviceUuid);
                    if (serviceUuid.toString().startsWith("f000ffc0")) {
                        BluetoothGattCharacteristic characteristic1 = service.getCharacteristic(UUID.fromString("f000ffc1-0451-4000-b000-000000000000"));
                        BluetoothGattCharacteristic characteristic2 = service.getCharacteristic(UUID.fromString("f000ffc2-0451-4000-b000-000000000000"));
                        // Both characteristics must be present; a service with only one of them
                        // leaves isServerUuid1 false.
                        if (characteristic1 != null && characteristic2 != null) {
                            isServerUuid1 = true;
                        }
                    } else if (serviceUuid.toString().startsWith("0000180a")) {
                        // The characteristics of this service are only logged and play no part in
                        // the decision.
                        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                        if (characteristics != null && characteristics.size() > 0) {
                            for (BluetoothGattCharacteristic o : characteristics) {
                                Log.e(TAG, "===connectedSuccessCallBack: " + o.getUuid());
                            }
                        }
                        // 2a29 is the standard Manufacturer Name String and 2a24 the Model Number
                        // String of the Device Information service. If either is missing, nothing
                        // is read and the device fails the check.
                        BluetoothGattCharacteristic characteristic1 = service.getCharacteristic(UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb"));
                        BluetoothGattCharacteristic characteristic2 = service.getCharacteristic(UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb"));
                        if (characteristic1 != null && characteristic2 != null) {
                            // The read is asynchronous, so this thread waits until the stack has
                            // stored the value, for up to READ_WAIT_STEPS * 20 ms. If the read has
                            // not finished by then, getValue is still null, and the device is then
                            // rejected.
                            boolean b1 = bluetoothGatt.readCharacteristic(characteristic1);
                            try {
                                // For example, a value that arrives after three sleeps ends the
                                // loop at about 60 ms, while a value that never arrives costs the
                                // full 100 × 20 ms = 2 s before this check runs.
                                for (int i = 0; i < READ_WAIT_STEPS && characteristic1.getValue() == null; i++) {
                                    Thread.sleep(20);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            byte[] value = characteristic1.getValue();
                            Log.e(TAG, "===connectedSuccessCallBack:value:1: " + b1);
                            // new String uses the platform default charset and equals is exact, so
                            // different case or extra padding bytes make the match fail.
                            if (value != null && value.length > 0) {
                                String s = new String(value);
                                Log.e(TAG, "===connectedSuccessCallBack:value:2: " + s);
                                isBaseServerUuid = s.equals("BEKEN SAS");
                            }

                            // The model string is read only after the manufacturer matches, so a
                            // mismatch skips the second wait.
                            if (isBaseServerUuid) {
                                boolean b2 = bluetoothGatt.readCharacteristic(characteristic2);
                                try {
                                    // Worst case for the whole check is two full waits, 2 s + 2 s
                                    // = 4 s, during which this callback's thread is blocked.
                                    for (int i = 0; i < READ_WAIT_STEPS && characteristic2.getValue() == null; i++) {
                                        Thread.sleep(20);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                byte[] value2 = characteristic2.getValue();
                                Log.e(TAG, "===connectedSuccessCallBack:value:1:b1： " + b2);
                                if (value2 != null && value2.length > 0) {
                                    String s = new String(value2);
                                    isBaseServerUuid = s.equals("BK-BLE-1.0");
                                    Log.e(TAG, "===connectedSuccessCallBack:value:3: " + s);
                                } else {
                                    // A missing or empty model value fails the check, even though
                                    // the manufacturer string matched.
                                    isBaseServerUuid = false;
                                }
                            }
                        }
                    }
                }
                // Both halves must hold; matching Device Information alone, or the f000ffc0
                // characteristics alone, is rejected.
                if (isServerUuid1 && isBaseServerUuid) {
                    isFilterServerUuid = true;
                }
            }
            if (isFilterServerUuid) {
                // The bus is assumed to hold only SjtyBleDevice instances here; the cast throws if
                // it holds any other BaseDevice for this address.
                if (knownDevice != null) {
                    SjtyBleDevice sjtyBleDevice = (SjtyBleDevice) knownDevice;
                    sjtyBleDevice.setBluetoothGatt(bluetoothGatt);
                    // this is the callback helper itself, so notifications from the device come
                    // back to notifyValueCallBack below.
                    sjtyBleDevice.setBleCallbackInterface(this);
                    sjtyBleDevice.setNotification(true);
                    sjtyBleDevice.setNotificationFilsh(new NotificationFilsh() {
                        @Override
                        public void notificationFilsh(String message) {

                        }
                    });
                } else {
                    // A device seen for the first time is created with the GATT and then added to
                    // the bus, once its notifications are set up.
                    SjtyBleDevice sjtyBleDevice = new SjtyBleDevice(App.getInstance(), bluetoothGatt);
                    sjtyBleDevice.setBleCallbackInterface(this);
                    sjtyBleDevice.setNotification(true);
                    sjtyBleDevice.setNotificationFilsh(new NotificationFilsh() {
                        @Override
                        public void notificationFilsh(String message) {

                        }
                    });
                    DeviceConnectedBus.getInstance(App.getInstance()).addDevice(sjtyBleDevice);
                }
                // Holders hear about a connection only after the device is on the bus, so they can
                // look it up by address.
                OnReceivedDataHolder.getInstance().onConnected(bluetoothGatt);
                Base.isConning = false;
                // Every terminal outcome (success, rejection, error, restart error, no services,
                // and a counted disconnect) advances the reconnect queue the same way. Any new
                // outcome path must do so as well, or the queue stalls.
                if (Base.needReconnect) {
                    Base.mConnectIndex++;
                    BleControl.getInstance(App.getInstance()).nextConnect();
                }
            } else {
                // A rejected device does not reach the bus or the connected holders, but its
                // attempt ends here, so the reconnect queue advances. The connected mark set by
                // updateConnectDeviceStatus above is undone.
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
                BleControl.getInstance(App.getInstance()).updateConnectDeviceStatus(device.getAddress(), false);
                Base.isConning = false;
                if (Base.needReconnect) {
                    Base.mConnectIndex++;
                    BleControl.getInstance(App.getInstance()).nextConnect();
                }
            }
        }

        @Override
        public void disConnectedCallBack(BluetoothGatt bluetoothGatt, int status) {
            super.disConnectedCallBack(bluetoothGatt, status);
            // Statuses 133, 22 and BluetoothGatt.GATT_FAILURE skip this whole block: the GATT is
            // not closed, the device stays on the bus and the reconnect queue does not advance.
            // For example, status 0 (GATT_SUCCESS) takes the full cleanup path.
            if (status != 133 && status != BluetoothGatt.GATT_FAILURE && status != 22) {
                BleControl.getInstance(App.getInstance()).getHandler().removeMessages(Constants.TOKEN_CONNECT);
                BluetoothDevice device = bluetoothGatt.getDevice();
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
                Log.e(TAG, "===disConnectedCallBack:name: " + device.getName() + " mac: " + device.getAddress());
                // Removing the device here means a later connect to the same address goes through
                // the new-device branch of connectedSuccessCallBack.
                DeviceConnectedBus.getInstance(MainActivity.this).removeDevice(device.getAddress());
                BleControl.getInstance(App.getInstance()).updateConnectDeviceStatus(device.getAddress(), false);
                // Holders are told only after the bus and the connect status are updated, so any
                // state they read back is already consistent.
                OnReceivedDataHolder.getInstance().onDisConnected(bluetoothGatt);
                Base.isConning = false;
                if (Base.needReconnect) {
                    Base.mConnectIndex++;
                    BleControl.getInstance(App.getInstance()).nextConnect();
                }
            }
        }

        @Override
        public void onError(BluetoothGatt bluetoothGatt) {
            super.onError(bluetoothGatt);
            // Same cleanup order as a counted disconnect: cancel the timeout, close the GATT, drop
            // the device from the bus, unmark it, notify, then advance the queue.
            BleControl.getInstance(App.getInstance()).getHandler().removeMessages(Constants.TOKEN_CONNECT);
            BluetoothDevice device = bluetoothGatt.getDevice();
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            Log.e(TAG, "===onError:name: " + device.getName() + " mac: " + device.getAddress());
            DeviceConnectedBus.getInstance(MainActivity.this).removeDevice(device.getAddress());
            BleControl.getInstance(App.getInstance()).updateConnectDeviceStatus(device.getAddress(), false);
            // Reported to holders as onError, not onDisConnected, so listeners see a failure
            // rather than a normal drop.
            OnReceivedDataHolder.getInstance().onError(bluetoothGatt);
            Base.isConning = false;
            if (Base.needReconnect) {
                Base.mConnectIndex++;
                BleControl.getInstance(App.getInstance()).nextConnect();
            }
        }

        @Override
        public void onRestartError(BluetoothGatt bluetoothGatt) {
            super.onRestartError(bluetoothGatt);
            // Same sequence as onError; holders also get onError, so they cannot tell this case
            // apart from a plain error.
            BleControl.getInstance(App.getInstance()).getHandler().removeMessages(Constants.TOKEN_CONNECT);
            BluetoothDevice device = bluetoothGatt.getDevice();
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            DeviceConnectedBus.getInstance(MainActivity.this).removeDevice(device.getAddress());
            Log.e(TAG, "===onRestartError:name: " + device.getName() + " mac: " + device.getAddress());
            BleControl.getInstance(App.getInstance()).updateConnectDeviceStatus(device.getAddress(), false);
            // Restart failures share the onError path with onError and noDiscoverServer.
            OnReceivedDataHolder.getInstance().onError(bluetoothGatt);
            Base.isConning = false;
            if (Base.needReconnect) {
                Base.mConnectIndex++;
                BleControl.getInstance(App.getInstance()).nextConnect();
            }
        }

        @Override
        public void noDiscoverServer(BluetoothGatt bluetoothGatt) {
            super.noDiscoverServer(bluetoothGatt);
            // Reached when no services were discovered; the connection is torn down like any other
            // failure, not retried here.
            BleControl.getInstance(App.getInstance()).getHandler().removeMessages(Constants.TOKEN_CONNECT);
            BluetoothDevice device = bluetoothGatt.getDevice();
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            DeviceConnectedBus.getInstance(MainActivity.this).removeDevice(device.getAddress());
            Log.e(TAG, "===noDiscoverServer:name: " + device.getName() + " mac: " + device.getAddress());
            BleControl.getInstance(App.getInstance()).updateConnectDeviceStatus(device.getAddress(), false);
            // Holders are notified through onError in this case as well.
            OnReceivedDataHolder.getInstance().onError(bluetoothGatt);
            Base.isConning = false;
            if (Base.needReconnect) {
                Base.mConnectIndex++;
                BleControl.getInstance(App.getInstance()).nextConnect();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(bluetoothGatt, characteristic);
            // Only logs the change; the payload reaches holders through notifyValueCallBack
            // instead.
            BluetoothDevice device = bluetoothGatt.getDevice();
            Log.e(TAG, "===onCharacteristicChanged:name: " + device.getName() + " mac: " + device.getAddress());
        }

        @Override
        public void notifyValueCallBack(String uuid, BluetoothGatt bluetoothGatt, byte[] value) {
            super.notifyValueCallBack(uuid, bluetoothGatt, value);
            BluetoothDevice device = bluetoothGatt.getDevice();
            Log.e(TAG, "===notifyValueCallBack:name: " + device.getName() + " mac: " + device.getAddress() + " : " + StringHexUtils.Bytes2HexString(value));
            // The raw bytes go to holders unchanged; the hex string above is used only for the
            // log.
            OnReceivedDataHolder.getInstance().notifyUpdate(bluetoothGatt, value);
        }
    };


    @SuppressLint("MissingPermission")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An exception from any step stops the steps after it; it is only printed, so onDestroy
        // itself still completes.
        try {
            // All BLE connections are closed before the callbacks are removed, unless the screen
            // is only rebuilt (a language change), when the new one takes them over.
            if (!isChangingConfigurations()) {
                BleControl.getInstance(App.getInstance()).closeAll();
            }
            // Reset so that the state matches the unregistration, although a new instance starts
            // with false anyway.
            isRegister = false;
            BleManager.getInstance(App.getInstance()).unRegisterCallback(mCallbackHelper);
            BleListenerReceiverManager.getInstance(App.getInstance()).unregisterBleActionStateChangedListener(mStateChangedListener);
            BleListenerReceiverManager.getInstance(App.getInstance()).unregisterReceiver();
            LanguageChangeListenerHolder.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Index order must match mImageViewList and the tab layout, because updateStatus selects
        // by identity within each list.
        mTextViewList.add(mMainBinding.tvWhiteLight);
        mTextViewList.add(mMainBinding.tvColorPaper);
        mTextViewList.add(mMainBinding.tvColourfulLight);
        mTextViewList.add(mMainBinding.tvLightEffect);
        mImageViewList.add(mMainBinding.ivWhiteLight);
        mImageViewList.add(mMainBinding.ivColorPaper);
        mImageViewList.add(mMainBinding.ivColourfulLight);
        mImageViewList.add(mMainBinding.ivLightEffect);
        // Created here and left public, so other code can reach it through this field.
        mConnectingDialog = new ConnectingDialog(this);
        mLocationAndPermissionDialog = new LocationAndPermissionDialog(this);
        mLocationAndPermissionDialog.setSureColor(getResources().getColor(R.color.black));
        //初始化设备列表数据
        LSGLEDDatabaseRepository lsgledDatabaseRepository = LSGLEDDatabaseRepository.getInstance(this);
        // The shared lists are refilled from the database, so a recreate does not list them twice.
        Base.mAddDeviceInfoList.clear();
        Base.mAddDeviceGroupList.clear();
        // Database rows become the shared in-memory lists that other screens read through Base.
        Base.mAddDeviceInfoList.addAll(lsgledDatabaseRepository.getAllDeviceInfo());
        Base.mAddDeviceGroupList.addAll(lsgledDatabaseRepository.getAllDeviceGroup());
    }

    private void initListener() {
        // Each tab row passes its own icon, and showTableView maps the icon id to the matching
        // fragment.
        mMainBinding.llWhiteLight.setOnClickListener(view -> showTableView(mMainBinding.ivWhiteLight));
        mMainBinding.llColorPaper.setOnClickListener(view -> showTableView(mMainBinding.ivColorPaper));
        mMainBinding.llColourfulLight.setOnClickListener(view -> showTableView(mMainBinding.ivColourfulLight));
        mMainBinding.llLightEffect.setOnClickListener(view -> showTableView(mMainBinding.ivLightEffect));
        mLocationAndPermissionDialog.setOnClickListener(new LocationAndPermissionDialog.OnAddClickListener() {
            @Override
            public void onSure(int type) {
                // Only confirm type 1 opens the location settings; every other type is ignored
                // here.
                if (type == 1) {
                    setLocationService();
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves fragment references under the keys getFragment reads back after a recreate or a
        // process restore.
        putFragment(outState);
    }

    private void initFragment() {
        // The fields are always null on a fresh start, so all four fragments are added, each in
        // its own transaction, into the same container; they stay visible until showTableView
        // hides all but one.
        if (mWhiteLightFragment == null) {
            mWhiteLightFragment = WhiteLightFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, mWhiteLightFragment);
            transaction.commit();
        }
        if (mSettingFragment == null) {
            mSettingFragment = SettingFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, mSettingFragment);
            transaction.commit();
        }

        if (mColourfulLightFragment == null) {
            mColourfulLightFragment = ColourfulLightFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, mColourfulLightFragment);
            transaction.commit();
        }

        if (mLightEffectFragment == null) {
            mLightEffectFragment = LightEffectFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, mLightEffectFragment);
            transaction.commit();
        }
    }

    private void getFragment(Bundle savedInstanceState) {
        // Keys must pair with putFragment; SettingFragment is stored under Constants.COLOR_PAPER
        // in both places. A key absent from the bundle gives a null field, which the show and hide
        // helpers skip.
        mWhiteLightFragment = (WhiteLightFragment) getSupportFragmentManager().getFragment(savedInstanceState, Constants.WHITE_LIGHT);
        mSettingFragment = (SettingFragment) getSupportFragmentManager().getFragment(savedInstanceState, Constants.COLOR_PAPER);
        mColourfulLightFragment = (ColourfulLightFragment) getSupportFragmentManager().getFragment(savedInstanceState, Constants.COLOURFUL_LIGHT);
        mLightEffectFragment = (LightEffectFragment) getSupportFragmentManager().getFragment(savedInstanceState, Constants.LIGHT_EFFECT);
    }

    private void putFragment(Bundle outState) {
        // Writes each fragment under the key that getFragment uses for the same field, so the two
        // methods must be changed together.
        getSupportFragmentManager().putFragment(outState, Constants.WHITE_LIGHT, mWhiteLightFragment);
        getSupportFragmentManager().putFragment(outState, Constants.COLOR_PAPER, mSettingFragment);
        getSupportFragmentManager().putFragment(outState, Constants.COLOURFUL_LIGHT, mColourfulLightFragment);
        getSupportFragmentManager().putFragment(outState, Constants.LIGHT_EFFECT, mLightEffectFragment);
    }

    private void showTableView(View currentView) {
        // A null view falls back to the first tab and skips the repeat check, so the call always
        // applies.
        if (currentView == null) {
            currentView = mMainBinding.ivWhiteLight;
        } else {
            // Returns before any fragment transaction when the tapped tab is already shown,
            // avoiding an empty hide-and-show.
            if (mCurrentShow != null && mCurrentShow == currentView) {
                return;
            }
        }
        // Ids outside these four cases match nothing, yet mCurrentShow is still updated below.
        switch (currentView.getId()) {
            case R.id.iv_white_light:
                updateStatus(mMainBinding.tvWhiteLight, mMainBinding.ivWhiteLight);
                showFragment(mWhiteLightFragment);
                break;
            case R.id.iv_color_paper:
                updateStatus(mMainBinding.tvColorPaper, mMainBinding.ivColorPaper);
                showFragment(mSettingFragment);
                break;
            case R.id.iv_colourful_light:
                updateStatus(mMainBinding.tvColourfulLight, mMainBinding.ivColourfulLight);
                showFragment(mColourfulLightFragment);
                break;
            case R.id.iv_light_effect:
                updateStatus(mMainBinding.tvLightEffect, mMainBinding.ivLightEffect);
                showFragment(mLightEffectFragment);
                break;
        }
        mCurrentShow = currentView;
    }

    /**
     * 更新状态
     */
    private void updateStatus(TextView textView, ImageView imageView) {
        // Selects exactly the passed view in each list and deselects the rest. A view not in a
        // list leaves every entry in that list deselected, and a null argument leaves that list
        // untouched.
        if (mTextViewList != null && textView != null) {
            for (TextView o : mTextViewList) {
                o.setSelected(o == textView);
            }
        }
        if (mImageViewList != null && imageView != null) {
            for (ImageView o : mImageViewList) {
                o.setSelected(o == imageView);
            }
        }
    }

    private void showFragment(Fragment fragment) {
        // A null fragment, such as one missing after a restore, leaves the current tab's fragment
        // shown.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Hiding all four and showing one in a single transaction avoids any frame where two
            // fragments overlap in the container.
            hideAllFragment(transaction);
            transaction.show(fragment);
            // Allowing state loss keeps a tab switch made after onSaveInstanceState from throwing,
            // at the cost of that switch not being saved.
            transaction.commitAllowingStateLoss();
        }
    }

    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        // Null checks let this run when getFragment could not restore some fragments.
        if (mWhiteLightFragment != null) {
            fragmentTransaction.hide(mWhiteLightFragment);
        }
        if (mSettingFragment != null) {
            fragmentTransaction.hide(mSettingFragment);
        }
        if (mColourfulLightFragment != null) {
            fragmentTransaction.hide(mColourfulLightFragment);
        }
        if (mLightEffectFragment != null) {
            fragmentTransaction.hide(mLightEffectFragment);
        }
    }

    @Override
    public void onLanguageChange() {
        // Goes through onSaveInstanceState and onDestroy; because this counts as a configuration
        // change there, onDestroy skips closeAll and the new instance keeps the connections.
        recreate();
    }
}
