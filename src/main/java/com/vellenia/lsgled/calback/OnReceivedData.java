/*
 * Callbacks that OnReceivedDataHolder forwards to each registered receiver: scan hits, adapter on
 * and off, connection changes, notified bytes and connect completion.
 */
package com.vellenia.lsgled.calback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

public interface OnReceivedData {
    //搜索的蓝牙结果都返回这个接口
    void onScanSuccessfully(BluetoothDevice device);

    //蓝牙开关已关闭
    void STATE_OFF();

    //蓝牙开关已打开
    void STATE_ON();

    //蓝牙连接成功
    void onConnected(BluetoothGatt gatt);

    //发生错误
    void onError(BluetoothGatt gatt);

    //断开连接
    void onDisConnection(BluetoothGatt gatt);

    //监听蓝牙传输过来的信息
    void onNotifyData(BluetoothGatt gatt, byte[] bytes);

    //连接结束
    void connectComplete(boolean result);
}
