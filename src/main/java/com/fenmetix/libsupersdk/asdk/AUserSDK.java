/*
 * Abstract base for login SDKs. It keeps the activity given through init or setActivity, and
 * leaves login to subclasses. User info and login state live in DataManager, so they are shared
 * with the rest of the library. The server helpers only fill defaults and delegate to SDKUtil:
 * empty strings for omitted tokens or ids, and an empty map for extra parameters.
 */
package com.fenmetix.libsupersdk.asdk;

import android.app.Activity;

import com.fenmetix.libsupersdk.common.IInfoListener;
import com.fenmetix.libsupersdk.manager.DataManager;
import com.fenmetix.libsupersdk.model.UserInfo;
import com.fenmetix.libsupersdk.util.SDKUtil;

import java.util.Collections;
import java.util.Map;

public abstract class AUserSDK {

    /**
     * 用户信息{@link com.fenmetix.libsupersdk.model.UserInfo}
     */
    protected UserInfo userInfo = null;

    protected Activity mActivity = null;

    /**
     * SDK初始化
     */
    public void init(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 获取当前登录的用户信息
     * @return
     */
    public UserInfo getUserInfo() {
        // Reads from DataManager, not from the userInfo field, so the two agree only when user
        // info is set through setUserInfo.
        return DataManager.getInstance().getUserInfo();
    }

    public void setUserInfo(UserInfo userInfo) {
        // The field and DataManager are updated together, so later reads through getUserInfo see
        // the same value.
        this.userInfo = userInfo;
        DataManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * 设置界面所需的Activity对象
     * @param activity
     */
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 判断SDK用户的登录状态
     * @return
     */
    public boolean isLogin() {
        // Login state is taken from DataManager, not tracked by this class.
        return DataManager.getInstance().isLogin();
    }

    /**
     * 请求超级SDK的服务器的账号验证
     *
     * @param sdkUid
     * @param accessToken
     */
    public void doVerifyUser(String sdkUid, String accessToken) {
        // With no refresh token or extra parameters, an empty string and an empty map are passed
        // on.
        doVerifyUser(sdkUid, accessToken, "", Collections.EMPTY_MAP);
    }

    /**
     * 请求超级SDK的服务器的账号验证
     *
     * @param sdkUid
     * @param accessToken
     * @param refreshToken
     * @param params
     */
    public void doVerifyUser(String sdkUid, String accessToken, String refreshToken, Map<String, String> params) {
        SDKUtil.doVerifyUser(sdkUid, accessToken, refreshToken, params);
    }

    /**
     * 请求超级SDK的服务器初始化绑定所需信息
     */
    public void initBindInfo(String appId, String channelId, IInfoListener infoListener) {
        SDKUtil.doInitBindInfo(appId, channelId, infoListener);
    }

    /**
     * 请求超级SDK的服务器账号验证并获取绑定用户信息
     *
     * @param sdkUid
     * @param accessToken
     */
    public void doVerifyBindUser(String sdkUid, String accessToken, IInfoListener infoListener) {
        // Empty strings fill the second and fourth arguments, and an empty map fills the
        // parameters, before infoListener is passed.
        SDKUtil.doVerifyBindUser(sdkUid, "", accessToken, "", Collections.EMPTY_MAP, infoListener);
    }

    /**
     * 请求超级SDK的服务器检查当前用户绑定状态
     *
     * @param bindChannelId
     * @param appId
     * @param superSdkUid
     * @param accessToken
     */
    public void doCheckBindStatus(String bindChannelId, String appId, String superSdkUid, String accessToken, IInfoListener infoListener) {
        // Only the parameter map is defaulted, to empty; the other arguments are passed through
        // unchanged.
        SDKUtil.doCheckBindStatus(bindChannelId, appId, superSdkUid, accessToken, Collections.EMPTY_MAP, infoListener);
    }

    /**
     * 请求超级SDK的服务器请求绑定用户
     *
     * @param bindChannelId
     * @param superSdkUid
     * @param sdkUid
     * @param accessToken
     */
    public void doBindUser(String bindChannelId, String superSdkUid, String sdkUid, String accessToken, IInfoListener infoListener) {
        // An empty string and an empty map fill the two arguments this overload does not take.
        SDKUtil.doBindUser(bindChannelId, superSdkUid, sdkUid, accessToken, "", Collections.EMPTY_MAP, infoListener);
    }

    /**
     * SDK中的登录接口
     */
    public abstract void login();

}
