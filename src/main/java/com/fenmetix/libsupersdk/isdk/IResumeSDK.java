/*
 * Contract with a single no-argument resume step for an implementation.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IResumeSDK {
    public void resume();
}
