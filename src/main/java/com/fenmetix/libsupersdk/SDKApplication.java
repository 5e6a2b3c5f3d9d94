/*
 * Application subclass whose startup does only the platform's default work.
 */
package com.fenmetix.libsupersdk;

import android.app.Application;

public class SDKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
