package com.vellenia.blelibrary.server;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.List;

/**
 * Every scan, connection and GATT event BleManager reports; it calls these on the main thread.
 */
public interface BleCallbackInterface {

    void scanDeviceCallBack(BluetoothDevice mBle);

    void scanDeviceCallBack(List<BluetoothDevice> mBle);

    void scanDeviceCallBack(BluetoothDevice mBle, int rssi, byte[] scanRecord);

    /**
     * true when a scan is stopped here, false when the scan failed.
     */
    void stopScanCallBack(boolean stopOk);

    /**
     * Discovery could not start or finished with a failure status.
     */
    void noDiscoverServer(BluetoothGatt mBluetoothGatt);

    /**
     * The write characteristic was not found; every queued frame was dropped.
     */
    void noWriteCharacteristic(BluetoothGatt mBluetoothGatt);

    /**
     * No link could be opened: no adapter, an invalid address, or no GATT object; BaseDevice also
     * calls it when sending without a link.
     */
    void noBluetoothGatt();

    void disConnectedCallBack(BluetoothGatt mBluetoothGatt);

    /**
     * @param status the GATT status the link ended with
     */
    void disConnectedCallBack(BluetoothGatt mBluetoothGatt, int status);

    /**
     * Called once the services of the connected device are discovered.
     */
    void connectedSuccessCallBack(BluetoothGatt mBluetoothGatt);

    void writeSuccessCallBack(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic writeCharacteristic);

    /**
     * Called for every write status, not only success.
     */
    void writeSuccessCallBack(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic writeCharacteristic, int status);

    void notifyValueCallBack(String targetUUID, BluetoothGatt mBluetoothGatt, byte[] valueByte);

    /**
     * Follows disConnectedCallBack when the link ended with status 257 or 22.
     */
    void onError(BluetoothGatt mBluetoothGatt);

    void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onMtuChanged(BluetoothGatt gatt, int mtu, int status);

    void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status);

    /**
     * Called for GATT status 133, after which Bluetooth needs a restart.
     */
    void onRestartError(BluetoothGatt mBluetoothGatt);

    void readCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
}
