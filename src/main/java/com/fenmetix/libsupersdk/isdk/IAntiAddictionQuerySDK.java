/*
 * Contract with a single no-argument method for an anti-addiction query.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IAntiAddictionQuerySDK {
    public void antiAddictionQuery();
}
