package com.vellenia.blelibrary.base.impl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import com.vellenia.blelibrary.base.interfaces.AnalyticDataInterface;
import com.vellenia.blelibrary.base.interfaces.NotificationFilsh;
import com.vellenia.blelibrary.server.BleCallbackInterface;
import com.vellenia.blelibrary.utils.StringHexUtils;

import java.util.LinkedList;
import java.util.UUID;

/**
 * One connected device: writes command frames to its write characteristic one at a time (GATT
 * takes a single request at once) and hands the notifications of its notify characteristic to
 * the parser of the last command. BleManager forwards the GATT events of the device here.
 */
@SuppressLint("MissingPermission")
public abstract class BaseDevice {
    private static final String TAG = "BaseDevice";
    /**
     * The client configuration descriptor; writing it turns notifications on or off at the device.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected Context mContext;
    private BluetoothGatt mBluetoothGatt;
    private BleCallbackInterface mBleCallbackInterface;
    private NotificationFilsh mNotificationFilsh;
    private AnalyticDataInterface<?> mAnalyticDataInterface;
    private AnalyticDataInterface.ReturnDataInterface<?> mReturnDataInterface;
    private final LinkedList<byte[]> mWriteQueue = new LinkedList<>();
    /**
     * True while a characteristic or descriptor write is outstanding; the queue waits until its
     * callback clears it.
     */
    private boolean isWriting;

    public BaseDevice(Context context, BluetoothGatt bluetoothGatt) {
        mContext = context;
        mBluetoothGatt = bluetoothGatt;
    }

    public abstract String getWriteUUID();

    public abstract String getNotifyUUID();

    public abstract String getServiceUUID();

    public BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    /**
     * A new link of the same device: frames still queued for the old one are dropped.
     */
    public synchronized void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        mBluetoothGatt = bluetoothGatt;
        // The old link's events no longer reach this device, so its outstanding write would never
        // clear the flag.
        mWriteQueue.clear();
        isWriting = false;
    }

    public void setBleCallbackInterface(BleCallbackInterface bleCallbackInterface) {
        mBleCallbackInterface = bleCallbackInterface;
    }

    public void setNotificationFilsh(NotificationFilsh notificationFilsh) {
        mNotificationFilsh = notificationFilsh;
    }

    /**
     * Turns the notifications of the notify characteristic on or off, locally and in the device's
     * client configuration descriptor; NotificationFilsh is told when the descriptor is written.
     */
    public synchronized void setNotification(boolean enable) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(getNotifyUUID());
        if (characteristic == null) {
            Log.e(TAG, "===setNotification: no notify characteristic");
            return;
        }
        // Local only: the device sends nothing until the descriptor below is written.
        boolean isSet = mBluetoothGatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        Log.e(TAG, "===setNotification: " + enable + " : " + isSet);
        if (descriptor != null) {
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            // The descriptor write counts as the outstanding request, so queued frames wait for
            // onDescriptorWrite; if it cannot start, frames may go out at once.
            isWriting = mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    /**
     * Queues the command (hex text) for the write characteristic; the replies go through parser to
     * ret when ret is not null.
     */
    protected synchronized <T> void sendCommand(String cmd, AnalyticDataInterface.ReturnDataInterface<T> ret, AnalyticDataInterface<T> parser) {
        if (mBluetoothGatt == null) {
            if (mBleCallbackInterface != null) {
                mBleCallbackInterface.noBluetoothGatt();
            }
            return;
        }
        // Replaced by every command: notifications are parsed by the last command's parser, even
        // replies to earlier ones.
        mAnalyticDataInterface = parser;
        mReturnDataInterface = ret;
        // An odd trailing hex digit is dropped, and a non-hex digit throws.
        mWriteQueue.add(StringHexUtils.hexString2Bytes(cmd));
        writeNext();
    }

    private void writeNext() {
        // A write the stack refuses leaves isWriting false, so that frame is lost and the next is
        // tried at once; the loop ends when a write is accepted or the queue is empty.
        while (!isWriting && !mWriteQueue.isEmpty()) {
            BluetoothGattCharacteristic characteristic = getCharacteristic(getWriteUUID());
            if (characteristic == null) {
                // Without the write characteristic nothing can be sent, so every queued frame is
                // dropped.
                mWriteQueue.clear();
                if (mBleCallbackInterface != null) {
                    mBleCallbackInterface.noWriteCharacteristic(mBluetoothGatt);
                }
                return;
            }
            characteristic.setValue(mWriteQueue.poll());
            isWriting = mBluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    private BluetoothGattCharacteristic getCharacteristic(String uuid) {
        // Yields null until the services of the link are discovered.
        BluetoothGattService service = mBluetoothGatt.getService(UUID.fromString(getServiceUUID()));
        return service == null ? null : service.getCharacteristic(UUID.fromString(uuid));
    }

    /**
     * The last write finished: the next queued frame goes out.
     */
    public synchronized void onCharacteristicWrite() {
        isWriting = false;
        writeNext();
    }

    public synchronized void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status) {
        isWriting = false;
        if (mNotificationFilsh != null) {
            mNotificationFilsh.notificationFilsh(descriptor.getCharacteristic().getUuid() + " status: " + status);
        }
        writeNext();
    }

    @SuppressWarnings("unchecked")
    public void onNotify(String uuid, byte[] value) {
        // parser and ret are always set together in sendCommand with the same T, so analyticData's
        // result fits returnData.
        AnalyticDataInterface<Object> parser = (AnalyticDataInterface<Object>) mAnalyticDataInterface;
        AnalyticDataInterface.ReturnDataInterface<Object> ret = (AnalyticDataInterface.ReturnDataInterface<Object>) mReturnDataInterface;
        String hex = StringHexUtils.Bytes2HexString(value);
        // The UUID is compared ignoring case; hex is upper case, so getTopString must be upper
        // case to match.
        if (parser != null && ret != null && uuid.equalsIgnoreCase(parser.notifiUuId()) && hex.startsWith(parser.getTopString())) {
            ret.returnData(parser.analyticData(hex));
        }
    }

    /**
     * The frame of a command: the command byte, the payload length in bytes as one byte, then the
     * payload, all as upper-case hex. SendData("A1", 1) with content "05" is "A10105".
     */
    public static class SendData {
        private final String mCmdCode;
        private final int mLength;
        private String mContentStr = "";

        public SendData(String cmdCode, int length) {
            mCmdCode = cmdCode;
            mLength = length;
        }

        public void setContentStr(String contentStr) {
            mContentStr = contentStr;
        }

        public String getSendCmd() {
            // Only the low 8 bits of mLength are sent: 256 becomes "00". mLength is given, not
            // counted from the content.
            return mCmdCode + StringHexUtils.ten2SixteenOfOneByte(mLength) + mContentStr;
        }
    }
}
