/*
 * Gives typed access to the login values carried in an AResData response. Each getter and setter
 * pair reads or writes one fixed string key through the inherited getData and setData, so UserInfo
 * holds no fields of its own.
 */
package com.fenmetix.libsupersdk.model;

public class UserInfo extends AResData {

    public UserInfo() {
        super();
    }

    /**
     * Takes another response's status, data, extra and common through its getters, so a generic
     * AResData can be read with the typed accessors below.
     */
    public UserInfo(AResData resData) {
        super();
        this.status = resData.getStatus();
        this.data = resData.getData();
        this.extra = resData.getExtra();
        this.common = resData.getCommon();
    }

    public String getSuperSDKUid() {
        return this.getData("supersdk_uid");
    }

    public void setSuperSDKUid(String superSDKUid) {
        this.setData("supersdk_uid", superSDKUid);
    }

    public String getSuperSDKToken() {
        return this.getData("supersdk_token");
    }

    public void setSuperSDKToken(String sToken) {
        this.setData("supersdk_token", sToken);
    }

    public String getSdkUid() {
        return this.getData("sdk_uid");
    }

    public void setSdkUid(String sdkUid) {
        this.setData("sdk_uid", sdkUid);
    }

    public String getAccessToken() {
        return this.getData("access_token");
    }

    public void setAccessToken(String accessToken) {
        this.setData("access_token", accessToken);
    }

    public String getRefreshToken() {
        return this.getData("refresh_token");
    }

    public void setRefreshToken(String refreshToken) {
        this.setData("refresh_token", refreshToken);
    }
}
