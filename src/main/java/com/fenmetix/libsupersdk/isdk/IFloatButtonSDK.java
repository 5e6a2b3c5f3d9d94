/*
 * Contract to show a float button with a parameter string and hide it.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IFloatButtonSDK {
    public void showFloatButton(String params);

    public void hideFloatButton();
}
