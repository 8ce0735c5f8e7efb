/*
 * Drives the app's device-management screens under Robolectric to check that lamps and groups
 * saved through the add screens reach both the repository and the lists, and that the edit sheets
 * rename, reset and delete them. Each test begins in setUp, which resets the app's static state
 * and radio through StandInLamp.radioOn and then fetches the repository. Screens are chained by
 * next, which takes the intent the app last started and rebuilds it through a Parcel, and
 * returnTo, which brings a stopped manager back. rows and editDialog make a ListView build its
 * rows before reading them or tapping a row's edit icon.
 */
package com.vellenia.lsgled;

import static com.vellenia.lsgled.LampDriver.LAMP_1;
import static com.vellenia.lsgled.LampDriver.LAMP_2;
import static com.vellenia.lsgled.LampDriver.save;
import static com.vellenia.lsgled.LampDriver.saveGroup;
import static com.vellenia.lsgled.LampDriver.startApp;
import static com.vellenia.lsgled.LampDriver.tapRowAndConnect;
import static com.vellenia.lsgled.ble.SjtyBleDevice.BLE_NAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.database.LSGLEDDatabaseRepository;
import com.vellenia.lsgled.stubs.StandInLamp;
import com.vellenia.lsgled.ui.activity.AddDeviceActivity;
import com.vellenia.lsgled.ui.activity.AddDeviceGroupActivity;
import com.vellenia.lsgled.ui.activity.AddManagerActivity;
import com.vellenia.lsgled.ui.activity.DeviceManagerActivity;
import com.vellenia.lsgled.ui.activity.LanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Saved lamps and groups, through device management and the add screens. */
@RunWith(RobolectricTestRunner.class)
public class SavedLampsTest {
    private LSGLEDDatabaseRepository mRepository;

    @Before
    public void setUp() {
        StandInLamp.radioOn();
        // Fetched after radioOn because radioOn clears the repository singleton; fetching first
        // would keep the previous test's instance.
        mRepository = LSGLEDDatabaseRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void addDeviceSavesTheScannedLampAndShowsIt() {
        StandInLamp.inRange(LAMP_1);
        startApp();
        ActivityController<DeviceManagerActivity> manager = Robolectric.buildActivity(DeviceManagerActivity.class).setup();
        manager.get().findViewById(R.id.iv_add).performClick();
        AddDeviceActivity add = next(AddDeviceActivity.class, manager);
        // Row 0 is LAMP_1, the only lamp put in range for this test.
        shadowOf((ListView) add.findViewById(R.id.lv_device_list)).performItemClick(0);
        add.findViewById(R.id.tv_ok).performClick();

        // The add screen asks for device management again; returnTo checks the request and resumes
        // the manager built above, whose list must now show the lamp under its advertised name.
        returnTo(manager);
        assertTrue(add.isFinishing());
        assertEquals(Arrays.asList(BLE_NAME), rows(manager.get(), R.id.lv_device_list));
        // A new process loads it once, and without the selection it was saved with.
        StandInLamp.freshProcess();
        startApp();
        assertEquals(1, Base.mAddDeviceInfoList.size());
        assertEquals(LAMP_1, Base.mAddDeviceInfoList.get(0).getAddress());
        assertFalse(Base.mAddDeviceInfoList.get(0).isSelect());
    }

    @Test
    public void addGroupSavesTheSelectedLampsAndEditingChangesWhatItConnects() {
        StandInLamp lampA = StandInLamp.inRange(LAMP_1);
        StandInLamp lampB = StandInLamp.inRange(LAMP_2);
        // Both lamps are saved before the manager opens, so the group add screen lists them as
        // rows 0 and 1.
        save(LAMP_1, LAMP_2);
        ActivityController<DeviceManagerActivity> manager = startManager();
        manager.get().findViewById(R.id.iv_add).performClick();
        next(AddManagerActivity.class, manager).findViewById(R.id.ctl_add_device_ground).performClick();
        // null because the chooser's controller is not kept, so there is nothing to pause.
        AddDeviceGroupActivity add = next(AddDeviceGroupActivity.class, null);
        ListView members = add.findViewById(R.id.lv_device_list);
        shadowOf(members).performItemClick(0);
        shadowOf(members).performItemClick(1);
        add.findViewById(R.id.tv_ok).performClick();
        returnTo(manager);
        assertEquals(1, rows(manager.get(), R.id.lv_device_group_list).size());
        String stored = mRepository.getAllDeviceGroup().get(0).getGroup_device();
        assertTrue(stored.contains(LAMP_1) && stored.contains(LAMP_2));
        // The stored member text must hold both addresses but no "select" text, so the rows'
        // selection state is not written with the group.
        assertFalse(stored.contains("select"));

        // Device management opened again later: lamp A is taken out of the group, so tapping the
        // group connects lamp B only.
        manager.pause().stop().destroy();
        manager = Robolectric.buildActivity(DeviceManagerActivity.class).setup();
        groupDialog(manager.get()).findViewById(R.id.tv_edit_group).performClick();
        add = next(AddDeviceGroupActivity.class, manager);
        // Tapping row 0 once takes LAMP_1 out, which only works if the edit screen opens with the
        // group's current members already chosen.
        shadowOf((ListView) add.findViewById(R.id.lv_device_list)).performItemClick(0);
        add.findViewById(R.id.tv_ok).performClick();
        returnTo(manager);
        tapRowAndConnect(manager.get(), R.id.lv_device_group_list, 0);
        assertTrue(lampB.isConnected());
        assertFalse(lampA.isConnected());
    }

    @Test
    public void lampEditDialogRenamesResetsAndDeletes() {
        save(LAMP_1);
        ActivityController<DeviceManagerActivity> manager = startManager();
        // tv_rename opens a second dialog, which rename() then fills and confirms.
        lampDialog(manager.get()).findViewById(R.id.tv_rename).performClick();
        rename("Desk lamp");
        assertEquals(Arrays.asList("Desk lamp"), rows(manager.get(), R.id.lv_device_list));
        assertEquals("Desk lamp", mRepository.getAllDeviceInfo().get(0).getAlias());

        // Resetting sets the alias back to BLE_NAME on screen and in the repository alike.
        lampDialog(manager.get()).findViewById(R.id.tv_reset_name).performClick();
        assertEquals(Arrays.asList(BLE_NAME), rows(manager.get(), R.id.lv_device_list));
        assertEquals(BLE_NAME, mRepository.getAllDeviceInfo().get(0).getAlias());

        lampDialog(manager.get()).findViewById(R.id.tv_delete_device).performClick();
        assertTrue(rows(manager.get(), R.id.lv_device_list).isEmpty());
        assertTrue(mRepository.getAllDeviceInfo().isEmpty());
    }

    @Test
    public void groupEditDialogRenamesAndDeletes() {
        save(LAMP_1, LAMP_2);
        saveGroup(LAMP_1, LAMP_2);
        ActivityController<DeviceManagerActivity> manager = startManager();
        groupDialog(manager.get()).findViewById(R.id.tv_rename).performClick();
        rename("Office");
        assertEquals(Arrays.asList("Office"), rows(manager.get(), R.id.lv_device_group_list));
        assertEquals("Office", mRepository.getAllDeviceGroup().get(0).getName());

        groupDialog(manager.get()).findViewById(R.id.tv_delete_group).performClick();
        assertTrue(rows(manager.get(), R.id.lv_device_group_list).isEmpty());
        assertTrue(mRepository.getAllDeviceGroup().isEmpty());
    }

    @Test
    public void languageChangeRecreatesMainWithEachSavedLampAndGroupOnce() {
        save(LAMP_1, LAMP_2);
        saveGroup(LAMP_1, LAMP_2);
        startApp();
        Robolectric.buildActivity(LanguageActivity.class).setup().get().findViewById(R.id.ll_chinese).performClick();
        // Runs the work the language change posted to the main looper, including recreating the
        // main screen.
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating must not load the saved rows again on top of those startApp loaded: two lamps
        // and one group, not four and two.
        assertEquals(2, Base.mAddDeviceInfoList.size());
        assertEquals(1, Base.mAddDeviceGroupList.size());
        ActivityController<DeviceManagerActivity> manager = Robolectric.buildActivity(DeviceManagerActivity.class).setup();
        assertEquals(2, rows(manager.get(), R.id.lv_device_list).size());
    }

    @Test
    public void addScreensRefuseAnEmptySelectionAndASavedLamp() {
        StandInLamp.inRange(LAMP_1);
        save(LAMP_1);
        startApp();
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        // Nothing is chosen yet, so the screen must refuse with a toast rather than save.
        add.findViewById(R.id.tv_ok).performClick();
        assertEquals(add.getString(R.string.please_select_a_device), ShadowToast.getTextOfLatestToast());
        shadowOf((ListView) add.findViewById(R.id.lv_device_list)).performItemClick(0);
        add.findViewById(R.id.tv_ok).performClick();
        // LAMP_1 is already saved, so the repository keeps its one row and the screen stays open.
        assertEquals(add.getString(R.string.the_device_already_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(1, mRepository.getAllDeviceInfo().size());
        assertFalse(add.isFinishing());

        // The group screen's expected toast text is the same as the first one, so without this
        // reset the assertion could pass on the old toast.
        ShadowToast.reset();
        AddDeviceGroupActivity group = Robolectric.buildActivity(AddDeviceGroupActivity.class).setup().get();
        group.findViewById(R.id.tv_ok).performClick();
        assertEquals(add.getString(R.string.please_select_a_device), ShadowToast.getTextOfLatestToast());
        assertTrue(mRepository.getAllDeviceGroup().isEmpty());
    }

    private static ActivityController<DeviceManagerActivity> startManager() {
        // The app is started before the manager is built.
        startApp();
        return Robolectric.buildActivity(DeviceManagerActivity.class).setup();
    }

    /**
     * Opens the screen the app asked for, with its intent parcelled as the system passes it; the
     * screen it came from (if given) stops.
     */
    private static <T extends Activity> T next(Class<T> type, ActivityController<?> from) {
        // getNextStartedActivity takes the intent off the queue, so each call consumes one start;
        // if nothing was started it returns null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (from != null) {
            // The screen being left is paused and stopped, as when the new screen covers it.
            from.pause().stop();
        }
        // A Parcel round trip hands the new screen unparcelled extras rather than the objects the
        // sender put in, and fails the test on an extra that cannot be parcelled.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start of what was written; without it createFromParcel would read past
        // the end.
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    /** An add screen asked for device management on top: the open one comes back. */
    private static void returnTo(ActivityController<DeviceManagerActivity> manager) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceManagerActivity.class.getName(), intent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking lets the intent carry other flags too, but both of these must be set, so an
        // existing manager is reused rather than stacked.
        assertEquals(flags, intent.getFlags() & flags);
        // restart then resume are the callbacks a stopped activity gets when it comes back to the
        // front.
        manager.restart().resume();
    }

    private static List<String> rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        // Without populateItems the ListView has no child views, getChildCount is 0, and the
        // empty-list assertions would pass whatever the adapter held.
        shadowOf(list).populateItems();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Both the lamp and the group lists are read through the same tv_device_name view in
            // each row.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_device_name)).getText().toString());
        }
        return names;
    }

    /** Taps the edit icon of the first row of this list and returns the sheet it opens. */
    private static Dialog editDialog(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        shadowOf(list).populateItems();
        // Only the first row's edit icon is tapped; every test that edits has a single lamp or
        // group to edit.
        list.getChildAt(0).findViewById(R.id.iv_device_manager).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog lampDialog(Activity activity) {
        return editDialog(activity, R.id.lv_device_list);
    }

    private static Dialog groupDialog(Activity activity) {
        return editDialog(activity, R.id.lv_device_group_list);
    }

    private static void rename(String name) {
        // The latest dialog is the rename dialog opened from the sheet, not the sheet itself.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_rename)).setText(name);
        dialog.findViewById(R.id.tv_ok).performClick();
    }
}
