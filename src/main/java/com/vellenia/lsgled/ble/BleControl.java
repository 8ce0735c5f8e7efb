package com.vellenia.lsgled.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.vellenia.blelibrary.BleManager;
import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.calback.OnReceivedDataHolder;
import com.vellenia.lsgled.database.DeviceInfo;
import com.vellenia.lsgled.utils.Constants;

import java.util.Arrays;
import java.util.List;

/**
 * Scans for the lamps and walks the connect queue in Base: connDevice connects one lamp and arms
 * the connect timeout (message 124), every outcome calls nextConnect, and the end of the queue is
 * reported as connectComplete on the main thread. Message 125 ends a scan that finds nothing.
 */
public class BleControl {
    private static final String TAG = "BleControl";
    /**
     * A connect that has no outcome by then counts as failed.
     */
    private static final long CONNECT_TIMEOUT = 10000;
    /**
     * A scan that finds no lamp by then is stopped.
     */
    private static final long SCAN_TIMEOUT = 10000;
    private static BleControl sInstance;
    private final Context mContext;
    /**
     * True from the first connDevice of a sequence until nextConnect ends it.
     */
    public boolean isEnter;

    /**
     * On the main looper, so both timeouts run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.TOKEN_CONNECT:
                    // msg.obj is the address the timeout was armed for.
                    onConnectTimeout((String) msg.obj);
                    break;
                case Constants.TOKEN_SCAN:
                    Log.e(TAG, "===handleMessage: scan found nothing");
                    stopScanDevice();
                    break;
            }
        }
    };

    private BleControl(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized BleControl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BleControl(context);
        }
        return sInstance;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Scans for lamps named SjtyBleDevice.BLE_NAME; calling it again restarts the scan.
     */
    public void scanDevice() {
        Log.e(TAG, "===scanDevice: ");
        // Armed before the scan starts, since the first result may arrive at once and cancel it.
        mHandler.removeMessages(Constants.TOKEN_SCAN);
        mHandler.sendEmptyMessageDelayed(Constants.TOKEN_SCAN, SCAN_TIMEOUT);
        // A restart also rearms the scan timeout above.
        BleManager.getInstance(mContext).startScan(SjtyBleDevice.BLE_NAME);
    }

    public void stopScanDevice() {
        Log.e(TAG, "===stopScanDevice: ");
        // Cancelled so a stale timeout cannot stop a later scan.
        mHandler.removeMessages(Constants.TOKEN_SCAN);
        BleManager.getInstance(mContext).stopScan();
    }

    /**
     * Connects the lamp at this address; its outcome, or message 124 after CONNECT_TIMEOUT,
     * moves the queue on.
     */
    public void connDevice(String name, String address) {
        Log.e(TAG, "===connDevice: " + name + " : " + address);
        Base.isConning = true;
        isEnter = true;
        // One connect timeout at a time: a new connect cancels the previous lamp's timer.
        mHandler.removeMessages(Constants.TOKEN_CONNECT);
        // The address rides in the message, so the timeout closes the link it was armed for.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(Constants.TOKEN_CONNECT, address), CONNECT_TIMEOUT);
        BleManager.getInstance(mContext).connect(address);
    }

    /**
     * Connects the lamp at mConnectIndex, or, past the end of the queue, reports the sequence as
     * connected when at least one of its lamps is on DeviceConnectedBus.
     */
    public void nextConnect() {
        // nextConnect never advances mConnectIndex; whoever reports an outcome increments it
        // first, as onConnectTimeout does.
        if (Base.mConnectIndex < Base.mNeedConnectDeviceList.size()) {
            DeviceInfo info = Base.mNeedConnectDeviceList.get(Base.mConnectIndex);
            connDevice(info.getName(), info.getAddress());
            return;
        }
        isEnter = false;
        boolean result = false;
        // Success if any queued lamp is on DeviceConnectedBus; an empty queue reports false.
        for (DeviceInfo info : Base.mNeedConnectDeviceList) {
            if (DeviceConnectedBus.getInstance(mContext).getDevice(info.getAddress()) != null) {
                result = true;
                break;
            }
        }
        Log.e(TAG, "===nextConnect: complete " + result);
        final boolean isSuccessful = result;
        // connectComplete always runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            OnReceivedDataHolder.getInstance().connectComplete(isSuccessful);
        } else {
            mHandler.post(() -> OnReceivedDataHolder.getInstance().connectComplete(isSuccessful));
        }
    }

    /**
     * Marks every entry of this address in the saved, queued and scanned lists; nothing is redrawn.
     */
    public void updateConnectDeviceStatus(String address, boolean connected) {
        List<List<DeviceInfo>> lists = Arrays.asList(Base.mAddDeviceInfoList, Base.mNeedConnectDeviceList, Base.mScanDeviceList);
        for (List<DeviceInfo> list : lists) {
            for (DeviceInfo info : list) {
                // address must not be null; entries without an address never match.
                if (address.equals(info.getAddress())) {
                    info.setConnected(connected);
                    // Cleared for either outcome, so no entry stays marked as connecting.
                    info.setConning(false);
                }
            }
        }
    }

    /**
     * Drops every link, connected or still connecting, and empties DeviceConnectedBus; the attempt
     * under way, if any, ends without an outcome.
     */
    public void closeAll() {
        Log.e(TAG, "===closeAll: ");
        // Cancelled first, so a pending timeout cannot close or advance after the links are gone.
        mHandler.removeMessages(Constants.TOKEN_CONNECT);
        BleManager.getInstance(mContext).closeAll();
        // Emptied with the links, so nextConnect finds no lamp connected.
        DeviceConnectedBus.getInstance(mContext).removeAllDevice();
        Base.isConning = false;
    }

    /**
     * Message 124: the lamp did not answer in time, which ends its attempt like a failed one.
     */
    private void onConnectTimeout(String address) {
        Log.e(TAG, "===onConnectTimeout: " + address);
        // Closing removes the link, so a connect that completes late does not count.
        BleManager.getInstance(mContext).close(address);
        updateConnectDeviceStatus(address, false);
        Base.isConning = false;
        // Without needReconnect the queue stops at this lamp and connectComplete is not reported.
        if (Base.needReconnect) {
            Base.mConnectIndex++;
            nextConnect();
        }
    }
}
