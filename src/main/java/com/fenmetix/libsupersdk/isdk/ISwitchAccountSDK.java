/*
 * Contract with a single no-argument method for switching accounts.
 */
package com.fenmetix.libsupersdk.isdk;

public interface ISwitchAccountSDK {
    public void switchAccount();
}
