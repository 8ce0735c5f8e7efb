/*
 * Lets activity content draw behind a transparent status bar, and sets whether the status bar
 * icons are dark (light mode) or light. Each method acts only when the API level is above M and
 * does nothing on M and below. fitSystemBar with a flag does the same setup as the one-argument
 * version, then adjusts the light flag. lightStatusBar only toggles that flag and leaves the other
 * visibility flags as they were.
 */
package com.vellenia.lsgled.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    public static void fitSystemBar(Activity activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN extends content under the status bar, and
            // LIGHT_STATUS_BAR asks for dark icons; setSystemUiVisibility replaces any earlier
            // flags.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // The window must draw system bar backgrounds and must not be translucent, or
            // setStatusBarColor has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }

    public static void fitSystemBar(Activity activity, boolean lightMode) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Reads back the flags just set, which already include LIGHT_STATUS_BAR, so lightMode
            // true keeps that bit and false clears it.
            int oldFlag = decorView.getSystemUiVisibility();
            // With lightMode false, the mask ~LIGHT_STATUS_BAR removes only that bit and keeps
            // LAYOUT_STABLE and LAYOUT_FULLSCREEN.
            decorView.setSystemUiVisibility(lightMode ?
                    oldFlag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR :
                    oldFlag & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }

    }

    public static void lightStatusBar(Activity activity, boolean lightMode) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // Starting from the current flags means only the light bit changes.
            int oldFlag = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(lightMode ?
                    oldFlag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR :
                    oldFlag & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }
}
