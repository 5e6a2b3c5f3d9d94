/*
 * Contract with a single no-argument release method for an implementation.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IReleaseSDK {
    public void release();
}
