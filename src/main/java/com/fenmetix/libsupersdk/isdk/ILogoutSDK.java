/*
 * Contract with a single no-argument logout method for an implementation.
 */
package com.fenmetix.libsupersdk.isdk;

public interface ILogoutSDK {
    public void logout();
}
