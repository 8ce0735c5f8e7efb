package com.vellenia.lsgled;

import static com.vellenia.lsgled.LampDriver.LAMP_1;
import static com.vellenia.lsgled.LampDriver.LAMP_2;
import static com.vellenia.lsgled.LampDriver.deviceManagement;
import static com.vellenia.lsgled.LampDriver.follow;
import static com.vellenia.lsgled.LampDriver.startApp;
import static com.vellenia.lsgled.LampDriver.tap;
import static com.vellenia.lsgled.LampDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.database.DeviceInfo;
import com.vellenia.lsgled.stubs.StandInLamp;
import com.vellenia.lsgled.ui.activity.AddDeviceActivity;
import com.vellenia.lsgled.ui.activity.DeviceManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * Scanning for lamps: the main screen and Add device.
 */
@RunWith(RobolectricTestRunner.class)
public class LampScanTest {

    @Before
    public void setUp() {
        StandInLamp.radioOn();
        // Both lamps are in range for each test; a test may add other devices on top.
        StandInLamp.inRange(LAMP_1);
        StandInLamp.inRange(LAMP_2);
    }

    /**
     * Builds a set of addresses, so order and repeats in the list are lost and only membership is
     * checked here.
     */
    private static Set<String> scanned() {
        Set<String> addresses = new HashSet<>();
        for (DeviceInfo info : Base.mScanDeviceList) {
            addresses.add(info.getAddress());
        }
        return addresses;
    }

    @Test
    public void mainScreenAndAddDeviceListTheTwoLampsOnceEach() {
        // A third device with another name is in range; the set below must still hold just the two
        // lamps.
        StandInLamp.inRange("00:11:22:33:44:09", "Speaker");
        MainActivity main = startApp();
        assertEquals(Set.of(LAMP_1, LAMP_2), scanned());

        DeviceManagerActivity manager = deviceManagement(main);
        tap(manager.findViewById(R.id.iv_add));
        AddDeviceActivity add = follow(manager, AddDeviceActivity.class);
        ListView list = add.findViewById(R.id.lv_device_list);
        // The adapter count of 2 is what shows each lamp is listed once, since the set hides
        // repeats.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(Set.of(LAMP_1, LAMP_2), scanned());
    }

    @Test
    public void bluetoothOffEmptiesTheListAndOnScansAgain() {
        startApp();
        // Unlike the set, the size check also catches a lamp scanned twice.
        assertEquals(2, Base.mScanDeviceList.size());
        StandInLamp.bluetooth(false);
        // Turning Bluetooth off must empty the list with no settle in between.
        assertTrue(Base.mScanDeviceList.isEmpty());
        StandInLamp.bluetooth(true);
        assertEquals(Set.of(LAMP_1, LAMP_2), scanned());
    }

    @Test
    public void addDeviceShowsItsNoticeWithBluetoothOffOrAPermissionRefused() {
        // Bluetooth is off before Add device starts, so the notice must be showing once it opens.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        openAddDevice();
        Dialog bluetoothOff = ShadowDialog.getLatestDialog();
        assertNotice(bluetoothOff);
        bluetoothOff.dismiss();

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Bluetooth is now on, but the scan permission is denied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        AddDeviceActivity add = openAddDevice();
        ShadowActivity.PermissionsRequest request = shadowOf(add).getLastRequestedPermission();
        // The answer covers every requested permission, denying only BLUETOOTH_SCAN and granting
        // the rest, and is handed to the activity as the result.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = Manifest.permission.BLUETOOTH_SCAN.equals(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        add.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle(100);
        // The notice must be a new dialog, not the Bluetooth one dismissed above.
        assertNotSame(bluetoothOff, ShadowDialog.getLatestDialog());
        assertNotice(ShadowDialog.getLatestDialog());
        assertTrue(Base.mScanDeviceList.isEmpty());
    }

    /**
     * Builds Add device directly, without an intent, then gives it window focus and 100 ms of
     * looper time.
     */
    private static AddDeviceActivity openAddDevice() {
        ActivityController<AddDeviceActivity> add = Robolectric.buildActivity(AddDeviceActivity.class).setup();
        add.windowFocusChanged(true);
        settle(100);
        return add.get();
    }

    /**
     * The notice must be showing, its text must match the permissions, Bluetooth and location
     * string from resources, and no scan results may be kept.
     */
    private static void assertNotice(Dialog dialog) {
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_tips_content);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tips_request_permissions_and_open_ble_and_open_location),
                content.getText().toString());
        assertTrue(Base.mScanDeviceList.isEmpty());
    }
}
