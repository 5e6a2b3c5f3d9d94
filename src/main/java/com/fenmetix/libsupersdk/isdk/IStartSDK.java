/*
 * Contract with a single no-argument start step for an implementation.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IStartSDK {
    public void start();
}
