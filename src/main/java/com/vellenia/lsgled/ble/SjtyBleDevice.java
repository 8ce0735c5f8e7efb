/*
 * Builds lamp control commands and sends them to a connected BLE device through the BaseDevice
 * layer. Each send method follows the same path. It creates a SendData with a command code and a
 * size argument, fills its content from the integer parameters with StringHexUtils, and passes the
 * finished command string to sendCommand. That call also gets the caller's callback and an inline
 * parser, which ties replies to the notify characteristic and returns the reply text unchanged.
 * The three UUID overrides name the service, write and notify characteristics the base class works
 * with. The send methods share no state, so they can be called in any order.
 */
package com.vellenia.lsgled.ble;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.util.Log;

import com.vellenia.blelibrary.base.impl.BaseDevice;
import com.vellenia.blelibrary.base.interfaces.AnalyticDataInterface;
import com.vellenia.blelibrary.utils.StringHexUtils;

/**
 * ble不同的设备对应的蓝牙名称
 * <p>
 * 设备通信的公共方法封装
 *
 */
public class SjtyBleDevice extends BaseDevice {
    public static final String TAG = "SjtyBleDevice";
    /**
     * 固件版本
     */
    public String version;


    /**
     * 扫描的时候用到这个名称
     */
    public static final String BLE_NAME = "Hoover";

    public SjtyBleDevice(Context context, BluetoothGatt bluetoothGatt) {
        super(context, bluetoothGatt);
    }


    /**
     * 本协议用于修改灯的工作模式与当前模式的序号
     * @param mode                0A触发   1随动  2闪烁  3摄像头 4 音乐
     */
    public <T> void sendMode(int mode, AnalyticDataInterface.ReturnDataInterface<T> returnDataInterface) {
        // Each send method pairs a code with a size argument: A1 and A2 use 1 with one
        // ten2SixteenOfOneByte value, A3 uses 2 with one ten2SixteenOfTwoByte value, and A4 uses 3
        // with a ten2SixteenOfTwoByte value followed by a ten2SixteenOfOneByte value.
        SendData sendData = new SendData("A1", 1);
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(mode));
        // The log below runs as soon as sendCommand returns, so it records only the command that
        // was built, not any reply.
        sendCommand(sendData.getSendCmd(), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String typeData) {
                // The reply string is returned unchanged through an unchecked cast, so callers
                // must use String, or a supertype of it, for T.
                return (T) typeData;
            }

            @Override
            public String getTopString() {
                return "";
            }

        });
        Log.d(TAG, "===deviceSwitch:模式:mode: " + mode + " ===发送指令: " + sendData.getSendCmd());
    }



    /**
     *亮度
     * @param brightness 0-100
     */
    public <T> void sendBrightness(int brightness, AnalyticDataInterface.ReturnDataInterface<T> returnDataInterface) {
        SendData sendData = new SendData("A2", 1);
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(brightness));
        sendCommand(sendData.getSendCmd(), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String typeData) {
                return (T) typeData;
            }

            @Override
            public String getTopString() {
                return "";
            }

        });
        Log.d(TAG, "===deviceSwitch:亮度:brightness: " + brightness + " ===发送指令: " + sendData.getSendCmd());
    }



    /**
     *色温 1500-13000
     * @param temperature 1500-13000
     */
    public <T> void sendTemperature(int temperature, AnalyticDataInterface.ReturnDataInterface<T> returnDataInterface) {
        SendData sendData = new SendData("A3", 2);
        sendData.setContentStr(StringHexUtils.ten2SixteenOfTwoByte(temperature));
        sendCommand(sendData.getSendCmd(), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String typeData) {
                return (T) typeData;
            }

            @Override
            public String getTopString() {
                return "";
            }

        });
        Log.d(TAG, "===sendTemperature:色温:temperature: " + temperature + " ===发送指令: " + sendData.getSendCmd());
    }



    /**
     *色调  0-360  相加之后的值
     * 饱和度  0-100  相加之后的值
     * @param hue 0-360 相加之后的值
     * @param saturation 0-100  相加之后的值
     */
    public <T> void sendHue(int hue, int saturation, AnalyticDataInterface.ReturnDataInterface<T> returnDataInterface) {
        SendData sendData = new SendData("A4", 3);
        // Content order is hue first, then saturation. For hue 200 and saturation 50, the hue's
        // converted form comes first and the saturation's form is appended after it.
        sendData.setContentStr(StringHexUtils.ten2SixteenOfTwoByte(hue) + StringHexUtils.ten2SixteenOfOneByte(saturation));
        sendCommand(sendData.getSendCmd(), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String typeData) {
                return (T) typeData;
            }

            @Override
            public String getTopString() {
                return "";
            }

        });
        Log.d(TAG, "===sendHue:色调:hue: " + hue + " 饱和度: " + saturation + " ===发送指令: " + sendData.getSendCmd());
    }



    /**
     * Each send method's parser returns getNotifyUUID, so replies are read from the notify
     * characteristic, while commands go out on the write UUID.
     */
    @Override
    public String getWriteUUID() {
        return "0000ffe2-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getNotifyUUID() {
        return "0000ffe1-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getServiceUUID() {
        return "0000ffe0-0000-1000-8000-00805f9b34fb";
    }
}
