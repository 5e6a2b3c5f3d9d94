/*
 * Contract with a single no-argument restart step for an implementation.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IRestartSDK {
    public void restart();
}
