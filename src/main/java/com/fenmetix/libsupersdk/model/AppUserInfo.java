/*
 * User result built from JSON or condensed from a UserInfo. On success it takes over the
 * UserInfo's data map, stores the supersdk uid again under uid, and copies only app_data out of
 * the extras. On failure it rebuilds the error fields from whichever of error, error_no and
 * error_msg are present.
 */
package com.fenmetix.libsupersdk.model;

public class AppUserInfo extends AResData {

    public AppUserInfo() {
        super();
    }

    public AppUserInfo(String json) {
        super(json);
    }

    public AppUserInfo(UserInfo userInfo) {
        status = userInfo.getStatus();
        if (userInfo.isOk()) {
            // The data map is adopted as is, so the uid written on the next line also lands in the
            // map that userInfo returned.
            setData(userInfo.getData());
            setUid(userInfo.getSuperSDKUid());
            if (userInfo.getExtra().containsKey("app_data")) {
                // Only app_data is carried over; other extra entries and the common map are
                // dropped.
                setExtra("app_data", userInfo.getExtra("app_data"));
            }
        } else {
            if (userInfo.getData().containsKey("error") && userInfo.getData().containsKey("error_no") && userInfo.getData().containsKey("error_msg")) {
                setError(userInfo.getError());
                setErrorNo(userInfo.getErrorNo());
                setErrorMsg(userInfo.getErrorMsg());
            } else if (userInfo.getData().containsKey("error") && userInfo.getData().containsKey("error_no")) {
                setError(userInfo.getError());
                setErrorNo(userInfo.getErrorNo());
                setErrorMsg("");
            } else if (userInfo.getData().containsKey("error_no")) {
                setError("");
                setErrorNo(userInfo.getErrorNo());
                setErrorMsg(userInfo.getErrorMsg());
            }

        }
    }

    @Deprecated
    public String getUid() {
        return super.getData("uid");
    }

    @Deprecated
    public void setUid(String uid) {
        setData("uid", uid);
    }

    public String getAppData() {
        // Read from extra, unlike AppPayInfo, which keeps app_data in data.
        return super.getExtra("app_data");
    }

    public String getAntiaddictionQuery() {
        return getData("antiaddiction_query");
    }

    public String getRealNameRegister() {
        return getData("realname_register");
    }

    public void setSuperSDKToken(String token) {
        setData("supersdk_token", token);
    }

    public String getSuperSDKToken() {
        return getData("supersdk_token");
    }

    public String getSuperSDKUid() {
        return getData("supersdk_uid");
    }

    public String getSdkUid() {
        return getData("sdk_uid");
    }
}
