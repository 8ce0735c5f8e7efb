package com.vellenia.lsgled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.vellenia.context.activity.WebviewSimpleActivity;
import com.vellenia.lsgled.stubs.StandInLamp;
import com.vellenia.lsgled.ui.activity.LanguageActivity;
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
        StandInLamp.freshProcess();
    }

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String[] tabTitles(Fragment page) {
        SlidingTabLayout tabs = page.requireView().findViewById(R.id.stl_tab);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getTitleView(i).getText().toString();
        }
        return titles;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnWhiteLightAndEachTabShowsItsPage() {
        MainActivity main = start();
        assertTrue(main.mWhiteLightFragment.isVisible());
        assertTrue(main.findViewById(R.id.tv_white_light).isSelected());
        assertEquals("Colour temperature|Light source matching", String.join("|", tabTitles(main.mWhiteLightFragment)));

        int[] tabs = {R.id.ll_color_paper, R.id.ll_colourful_light, R.id.ll_light_effect, R.id.ll_white_light};
        Fragment[] pages = {main.mSettingFragment, main.mColourfulLightFragment, main.mLightEffectFragment, main.mWhiteLightFragment};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment page : pages) {
                assertEquals(page == pages[i], page.isVisible());
            }
        }
        assertEquals("HSI|Colour picker", String.join("|", tabTitles(main.mColourfulLightFragment)));
        assertEquals("System", String.join("|", tabTitles(main.mLightEffectFragment)));
    }

    @Test
    public void settingsShowsTheVersionAndOpensEachPage() {
        MainActivity main = start();
        main.findViewById(R.id.ll_color_paper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View settings = main.mSettingFragment.requireView();
        assertEquals("V1.0.0", ((TextView) settings.findViewById(R.id.tv_software_revision)).getText().toString());

        int[] rows = {R.id.rl_user_agreement, R.id.rl_privacy_policy};
        String[] pages = {"User agreement", "Privacy policy"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(WebviewSimpleActivity.class.getName(), intent.getComponent().getClassName());
            WebviewSimpleActivity web = Robolectric.buildActivity(WebviewSimpleActivity.class, intent).setup().get();
            WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(shadowOf(webView).getLastLoadData().data.contains(pages[i]));
        }
    }

    @Test
    public void choosingALanguageSavesItMovesTheCheckAndRetitlesTheApp() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        String[] codes = {"zh", "en"};
        int[] rows = {R.id.ll_chinese, R.id.ll_english};
        String[] whiteLight = {"白光", "White light"};
        for (int i = 0; i < codes.length; i++) {
            language.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(codes[i], SPUtils.getString("language", ""));
            assertTrue(language.isFinishing());
            Intent restart = shadowOf(language).getNextStartedActivity();
            language = Robolectric.buildActivity(LanguageActivity.class, restart).setup().get();
            assertEquals(i == 0, language.findViewById(R.id.iv_language_zh).getVisibility() == View.VISIBLE);
            assertEquals(i == 1, language.findViewById(R.id.iv_language_en).getVisibility() == View.VISIBLE);

            MainActivity recreated = main.get();
            assertEquals(whiteLight[i], text(recreated, R.id.tv_white_light));
        }
    }

    @Test
    @Config(qualifiers = "zh")
    public void withNothingSavedTheSystemLanguageDecides() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(View.VISIBLE, language.findViewById(R.id.iv_language_zh).getVisibility());
        assertFalse(language.findViewById(R.id.iv_language_en).getVisibility() == View.VISIBLE);
        assertEquals("白光", text(start(), R.id.tv_white_light));
    }
}
