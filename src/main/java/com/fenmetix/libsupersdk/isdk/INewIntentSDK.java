/*
 * Contract receiving the new Intent delivered to an activity.
 */
package com.fenmetix.libsupersdk.isdk;

import android.content.Intent;

public interface INewIntentSDK {
    public void newIntent(Intent intent);
}
