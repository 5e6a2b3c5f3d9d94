/*
 * Posts a runnable to the given activity's UI thread through Activity.runOnUiThread.
 */
package com.fenmetix.libsupersdk.util;

import android.app.Activity;

/**
 * 执行帮助类
 */
public class ThreadHelper {
    public static void runOnUiThread(Activity activity, Runnable runnable) {
        assert activity != null && runnable != null;
        activity.runOnUiThread(runnable);
    }
}
