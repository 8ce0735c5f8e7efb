package com.vellenia.lsgled.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vellenia.blelibrary.BleManager;
import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.ble.BleControl;
import com.vellenia.lsgled.ble.BleListenerReceiverManager;
import com.vellenia.lsgled.ble.SjtyBleDevice;
import com.vellenia.lsgled.calback.LanguageChangeListenerHolder;
import com.vellenia.lsgled.calback.OnReceivedDataHolder;
import com.vellenia.lsgled.database.LSGLEDDatabaseRepository;
import com.vellenia.lsgled.utils.ToastUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the LED lamp (device hardware, a BLE peripheral) and the phone's radio, on
 * Robolectric's Bluetooth shadows. The lamp advertises its name, offers service f000ffc0 with
 * ffc1/ffc2, Device Information 180a (manufacturer "BEKEN SAS", model "BK-BLE-1.0") and service
 * ffe0 with write ffe2 and notify ffe1, decodes every frame written to ffe2 and keeps the lamp's
 * state. GATT events reach the app later on the main looper, as the stack's binder calls would,
 * and none after the app has closed the link.
 *
 * <pre>
 * StandInLamp.radioOn();          // first in every test: a fresh app process, the location and
 *                                 // Bluetooth permissions granted, Bluetooth and GPS on
 * StandInLamp lamp = StandInLamp.inRange("00:11:22:33:44:01");   // named SjtyBleDevice.BLE_NAME
 * StandInLamp.inRange("00:11:22:33:44:09", "Speaker");            // a device of another name
 * StandInLamp.inRange("00:11:22:33:44:02").failingServiceCheck(); // wrong manufacturer: refused
 * StandInLamp.inRange("00:11:22:33:44:03").slowLink(1000);  // its reads answer 1 s late
 * // put lamps in range before the app scans; then drive the app and run the main looper:
 * shadowOf(Looper.getMainLooper()).idle();   // connecting takes ~1 s of real time (the app waits)
 * lamp.isConnected(); lamp.received();       // every frame as hex, e.g. [A10101, A20137]
 * lamp.getMode();          // A1: 0 off, 1 on, 5..24 effects (-1: nothing received yet)
 * lamp.getBrightness();    // A2, percent     lamp.getTemperature();   // A3, kelvin
 * lamp.getHue(); lamp.getSaturation();       // A4
 * lamp.switchOff();                          // its link drops
 * StandInLamp.bluetooth(false);              // the user turns Bluetooth off (or on)
 * </pre>
 */
public final class StandInLamp {
    private static final UUID SERVICE_FFC0 = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
    private static final UUID CHAR_FFC1 = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
    private static final UUID CHAR_FFC2 = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");
    private static final UUID SERVICE_DIS = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    private static final UUID CHAR_MANUFACTURER = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");
    private static final UUID CHAR_MODEL = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    private static final UUID SERVICE_FFE0 = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHAR_WRITE = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID CHAR_NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Base's values as the first test found them, put back for every later test. */
    private static final Map<Field, Object> sBaseDefaults = new HashMap<>();

    private final String mAddress;
    private String mManufacturer = "BEKEN SAS";
    private long mReadDelay;
    private BluetoothGatt mGatt;
    private final List<String> mReceived = new ArrayList<>();
    private int mMode = -1;
    private int mBrightness = -1;
    private int mTemperature = -1;
    private int mHue = -1;
    private int mSaturation = -1;

    private StandInLamp(String address) {
        mAddress = address;
    }

    public static StandInLamp inRange(String address) {
        return inRange(address, SjtyBleDevice.BLE_NAME);
    }

    /** A device advertising this name, in range for the scans started from now on. */
    public static StandInLamp inRange(String address, String name) {
        StandInLamp lamp = new StandInLamp(address);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(lamp::onNewGattConnection);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[3 + 2 + nameBytes.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (nameBytes.length + 1);
        record[4] = 0x09;
        System.arraycopy(nameBytes, 0, record, 5, nameBytes.length);
        // The signal strength is fixed at -50. A real lamp's signal changes with distance.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, SystemClock.elapsedRealtimeNanos());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
        return lamp;
    }

    /** Reports another manufacturer, so the app's service check refuses this lamp. */
    public StandInLamp failingServiceCheck() {
        mManufacturer = "OTHER SAS";
        return this;
    }

    /** A slow link: the Device Information values reach the phone this many ms after it connects. */
    public StandInLamp slowLink(long ms) {
        mReadDelay = ms;
        return this;
    }

    /** The lamp is switched off: its link drops, and the phone's stack reports it. */
    public void switchOff() {
        shadowOf(mGatt).notifyDisconnection(mAddress);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public String getAddress() {
        return mAddress;
    }

    public boolean isConnected() {
        return mGatt != null && shadowOf(mGatt).isConnected() && !shadowOf(mGatt).isClosed();
    }

    public List<String> received() {
        return mReceived;
    }

    public int getMode() {
        return mMode;
    }

    public int getBrightness() {
        return mBrightness;
    }

    public int getTemperature() {
        return mTemperature;
    }

    public int getHue() {
        return mHue;
    }

    public int getSaturation() {
        return mSaturation;
    }

    private void onNewGattConnection(BluetoothGatt gatt) {
        mGatt = gatt;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.setGattCallback(new Link(gatt, shadow.getGattCallback()));
        BluetoothGattService ffc0 = new BluetoothGattService(SERVICE_FFC0, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ffc0.addCharacteristic(new BluetoothGattCharacteristic(CHAR_FFC1, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        ffc0.addCharacteristic(new BluetoothGattCharacteristic(CHAR_FFC2, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        BluetoothGattService dis = new BluetoothGattService(SERVICE_DIS, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic manufacturer = readable(CHAR_MANUFACTURER, mManufacturer);
        BluetoothGattCharacteristic model = readable(CHAR_MODEL, "BK-BLE-1.0");
        dis.addCharacteristic(manufacturer);
        dis.addCharacteristic(model);
        if (mReadDelay > 0) {
            // Over a slow link the phone's stack stores the values read only this late, from its
            // own thread.
            byte[] manufacturerValue = manufacturer.getValue();
            byte[] modelValue = model.getValue();
            manufacturer.setValue((byte[]) null);
            model.setValue((byte[]) null);
            new Thread(() -> {
                try {
                    Thread.sleep(mReadDelay);
                } catch (InterruptedException e) {
                    return;
                }
                manufacturer.setValue(manufacturerValue);
                model.setValue(modelValue);
            }).start();
        }
        BluetoothGattService ffe0 = new BluetoothGattService(SERVICE_FFE0, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ffe0.addCharacteristic(new BluetoothGattCharacteristic(CHAR_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(CHAR_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        ffe0.addCharacteristic(notify);
        shadow.addDiscoverableService(ffc0);
        shadow.addDiscoverableService(dis);
        shadow.addDiscoverableService(ffe0);
        shadow.allowCharacteristicNotification(notify);
        // Every connection succeeds here. A real link can fail or time out and report a non-zero
        // status.
        shadow.notifyConnection(mAddress);
    }

    private static BluetoothGattCharacteristic readable(UUID uuid, String value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_READ, 0);
        characteristic.setValue(value.getBytes(StandardCharsets.UTF_8));
        return characteristic;
    }

    /** Decodes one frame: command byte, payload length, payload. */
    private void receive(byte[] frame) {
        StringBuilder hex = new StringBuilder();
        for (byte b : frame) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        mReceived.add(hex.toString());
        int[] p = new int[frame.length];
        for (int i = 0; i < frame.length; i++) {
            p[i] = frame[i] & 0xFF;
        }
        switch (p[0]) {
            case 0xA1:
                mMode = p[2];
                break;
            case 0xA2:
                mBrightness = p[2];
                break;
            case 0xA3:
                mTemperature = (p[2] << 8) | p[3];
                break;
            case 0xA4:
                mHue = (p[2] << 8) | p[3];
                mSaturation = p[4];
                break;
        }
    }

    /** Hands the lamp's side of each GATT event to the app later, unless the app closed the link. */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGatt mLinkGatt;
        private final BluetoothGattCallback mApp;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            mLinkGatt = gatt;
            mApp = app;
        }

        private void later(Runnable event) {
            // Without a Handler, the platform calls the app's callback on a background thread.
            // Here every event waits on the main looper until a test runs it.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!shadowOf(mLinkGatt).isClosed()) {
                    event.run();
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            later(() -> mApp.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            later(() -> mApp.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            later(() -> mApp.onCharacteristicRead(gatt, characteristic, value, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (CHAR_WRITE.equals(characteristic.getUuid())) {
                receive(characteristic.getValue());
            }
            later(() -> mApp.onCharacteristicWrite(gatt, characteristic, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            later(() -> mApp.onDescriptorWrite(gatt, descriptor, status));
        }
    }

    /**
     * A fresh app process for this test (Robolectric keeps static state between tests), with the
     * location and Bluetooth permissions granted and Bluetooth and GPS on.
     */
    public static void radioOn() {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The user turns Bluetooth on or off: the adapter changes and the system broadcasts it. */
    public static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops the app's singletons of earlier tests and puts Base back as the first test found it. */
    public static void freshProcess() {
        try {
            // Built on demand (null until the next getInstance), and built when the class loads.
            Class<?>[] onDemand = {BleManager.class, DeviceConnectedBus.class, BleControl.class, BleListenerReceiverManager.class,
                    LSGLEDDatabaseRepository.class, ToastUtils.class};
            Class<?>[] eager = {OnReceivedDataHolder.class, LanguageChangeListenerHolder.class};
            // Only these classes lose their instance. Any other singleton keeps what an earlier
            // test left in it, which a new process would not.
            for (Class<?> type : onDemand) {
                Field field = singletonField(type);
                if (field.get(null) instanceof AutoCloseable) {
                    ((AutoCloseable) field.get(null)).close();
                }
                field.set(null, null);
            }
            for (Class<?> type : eager) {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                singletonField(type).set(null, constructor.newInstance());
            }
            // Unlike a new process, no class initializer runs again. Lists are emptied in place,
            // and other fields get back the values seen on the first call.
            for (Field field : Base.class.getFields()) {
                if (field.get(null) instanceof List) {
                    ((List<?>) field.get(null)).clear();
                } else if (sBaseDefaults.containsKey(field)) {
                    field.set(null, sBaseDefaults.get(field));
                } else {
                    sBaseDefaults.put(field, field.get(null));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field singletonField(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalStateException("no instance field in " + type);
    }
}
