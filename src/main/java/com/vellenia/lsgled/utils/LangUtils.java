/*
 * Applies a chosen language to a Context's resources, and falls back to SupportLanguageUtil's
 * system preferred locale when the language string is null or empty. attachBaseContext builds and
 * returns a new configuration context, meant to wrap an activity's base context. applyLanguage
 * instead changes the existing Resources in place.
 */
package com.vellenia.lsgled.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 修改系统语言工具类
 */
public class LangUtils {

    //防止直接设置language=""
    public static Context attachBaseContext(Context context, String language) {
        // setLocale changes this Configuration object, which is then passed to
        // createConfigurationContext to build the returned context.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(
                TextUtils.isEmpty(language)
                        ? SupportLanguageUtil.getSystemPreferredLanguage() //取系统语言
                        : SupportLanguageUtil.getSupportLanguage(language)
        );

        return context.createConfigurationContext(configuration);
    }


    /**
     * 修改资源语言类型为指定的语言
     */
    public static void applyLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale targetLocale;
        if (TextUtils.isEmpty(language)) {
            targetLocale = SupportLanguageUtil.getSystemPreferredLanguage();
        } else {
            targetLocale = SupportLanguageUtil.getSupportLanguage(language);

        }

        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Above N, setLocale is used; at N and below, the locale field is written directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            configuration.setLocale(targetLocale);
        } else {
            configuration.locale = targetLocale;
        }
        // updateConfiguration pushes the new locale into these Resources, so later lookups through
        // them use the chosen language.
        resources.updateConfiguration(configuration, metrics);
    }

}
