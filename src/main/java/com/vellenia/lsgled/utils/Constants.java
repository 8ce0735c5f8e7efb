/*
 * Shared constants: a permission request code, two mutable policy link strings, four string tags,
 * three consecutive integer tokens and a preferences key.
 */
package com.vellenia.lsgled.utils;

public class Constants {

    public static final int PERMISSION_REQUEST_CODE = 123;

    public static String PRIVACY_POLICY_URL = "";

    public static String USER_AGREEMENT_URL = "";

    public static final String WHITE_LIGHT = "0x001";
    public static final String COLOR_PAPER = "0x002";
    public static final String COLOURFUL_LIGHT = "0x003";
    public static final String LIGHT_EFFECT = "0x004";

    public static final int TOKEN_CONNECT = 124;
    /**
     * The scan and rescan tokens derive from TOKEN_CONNECT so the three stay consecutive: 124, 125
     * and 126.
     */
    public static final int TOKEN_SCAN = TOKEN_CONNECT + 1;
    public static final int TOKEN_RESCAN = TOKEN_CONNECT + 2;


    // 语言设置
    //sp key
    public static final String SP_KEY_LANGUAGE = "language";
}
