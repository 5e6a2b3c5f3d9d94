/*
 * Abstract base that keeps one ISDKListener for subclasses. mSDKListener is null until
 * setSDKListener runs, and each call replaces the previous listener.
 */
package com.fenmetix.libsupersdk.sdk;

import com.fenmetix.libsupersdk.isdk.ISDKListener;

public abstract class ASDKCallback {
    protected ISDKListener mSDKListener = null;

    public void setSDKListener(ISDKListener sdkListener) {
        this.mSDKListener = sdkListener;
    }
}
