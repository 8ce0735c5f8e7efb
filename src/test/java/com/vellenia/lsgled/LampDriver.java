package com.vellenia.lsgled;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.vellenia.lsgled.ble.SjtyBleDevice;
import com.vellenia.lsgled.database.DeviceGroup;
import com.vellenia.lsgled.database.DeviceInfo;
import com.vellenia.lsgled.database.LSGLEDDatabaseRepository;
import com.vellenia.lsgled.ui.activity.DeviceManagerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app's screens for the lamp tests as a user would: start, tap, drag, and the screens
 * one opens from another.
 */
final class LampDriver {
    /**
     * Two fixed addresses that every lamp test reuses.
     */
    static final String LAMP_1 = "00:11:22:33:44:01";
    static final String LAMP_2 = "00:11:22:33:44:02";

    private LampDriver() {
    }

    /** Runs what the main looper has due now, then what comes due in the next ms. */
    static void settle(int ms) {
        // Tasks already due run first; only then is the clock moved on.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The start: MainActivity shown and given the window focus, which starts the scan. */
    static MainActivity startApp() {
        return launch().get();
    }

    /** The start, keeping the controller that pauses the app and holds MainActivity once recreated. */
    static ActivityController<MainActivity> launch() {
        // setup() takes the activity to resumed; the scan waits for window focus, given just
        // below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.windowFocusChanged(true);
        settle(100);
        return main;
    }

    /** Opens the screen the last tap started, from its intent, focused. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the tap started some other screen than the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controller.windowFocusChanged(true);
        settle(100);
        return controller.get();
    }

    /** Settings tab, then Device management. */
    static DeviceManagerActivity deviceManagement(MainActivity main) {
        tap(main.findViewById(R.id.ll_color_paper));
        tap(main.mSettingFragment.requireView().findViewById(R.id.device_management));
        return follow(main, DeviceManagerActivity.class);
    }

    /** Taps, then waits out the connect sequence a tap in device management starts. */
    static void tapAndConnect(View view) {
        tap(view);
        // The connect sequence must finish within 1000 ms of looper time; tests with a slow or
        // silent lamp settle longer themselves.
        settle(1000);
    }

    /** Taps a row of a list (a saved lamp or a group), then waits out the connect sequence. */
    static void tapRowAndConnect(Activity activity, int listId, int position) {
        // Goes through the list's own item click, as a tap on the row would.
        shadowOf((ListView) activity.findViewById(listId)).performItemClick(position);
        settle(1000);
    }

    /** Device management's "all devices", then back to the main screen. */
    static void connectAll(MainActivity main) {
        DeviceManagerActivity manager = deviceManagement(main);
        tapAndConnect(manager.findViewById(R.id.ll_all_device));
        // Back to the main screen, so the control tests work from there with the lamps connected.
        tap(manager.findViewById(R.id.iv_back));
    }

    static void tap(View view) {
        view.performClick();
        settle(100);
    }

    static void tap(Fragment page, int id) {
        tap(page.requireView().findViewById(id));
    }

    /** A finger drags the bar to progress and lets go. */
    static void drag(Fragment page, int id, int progress) {
        SeekBar bar = page.requireView().findViewById(id);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // setProgress alone does not call the touch start and stop hooks, so both are called
        // around it, as a finger would.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
        settle(100);
    }

    /** The page of this type inside a tab's pager. */
    static <T extends Fragment> T page(Fragment tab, Class<T> type) {
        // Only pages already added to the tab's child manager are found, so the tab must have been
        // shown.
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // A missing page fails the test here instead of as a null later on.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Saves lamps as Add device does. */
    static void save(String... addresses) {
        for (String address : addresses) {
            // Each lamp is saved under the app's BLE name, which is what the saved list expects.
            LSGLEDDatabaseRepository.getInstance(RuntimeEnvironment.getApplication()).insert(new DeviceInfo(SjtyBleDevice.BLE_NAME, address));
        }
    }

    /** Saves a group of these members as Add group does. */
    static void saveGroup(String... addresses) {
        List<DeviceInfo> members = new ArrayList<>();
        for (String address : addresses) {
            members.add(new DeviceInfo(SjtyBleDevice.BLE_NAME, address));
        }
        DeviceGroup group = new DeviceGroup();
        group.setName("Studio");
        // Members are stored as a JSON list in the order given, and that order is the order the
        // group connects in.
        group.setGroup_device(new Gson().toJson(members));
        LSGLEDDatabaseRepository.getInstance(RuntimeEnvironment.getApplication()).insert(group);
    }
}
