package com.vellenia.lsgled.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.MainActivity;
import com.vellenia.lsgled.database.DeviceInfo;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start, standing in for Android starting the app on a phone: under Robolectric it creates
 * App and launches MainActivity with two stand-in lamps in range, the permissions granted and
 * Bluetooth and GPS on, gives the window focus, lets the scan run, and prints what the main screen
 * shows and what each lamp received. Not a test; run it with mvn -B -q test-compile exec:exec@start.
 */
public final class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Phone {

        @Test
        public void start() {
            StandInLamp.radioOn();
            StandInLamp[] lamps = {StandInLamp.inRange("00:11:22:33:44:01"), StandInLamp.inRange("00:11:22:33:44:02")};
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            main.windowFocusChanged(true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            System.out.println("== Main screen ==");
            print(main.get().getWindow().getDecorView());
            System.out.println("== Lamps found ==");
            for (DeviceInfo deviceInfo : Base.mScanDeviceList) {
                System.out.println(deviceInfo.getAlias() + " " + deviceInfo.getAddress());
            }
            System.out.println("== What each lamp received ==");
            for (StandInLamp lamp : lamps) {
                System.out.println(lamp.getAddress() + ": " + (lamp.received().isEmpty() ? "nothing" : lamp.received()));
            }
        }

        private static void print(View view) {
            // Only what is on the screen: not hidden, and not a pager's page beside the one shown.
            if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println((view.isSelected() ? "[selected] " : "") + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
