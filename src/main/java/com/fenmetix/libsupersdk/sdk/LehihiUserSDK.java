/*
 * Adapts the Lehihi channel API to AUserSDK. init reads pid and appKey, checks pid and starts the
 * channel, and reports the result through UserSDKCallback. login stores the channel token and
 * username in DataHelper for LehihiPaySDK, shows the float view, and hands uid and token to
 * doVerifyUser. pause hides the float view, resume shows it again only when logged in, and destroy
 * removes it. exit runs the channel's exit flow.
 */
package com.fenmetix.libsupersdk.sdk;

import android.app.Activity;

import com.fenmetix.libsupersdk.asdk.AUserSDK;
import com.fenmetix.libsupersdk.asdk.UserSDKCallback;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.isdk.IDestroySDK;
import com.fenmetix.libsupersdk.isdk.IExitSDK;
import com.fenmetix.libsupersdk.isdk.IPauseSDK;
import com.fenmetix.libsupersdk.isdk.IResumeSDK;
import com.fenmetix.libsupersdk.manager.DataManager;
import com.fenmetix.libsupersdk.model.ErrorInfo;
import com.fenmetix.libsupersdk.util.AndroidUtil;
import com.fenmetix.libsupersdk.util.DataHelper;
import com.fenmetix.libsupersdk.util.TypeCheckUtil;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.platform.lehihi.LehihiSDKApi;
import com.zqhy.sdk.ui.FloatViewManager;

/**
 * 乐嗨嗨渠道登录（SSDK_SDKID = Lehihi）。渠道参数 pid、appKey 取自远程SDK配置，关闭远程配置时取自 manifest。
 */
public class LehihiUserSDK extends AUserSDK implements IPauseSDK, IResumeSDK, IDestroySDK, IExitSDK {

    /**
     * 渠道登录的 token 和用户名，支付时使用
     */
    static final String KEY_TOKEN = "lehihi_token";
    /**
     * Package-private keys, so LehihiPaySDK reads the same DataHelper entries.
     */
    static final String KEY_USERNAME = "lehihi_username";

    @Override
    public void init(Activity activity) {
        super.init(activity);
        String pid = getParam("pid");
        // A pid that fails TypeCheckUtil.checkIsInt ends init with SDK_INIT_FAILED, and the
        // channel API is not called.
        if (!TypeCheckUtil.checkIsInt(pid, 1)) {
            UserSDKCallback.getInstance().initFail(new ErrorInfo(ErrorAction.SDK_INIT_FAILED, "渠道参数pid无效"));
            return;
        }
        // appKey is passed on as read, with no check.
        LehihiSDKApi.getInstance().init(activity, Integer.parseInt(pid), getParam("appKey"), new InitCallBack() {
            @Override
            public void onInitSuccess() {
                UserSDKCallback.getInstance().initSuccess();
            }

            @Override
            public void onInitFailure(String msg) {
                UserSDKCallback.getInstance().initFail(new ErrorInfo(ErrorAction.SDK_INIT_FAILED, msg));
            }
        });
    }

    private String getParam(String key) {
        // When remote config is enabled, its value is used even if it is missing; manifest
        // meta-data is read only when remote config is off.
        if (DataManager.getInstance().isEnableRemoteSdkConfig()) {
            return DataHelper.instance().getSdkConfig().get(key);
        }
        return AndroidUtil.getAppMetaData(mActivity, key);
    }

    @Override
    public void login() {
        LehihiSDKApi.getInstance().login(mActivity, new LoginCallBack() {
            @Override
            public void onLoginSuccess(String uid, String username, String token) {
                // Saved before doVerifyUser is called, so they are stored whatever the
                // verification outcome.
                DataHelper.instance().setKeyData(KEY_TOKEN, token);
                DataHelper.instance().setKeyData(KEY_USERNAME, username);
                FloatViewManager.getInstance(mActivity).showFloat();
                doVerifyUser(uid, token);
            }

            @Override
            public void onLoginFailure(String msg) {
                // A channel failure maps to SDK_LOGIN_FAILED and carries the channel's message.
                UserSDKCallback.getInstance().loginFail(new ErrorInfo(ErrorAction.SDK_LOGIN_FAILED, msg));
            }

            @Override
            public void onLoginCancel() {
                UserSDKCallback.getInstance().loginCancel();
            }
        });
    }

    /**
     * SuperSDKWrapper calls this instead of pausePage once init succeeded, so the page pause is reported here.
     */
    @Override
    public void pause() {
        // Hidden on every pause; resume shows it again only when logged in.
        FloatViewManager.getInstance(mActivity).hideFloat();
        UserSDKCallback.getInstance().pausePage();
    }

    @Override
    public void resume() {
        // Shows the float view only when isLogin() is true.
        if (isLogin()) {
            FloatViewManager.getInstance(mActivity).showFloat();
        }
    }

    @Override
    public void destroy() {
        // Removes the float view when the activity is destroyed.
        FloatViewManager.getInstance(mActivity).destroyFloat();
    }

    @Override
    public void exit() {
        // Only onExit reports exitPage; continuing or cancelling gives no callback. The last
        // argument is passed as null.
        LehihiSDKApi.getInstance().exit(mActivity, new ExitCallBack() {
            @Override
            public void onExit() {
                UserSDKCallback.getInstance().exitPage();
            }

            @Override
            public void onContinueGame() {
            }

            @Override
            public void onCancel() {
            }
        }, null);
    }
}
