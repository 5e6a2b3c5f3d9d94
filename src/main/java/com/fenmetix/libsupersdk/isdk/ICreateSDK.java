/*
 * Contract with a single no-argument create step for an implementation.
 */
package com.fenmetix.libsupersdk.isdk;

public interface ICreateSDK {
    public void create();
}
