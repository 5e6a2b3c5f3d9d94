/*
 * Contract receiving the new Configuration when the configuration changes.
 */
package com.fenmetix.libsupersdk.isdk;

import android.content.res.Configuration;

public interface IConfigurationChange {
    public void configurationChange(Configuration newConfig);
}
