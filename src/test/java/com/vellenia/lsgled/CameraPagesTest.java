/*
 * Drives MainActivity under Robolectric with one lamp in range, opens each camera page through its
 * parent's pager, feeds it frames and taps, and reads back what the lamp received. setUp launches
 * the app and connects the lamp before every test. page switches to the second tab, and click taps
 * a view and then idles the page so posted work finishes before the asserts. The last test checks
 * ImageHelper's conversions directly, without the activity.
 */
package com.vellenia.lsgled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.hardware.camera2.CameraMetadata;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.camera.ImageHelper;
import com.vellenia.lsgled.stubs.StandInCamera;
import com.vellenia.lsgled.stubs.StandInLamp;
import com.vellenia.lsgled.ui.fragment.ColorPickupFragment;
import com.vellenia.lsgled.ui.fragment.LightSourceMatchingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The camera pages turn a frame into a colour and send it to the lamp. */
@RunWith(RobolectricTestRunner.class)
public class CameraPagesTest {
    /**
     * setUp sets these afresh before each test.
     */
    private StandInLamp mLamp;
    private ActivityController<MainActivity> mController;
    private MainActivity mMain;

    /** The app starts with one lamp in range, and device management connects it. */
    @Before
    public void setUp() {
        // The radio is on and the lamp in range before launch, so connectAll can reach it.
        StandInLamp.radioOn();
        mLamp = StandInLamp.inRange(LampDriver.LAMP_1);
        mController = LampDriver.launch();
        mMain = mController.get();
        LampDriver.connectAll(mMain);
        // Fails during setup if the lamp never connected, so every test starts with a connected
        // lamp.
        assertTrue(mLamp.isConnected());
    }

    @Test
    public void lightSourceMatchingSendsTheTemperatureOfTheFrame() {
        LightSourceMatchingFragment page = page(mMain.mWhiteLightFragment, LightSourceMatchingFragment.class);
        // The camera is attached before the switch is tapped, because the tap is what opens it.
        StandInCamera.attach(page);
        click(page, R.id.iv_switch);
        assertTrue(StandInCamera.isOpen(page));
        assertTrue(StandInCamera.takesItsFrames(page));
        // A warm orange frame. Only its order against the bluish frame below is asserted, not an
        // exact kelvin value.
        StandInCamera.frame(page, Color.rgb(255, 182, 109));
        // Strips every non-digit from the label to get the kelvin. The next line then checks the
        // full "CCT:NNNNK" format.
        int warm = Integer.parseInt(text(page, R.id.tv_color_temperature).replaceAll("\\D", ""));
        assertEquals("CCT:" + warm + "K", text(page, R.id.tv_color_temperature));
        assertEquals(warm, mLamp.getTemperature());
        StandInCamera.frame(page, Color.rgb(213, 222, 255));
        int cool = Integer.parseInt(text(page, R.id.tv_color_temperature).replaceAll("\\D", ""));
        assertEquals(cool, mLamp.getTemperature());
        assertTrue(warm + " < " + cool, warm < cool);

        // The first tap freezes the pick: the label reads retry, the camera closes and the still
        // preview shows. The second tap goes back to live matching.
        click(page, R.id.tv_pickup_color);
        assertEquals(page.getString(R.string.retry), text(page, R.id.tv_pickup_color));
        assertFalse(StandInCamera.isOpen(page));
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.iv_preview).getVisibility());
        click(page, R.id.tv_pickup_color);
        assertEquals(page.getString(R.string.matching), text(page, R.id.tv_pickup_color));
        assertTrue(StandInCamera.isOpen(page));
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.ttv_preview).getVisibility());

        // Each step is 3 K from the frame's value: one add gives cool+3, and two subtracts then
        // give cool-3.
        click(page, R.id.iv_add_colour_temperature);
        assertEquals(cool + 3, mLamp.getTemperature());
        click(page, R.id.iv_subtract_colour_temperature);
        click(page, R.id.iv_subtract_colour_temperature);
        assertEquals(cool - 3, mLamp.getTemperature());
        click(page, R.id.iv_add_brightness);
        // Brightness starts at Base.BRIGHTNESS, and one tap raises it by 10.
        assertEquals(Base.BRIGHTNESS + 10, mLamp.getBrightness());
    }

    @Test
    public void colourPickerSendsThePickedHueAndSaturationAndTheirFineTuning() {
        // Switches the main screen to the colourful-light tab before looking up its picker page.
        mMain.findViewById(R.id.ll_colourful_light).performClick();
        ColorPickupFragment page = page(mMain.mColourfulLightFragment, ColorPickupFragment.class);
        StandInCamera.attach(page);
        click(page, R.id.iv_switch);
        assertTrue(StandInCamera.isOpen(page));
        // The pick keeps the frame that is still on its way from the camera.
        click(page, R.id.tv_pickup_color);
        // Hue 200°, saturation 0.6 and value 0.8. The tolerance of 2 allows for rounding on the
        // way through 8-bit RGB.
        StandInCamera.frame(page, Color.HSVToColor(new float[]{200, 0.6f, 0.8f}));
        int hue = mLamp.getHue();
        int saturation = mLamp.getSaturation();
        assertEquals(200, hue, 2);
        assertEquals(60, saturation, 2);
        assertEquals("H:" + hue + "\u00B0", text(page, R.id.tv_result_hsv_h));
        assertEquals("S:" + saturation + "%", text(page, R.id.tv_result_hsv_s));

        click(page, R.id.iv_add_hue);
        // A hue step of 1 leaves saturation unchanged, so each channel is fine-tuned on its own.
        assertEquals(hue + 1, mLamp.getHue());
        assertEquals(saturation, mLamp.getSaturation());
        click(page, R.id.iv_subtract_saturation);
        assertEquals(hue + 1, mLamp.getHue());
        assertEquals(saturation - 1, mLamp.getSaturation());
        click(page, R.id.iv_add_brightness);
        assertEquals(Base.BRIGHTNESS + 10, mLamp.getBrightness());

        // Back in the app, the page resends the colour it shows.
        mController.pause().resume();
        // Lets the resend that follows resume reach the lamp before the lamp is read.
        StandInCamera.idle(page);
        assertEquals(hue + 1, mLamp.getHue());
        assertEquals(saturation - 1, mLamp.getSaturation());

        // Retry opens the camera; left again within a second of coming back, it stays closed.
        click(page, R.id.tv_pickup_color);
        assertTrue(StandInCamera.isOpen(page));
        mController.pause().resume().pause();
        // Waits past the one-second window, so a late camera open would have shown up by now.
        LampDriver.settle(1000);
        StandInCamera.idle(page);
        assertFalse(StandInCamera.isOpen(page));
        mController.resume();
        // Resumed and left alone for a second, the page opens the camera again.
        LampDriver.settle(1000);
        StandInCamera.idle(page);
        assertTrue(StandInCamera.isOpen(page));
    }

    @Test
    public void aCameraOfLegacyHardwareStaysClosed() {
        LightSourceMatchingFragment page = page(mMain.mWhiteLightFragment, LightSourceMatchingFragment.class);
        // Marks the attached camera as legacy hardware level, which the page must refuse to open.
        StandInCamera.attach(page, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        click(page, R.id.iv_switch);
        assertFalse(StandInCamera.isOpen(page));
    }

    @Test
    public void colourTemperatureDependsOnChromaticityOnly() {
        // A warm, reddish colour must come out at a lower temperature than a bluish one.
        assertTrue(ImageHelper.calculateColorTemperature(240, 180, 120) < ImageHelper.calculateColorTemperature(200, 220, 250));
        // The same colour at half and a quarter of the brightness keeps its temperature.
        double full = ImageHelper.calculateColorTemperature(240, 180, 120);
        // 120,90,60 is exactly half of 240,180,120. Under the pure 2.2 power both linear values
        // scale by the same factor, so the chromaticity and temperature stay the same up to
        // rounding.
        assertEquals(full, ImageHelper.calculateColorTemperature(120, 90, 60), 1);
        assertEquals(full, ImageHelper.calculateColorTemperature(60, 45, 30), 1);
        // Black (brightness 0) has no chromaticity but still gives a temperature the lamps take.
        double black = ImageHelper.calculateColorTemperature(0, 0, 0);
        // Black takes the sRGB white point's chromaticity, which lands inside the 1500-13000 K
        // range.
        assertTrue(black >= 1500 && black <= 13000);
        int swatch = ImageHelper.CCTToColor(4500);
        assertEquals(0xFF, Color.alpha(swatch));
        // Round trip from 4500 K to a colour and back. The 50 K tolerance covers 8-bit rounding
        // and the gap between the two fitted formulas.
        assertEquals(4500, ImageHelper.calculateColorTemperature(Color.red(swatch), Color.green(swatch), Color.blue(swatch)), 50);
    }

    /** Shows the parent's second page, as a tap on its tab does. */
    private static <T extends Fragment> T page(Fragment parent, Class<T> type) {
        ((ViewPager) parent.requireView().findViewById(R.id.vp_pager)).setCurrentItem(1);
        // Runs the pager's pending fragment transactions so the new page exists before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // Pager pages live in the parent's child fragment manager, not in the activity's.
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void click(Fragment page, int id) {
        page.requireView().findViewById(id).performClick();
        // Idling after the tap lets the work the click posts finish before the caller asserts.
        StandInCamera.idle(page);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }
}
