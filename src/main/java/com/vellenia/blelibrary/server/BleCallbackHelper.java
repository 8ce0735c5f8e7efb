/*
 * Implements every callback of BleCallbackInterface with an empty body, so a subclass can override
 * just the BLE scan, connection, write, notification and GATT events it handles and inherit no-ops
 * for the rest. The only method with behavior is onRestartError, which writes a debug log line
 * under the tag "BleCallBackHelper" naming the affected device. Because the scan, disconnect and
 * write callbacks are overloaded, a subclass must override the exact signature its caller invokes,
 * or the called overload stays empty.
 */
package com.vellenia.blelibrary.server;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import java.util.List;

public class BleCallbackHelper implements BleCallbackInterface {

    @Override
    public void scanDeviceCallBack(BluetoothDevice mBle) {

    }

    @Override
    public void scanDeviceCallBack(List<BluetoothDevice> mBle) {

    }

    @Override
    public void scanDeviceCallBack(BluetoothDevice mBle, int rssi, byte[] scanRecord) {

    }

    @Override
    public void stopScanCallBack(boolean stopOk) {

    }

    @Override
    public void noDiscoverServer(BluetoothGatt mBluetoothGatt) {

    }

    @Override
    public void noWriteCharacteristic(BluetoothGatt mBluetoothGatt) {
    }

    @Override
    public void noBluetoothGatt() {

    }

    @Override
    public void disConnectedCallBack(BluetoothGatt mBluetoothGatt) {
    }

    @Override
    public void disConnectedCallBack(BluetoothGatt mBluetoothGatt, int status) {

    }

    @Override
    public void connectedSuccessCallBack(BluetoothGatt mBluetoothGatt) {

    }

    @Override
    public void writeSuccessCallBack(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic writeCharacteristic) {

    }

    @Override
    public void writeSuccessCallBack(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic writeCharacteristic, int status) {

    }

    @Override
    public void notifyValueCallBack(String targetUUID, BluetoothGatt mBluetoothGatt, byte[] valueByte) {
    }

    @Override
    public void onError(BluetoothGatt mBluetoothGatt) {
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

    }

    @Override
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {

    }

    /**
     * mBluetoothGatt must be non-null, since the log line dereferences getDevice() on it and a
     * null argument throws NullPointerException here instead of being ignored; if getName()
     * returns null, string concatenation prints it as "null".
     */
    @Override
    public void onRestartError(BluetoothGatt mBluetoothGatt) {
        Log.d("BleCallBackHelper", "状态133，需要重启蓝牙:" + mBluetoothGatt.getDevice().getName());

    }

    @Override
    public void readCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }
}
