/*
 * Wraps one SharedPreferences file, named after the package and private to the app, behind static
 * put, get and clear helpers. init must run before any other method, because the static
 * preferences and editor stay null until then. Each write goes through the one shared editor and
 * is saved asynchronously with apply. The language position is kept under its own key and written
 * with a fresh editor.
 */
package com.vellenia.lsgled.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static SharedPreferences mSharedPreferences;
    /**
     * The put and clear helpers reuse this one editor, and each applies right away, so changes are
     * not batched.
     */
    private static SharedPreferences.Editor mEditor;

    public static void init(Context context) {
        mSharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.apply();
    }

    /**
     * 存
     *
     * @param key
     * @param value
     */
    public static void putString(String key, String value) {
        mEditor.putString(key, value);
        mEditor.apply();
    }

    /**
     * 存
     *
     * @param key
     * @param value
     */
    public static void putInt(String key, Integer value) {
        // The Integer is unboxed here, so a null value throws NullPointerException; putBoolean and
        // putFloat behave the same way.
        mEditor.putInt(key, value);
        mEditor.apply();
    }

    /**
     * 存
     *
     * @param key
     * @param value
     */
    public static void putBoolean(String key, Boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.apply();
    }

    public static void putFloat(String key, Float value) {
        mEditor.putFloat(key, value);
        mEditor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * When the key is missing, defaultValue is returned; SharedPreferences throws
     * ClassCastException if the key holds a different type.
     */
    public static Integer getInt(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public static Float getFloat(String key, float defaultValue) {
        return mSharedPreferences.getFloat(key, defaultValue);
    }


    /**
     * 清除数据
     */
    public static void clear() {
        // Removes every key in the file, including the saved language position.
        mEditor.clear();
        mEditor.apply();
    }

    /**
     * 清除数据
     *
     * @param key
     */
    public static void clear(String key) {
        mEditor.remove(key);
        mEditor.apply();
    }

    //语言设置
    private static final String TAG_LANGUAGE = "language_select";

    /**
     * 该方法用于返回当前的语言位置
     */
    public static int getSelectLanguage() {
        // Returns position 0 when no language has been saved yet.
        return mSharedPreferences.getInt(TAG_LANGUAGE, 0);
    }

    /**
     * 这个方法用于保存所选择的语言位置信息
     *
     * @param position
     */
    public static void saveLanguage(int position) {
        // Uses a new editor rather than mEditor; both editors write to the same file.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(TAG_LANGUAGE, position);
        editor.apply();
    }

}
