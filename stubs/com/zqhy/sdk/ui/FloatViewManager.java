/*
 * Stand-in for the Lehihi channel SDK (sign-in and billing service), used only to build and run
 * this library here; it is not packaged. */
package com.zqhy.sdk.ui;

import android.content.Context;

/**
 * Keeps only whether the float view would be on screen.
 */
public class FloatViewManager {

    private static FloatViewManager instance;
    private boolean showing;

    public static synchronized FloatViewManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatViewManager();
        }
        return instance;
    }

    public void showFloat() {
        showing = true;
    }

    public void hideFloat() {
        showing = false;
    }

    public void destroyFloat() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
