/*
 * Extends the user model with binding and feature-switch entries from the data map, such as
 * is_bind, is_force_bind and the login and pay choose switches. All values are kept as strings,
 * and each getter returns "" when its key is absent. Interpreting the strings as flags is left to
 * callers.
 */
package com.fenmetix.libsupersdk.model;

public class BindUserInfo extends UserInfo {

    public BindUserInfo() {

    }

    /**
     * Delegates to UserInfo's constructor with the given response; the getters here read whatever
     * data map that leaves in place.
     */
    public BindUserInfo(AResData data) {
        super(data);
    }

    public String getBindStatus() {
        return super.getData("is_bind");
    }

    public void setBindStatus(String bindStatus) {
        data.put("is_bind", bindStatus);
    }

    public String getBindNotifyTitle() {
        return super.getData("bind_notify_title");
    }

    public String getBindNotifyContent() {
        return super.getData("bind_notify_content");
    }

    public String getIsForceBind() {
        return super.getData("is_force_bind");
    }

    public String getBindSwitch() {
        return super.getData("bind_switch");
    }

    public void setBindSwitch(String bindSwitch) {
        data.put("bind_switch", bindSwitch);
    }

    public String getSdkSwitch() {
        return super.getData("sdk_switch");
    }

    public void setSdkSwitch(String sdkSwitch) {
        data.put("sdk_switch", sdkSwitch);
    }

    public String getLoginChooseSwitch() {
        return super.getData("login_choose_switch");
    }

    public void setLoginChooseSwitch(String loginChooseSwitch) {
        data.put("login_choose_switch", loginChooseSwitch);
    }

    public String getPayChooseSwitch() {
        return super.getData("pay_choose_switch");
    }

    public void setPayChooseSwitch(String payChooseSwitch) {
        data.put("pay_choose_switch", payChooseSwitch);
    }
}
