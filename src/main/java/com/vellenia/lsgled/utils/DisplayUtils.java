/*
 * Converts between dp, sp and pixels and reports screen size, all from one DisplayMetrics taken
 * from the system Resources once, when the class loads.
 */
package com.vellenia.lsgled.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 屏幕尺寸工具
 */
@SuppressWarnings("SameParameterValue")
public final class DisplayUtils {

    private static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    /**
     * The (int) cast truncates toward zero, so 1.5 dp at density 2.75 gives 4.125 and returns 4.
     */
    public static int dp2px(final float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }

    public static int sp2px(final float spValue) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, spValue, displayMetrics);
    }

    public static int px2dp(final float pxValue) {
        // Adding 0.5 before the cast rounds to nearest: 10 px at density 3.0 is 3.33, plus 0.5 is
        // 3.83, so the result is 3.
        return (int) (pxValue / displayMetrics.density + 0.5f);
    }

    public static int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        return displayMetrics.heightPixels;
    }
}
