/*
 * Login request that stores the SDK uid and the access and refresh tokens as data entries, which
 * AReqData.toJson serializes.
 */
package com.fenmetix.libsupersdk.model;

public class LoginData extends AReqData {
    public void setSdkUid(String sdkUid) {
        super.setData("sdk_uid", sdkUid);
    }

    public void setSdkAccessToken(String sdkAccessToken) {
        super.setData("access_token", sdkAccessToken);
    }

    public void setSdkRefreshToken(String sdkRefreshToken) {
        super.setData("refresh_token", sdkRefreshToken);
    }
}
