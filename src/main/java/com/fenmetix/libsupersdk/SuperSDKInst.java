/*
 * Singleton behind the static SDK facade that wires up the listeners, starts the underlying user
 * and pay SDKs, and gates login and payment requests. init stores both callback listeners and can
 * fetch remote SDK config first; initSDK then starts the SDKs on the UI thread and posts an
 * InitEvent on the bus. login and pay check StatusManager flags and DataManager state before
 * handing off to the SDK held in SDKContainer, then post a matching event. Calls and posts go to
 * SuperContainer on the activity's UI thread, so DataManager must already hold an activity before
 * any of them runs.
 */
package com.fenmetix.libsupersdk;

import android.app.Activity;

import com.fenmetix.libsupersdk.asdk.PaySDKCallback;
import com.fenmetix.libsupersdk.asdk.UserSDKCallback;
import com.fenmetix.libsupersdk.bus.BusProvider;
import com.fenmetix.libsupersdk.common.IInfoListener;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.event.InitEvent;
import com.fenmetix.libsupersdk.event.LoginEvent;
import com.fenmetix.libsupersdk.event.PayEvent;
import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.manager.DataManager;
import com.fenmetix.libsupersdk.manager.OrderManager;
import com.fenmetix.libsupersdk.manager.StatusManager;
import com.fenmetix.libsupersdk.model.AResData;
import com.fenmetix.libsupersdk.model.ErrorInfo;
import com.fenmetix.libsupersdk.model.PaymentData;
import com.fenmetix.libsupersdk.model.SSDKPayInfo;
import com.fenmetix.libsupersdk.sdk.SDKContainer;
import com.fenmetix.libsupersdk.sdk.SuperContainer;
import com.fenmetix.libsupersdk.util.DataHelper;
import com.fenmetix.libsupersdk.util.LogUtil;
import com.fenmetix.libsupersdk.util.MetaInfMd5Util;
import com.fenmetix.libsupersdk.util.SDKUtil;

import java.util.Map;

public class SuperSDKInst {

    public static final String TAG = "SuperSDK";

    /**
     * pay rejects a cp order id longer than this many characters: 30 passes, 31 fails.
     */
    private static final int CP_ORDER_ID_MAX_LENGTH = 30;


    /**
     * SDK单例
     */
    private static SuperSDKInst instance = null;

    /**
     * 本类的单例访问接口
     *
     * @return 本类的实例
     */
    public static synchronized SuperSDKInst instance() {
        // Creation happens inside a synchronized method, so concurrent first calls still produce a
        // single instance.
        if (instance == null) {
            instance = new SuperSDKInst();
        }
        return instance;
    }

    /**
     * 私有构造方法，不允许外部访问
     */
    private SuperSDKInst() {
    }


    /**
     * Listeners are registered before any SDK starts, so callbacks raised during startup have a
     * receiver. The query-order setup also runs before initSDK on both paths.
     */
    public void init(ISDKListener userSDKListener, ISDKListener paySDKListener) {
        UserSDKCallback.getInstance().setSDKListener(userSDKListener);
        PaySDKCallback.getInstance().setSDKListener(paySDKListener);

        //初始化query信息
        OrderManager.getInstance().initQueryOrder(DataManager.getInstance().getActivity());

        //获取SDK配置
        if (DataManager.getInstance().isEnableRemoteSdkConfig()) {
            // On the remote path, initSDK waits for the config response, so startup is
            // asynchronous and runs only after the config is stored.
            SDKUtil.getSdkConfig(new IInfoListener() {
                @Override
                public void onGotInfo(AResData data) {
                    DataHelper.instance().setSdkConfig(data.getData());
                    initSDK();
                }
            });
        } else {
            // On the local path, initSDK runs at once on the calling thread, which only schedules
            // UI-thread and background work.
            initSDK();
        }


    }

    private void initSDK() {

        // 初始化登录SDK
        DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both SDKs must be present for either one to be initialised. If one is missing,
                // neither init runs, yet the InitEvent below is still posted.
                if (SDKContainer.instance().getUserSDK() != null && SDKContainer.instance().getPaySDK() != null) {
                    SDKContainer.instance().getUserSDK().init(DataManager.getInstance().getActivity());
                    SDKContainer.instance().getPaySDK().init(DataManager.getInstance().getActivity());
                }

                BusProvider.getInstance().post(new InitEvent());
            }
        });

        // 后台生成META-INF MD5指纹信息
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The hash is computed off the UI thread and is only logged here; initSDK does not
                // wait for it.
                String hash = MetaInfMd5Util.initMetaInfoMd5(DataManager.getInstance().getActivity());
                LogUtil.d("META-INF MD5 value:" + hash);
            }
        }).start();
    }

    /**
     * 当前事件是否被订阅
     *
     * @param funcName 类或者事件名
     * @return 订阅了返回true, 否则返回false
     */
    public boolean isSupported(String funcName) {
        // With a user SDK loaded, the support question goes to that object. Otherwise the check
        // falls back to the plugin class derived from the sdk id.
        if (SDKContainer.instance().getUserSDK() != null) {
            return SuperContainer.instance().isSupported(SDKContainer.instance().getUserSDK(), funcName);
        }
        return isSubscribed(funcName);
    }

    /**
     * 发布通知事件
     *
     * @param funcName 事件名
     * @param params   参数列表
     */
    public void call(final String funcName, final Map<String, String> params) {
        // The direct SDK call and the plugin post both run on the UI thread. Because post is
        // reached from the UI thread, its own runOnUiThread executes at once, so plugins receive
        // the event right after the user SDK.
        DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SDKContainer.instance().getUserSDK() != null) {
                    SuperContainer.instance().call(SDKContainer.instance().getUserSDK(), funcName, params);
                }
                // 给所有子类插件发通知
                post(funcName, params);
            }
        });


    }

    /**
     * Check if the event you want to post has the class subscribed to it
     *
     * @param eventName the name of the event you want to check
     * @return true if has subscribed, false otherwise
     */
    public boolean isSubscribed(String eventName) {
        // The class name is built as "com.fenmetix.supersdk.plugin." followed by the sdk id, e.g. an
        // id of "abc" gives "com.fenmetix.supersdk.plugin.abc".
        return isSubscribed("com.fenmetix.supersdk.plugin." + DataManager.getInstance().getSdkId(), eventName);
    }

    /**
     * Check if the event you want to post has the class subscribed to it
     *
     * @param className refers to the name of the class that has the event subscribed to
     * @param eventName the name of the event you want to check
     * @return true if has subscribed, false otherwise
     */
    public boolean isSubscribed(String className, String eventName) {
        return SuperContainer.instance().isSubscribed(className, eventName);
    }

    /**
     * post an event with the arguments you specified
     *
     * @param eventName the name of the event you want to post
     * @param params    the arguments you want to add to the method in
     *                  the subscribed class
     */
    public void post(final String eventName, final Map<String, String> params) {
        // Posting is moved to the UI thread, so subscriber methods run there whatever thread the
        // caller is on.
        DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SuperContainer.instance().post(eventName, params);
            }
        });

    }

    /**
     * 登录游戏SDK
     */
    public synchronized void login() {

        // init游戏未初始化，不能调用登录
        if (!StatusManager.isInitSuccess()) {
            // Returning here leaves the logging lock untouched, because the lock is only taken
            // after this check.
            LogUtil.d("[LOGIN]: 必须先初始化，才能调起登录");
            UserSDKCallback.getInstance().loginFail(
                    new ErrorInfo(ErrorAction.SDK_LOGIN_FAILED, "必须先初始化，才能调起登录"));
            return;
        }

        // 防止重复点击
        if (StatusManager.isLogging()) {
            // A second login while one is in progress is dropped without any failure callback.
            LogUtil.d("正在登录，请不要重复点击");
            return;
        }
        // The check and the lock happen inside this synchronized method, so two concurrent calls
        // cannot both pass the in-progress check.
        StatusManager.lockLoggingStatus();

        LogUtil.d("Login");

        // 调到UI线程处理登录逻辑
        DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SDKContainer.instance().getUserSDK() != null) {
                    SDKContainer.instance().getUserSDK().login();
                }

                // Bus subscribers get the LoginEvent even when no user SDK is loaded.
                BusProvider.getInstance().post(new LoginEvent());
            }
        });
    }

    public boolean isLogin() {
        return DataManager.getInstance().isLogin();
    }

    /**
     * Resets the three managers whose state login and pay consult for their checks.
     */
    public void release() {
        DataManager.getInstance().reset();
        OrderManager.getInstance().reset();
        StatusManager.resetStatus();
    }

    /**
     * 支付
     *
     * @param payInfo 支付所需数据
     */
    public synchronized void pay(SSDKPayInfo payInfo) {
        // 防止重复点击
        if (StatusManager.isPaying()) {
            LogUtil.d("正在支付，请不要重复支付");
            return;
        }
        // The paying flag is set before the validations below, inside this synchronized method, so
        // concurrent calls cannot both get past the duplicate check.
        StatusManager.lockPayingStatus();

        // 未登录。
        if (!DataManager.getInstance().isLogin()) {
            LogUtil.e("[PAY] 请先登录");
            PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.USER_INFO_NULL, "请先登录"));
            return;
        }

        // uid为null或者空
        if (payInfo.getUid() == null || payInfo.getUid().equals("")) {
            // A null uid and an empty uid are both rejected here, before the equality check below,
            // which needs a non-null uid.
            LogUtil.e("[PAY] uid不能为null或空");
            PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.SSDKPAYINFO_INCOMPLETE, "uid不能为null或空"));
            return;
        }

        // 传入uid与当前登录的uid不一致
        if (!payInfo.getUid().equals(DataManager.getInstance().getCurUID())) {
            // The caller's uid must equal the uid DataManager holds for the logged-in user; "1001"
            // against a current "1002" fails here.
            LogUtil.e("[PAY] uid与当前登录用户不符，请先验证");
            PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.ILLEGAL_SUPERSDK_UID, "uid与当前用户不符，请先验证"));
            return;
        }
        // 角色等级必须是整型
        try {
            // The parse only validates and its result is discarded: "12" passes, while "12a",
            // "1.5" or null throw NumberFormatException and fail the payment.
            Integer.parseInt(payInfo.getRoleGrade());
        } catch (NumberFormatException e) {
            LogUtil.e("[PAY] 角色等级必须是整型", e);
            PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.PAY_INFO_INCOMPLETE, "角色等级必须是整数"));
            return;
        }

        // CPOrderId长度不能超过30
        if (payInfo.getCpOrderId().length() > CP_ORDER_ID_MAX_LENGTH) {
            LogUtil.d("[PAY] cp order id 长度不能超过" + CP_ORDER_ID_MAX_LENGTH);
            PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.PAY_INFO_INCOMPLETE, "cp order id 长度不能超过" + CP_ORDER_ID_MAX_LENGTH));
            return;
        }

        // 正常发启支付请求
        final PaymentData paymentData = new PaymentData(payInfo);
        // The stored current uid is attached here; the check above has already made sure it equals
        // the caller's uid.
        paymentData.setSuperSDKUid(DataManager.getInstance().getCurUID());

        // 调起支付SDK
        DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The PayEvent is built from paymentData and posted even when no pay SDK is
                // loaded.
                if (SDKContainer.instance().getPaySDK() != null) {
                    SDKContainer.instance().getPaySDK().pay(paymentData);
                }

                PayEvent event = new PayEvent();
                event.setOrderId(paymentData.getOrderId());
                event.setOrderAmount(paymentData.getOrderAmount());
                event.setProductId(paymentData.getProductId());
                BusProvider.getInstance().post(event);
            }
        });

    }


    /******************    old methods    ************************/
    @Deprecated
    public Activity getmActivity() {
        // The deprecated accessors below only delegate to DataManager and keep no state of their
        // own.
        return DataManager.getInstance().getActivity();
    }

    @Deprecated
    public boolean isDebug() {
        return DataManager.getInstance().isDebug();
    }

    @Deprecated
    public void setHasExitDialog(boolean hasExitDialog) {
        DataManager.getInstance().setHasExitDialog(hasExitDialog);
    }

    @Deprecated
    public boolean isLandScape() {
        return DataManager.getInstance().isLandScape();
    }

    @Deprecated
    public String getAppChannelId() {
        return DataManager.getInstance().getAppChannelId();
    }

    @Deprecated
    public void setServerId(int serverId) {
        // The int id is stored as its decimal string, so 42 becomes "42", the same string form the
        // facade's login overload stores.
        DataManager.getInstance().setServerId(String.valueOf(serverId));
    }

    @Deprecated
    public void setSdkReqUrl(String sdkReqUrl) {
        DataManager.getInstance().setLoginReqUrl(sdkReqUrl);
    }
}
