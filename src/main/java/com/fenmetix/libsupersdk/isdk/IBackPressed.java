/*
 * Contract with one no-argument method invoked for back-key handling.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IBackPressed {
    public void onback();
}
