/*
 * Event that adds a uid string field to SuperSDKEvent; the field starts empty, not null.
 */
package com.fenmetix.libsupersdk.event;

/**
 * 登录成功事件，携带supersdkUid
 */
public class LoginSuccessEvent extends SuperSDKEvent {
    private String supersdkUid = "";

    public String getSupersdkUid() {
        return supersdkUid;
    }

    public void setSupersdkUid(String supersdkUid) {
        this.supersdkUid = supersdkUid;
    }

}
