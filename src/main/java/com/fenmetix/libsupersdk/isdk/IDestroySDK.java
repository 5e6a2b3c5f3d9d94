/*
 * Contract with a single no-argument destroy step for an implementation.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IDestroySDK {
    public void destroy();
}
