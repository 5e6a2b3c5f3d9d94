/*
 * Sends the SDK's server requests: config query, login verification, user binding, order creation,
 * order checks and bind-info calls. Each request method logs, then posts a Runnable to the main
 * activity's UI thread that builds the body through ReqDataManager and calls doRequest with a URL
 * taken from DataManager. doRequest posts at once through HttpTask when the device is online;
 * otherwise it stores the request in DataManager's queue, and a timer started by
 * checkNetworkStatus checks every three seconds and replays the oldest queued request once
 * connectivity returns. The caller's IInfoListener is handed to HttpTask along with the URL and
 * form data.
 */
package com.fenmetix.libsupersdk.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.fenmetix.libsupersdk.asdk.UserSDKCallback;
import com.fenmetix.libsupersdk.common.IInfoListener;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.model.AReqData;
import com.fenmetix.libsupersdk.model.ErrorInfo;
import com.fenmetix.libsupersdk.model.PaymentData;
import com.fenmetix.libsupersdk.ui.UIManager;
import com.fenmetix.libsupersdk.util.HttpTask;
import com.fenmetix.libsupersdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpManager {
    /**
     * The first check runs immediately and then repeats every 3000 milliseconds.
     */
    private static final int TIME_BEFORE_EXECUTE = 0;
    private static final int NETWORK_CHECK_INTERVAL = 3000;

    /**
     * Appended to DataManager's sUrl, e.g. base gives base/pay/createOrder.
     */
    private static final String CREATE_ORDER_REQUEST_PATH = "/pay/createOrder";
    private static final String SDK_CONFIG_QUERY_PATH = "/query/queryConfig";
    private static final String QUERY_ORDER_PATH = "/pay/checkOrder";

    /**
     * Returns true when online. When offline it starts a new Timer and returns false at once; the
     * caller queues the request only afterwards, so the timer's immediate first run can find the
     * queue empty and replay on a later tick. Every offline call starts its own timer.
     */
    private static boolean checkNetworkStatus(final Context context) {
        boolean result;
        if (isOnline(context)) {
            result = true;
        } else {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isOnline(context)) {
                        // The toast is skipped while StatusManager reports the app is back at the
                        // desktop, but the timer keeps polling either way.
                        if (!StatusManager.isBackToDesktop()) {
                            UIManager.getInstance().showToast("网络连接失败，请检查网络设置");
                        }
                        LogUtil.d("check network");
                    } else {
                        // Takes the head of the shared queue, which may be a request queued by a
                        // different call than the one that started this timer, and sends it
                        // through doPost directly, so no second network check is made.
                        if (!DataManager.getInstance().httpParamsQueueIsEmpty()) {
                            Map<String, Object> httpParams = DataManager.getInstance().getHttpParams();
                            // The casts rely on the value types doRequest stored under each key.
                            doPost((Context) httpParams.get("context"),
                                    (String) httpParams.get("url"),
                                    (AReqData) httpParams.get("data"),
                                    (IInfoListener) httpParams.get("listener"));
                            // Each timer replays at most one request and then stops; other queued
                            // requests wait for the timers their own calls started.
                            timer.cancel();
                        }
                    }
                    LogUtil.d("timer is running");
                }
            }, TIME_BEFORE_EXECUTE, NETWORK_CHECK_INTERVAL);

            result = false;
        }

        return result;
    }

    // Get Sdk configs
    public static synchronized void getSdkConfig(final IInfoListener listener) {
        LogUtil.d("Get Sdk Config from Server");
        DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doRequest(DataManager.getInstance().getActivity(),
                        DataManager.getInstance().getSUrl() + SDK_CONFIG_QUERY_PATH,
                        ReqDataManager.generateReqData(Collections.EMPTY_MAP,Collections.EMPTY_MAP),
                        listener);
            }
        });
    }

    // Verify login status service.
    public static synchronized void verifyUser(final String sdkUid, final String sdkToken, final String superSdkToken, Map<String, String> extraData, final IInfoListener listener) {
        LogUtil.d("Check SDK Login Status.");
        LogUtil.d("Add app_data:" + DataManager.getInstance().getLoginAppData() + " to Login Check");

        if (extraData.isEmpty()) {
            extraData = new HashMap<>();
        }

        extraData.put("app_data",DataManager.getInstance().getLoginAppData());

        // With no login URL configured, the failure goes to UserSDKCallback.loginFail rather than
        // to the listener, and nothing is sent.
        if (TextUtils.isEmpty(DataManager.getInstance().getSdkReqUrl())) {
            UserSDKCallback.getInstance().loginFail(new ErrorInfo(ErrorAction.SDK_LOGIN_FAILED, "登录验证地址无效"));
        } else {
            // Copied to a final local because the anonymous Runnable can capture only effectively
            // final variables, and extraData may have been reassigned above.
            final Map<String, String> data = extraData;
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doRequest(DataManager.getInstance().getActivity(), DataManager.getInstance().getSdkReqUrl(),
                            ReqDataManager.generateLoginData(sdkUid, sdkToken, superSdkToken, data), listener);
                }
            });
        }
    }

    // Verify SSDK login service.
    public static synchronized void verifyBindUser(final String sdkUid, final String superSdkUid, final String accessToken, final String refreshToken, Map<String, String> extraData, final IInfoListener listener) {
        LogUtil.d("SSDK Login Check.");
        LogUtil.d("Add SSDK Login app_data:" + DataManager.getInstance().getLoginAppData() + " to Login Check");

        if (extraData.isEmpty()) {
            extraData = new HashMap<>();
        }

        extraData.put("app_data",DataManager.getInstance().getLoginAppData());

        if (TextUtils.isEmpty(DataManager.getInstance().getSdkReqUrl())) {
            UserSDKCallback.getInstance().loginFail(new ErrorInfo(ErrorAction.SDK_LOGIN_FAILED, "登录验证地址无效"));
        } else {
            final Map<String, String> data = extraData;
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doRequest(DataManager.getInstance().getActivity(), DataManager.getInstance().getSdkReqUrl(),
                            ReqDataManager.generateLoginBindData(sdkUid, superSdkUid, accessToken, refreshToken, data), listener);
                }
            });
        }

    }

    // Bind login channel with SuperSDK
    public static synchronized void bindUser(final String bindChannelId, final String superSdkUid, final String sdkUid, final String accessToken, final String refreshToken, Map<String, String> extraData, final IInfoListener listener) {
        LogUtil.d("Bind User Login .");
        LogUtil.d("Add Login app_data:" + DataManager.getInstance().getLoginAppData() + " to Bind User");

        if (extraData.isEmpty()) {
            extraData = new HashMap<>();
        }

        extraData.put("app_data",DataManager.getInstance().getLoginAppData());

        if (TextUtils.isEmpty(DataManager.getInstance().getBindReqUrl())) {
            UserSDKCallback.getInstance().loginFail(new ErrorInfo(ErrorAction.SDK_LOGIN_FAILED, "登录验证地址无效"));
        } else {
            final Map <String, String> data = extraData;
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doRequest(DataManager.getInstance().getActivity(), DataManager.getInstance().getBindReqUrl(),
                            ReqDataManager.generateBindUserData(bindChannelId, superSdkUid, sdkUid, accessToken, refreshToken, data), listener);
                }
            });
        }
    }

    // Create Order
    public static synchronized void createOrder(final PaymentData data, final IInfoListener listener) {
        // Passes the immutable EMPTY_MAP; the overload below replaces any empty map with a new
        // HashMap before building the request.
        createOrder(data, Collections.EMPTY_MAP, listener);
    }

    // Create Order
    public static synchronized void createOrder(final PaymentData data, final Map<String, String> extraData, final IInfoListener listener) {
        LogUtil.d("Create Order Request.");
        DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doRequest(DataManager.getInstance().getActivity(),
                        DataManager.getInstance().getSUrl() + CREATE_ORDER_REQUEST_PATH,
                        ReqDataManager.generateReqData(data.getData(), extraData.isEmpty()? new HashMap<String, String>() : extraData),
                        listener);
            }
        });
    }

    // Check order status
    public static synchronized void checkOrder(final String uid, final String orderId, final Map<String, String> extraData, final IInfoListener listener) {
        LogUtil.d("Query Order Status Request.");
        DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doRequest(DataManager.getInstance().getActivity(),
                        DataManager.getInstance().getSUrl() + QUERY_ORDER_PATH,
                        ReqDataManager.generateCheckOrderData(uid, orderId, extraData),
                        listener);
            }
        });
    }

    // Posts right away when online, otherwise queues the request until the network returns
    public static synchronized void doRequest(Context context, String mReqUrl, AReqData req, IInfoListener mListener) {
        LogUtil.d("Request to: " + mReqUrl);
        LogUtil.d("Request Body: " + req.toJson());

        if (checkNetworkStatus(context)) {
            doPost(context, mReqUrl, req, mListener);
        } else {
            // These four keys must match the ones the timer in checkNetworkStatus reads back when
            // it replays the request.
            Map<String, Object> httpParams = new HashMap<>();
            httpParams.put("context", context);
            httpParams.put("url", mReqUrl);
            httpParams.put("data", req);
            httpParams.put("listener", mListener);
            DataManager.getInstance().addHttpParamsQueue(httpParams);
        }
    }

    /**
     * Wraps the whole JSON body as one form field named jsonData. The loading dialog is not shown
     * while StatusManager reports an order query. HttpTask is created and started on the UI thread
     * even when doPost is reached from the timer thread.
     */
    private static synchronized void doPost(final Context context, final String mReqUrl, final AReqData req, final IInfoListener mListener) {
        final ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);
        nameValuePair.add(new BasicNameValuePair("jsonData", req.toJson()));

        if (!StatusManager.isQueryOrder()) {
            UIManager.getInstance().showLoadingDialog();
        }
        DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpTask sSdkHttpTask = new HttpTask(context);
                sSdkHttpTask.doPost(nameValuePair, mReqUrl, mListener);
            }
        });
    }

    /**
     * A null context or no active network counts as offline, while a connection that is still
     * being set up counts as online.
     */
    public static boolean isOnline(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return (netInfo != null && netInfo.isConnectedOrConnecting());
        }
        return false;
    }


    /**
     * Unlike the methods above it is not synchronized, though doRequest is; it posts to
     * initReqUrl, which only setInitReqUrl fills and reset clears.
     */
    public static void initBindInfo (final String appId, final String channelId, final IInfoListener bindInfoListener){
        LogUtil.d("Init bind info");
        DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doRequest(DataManager.getInstance().getActivity(),DataManager.getInstance().getInitReqUrl(),
                        ReqDataManager.generateInitBindData(appId, channelId),bindInfoListener);
            }
        });
    }

    /**
     * Posts to checkStatusReqUrl as set through setCheckStatusReqUrl, with extraData passed to
     * ReqDataManager unchanged.
     */
    public static void checkBindStatus(final String bindChannelId, final String superSdkAppId, final String superSdkUserId, final String token, final Map<String, String> extraData, final IInfoListener bindInfoListener){
        LogUtil.d("Check Bind User Status.");
        DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doRequest(DataManager.getInstance().getActivity(),DataManager.getInstance().getCheckStatusReqUrl(),
                        ReqDataManager.generateBindUserStatus(bindChannelId, superSdkAppId, superSdkUserId, token, extraData),bindInfoListener);
            }
        });
    }
}
