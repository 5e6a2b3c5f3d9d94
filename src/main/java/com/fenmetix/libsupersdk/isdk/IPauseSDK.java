/*
 * Contract with a single no-argument pause step for an implementation.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IPauseSDK {
    public void pause();
}
