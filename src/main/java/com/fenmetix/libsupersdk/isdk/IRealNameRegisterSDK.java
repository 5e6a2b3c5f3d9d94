/*
 * Contract with a single no-argument method for real-name registration.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IRealNameRegisterSDK {
    public void realNameRegister();
}
