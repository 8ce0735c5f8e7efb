/*
 * Reports whether the context's current locale has the language code "zh", regardless of country,
 * so zh-CN and zh-TW both count.
 */
package com.vellenia.lsgled.utils;

import android.content.Context;

import java.util.Locale;

public class LocalUtils {
    public static boolean isZH(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.equals("zh");
    }
}
