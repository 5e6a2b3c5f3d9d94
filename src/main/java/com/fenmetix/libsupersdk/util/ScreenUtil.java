/*
 * Converts dp to pixels by the display density; the added 0.5 makes the cast round, so 3dp at 1.5
 * gives 5.
 */
package com.fenmetix.libsupersdk.util;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
