/*
 * Event that carries a Context. Its getter and setter override the base ones and use this class's
 * own field, so the inherited context field is not touched.
 */
package com.fenmetix.libsupersdk.event;

import android.content.Context;

/**
 * Application事件，自带Context
 */
public class ApplicationEvent extends SuperSDKEvent {
    private Context mContext = null;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }
}
