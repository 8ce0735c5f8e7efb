/*
 * Checks the main screen with no lamp connected. It covers which tab's fragment is visible after
 * each tab tap, the titles of each tab's inner strip, the Settings version and web pages, and the
 * language choice. The language tests build LanguageActivity on its own. They check the saved
 * preference and the texts of a MainActivity whose controller is kept, because a language change
 * recreates it. Each strip's titles are joined with |, so a whole strip compares as one string.
 */
package com.vellenia.lsgled;

import static com.vellenia.lsgled.LampDriver.follow;
import static com.vellenia.lsgled.LampDriver.startApp;
import static com.vellenia.lsgled.LampDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.vellenia.context.activity.WebviewSimpleActivity;
import com.vellenia.lsgled.stubs.StandInLamp;
import com.vellenia.lsgled.ui.activity.LanguageActivity;
import com.vellenia.lsgled.utils.Constants;
import com.vellenia.lsgled.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The start, the four tabs, Settings and the language choice.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        // Runs before each test; the last test expects that no language has been saved.
        StandInLamp.freshProcess();
    }

    /**
     * Reads the strip's titles in tab order and joins them with |, for example HSI|Colour picker.
     */
    private static String tabTitles(Fragment page) {
        SlidingTabLayout tabs = page.requireView().findViewById(R.id.stl_tab);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getTitleView(i).getText().toString();
        }
        return String.join("|", titles);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A row counts as checked when its check icon is visible.
     */
    private static boolean checked(LanguageActivity language, int id) {
        return language.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startsOnWhiteLightAndEachTabShowsItsPage() {
        MainActivity main = startApp();
        // White light is the starting tab: its fragment is visible and its label is selected.
        assertTrue(main.mWhiteLightFragment.isVisible());
        assertTrue(main.findViewById(R.id.tv_white_light).isSelected());
        assertEquals("Colour temperature|Light source matching", tabTitles(main.mWhiteLightFragment));

        // Tabs and pages are paired by index, and the last tap returns to white light.
        int[] tabs = {R.id.ll_color_paper, R.id.ll_colourful_light, R.id.ll_light_effect, R.id.ll_white_light};
        Fragment[] pages = {main.mSettingFragment, main.mColourfulLightFragment, main.mLightEffectFragment, main.mWhiteLightFragment};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            for (Fragment page : pages) {
                // Only the page paired with the tapped tab may be visible.
                assertEquals(page == pages[i], page.isVisible());
            }
        }
        assertEquals("HSI|Colour picker", tabTitles(main.mColourfulLightFragment));
        assertEquals("System", tabTitles(main.mLightEffectFragment));
    }

    @Test
    public void settingsShowsTheVersionAndOpensEachPage() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.ll_color_paper));
        View settings = main.mSettingFragment.requireView();
        assertEquals("V1.0.0", text(settings, R.id.tv_software_revision));

        int[] rows = {R.id.rl_user_agreement, R.id.rl_privacy_policy};
        String[] pages = {"User agreement", "Privacy policy"};
        for (int i = 0; i < rows.length; i++) {
            tap(settings.findViewById(rows[i]));
            WebviewSimpleActivity web = follow(main, WebviewSimpleActivity.class);
            // The WebView is the first child of the activity's content view, and its last loaded
            // data must contain the page's title.
            WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(shadowOf(webView).getLastLoadData().data.contains(pages[i]));
        }
    }

    @Test
    public void choosingALanguageSavesItMovesTheCheckAndRetitlesTheApp() {
        // The controller is kept rather than a MainActivity reference, so get() returns the
        // activity recreated by each language change.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        String[] codes = {"zh", "en"};
        int[] rows = {R.id.ll_chinese, R.id.ll_english};
        String[][] titles = {{"白光", "色温|光源匹配"}, {"White light", "Colour temperature|Light source matching"}};
        for (int i = 0; i < codes.length; i++) {
            // Each choice saves its code under the language key and finishes the screen. The
            // screen is then reopened from the intent it started.
            tap(language.findViewById(rows[i]));
            assertEquals(codes[i], SPUtils.getString(Constants.SP_KEY_LANGUAGE, ""));
            assertTrue(language.isFinishing());
            language = follow(language, LanguageActivity.class);
            // On the reopened screen, only the chosen row's check is visible.
            assertEquals(i == 0, checked(language, R.id.iv_language_zh));
            assertEquals(i == 1, checked(language, R.id.iv_language_en));

            // The language change recreates MainActivity; the controller holds the new one.
            assertEquals(titles[i][0], text(main.get().getWindow().getDecorView(), R.id.tv_white_light));
            assertEquals(titles[i][1], tabTitles(main.get().mWhiteLightFragment));
        }
    }

    @Test
    @Config(qualifiers = "zh")
    public void withNothingSavedTheSystemLanguageDecides() {
        // With the locale set to zh by the qualifiers and no saved choice, Chinese is checked and
        // the main screen's first tab label reads in Chinese.
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertTrue(checked(language, R.id.iv_language_zh));
        assertFalse(checked(language, R.id.iv_language_en));
        assertEquals("白光", text(startApp().getWindow().getDecorView(), R.id.tv_white_light));
    }
}
