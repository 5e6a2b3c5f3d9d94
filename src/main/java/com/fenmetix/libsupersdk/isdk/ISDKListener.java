/*
 * Listener contract whose one callback delivers an int and a string.
 */
package com.fenmetix.libsupersdk.isdk;

public interface ISDKListener {
    /**
     * code： SuperSDKCode
     * msg：code说明
     */
    public void onCallback(int code, String msg);
}
