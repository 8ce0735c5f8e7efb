package com.vellenia.lsgled.utils;

import java.util.Locale;

/**
 * The languages the app offers: English and Chinese.
 */
public class SupportLanguageUtil {

    /**
     * The system's language, which the app's own choice does not change.
     */
    public static Locale getSystemPreferredLanguage() {
        return Locale.getDefault();
    }

    /**
     * "zh" gives simplified Chinese, any other saved value English.
     */
    public static Locale getSupportLanguage(String language) {
        // Only the bare code "zh" matches. "zh-CN", "ZH" and null all give English, and null
        // throws nothing since equals is called on the constant.
        return Locale.CHINESE.getLanguage().equals(language) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
    }
}
