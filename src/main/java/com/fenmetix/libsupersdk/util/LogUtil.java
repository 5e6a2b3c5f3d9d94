/*
 * Wraps android.util.Log under one fixed tag. Debug output is gated by a static flag that starts
 * off and is set by setDebugMode, while error output always goes through.
 */
package com.fenmetix.libsupersdk.util;

import android.util.Log;

/**
 * 日志工具，调试模式关闭时不输出debug日志
 */
public class LogUtil {

    private static final String TAG = "SuperSDK";
    private static boolean isDebug = false;

    public static void setDebugMode(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf lets a null message be logged as the text null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
