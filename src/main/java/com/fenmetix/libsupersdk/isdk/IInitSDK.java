/*
 * Contract with a single no-argument initialization method for an implementation.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IInitSDK {
    public void init();
}
