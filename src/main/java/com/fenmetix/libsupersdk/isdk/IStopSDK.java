/*
 * Contract with a single no-argument stop step for an implementation.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IStopSDK {
    public void stop();
}
