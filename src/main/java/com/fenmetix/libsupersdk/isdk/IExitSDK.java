/*
 * Contract with a single no-argument exit method for an implementation.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IExitSDK {
    public void exit();
}
