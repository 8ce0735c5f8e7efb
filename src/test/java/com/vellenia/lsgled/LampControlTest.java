package com.vellenia.lsgled;

import static com.vellenia.lsgled.LampDriver.LAMP_1;
import static com.vellenia.lsgled.LampDriver.LAMP_2;
import static com.vellenia.lsgled.LampDriver.connectAll;
import static com.vellenia.lsgled.LampDriver.deviceManagement;
import static com.vellenia.lsgled.LampDriver.drag;
import static com.vellenia.lsgled.LampDriver.launch;
import static com.vellenia.lsgled.LampDriver.page;
import static com.vellenia.lsgled.LampDriver.startApp;
import static com.vellenia.lsgled.LampDriver.tap;
import static com.vellenia.lsgled.LampDriver.settle;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.stubs.StandInLamp;
import com.vellenia.lsgled.ui.activity.DeviceManagerActivity;
import com.vellenia.lsgled.ui.activity.LanguageActivity;
import com.vellenia.lsgled.ui.fragment.ColourTemperatureFragment;
import com.vellenia.lsgled.ui.fragment.HSIFragment;
import com.vellenia.lsgled.ui.fragment.SystemFragment;
import com.vellenia.lsgled.widgets.RectangleColorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The controls that send to the connected lamps: power, colour temperature, HSI and the light
 * effects.
 */
@RunWith(RobolectricTestRunner.class)
public class LampControlTest {
    private StandInLamp mLamp;
    /**
     * Set by connect() or by the language test; null until then.
     */
    private MainActivity mMain;

    @Before
    public void setUp() {
        StandInLamp.radioOn();
        mLamp = StandInLamp.inRange(LAMP_1);
    }

    /**
     * Leaves mMain on the main screen with the scanned lamps connected, since connectAll taps back
     * out of device management.
     */
    private void connect() {
        mMain = startApp();
        connectAll(mMain);
    }

    /**
     * Returns the newest frame the lamp received. With no frames, get(-1) throws
     * IndexOutOfBoundsException, so call it only after something was sent.
     */
    private String last() {
        List<String> frames = mLamp.received();
        return frames.get(frames.size() - 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyPowerSwitchSendsA1OffOrOnToEveryLamp() {
        StandInLamp second = StandInLamp.inRange(LAMP_2);
        connect();
        DeviceManagerActivity manager = deviceManagement(mMain);
        tap(manager.findViewById(R.id.iv_switch));
        // The two taps of the device management switch expect frames that differ only in their
        // last two characters, and the second lamp gets the first frame too.
        assertEquals("A10100", last());
        assertEquals("A10100", second.received().get(second.received().size() - 1));
        tap(manager.findViewById(R.id.iv_switch));
        assertEquals("A10101", last());
        // Goes back to the main screen, where the tab loop below starts.
        tap(manager.findViewById(R.id.iv_back));

        // The switches of the colour temperature, HSI and light effect pages, each tab shown first.
        Object[][] pages = {{R.id.ll_white_light, mMain.mWhiteLightFragment, ColourTemperatureFragment.class, R.id.iv_switch},
                {R.id.ll_colourful_light, mMain.mColourfulLightFragment, HSIFragment.class, R.id.iv_switch},
                {R.id.ll_colourful_light, mMain.mColourfulLightFragment, HSIFragment.class, R.id.iv_power},
                {R.id.ll_light_effect, mMain.mLightEffectFragment, SystemFragment.class, R.id.iv_switch}};
        // Each row holds the tab to tap, that tab's fragment, the page class inside its pager and
        // the switch id. The HSI page appears twice because it has two switches.
        for (Object[] p : pages) {
            tap(mMain.findViewById((int) p[0]));
            // The cast of p[2] to a Class of Fragment is unchecked, hence the annotation on the
            // method.
            Fragment page = page((Fragment) p[1], (Class<? extends Fragment>) p[2]);
            // Counting before the tap checks that each switch sends exactly one frame.
            int before = mLamp.received().size();
            tap(page, (int) p[3]);
            assertEquals(before + 1, mLamp.received().size());
            // Base.POWER is read after the tap, so the frame and the second lamp's mode are
            // checked against the state the switch just set, whichever way it turned.
            assertEquals("A1010" + Base.POWER, last());
            assertEquals(Base.POWER, second.getMode());
        }
    }

    @Test
    public void colourTemperaturePageSendsBrightnessAndKelvinInRange() {
        connect();
        ColourTemperatureFragment page = page(mMain.mWhiteLightFragment, ColourTemperatureFragment.class);
        // Each pair is a control and the brightness the lamp must then report. Each step starts
        // from the one before: 50, up one to 51, back to 50, then 25 and 100.
        int[][] brightnessSteps = {{R.id.tv_subtract_one, 50}, {R.id.iv_add_brightness, 51}, {R.id.iv_subtract_brightness, 50},
                {R.id.tv_subtract_two, 25}, {R.id.tv_full, 100}};
        for (int[] step : brightnessSteps) {
            tap(page, step[0]);
            assertEquals(step[1], mLamp.getBrightness());
        }
        // drag fires start tracking, sets the progress and fires stop tracking, so the frame
        // checked is the one sent on release.
        drag(page, R.id.sb_brightness, 70);
        assertEquals("A20150", last());

        // Kelvin goes 2500, up 100 to 2600, down to 2500, then 5500 and 8500.
        int[][] kelvinSteps = {{R.id.tv_2500k, 2500}, {R.id.iv_add_colour_temperature, 2600},
                {R.id.iv_subtract_colour_temperature, 2500}, {R.id.tv_5500k, 5500}, {R.id.tv_8500k, 8500}};
        for (int[] step : kelvinSteps) {
            tap(page, step[0]);
            assertEquals(step[1], mLamp.getTemperature());
        }
        // At 8500, one more tap of the add button must send no frame, so the count stays the same.
        int before = mLamp.received().size();
        tap(page, R.id.iv_add_colour_temperature);
        assertEquals(before, mLamp.received().size());
        drag(page, R.id.sb_colour_temperature, 30);
        assertEquals("A302157C", last());

        // Expanding the range lets the same bar reach 10000 at progress 85 and 1500 at 0, outside
        // the 2500 to 8500 reached above.
        tap(page, R.id.rb_expand);
        drag(page, R.id.sb_colour_temperature, 85);
        assertEquals(10000, mLamp.getTemperature());
        drag(page, R.id.sb_colour_temperature, 0);
        assertEquals(1500, mLamp.getTemperature());
    }

    @Test
    public void hsiPageSendsTheHueAndSaturationChosen() {
        connect();
        tap(mMain.findViewById(R.id.ll_colourful_light));
        HSIFragment page = page(mMain.mColourfulLightFragment, HSIFragment.class);

        // The wheel: a finger put down left of its centre and lifted picks hue 180.
        View wheel = page.requireView().findViewById(R.id.rect_color_picker);
        // The point sits three eighths of the width from the left, at mid height.
        float x = wheel.getWidth() / 2f - wheel.getWidth() / 8f;
        float y = wheel.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the lifted touch be handled and the frame reach the lamp before the hue is read.
        settle(100);
        assertEquals(180, mLamp.getHue());
        // The saturation label must show the lamp's own value in the form S:n%.
        assertEquals("S:" + mLamp.getSaturation() + "%", ((TextView) page.requireView().findViewById(R.id.tv_saturation)).getText().toString());

        RectangleColorView red = page.requireView().findViewById(R.id.rcv_red);
        float[] hsv = new float[3];
        // colorToHSV gives hue in degrees and saturation from 0 to 1. The lamp's saturation is
        // therefore expected as that fraction times 100, and both values are truncated to int.
        Color.colorToHSV(red.getColor(), hsv);
        tap(red);
        assertEquals((int) hsv[0], mLamp.getHue());
        assertEquals((int) (hsv[1] * 100), mLamp.getSaturation());

        // Hue and saturation are read after opening the fine controls, so each plus or minus step
        // is checked against the value just before it.
        tap(page, R.id.iv_edit);
        int hue = mLamp.getHue();
        int saturation = mLamp.getSaturation();
        tap(page, R.id.iv_add_hue);
        assertEquals(hue + 1, mLamp.getHue());
        tap(page, R.id.iv_subtract_saturation);
        // Changing saturation must leave the hue where the last step put it.
        assertEquals(hue + 1, mLamp.getHue());
        assertEquals(saturation - 1, mLamp.getSaturation());

        tap(page, R.id.iv_add_brightness);
        SeekBar brightness = page.requireView().findViewById(R.id.sb_brightness);
        // The lamp's brightness runs 10 above the bar's progress: a progress of 40 means 50 at the
        // lamp.
        assertEquals(brightness.getProgress() + 10, mLamp.getBrightness());

        // A brightness from elsewhere (10..100) moves the bars and the labels with them.
        mMain.mColourfulLightFragment.updateHSIFragmentBrightness(60);
        // A brightness of 60 from outside puts the bar at 60 - 10 = 50, the same offset of 10.
        assertEquals(50, brightness.getProgress());
        assertEquals("60%", ((TextView) page.requireView().findViewById(R.id.tv_brightness)).getText().toString());
    }

    /** A language change rebuilds the main screen; each tab shown again still resends. */
    @Test
    public void afterALanguageChangeEachTabShownAgainResends() {
        // The controller is kept because get() returns the recreated MainActivity after the
        // language change.
        ActivityController<MainActivity> main = launch();
        int[] tabs = {R.id.ll_light_effect, R.id.ll_white_light, R.id.ll_colourful_light};
        // Shows each tab once before the change, so the resend checked below comes from tabs shown
        // again.
        for (int tab : tabs) {
            tap(main.get().findViewById(tab));
        }
        // Choosing Chinese on a separately built LanguageActivity brings the change; the settle
        // lets the recreation run.
        Robolectric.buildActivity(LanguageActivity.class).setup().get().findViewById(R.id.ll_chinese).performClick();
        settle(100);
        mMain = main.get();
        // Lamps are connected only after the rebuild, through the new activity.
        connectAll(mMain);
        // Expected four-character prefixes, in the order of tabs: light effect, white light,
        // colourful light.
        String[] commands = {"A101", "A302", "A403"};
        for (int i = 0; i < tabs.length; i++) {
            // Clearing the received list before each tap makes the count of 1 below cover only
            // that tab's frame.
            mLamp.received().clear();
            tap(mMain.findViewById(tabs[i]));
            assertEquals(1, mLamp.received().size());
            assertEquals(commands[i], last().substring(0, 4));
        }
    }

    @Test
    public void eachOfTheTwentyEffectsSendsItsNumber() {
        connect();
        tap(mMain.findViewById(R.id.ll_light_effect));
        SystemFragment page = page(mMain.mLightEffectFragment, SystemFragment.class);
        RecyclerView effects = page.requireView().findViewById(R.id.rv_light_source_mode);
        assertEquals(20, effects.getAdapter().getItemCount());
        for (int position = 0; position < 20; position++) {
            // Scrolling and settling first gives the row at this position a view holder to tap; a
            // row that was never laid out would give null.
            effects.scrollToPosition(position);
            settle(100);
            tap(effects.findViewHolderForAdapterPosition(position).itemView);
            // Position p sends p + 5 as two uppercase hex digits: position 0 sends 05, position 10
            // sends 0F, and position 19 sends 18.
            assertEquals("A101" + String.format("%02X", position + 5), last());
        }
        tap(page, R.id.iv_subtract_brightness);
        SeekBar brightness = page.requireView().findViewById(R.id.sb_brightness);
        // The light effect page keeps the same offset of 10 between bar progress and lamp
        // brightness.
        assertEquals(brightness.getProgress() + 10, mLamp.getBrightness());
    }
}
