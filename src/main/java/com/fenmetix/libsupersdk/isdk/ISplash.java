/*
 * Contract taking the Activity on which a splash step runs.
 */
package com.fenmetix.libsupersdk.isdk;

import android.app.Activity;

public interface ISplash {
    public void splash(Activity activity);
}
