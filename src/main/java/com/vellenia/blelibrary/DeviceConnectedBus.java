/*
 * A single shared map from address to BaseDevice, used by BleManager to route GATT events and by
 * callers to find the lamps that are linked. Every method locks the instance, so lookups from the
 * main thread and changes made elsewhere do not interleave.
 */
package com.vellenia.blelibrary;

import android.content.Context;

import com.vellenia.blelibrary.base.impl.BaseDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The devices connected now, keyed by the address of their GATT link.
 */
public class DeviceConnectedBus {
    private static DeviceConnectedBus sInstance;
    /**
     * Insertion order is kept: getAllConnectDevice lists devices in the order first added. Adding
     * an address again replaces the device but keeps its place.
     */
    private final Map<String, BaseDevice> mDeviceMap = new LinkedHashMap<>();

    private DeviceConnectedBus() {
    }

    /**
     * The context is not used.
     */
    public static synchronized DeviceConnectedBus getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceConnectedBus();
        }
        return sInstance;
    }

    public synchronized BaseDevice getDevice(String address) {
        return mDeviceMap.get(address);
    }

    public synchronized void addDevice(BaseDevice device) {
        // The key comes from the device's own gatt, so the device must already hold one.
        mDeviceMap.put(device.getBluetoothGatt().getDevice().getAddress(), device);
    }

    public synchronized void removeDevice(String address) {
        mDeviceMap.remove(address);
    }

    public synchronized void removeAllDevice() {
        mDeviceMap.clear();
    }

    /**
     * A copy, never null, so callers may send while devices come and go.
     */
    public synchronized Collection<BaseDevice> getAllConnectDevice() {
        return new ArrayList<>(mDeviceMap.values());
    }
}
