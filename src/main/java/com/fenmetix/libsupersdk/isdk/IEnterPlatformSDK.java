/*
 * Contract with a single no-argument method for entering the platform.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IEnterPlatformSDK {
    public void enterPlatform();
}
