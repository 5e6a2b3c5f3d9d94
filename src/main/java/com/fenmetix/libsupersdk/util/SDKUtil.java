/*
 * Relays SDK work to HttpManager and turns each server reply into app callbacks and local state.
 * Login verification reports either a login or an account switch through UserSDKCallback, then
 * updates DataManager, the user SDK and the event bus. Order checks report through PaySDKCallback.
 * They also keep OrderManager's list of pending orders, adding one before the request and removing
 * it once the server gives a final answer. queryOrder does the same cleanup silently while
 * StatusManager's query lock is held. createOrder and the bind methods pass their listener to
 * HttpManager unchanged. The local supersdk uid lives in the "bind_user_info" preferences, reached
 * through SharedPrefsUtil with DataManager's activity.
 */
package com.fenmetix.libsupersdk.util;

import com.fenmetix.libsupersdk.asdk.PaySDKCallback;
import com.fenmetix.libsupersdk.asdk.UserSDKCallback;
import com.fenmetix.libsupersdk.bus.BusProvider;
import com.fenmetix.libsupersdk.common.IInfoListener;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.event.LoginSuccessEvent;
import com.fenmetix.libsupersdk.manager.DataManager;
import com.fenmetix.libsupersdk.manager.HttpManager;
import com.fenmetix.libsupersdk.manager.OrderManager;
import com.fenmetix.libsupersdk.manager.StatusManager;
import com.fenmetix.libsupersdk.model.AResData;
import com.fenmetix.libsupersdk.model.AppPayInfo;
import com.fenmetix.libsupersdk.model.AppUserInfo;
import com.fenmetix.libsupersdk.model.ErrorInfo;
import com.fenmetix.libsupersdk.model.PayInfo;
import com.fenmetix.libsupersdk.model.PaymentData;
import com.fenmetix.libsupersdk.model.UserInfo;
import com.fenmetix.libsupersdk.sdk.SDKContainer;

import java.util.Collections;
import java.util.Map;

/**
 * Desc: sdk内部中转层
 */

public class SDKUtil {
    public static void getSdkConfig(final IInfoListener listener) {
        HttpManager.getSdkConfig(new IInfoListener() {
            @Override
            public void onGotInfo(AResData t) {
                // The caller's listener is called only on success; on failure initFail is raised
                // and the listener is never called.
                if (t.isOk()) {
                    listener.onGotInfo(t);
                } else {
                    UserSDKCallback.getInstance().initFail(
                            new ErrorInfo(ErrorAction.SDK_INIT_FAILED, "获取初始化参数失败"));
                }
            }
        });
    }

    public static void doVerifyUser(String sdkUid, String token) {
        // Convenience form with an empty encryStr and no extra parameters.
        doVerifyUser(sdkUid, token, "", Collections.<String, String>emptyMap());
    }

    /**
     * SDK内部进行的用户信息验证
     */
    public static void doVerifyUser(String sdkUid, String token, String encryStr, Map<String, String> extraParams) {
        HttpManager.verifyUser(sdkUid, token, encryStr, extraParams, new IInfoListener() {
            @Override
            public void onGotInfo(AResData t) {
                UserInfo userInfo = new UserInfo(t);
                AppUserInfo info = new AppUserInfo(userInfo);
                if (userInfo.isOk()) {
                    // This comparison must run before setUserInfo below, while DataManager still
                    // holds the previous uid. A logged-in user with a different uid counts as an
                    // account switch; not logged in, or the same uid, counts as a plain login.
                    if (DataManager.getInstance().isLogin()
                            && !DataManager.getInstance().getCurUID().equals(userInfo.getSuperSDKUid())) {
                        UserSDKCallback.getInstance().accountSwitchSuccess(info);
                    } else {
                        UserSDKCallback.getInstance().loginSuccess(info);
                    }
                    // The new user is stored in both DataManager and the active user SDK before
                    // the event is posted, so bus subscribers see the updated state.
                    DataManager.getInstance().setUserInfo(userInfo);
                    SDKContainer.instance().getUserSDK().setUserInfo(userInfo);

                    //发送登录成功事件
                    LoginSuccessEvent successEvent = new LoginSuccessEvent();
                    successEvent.setSupersdkUid(userInfo.getSuperSDKUid());
                    BusProvider.getInstance().post(successEvent);
                } else {
                    // A failed verification while logged in clears the stored user and reports a
                    // switch failure. Otherwise it reports a login failure. Both carry the
                    // SDK_LOGIN_FAILED error number.
                    if (DataManager.getInstance().isLogin()) {
                        DataManager.getInstance().setUserInfo(null);
                        info.setErrorNo(ErrorAction.SDK_LOGIN_FAILED.errorNo);
                        UserSDKCallback.getInstance().accountSwitchFail(info);
                    } else {
                        info.setErrorNo(ErrorAction.SDK_LOGIN_FAILED.errorNo);
                        UserSDKCallback.getInstance().loginFail(info);
                    }
                }
            }
        });
    }

    /**
     * 获取订单信息
     */
    public synchronized static void checkOrder(PayInfo payInfo) {
        // Forwards with no extra parameters.
        checkOrder(payInfo, Collections.<String, String>emptyMap());
    }

    public synchronized static void checkOrder(PayInfo payInfo, Map<String, String> extraParams) {
        // Defaults to isNeedQueryOrder false, so the order is not tracked in OrderManager's
        // pending list.
        checkOrder(payInfo, extraParams, false);
    }

    public synchronized static void checkOrder(PayInfo payInfo, Map<String, String> extraParams, final boolean isNeedQueryOrder) {
        String superSDKUid = payInfo.getSuperSDKUid();
        final String orderId = payInfo.getOrderId();

        // When tracking is requested, the order is recorded before the request so it stays queued
        // for later queryOrder calls until a final answer arrives.
        if (isNeedQueryOrder) {
            OrderManager.getInstance().addPayInfoToList(superSDKUid, orderId, extraParams);
        }

        HttpManager.checkOrder(superSDKUid, orderId, extraParams, new IInfoListener() {
            @Override
            public void onGotInfo(AResData t) {
                PayInfo info = new PayInfo(t);
                if (info.isOk()) {
                    AppPayInfo appPayInfo = new AppPayInfo(info);
                    // Only the status "SUCCESS" counts as paid. Any other status reports
                    // payWaitCheck and leaves a tracked order pending.
                    if (appPayInfo.getPayStatus().equals("SUCCESS")) {
                        if (isNeedQueryOrder) {
                            // Removal here uses the order id from the response, while the failure
                            // branch uses the id that was sent.
                            OrderManager.getInstance().deletePayInfoForOrderId(info.getOrderId());
                        }
                        PaySDKCallback.getInstance().paySuccess(appPayInfo);
                    } else {
                        PaySDKCallback.getInstance().payWaitCheck(appPayInfo);
                    }
                } else {
                    // A malformed server reply is treated as undecided: payWaitCheck is reported
                    // and the entry is kept. Any other error is final: payFail is reported and the
                    // entry is removed.
                    if (info.getErrorNo().equals(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL.errorNo)) {
                        PaySDKCallback.getInstance().payWaitCheck(new AppPayInfo(info));
                    } else {
                        PaySDKCallback.getInstance().payFail(info);
                        if (isNeedQueryOrder) {
                            OrderManager.getInstance().deletePayInfoForOrderId(orderId);
                        }
                    }
                }
            }
        });
    }

    public synchronized static void queryOrder(String superSDKUid, final String orderId) {
        // Forwards with no extra parameters.
        queryOrder(superSDKUid, orderId, Collections.<String, String>emptyMap());
    }

    /**
     * 查询订单
     */
    public synchronized static void queryOrder(String superSDKUid, final String orderId, Map<String, String> extraParams) {
        LogUtil.d("SDKUtil: queryOrder@" + orderId);
        // The lock is taken before the request and released first thing in the listener, before
        // any branch, so it is released only once HttpManager calls the listener.
        StatusManager.lockQueryOrder();
        HttpManager.checkOrder(superSDKUid, orderId, extraParams, new IInfoListener() {
            @Override
            public void onGotInfo(AResData t) {
                StatusManager.unlockQueryOrder();
                PayInfo info = new PayInfo(t);
                // Reports nothing to the app; it only prunes OrderManager. A paid order is
                // removed, and any other error except a malformed reply removes it as well.
                if (info.isOk()) {
                    AppPayInfo appPayInfo = new AppPayInfo(info);
                    if (appPayInfo.getPayStatus().equals("SUCCESS")) {
                        OrderManager.getInstance().deletePayInfoForOrderId(info.getOrderId());
                    }
                } else if (!info.getErrorNo().equals(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL.errorNo)) {
                    OrderManager.getInstance().deletePayInfoForOrderId(orderId);
                }
            }
        });
    }

    /**
     * 下单，获取订单ID
     */
    public synchronized static void createOrder(PaymentData paymentData, IInfoListener listener) {
        // Forwards with no extra parameters.
        createOrder(paymentData, Collections.<String, String>emptyMap(), listener);
    }

    public synchronized static void createOrder(PaymentData paymentData, Map<String, String> extraParams, IInfoListener listener) {
        HttpManager.createOrder(paymentData, extraParams, listener);
    }

    /**
     * 初始化绑定信息
     */
    public static void doInitBindInfo(String appId, String channelId, IInfoListener bindInfoListener) {
        HttpManager.initBindInfo(appId, channelId, bindInfoListener);
    }


    /**
     * 提交token验证绑定用户
     */
    public static void doVerifyBindUser(String sdkUid, String superSdkUid, String accessToken, String refreshToken, Map<String, String> extraParams, IInfoListener bindInfoListener) {
        HttpManager.verifyBindUser(sdkUid, superSdkUid, accessToken, refreshToken, extraParams, bindInfoListener);
    }

    /**
     * 查绑定关系
     */
    public static void doCheckBindStatus(String bindChannelId, String appId, String superSdkUid, String accessToken, Map<String, String> extraParams, IInfoListener bindInfoListener) {
        HttpManager.checkBindStatus(bindChannelId, appId, superSdkUid, accessToken, extraParams, bindInfoListener);
    }

    /**
     * 绑定或覆盖
     */
    public static void doBindUser(String bindChannelId, String superSdkUid, String sdkUid, String accessToken, String refreshToken, Map<String, String> extraParams, IInfoListener bindInfoListener) {
        HttpManager.bindUser(bindChannelId, superSdkUid, sdkUid, accessToken, refreshToken, extraParams, bindInfoListener);
    }

    public static String checkLocalSuperSdkUid() {
        // Returns "" when no uid has been saved.
        return SharedPrefsUtil.getString(DataManager.getInstance().getActivity(), "bind_user_info", "supersdk_uid", "");
    }

    public static void saveLocalSuperSDKUid(String superSDKUid) {
        // The write goes through apply, so it reaches disk asynchronously, although later reads in
        // this process already see it.
        SharedPrefsUtil.putString(DataManager.getInstance().getActivity(), "bind_user_info", "supersdk_uid", superSDKUid);
    }
}
