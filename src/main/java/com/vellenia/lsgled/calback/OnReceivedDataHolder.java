/*
 * Fans Bluetooth events out to registered OnReceivedData receivers through one eagerly created
 * shared instance. Each forwarding method returns at once on an empty list; otherwise it calls the
 * matching callback on each receiver in registration order. Some method names differ from the
 * callbacks they call: onBleOFF calls STATE_OFF, onBleON calls STATE_ON, and onDisConnected calls
 * onDisConnection. The static getConnectedDevicesV2 and isConnected do not use the list: they ask
 * the system for GATT-connected devices and re-check each one through a hidden BluetoothDevice
 * method.
 */
package com.vellenia.lsgled.calback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OnReceivedDataHolder {
    private static OnReceivedDataHolder sOnReceivedDataHolder = new OnReceivedDataHolder();

    private OnReceivedDataHolder() {
    }

    private List<OnReceivedData> mOnReceivedDataList = new ArrayList<>();

    public static OnReceivedDataHolder getInstance() {
        return sOnReceivedDataHolder;
    }

    //监听蓝牙传输数据
    public void notifyUpdate(BluetoothGatt gatt, byte[] bytes) {
        if (mOnReceivedDataList.size() <= 0) {
            return;
        }
        // The try covers the whole loop, so an exception from one receiver skips every receiver
        // after it and is only printed, never rethrown.
        try {
            // The size is re-read on each pass. A receiver added during a callback is therefore
            // called in the same pass, while a receiver that removes itself shifts the next one
            // into its slot, and that one is skipped.
            for (int i = 0; i < mOnReceivedDataList.size(); i++) {
                mOnReceivedDataList.get(i).onNotifyData(gatt, bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //监听搜索蓝牙信息
    public void onScanSuccessfully(BluetoothDevice device) {
        // Unlike notifyUpdate, this forwarder and the ones below have no try, so an exception
        // thrown by a receiver propagates to the caller.
        if (mOnReceivedDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mOnReceivedDataList.size(); i++) {
            mOnReceivedDataList.get(i).onScanSuccessfully(device);
        }
    }

    //监听蓝牙是否连接成功
    public void onConnected(BluetoothGatt gatt) {
        if (mOnReceivedDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mOnReceivedDataList.size(); i++) {
            mOnReceivedDataList.get(i).onConnected(gatt);
        }
    }

    //监听蓝牙异常
    public void onError(BluetoothGatt gatt) {
        if (mOnReceivedDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mOnReceivedDataList.size(); i++) {
            mOnReceivedDataList.get(i).onError(gatt);
        }
    }

    //监听断开连接
    public void onDisConnected(BluetoothGatt gatt) {
        if (mOnReceivedDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mOnReceivedDataList.size(); i++) {
            mOnReceivedDataList.get(i).onDisConnection(gatt);
        }
    }

    //监听蓝牙开关已关闭
    public void onBleOFF() {
        if (mOnReceivedDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mOnReceivedDataList.size(); i++) {
            mOnReceivedDataList.get(i).STATE_OFF();
        }
    }

    //监听蓝牙开关已打开
    public void onBleON() {
        if (mOnReceivedDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mOnReceivedDataList.size(); i++) {
            mOnReceivedDataList.get(i).STATE_ON();
        }
    }

    //监听连接结束
    public void connectComplete(boolean result) {
        if (mOnReceivedDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mOnReceivedDataList.size(); i++) {
            mOnReceivedDataList.get(i).connectComplete(result);
        }
    }

    /**
     * Duplicates are judged by equals, so registering the same receiver twice still gives one call
     * per event.
     */
    public void register(OnReceivedData receivedData) {
        if (!mOnReceivedDataList.contains(receivedData)) {
            mOnReceivedDataList.add(receivedData);
        }
    }

    public void unregister(OnReceivedData receivedData) {
        mOnReceivedDataList.remove(receivedData);
    }


    /**
     * Returns only the GATT-listed devices that the hidden check also reports as connected, and
     * logs every listed device either way. For example, if the system lists two devices and the
     * check is true for only one of them, the set holds just that one.
     */
    public static Set<BluetoothDevice> getConnectedDevicesV2(Context context) {
        Set<BluetoothDevice> connectSet = new HashSet<>();
        Set<BluetoothDevice> devices = new HashSet<>();
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // 获取GATT协议下已连接的蓝牙设备
        List<BluetoothDevice> connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        if (connectedDevices != null && connectedDevices.size() > 0) {
            devices.addAll(connectedDevices);
        }

        for (BluetoothDevice device : devices) {
            // 获取设备类型
            int deviceType = device.getType();
            String deviceTypeName;
            // The type name is used only in the log line below and does not affect which devices
            // are returned.
            switch (deviceType) {
                case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                    deviceTypeName = "经典";
                    break;
                case BluetoothDevice.DEVICE_TYPE_LE:
                    deviceTypeName = "BLE";
                    break;
                case BluetoothDevice.DEVICE_TYPE_DUAL:
                    deviceTypeName = "双模";
                    break;
                default:
                    deviceTypeName = "未知";
            }
            boolean result = isConnected(device.getAddress());
            String connectResult = "设备未连接";
            if (result) {
                // 设备已连接的集合
                connectSet.add(device);
                connectResult = "设备已连接";
            }

            Log.e("zbh", "===:设备已连接: " + connectResult + ", address = " + device.getAddress() + "(" + deviceTypeName + "), name --> " + device.getName() + " ,gatt: " + device.getBluetoothClass());
        }
        return connectSet;
    }

    /**
     * 根据address判断该蓝牙设备是否已连接(ACL层)
     */
    private static boolean isConnected(String address) {
        // An address that fails checkBluetoothAddress returns false early, since getRemoteDevice
        // throws IllegalArgumentException on such an address.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        boolean isConnected = false;
        final BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        try {
            // isConnected is not public API, so it is looked up by reflection and made accessible.
            // If the method is missing or the call fails, the exception is swallowed and the
            // result stays false.
            Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
            isConnectedMethod.setAccessible(true);
            isConnected = (boolean) isConnectedMethod.invoke(bluetoothDevice, (Object[]) null);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
        }
        return isConnected;
    }

}
