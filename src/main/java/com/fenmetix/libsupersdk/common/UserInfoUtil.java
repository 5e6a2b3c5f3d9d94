/*
 * Deprecated helpers that forward a user token check to HttpManager.verifyUser along with the
 * caller's listener.
 */
package com.fenmetix.libsupersdk.common;

import com.fenmetix.libsupersdk.manager.HttpManager;

import java.util.Collections;
import java.util.Map;

/**
 * [开发中心] 请求验证辅助类。
 *
 */
@SuppressWarnings("unused")
public class UserInfoUtil {

    @Deprecated
    public static synchronized void doRequest(final String superSdkUid, final String token, final IInfoListener listener) {
        // Fills in an empty refresh token and the immutable Collections.EMPTY_MAP, so this form
        // verifies with only an access token.
        doRequest(superSdkUid, token, "",Collections.EMPTY_MAP, listener);
    }

    /**
     * token验证辅助类
     * @param superSdkUid SuperSdk用户ID
     * @param accessToken  accessToken
     * @param refreshToken  refreshToken
     * @param extra (extra是用来存放拓展信息的字典)
     * @param listener  回调监听
     */
    @Deprecated
    public static synchronized void doRequest(final String superSdkUid, final String accessToken, final String refreshToken, final Map<String,String> extra,
                                              final IInfoListener listener) {
        // Both overloads synchronize on the class, and reentrant monitors let the short form call
        // this one without blocking itself.
        HttpManager.verifyUser(superSdkUid, accessToken, refreshToken,extra, listener);
    }
}
