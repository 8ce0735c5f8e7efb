package com.vellenia.lsgled;

import static com.vellenia.lsgled.LampDriver.LAMP_1;
import static com.vellenia.lsgled.LampDriver.LAMP_2;
import static com.vellenia.lsgled.LampDriver.deviceManagement;
import static com.vellenia.lsgled.LampDriver.save;
import static com.vellenia.lsgled.LampDriver.saveGroup;
import static com.vellenia.lsgled.LampDriver.startApp;
import static com.vellenia.lsgled.LampDriver.tapAndConnect;
import static com.vellenia.lsgled.LampDriver.tapRowAndConnect;
import static com.vellenia.lsgled.LampDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.blelibrary.base.impl.BaseDevice;
import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.stubs.StandInLamp;
import com.vellenia.lsgled.ui.activity.DeviceManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Connecting from device management: a saved lamp, a group, every scanned lamp, and the connect
 * queue's end when lamps fail.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagementConnectTest {

    /**
     * Runs before each test, ahead of any StandInLamp.inRange call the test makes.
     */
    @Before
    public void setUp() {
        StandInLamp.radioOn();
    }

    /**
     * Collects the address of each device DeviceConnectedBus reports as connected, in the order it
     * returns them. Tests can then assert both membership and connect order; an empty bus gives an
     * empty list.
     */
    private static List<String> onBus() {
        List<String> addresses = new ArrayList<>();
        for (BaseDevice device : DeviceConnectedBus.getInstance(RuntimeEnvironment.getApplication()).getAllConnectDevice()) {
            addresses.add(device.getBluetoothGatt().getDevice().getAddress());
        }
        return addresses;
    }

    /**
     * Reads the selected state of the connection icon in the list's first child view. It reflects
     * the tapped row only when that row is at position 0; with no child shown, getChildAt gives
     * null and this throws.
     */
    private static boolean rowShowsConnected(DeviceManagerActivity manager, int listId) {
        ListView list = manager.findViewById(listId);
        return list.getChildAt(0).findViewById(R.id.iv_conn_animation).isSelected();
    }

    @Test
    public void tappingASavedLampConnectsIt() {
        StandInLamp lamp = StandInLamp.inRange(LAMP_1);
        save(LAMP_1);
        DeviceManagerActivity manager = deviceManagement(startApp());
        tapRowAndConnect(manager, R.id.lv_device_list, 0);

        assertTrue(lamp.isConnected());
        assertTrue(rowShowsConnected(manager, R.id.lv_device_list));
        // Once the wait is over, the latest dialog must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The second member answers its Device Information reads late, over a slow link. */
    @Test
    public void tappingAGroupConnectsItsMembersInTurn() {
        StandInLamp first = StandInLamp.inRange(LAMP_1).slowLink(1000);
        StandInLamp second = StandInLamp.inRange(LAMP_2);
        save(LAMP_1, LAMP_2);
        // The group lists LAMP_2 before LAMP_1, so the bus order asserted below follows the
        // group's member order, with the slow-link lamp second.
        saveGroup(LAMP_2, LAMP_1);
        DeviceManagerActivity manager = deviceManagement(startApp());
        tapRowAndConnect(manager, R.id.lv_device_group_list, 0);

        assertTrue(first.isConnected() && second.isConnected());
        assertEquals(List.of(LAMP_2, LAMP_1), onBus());
        assertTrue(rowShowsConnected(manager, R.id.lv_device_group_list));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void allDevicesConnectsEveryScannedLampAndLightsTheStatus() {
        StandInLamp first = StandInLamp.inRange(LAMP_1);
        StandInLamp second = StandInLamp.inRange(LAMP_2);
        MainActivity main = startApp();
        DeviceManagerActivity manager = deviceManagement(main);
        // Nothing is saved in this test, so this connects the scanned lamps.
        tapAndConnect(manager.findViewById(R.id.ll_all_device));

        assertTrue(first.isConnected() && second.isConnected());
        assertTrue(manager.findViewById(R.id.iv_conn_status).isSelected());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Back, and in again: a lamp switched off now ends the sequence on the new screen.
        manager.findViewById(R.id.iv_back).performClick();
        // deviceManagement reuses the same MainActivity, so this is a new DeviceManagerActivity
        // while the bus keeps the earlier connections.
        manager = deviceManagement(main);
        // Switching LAMP_1 off after the new screen exists must drop it from the bus and leave the
        // status icon lit for the lamp still connected.
        first.switchOff();
        assertEquals(List.of(LAMP_2), onBus());
        assertTrue(manager.findViewById(R.id.iv_conn_status).isSelected());
    }

    @Test
    public void aRefusedLampTappedOnItsOwnDoesNotShowAsConnected() {
        // The one saved lamp fails its service check, so the connect attempt ends without it.
        StandInLamp.inRange(LAMP_1).failingServiceCheck();
        save(LAMP_1);
        DeviceManagerActivity manager = deviceManagement(startApp());
        tapRowAndConnect(manager, R.id.lv_device_list, 0);

        assertFalse(rowShowsConnected(manager, R.id.lv_device_list));
        // Index 0 is the single record saved above.
        assertFalse(Base.mAddDeviceInfoList.get(0).isConnected());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A refused lamp and one that never answers (message 124) each end their turn; the rest go on. */
    @Test
    public void theQueueMovesPastARefusedLampAndATimeout() {
        StandInLamp refused = StandInLamp.inRange(LAMP_2).failingServiceCheck();
        StandInLamp good = StandInLamp.inRange(LAMP_1);
        String silent = "00:11:22:33:44:03";
        // The members are queued as refused, silent, then the good lamp, so the good lamp is
        // reached only after both others end their turn.
        saveGroup(LAMP_2, silent, LAMP_1);
        DeviceManagerActivity manager = deviceManagement(startApp());
        tapRowAndConnect(manager, R.id.lv_device_group_list, 0);
        // Checked before settling further: the dialog is still up while the queue is working.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Ten more seconds of looper time let the silent member's wait run out and the queue reach
        // LAMP_1.
        settle(10000);

        assertFalse(refused.isConnected());
        assertTrue(good.isConnected());
        assertEquals(List.of(LAMP_1), onBus());
        assertTrue(rowShowsConnected(manager, R.id.lv_device_group_list));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The connect-in-progress flag must be cleared once the queue has ended.
        assertFalse(Base.isConning);
    }
}
