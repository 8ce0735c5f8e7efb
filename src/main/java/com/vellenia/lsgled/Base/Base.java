package com.vellenia.lsgled.Base;

import com.vellenia.lsgled.database.DeviceGroup;
import com.vellenia.lsgled.database.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the screens: the scanned and saved devices, the connect queue, and the last
 * brightness and power sent to the lamps.
 */
public class Base {
    public static List<DeviceInfo> mScanDeviceList = new ArrayList<>();
    public static List<DeviceInfo> mDeviceList = new ArrayList<>();
    public static List<DeviceInfo> mAddDeviceInfoList = new ArrayList<>();
    public static List<DeviceGroup> mAddDeviceGroupList = new ArrayList<>();
    public static List<DeviceInfo> mNeedConnectDeviceList = new ArrayList<>();
    /**
     * Index in mNeedConnectDeviceList of the lamp being connected; at the list's size the sequence
     * ends.
     */
    public static int mConnectIndex = 0;
    /**
     * When false, a connect timeout does not move on to the next lamp.
     */
    public static boolean needReconnect = false;
    /**
     * True while a connect is outstanding; cleared on timeout and by closeAll.
     */
    public static boolean isConning = false;
    /**
     * 0: one device, 1: a group, 2: all scanned devices
     */
    public static int mConnectType = 0;
    /**
     * Bar progress 0..90; the lamp gets progress + 10 percent.
     */
    public static int BRIGHTNESS = 40;
    /**
     * 1: on, 0: off
     */
    public static int POWER = 1;
}
