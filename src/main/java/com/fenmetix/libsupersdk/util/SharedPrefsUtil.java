/*
 * Static helpers that read or write one typed value in a named private SharedPreferences file.
 * Each put opens an editor, sets one key and calls apply, so the change is visible in memory at
 * once and written to disk asynchronously. Each get returns the given default when the key is
 * absent.
 */
package com.fenmetix.libsupersdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 */
public class SharedPrefsUtil {

    public static void putString(Context context, String fileName, String key, String value) {
        getSharedPreferences(context, fileName).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        getSharedPreferences(context, fileName).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        getSharedPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static void putLong(Context context, String fileName, String key, long value) {
        getSharedPreferences(context, fileName).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        return getSharedPreferences(context, fileName).getString(key, defaultValue);
    }

    public static int getInt(Context context, String fileName, String key, int defaultValue) {
        return getSharedPreferences(context, fileName).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defaultValue) {
        return getSharedPreferences(context, fileName).getBoolean(key, defaultValue);
    }

    public static long getLong(Context context, String fileName, String key, long defaultValue) {
        return getSharedPreferences(context, fileName).getLong(key, defaultValue);
    }

    /**
     * 获取 SharedPreferences
     */
    private static SharedPreferences getSharedPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
