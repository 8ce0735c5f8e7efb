/*
 * A single instance of this class drives the platform BLE scanner and GATT client. startScan and
 * stopScan manage one filtered scan through mScanCallback. connect opens one BluetoothGatt per
 * address and keeps it in mGattMap until close or closeAll releases it; every link shares
 * mGattCallback, so events are told apart by their gatt argument. Each GATT event is passed on
 * through deliver. Write, descriptor and notification events first reach the BaseDevice whose
 * stored gatt is this exact link, then the callbacks. mGattMap is touched only inside synchronized
 * methods, and no GATT callback changes it.
 */
package com.vellenia.blelibrary;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vellenia.blelibrary.base.impl.BaseDevice;
import com.vellenia.blelibrary.server.BleCallbackInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Scans for and connects to BLE devices. Every scan, connection and GATT event goes to the
 * registered callbacks on the main thread; writes and notifications also go to the device of that
 * link on DeviceConnectedBus.
 */
@SuppressLint("MissingPermission")
public class BleManager {
    private static final String TAG = "BleManager";
    /**
     * GATT status of a link that failed in the stack; Bluetooth needs a restart.
     */
    private static final int STATUS_RESTART = 133;
    /**
     * GATT status of a link the local host ended.
     */
    private static final int STATUS_LOCAL_HOST = 22;
    /**
     * Built by the first getInstance call; later calls return it and ignore their context.
     */
    private static BleManager sInstance;
    /**
     * The application context, so the singleton holds on to no Activity.
     */
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * deliver iterates a snapshot, so a callback may register or unregister another during an
     * event without disturbing the loop.
     */
    private final List<BleCallbackInterface> mCallbackList = new CopyOnWriteArrayList<>();
    /**
     * Entries leave only through close and closeAll; a link the remote ends keeps its entry until
     * one of them runs.
     */
    private final Map<String, BluetoothGatt> mGattMap = new HashMap<>();
    /**
     * Non-null only while a scan started here may be running; stopScan treats null as nothing to
     * stop.
     */
    private BluetoothLeScanner mScanner;

    private BleManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized BleManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BleManager(context);
        }
        return sInstance;
    }

    public void registerCallback(BleCallbackInterface callback) {
        // Keeps one entry per callback, so no callback is told the same event twice.
        if (!mCallbackList.contains(callback)) {
            mCallbackList.add(callback);
        }
    }

    public void unRegisterCallback(BleCallbackInterface callback) {
        mCallbackList.remove(callback);
    }

    /**
     * Scans for devices advertising this name; a scan already running is started again.
     */
    public synchronized void startScan(String deviceName) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        // Stops and forgets any earlier scan first; when one was running, callbacks also get
        // stopScanCallBack(true) before the new scan starts.
        stopScan();
        mScanner = adapter.getBluetoothLeScanner();
        // The scanner can be null if the adapter turns off between the checks.
        if (mScanner == null) {
            return;
        }
        Log.e(TAG, "===startScan: " + deviceName);
        // Only devices advertising exactly this name pass the filter.
        List<ScanFilter> filters = Collections.singletonList(new ScanFilter.Builder().setDeviceName(deviceName).build());
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        mScanner.startScan(filters, settings, mScanCallback);
    }

    public synchronized void stopScan() {
        if (mScanner == null) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With the adapter off the stack has already ended the scan, and stopScan would throw.
        if (adapter != null && adapter.isEnabled()) {
            mScanner.stopScan(mScanCallback);
        }
        // Cleared even when the adapter is off, so the next startScan begins from no scan.
        mScanner = null;
        deliver(callback -> callback.stopScanCallBack(true));
    }

    /**
     * Opens a link to the address, closing an older one to it first; the result arrives as
     * connectedSuccessCallBack once the services are discovered, or as one of the error callbacks.
     */
    public synchronized void connect(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // checkBluetoothAddress accepts only upper-case colon-separated form, so "aa:bb:..." is
        // refused here as no link.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            deliver(BleCallbackInterface::noBluetoothGatt);
            return;
        }
        // Any older BluetoothGatt for the address would otherwise be overwritten in the map below
        // and left open.
        close(address);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        Log.e(TAG, "===connect: " + address);
        // autoConnect false makes a direct attempt, and all links report to the shared
        // mGattCallback.
        BluetoothGatt gatt = device.connectGatt(mContext, false, mGattCallback);
        if (gatt == null) {
            deliver(BleCallbackInterface::noBluetoothGatt);
        } else {
            // A failed connectGatt stores nothing, so close finds no entry for it.
            mGattMap.put(address, gatt);
        }
    }

    /**
     * Drops the link to the address, if one was opened here.
     */
    public synchronized void close(String address) {
        BluetoothGatt gatt = mGattMap.remove(address);
        if (gatt != null) {
            // disconnect ends the link, and close then releases the client object itself.
            gatt.disconnect();
            gatt.close();
        }
    }

    /**
     * Drops every link opened here, connected or still connecting.
     */
    public synchronized void closeAll() {
        for (BluetoothGatt gatt : mGattMap.values()) {
            gatt.disconnect();
            gatt.close();
        }
        // Cleared after the loop, so the map is not changed while its values are being iterated.
        mGattMap.clear();
    }

    /**
     * One event for each registered callback; java.util.function is missing below API 24.
     */
    private interface Event {
        void accept(BleCallbackInterface callback);
    }

    /**
     * The whole loop runs as one main-thread task, so every callback sees the event in
     * registration order.
     */
    private void deliver(Event event) {
        runOnMain(() -> {
            for (BleCallbackInterface callback : mCallbackList) {
                event.accept(callback);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // Already on the main thread the task runs at once; otherwise it is queued. Tasks posted
        // from the same GATT thread run in the order they were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * The device on DeviceConnectedBus that owns this link, or null.
     */
    private BaseDevice getDevice(BluetoothGatt gatt) {
        // Lookup by address, then an identity check. A device still holding an older BluetoothGatt
        // for the same address gets no events from the new link.
        BaseDevice device = DeviceConnectedBus.getInstance(mContext).getDevice(gatt.getDevice().getAddress());
        return device != null && device.getBluetoothGatt() == gatt ? device : null;
    }

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // The scan record can be absent; callbacks then receive null bytes.
            byte[] scanRecord = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
            deliver(callback -> callback.scanDeviceCallBack(result.getDevice(), result.getRssi(), scanRecord));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Only the devices are passed on; the RSSI and scan record of each batch result are
            // dropped.
            List<BluetoothDevice> devices = new ArrayList<>();
            for (ScanResult result : results) {
                devices.add(result.getDevice());
            }
            deliver(callback -> callback.scanDeviceCallBack(devices));
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(TAG, "===onScanFailed: " + errorCode);
            // mScanner stays set, so a later stopScan still runs and then reports
            // stopScanCallBack(true).
            deliver(callback -> callback.stopScanCallBack(false));
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.e(TAG, "===onConnectionStateChange: " + gatt.getDevice().getAddress() + " status: " + status + " newState: " + newState);
            // Status 133 is checked before the state, so it yields only onRestartError, whatever
            // the new state. States other than connected and disconnected are not reported.
            if (status == STATUS_RESTART) {
                deliver(callback -> callback.onRestartError(gatt));
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Connected counts only once the services are known.
                if (!gatt.discoverServices()) {
                    // false means no discovery request was sent, so onServicesDiscovered will not
                    // follow for this attempt.
                    deliver(callback -> callback.noDiscoverServer(gatt));
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Every disconnect except status 133 lands here. Status 0 gives only this
                // callback; status 22 gives this and then onError.
                deliver(callback -> callback.disConnectedCallBack(gatt, status));
                // A link that failed (257) or that the local host ended (22) is an error as well.
                if (status == BluetoothGatt.GATT_FAILURE || status == STATUS_LOCAL_HOST) {
                    deliver(callback -> callback.onError(gatt));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The only place that reports a successful connection.
                deliver(callback -> callback.connectedSuccessCallBack(gatt));
            } else {
                deliver(callback -> callback.noDiscoverServer(gatt));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            deliver(callback -> callback.readCharacteristic(gatt, characteristic, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Posted before the callbacks' task, so the device sends its next frame first.
            // BaseDevice ignores status here, so the queue moves on after a failed write too.
            runOnMain(() -> {
                BaseDevice device = getDevice(gatt);
                if (device != null) {
                    device.onCharacteristicWrite();
                }
            });
            deliver(callback -> callback.writeSuccessCallBack(gatt, characteristic, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Frees the write slot that BaseDevice.setNotification took with writeDescriptor, so
            // queued frames can go out.
            runOnMain(() -> {
                BaseDevice device = getDevice(gatt);
                if (device != null) {
                    device.onDescriptorWrite(descriptor, status);
                }
            });
            deliver(callback -> callback.onDescriptorWrite(gatt, descriptor, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The two-argument form reads the characteristic's value and forwards it, so both API
            // levels share one path.
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // The UUID and value are read before posting, so the posted device code uses this
            // notification's data.
            String uuid = characteristic.getUuid().toString();
            runOnMain(() -> {
                BaseDevice device = getDevice(gatt);
                if (device != null) {
                    // BaseDevice hands the value to its current parser only if the UUID matches,
                    // compared ignoring case.
                    device.onNotify(uuid, value);
                }
            });
            deliver(callback -> callback.onCharacteristicChanged(gatt, characteristic));
            // Each notification reaches every callback twice: first as onCharacteristicChanged,
            // then as notifyValueCallBack with its raw bytes.
            deliver(callback -> callback.notifyValueCallBack(uuid, gatt, value));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            deliver(callback -> callback.onMtuChanged(gatt, mtu, status));
        }
    };
}
