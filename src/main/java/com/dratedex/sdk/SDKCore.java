/*
 * Adapter that maps the middleware calls onto the LehihiSDKApi. init reads the app id and channel
 * from app metadata and the channel's pid and appKey from parameters, then starts LehihiSDKApi
 * initialization, which completes in a callback. The shared netMap collects request fields over
 * time: identity at init, token, uid and username at login, and role data at pay. pay sends the
 * map to a server to create an order, then passes the returned order_id to the channel payment.
 * Lifecycle calls show, hide and destroy the channel's floating view.
 */
package com.dratedex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dratedex.middleware.Config;
import com.dratedex.middleware.IMiddleware;
import com.dratedex.middleware.Null;
import com.dratedex.middleware.Order;
import com.dratedex.middleware.PlayerInfo;
import com.dratedex.middleware.Response;
import com.dratedex.middleware.YW;
import com.dratedex.sdk.util.HttpTask;
import com.dratedex.sdk.util.IInfoListener;
import com.dratedex.sdk.util.SDKTools;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.lehihi.LehihiSDKApi;
import com.zqhy.sdk.ui.FloatViewManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *         渠道乐嗨嗨SDK
 */
public class SDKCore implements IMiddleware {

    /**
     * Set only by init and used by every later callback, so init must run before any other call.
     */
    Activity mContext;
    /**
     * Kept in a field so both the login callbacks and the retry after late initialization report
     * to the latest caller.
     */
    Response<String> mLoginResponse;
    private Response<Null> mPayResponse;
    public String appid;

    /**
     * Never cleared: entries from init and login stay until overwritten key by key, and the whole
     * map goes into each pay request.
     */
    Map<String, String> netMap = new HashMap<String, String>();
    private YW.IExitStrategy mIExitStrategy;
    private PlayerInfo mPlayerInfo;
    /**
     * Set on login success and cleared in onActivityDestroy; onActivityResume shows the float only
     * while it is true.
     */
    boolean isLogined;
    /**
     * Set only by a successful init callback; login checks it to decide between logging in and
     * initializing again.
     */
    private boolean isInitSuc;
    private String sdkAppkey;
    private String sdkPid;

    private static SDKCore instance;

    public static SDKCore getInstance() {
        if (instance == null) {
            instance = new SDKCore();
        }
        return instance;
    }

    public SDKCore() {
    }

    /**
     * 获取渠道以及游戏appid等信息
     */
    private void getChannelAndAppid(Activity context) {

        appid = SDKTools.getMetaData(context, "YW_APPID");
        String sdk_channel = "sdklehaihai";
        String channel_id = SDKTools.getMetaData(context, "YW_CHANNEL");
        netMap.put("appid", appid);
        netMap.put("sdk_channel", sdk_channel);
        netMap.put("channel_id", channel_id);

        JSONObject paramsJSON = SDKTools.getParamsJSONObject(context);

        if (paramsJSON == null) {
            // Uses mContext rather than the context argument, which is why init assigns mContext
            // before calling this method.
            Toast.makeText(mContext, "渠道参数读取出错！！！", Toast.LENGTH_LONG).show();
        } else {
            sdkPid = paramsJSON.optString("pid");
            sdkAppkey = paramsJSON.optString("appKey");
        }
    }

    @Override
    public void init(Activity context, String appkey) {
        mContext = context;
        getChannelAndAppid(context);
        initSDK(context);
    }

    /**
     * SDK功能配置
     */
    @Override
    public Config getConfig() {
        // Builds a fresh Config on each call; the logout flag is never set and so reads false.
        Config config = new Config();
        //是否支持悬浮窗
        config.setSupportFloat(true);
        //是否支持登录
        config.setSupportLogin(true);
        //是否支持支付
        config.setSupportPay(true);
        //是否支持切换账号
        config.setSupportSwitchAccount(false);
        return config;
    }

    /**
     * 乐嗨嗨SDK初始化
     */
    private void initSDK(Activity context) {

        // Initialization finishes asynchronously: isInitSuc turns true in the callback, while a
        // failure is only logged, leaving login to try init again.
        LehihiSDKApi.getInstance().init(mContext, Integer.parseInt(sdkPid), sdkAppkey, new InitCallBack() {
            @Override
            public void onInitSuccess() {
                isInitSuc = true;
                Log.d("TORVEDOR_MIDDLEWARE", "初始化成功");
            }

            @Override
            public void onInitFailure(String msg) {
                Log.d("TORVEDOR_MIDDLEWARE", "初始化失败,msg:" + msg);
            }
        });

        //注册弹出登录窗口事件
        LehihiSDKApi.getInstance().registerReLoginCallBack(new ReLoginCallBack() {
            @Override
            public void onReLogin() {
                // Restarts the app from its launch activity with CLEAR_TOP, finishes the current
                // activity, then ends the process with System.exit.
                Intent intent = mContext.getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(mContext.getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                mContext.finish();
                System.exit(0);
            }
        });
    }

    /**
     * 登录，保存回调供后续使用
     */
    @Override
    public void login(Response<String> response) {

        // Stored before branching so the init callback below can pass the same response back into
        // login.
        mLoginResponse = response;
        //如果SDK初始化成功，那么可以直接调用登录
        if (isInitSuc) {
            //调用乐嗨嗨sdk登录
            LehihiSDKApi.getInstance().login(mContext, new LoginCallBack() {
                @Override
                public void onLoginSuccess(String uid, String username, String token) {
                    // Set before showing the float so later resumes show it again; the token
                    // stored as ptoken is what startPay sends.
                    isLogined = true;
                    FloatViewManager.getInstance(mContext).showFloat();
                    netMap.put("ptoken", token);
                    netMap.put("puid", uid);
                    netMap.put("username", username);
                    // SDKTools.handleLoginResult receives the whole netMap, including the identity
                    // fields added at init, along with the login response.
                    SDKTools.handleLoginResult(mContext, netMap, mLoginResponse);
                }

                @Override
                public void onLoginFailure(String s) {
                    Log.e("TORVEDOR_MIDDLEWARE", ">>> 乐嗨嗨SDK登录错误，msg： " + s + " <<<");
                    if (mLoginResponse != null) {
                        mLoginResponse.onFailure("登录失败");
                    }
                }

                @Override
                public void onLoginCancel() {
                    if (mLoginResponse != null) {
                        mLoginResponse.onFailure("登录取消");
                    }
                }
            });
        }
        //如果没有初始化，那么先初始化，然后在初始化成功回调中再次调用
        else {
            // On init failure only a log line is written and the stored response receives no
            // callback; on success login is re-entered and takes the first branch.
            LehihiSDKApi.getInstance().init(mContext, Integer.parseInt(sdkPid), sdkAppkey, new InitCallBack() {
                @Override
                public void onInitSuccess() {
                    isInitSuc = true;
                    login(mLoginResponse);
                    Log.d("TORVEDOR_MIDDLEWARE", "初始化成功");
                }

                @Override
                public void onInitFailure(String msg) {
                    Log.d("TORVEDOR_MIDDLEWARE", "初始化失败,msg:" + msg);
                }
            });
        }

    }

    /**
     * 支付接口
     */
    @Override
    public void pay(final Order order, Response<Null> response) {
        // Each pay replaces the stored response, so callbacks from an earlier pay still in flight
        // go to the newer caller.
        mPayResponse = response;
        final HttpTask httpTask = new HttpTask();
        //渠道附加参数
        boolean addResult = httpTask.addDataToMap(order, netMap);

        // When the order data is rejected, the method shows a toast and returns without calling
        // the response.
        if (!addResult) {
            Toast.makeText(mContext, "支付参数异常", Toast.LENGTH_LONG).show();
            return;
        }

        // Role fields must be in netMap before the query string is built from it.
        addRoleInfoToPay();

        // The endpoint comes from the YW_PAY_URL metadata with a built-in fallback, and the query
        // string is made from the entries of netMap.
        String payUrl = SDKTools.getMetaData(mContext, "YW_PAY_URL", "https://api.payhost.example/1.0/pay/order/unifiedorder") + "?" + httpTask.montagingPayChar(netMap);
        System.out.println("payUrl = " + payUrl);
        // Not cancelable by the user; it is dismissed in onGetData if still showing.
        final ProgressDialog dialog = ProgressDialog.show(mContext, "正在加载", "正在加载,请稍后", false, false);
        SDKTools.timeTast(mContext, dialog);
        httpTask.httpForNet(mContext, payUrl, new IInfoListener() {
            @Override
            public void onGetData(String data) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println("data = " + data);
                // A null parse result shows a toast and leaves the pay response without a
                // callback.
                Map<String, String> pMap = httpTask.analyzingPayData(data);
                if (pMap != null) {
                    startPay(order, pMap);
                } else {
                    Toast.makeText(mContext, "服务器繁忙，请重试", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * 角色信息
     */
    private void addRoleInfoToPay() {
        // Without submitted player info the fields get placeholder values, so the request always
        // carries all three keys.
        if (mPlayerInfo == null) {
            netMap.put("role_name", "无");
            netMap.put("server_name", "无");
            netMap.put("server_id", "0");
        } else {
            if (TextUtils.isEmpty(mPlayerInfo.getRoleName())) {
                netMap.put("role_name", "无");
            } else {
                netMap.put("role_name", mPlayerInfo.getRoleName());
            }
            if (TextUtils.isEmpty(mPlayerInfo.getServerName())) {
                netMap.put("server_name", "无");
            } else {
                netMap.put("server_name", mPlayerInfo.getServerName());

            }
            netMap.put("server_id", "" + mPlayerInfo.getServerID());
        }
    }

    /**
     * WX登录回调
     */
    @Override
    public void wxLoginCallBack(Intent intent, Activity activity) {

    }

    /**
     * 调起支付
     */
    private void startPay(final Order order, Map<String, String> pMap) {
        final PayParams payParams = new PayParams();
        //服务器ID
        int serverid = mPlayerInfo == null ? 0 : mPlayerInfo.getServerID();
        // A missing player or a server id of 0 becomes 1: no submitted info gives 0, then 1.
        if (serverid == 0) {
            serverid = 1;
        }
        //设置支付金额：单位：元
        payParams.setAmount(Float.parseFloat(order.getMoney()) / 100);
        //设置游戏区服Id
        payParams.setServerid(serverid + "");
        //设置登录token：SDK登陆成功后获取
        payParams.setToken(netMap.get("ptoken"));
        //设置登录用户名：SDK登陆成功后获取
        payParams.setUsername(netMap.get("username"));
        //设置CP透传参数(原样返回给游戏)
        payParams.setExtendsinfo(pMap.get("order_id"));
        //调用支付
        LehihiSDKApi.getInstance().pay(mContext, payParams, new PayCallBack() {
            @Override
            public void onPaySuccess(String s) {
                if (mPayResponse != null) {
                    mPayResponse.onSuccess(new Null());
                }
            }

            @Override
            public void onPayFailure(String s) {
                Log.e("TORVEDOR_MIDDLEWARE", ">>> 乐嗨嗨SDK支付错误，msg： " + s + " <<<");
                if (mPayResponse != null) {
                    mPayResponse.onFailure("支付失败");
                }
            }

            @Override
            public void onPayCancel() {
                if (mPayResponse != null) {
                    mPayResponse.onFailure("支付取消");
                }
            }
        });

    }

    /**
     * 提交游戏信息
     */
    @Override
    public void submitPlayerInfo(PlayerInfo userExtraData, Response<String> response) {
        // Success is reported at once, before storing; a null info object leaves the earlier one
        // in place.
        if (response != null) {
            response.onSuccess("游戏信息提交成功");
        }
        if (userExtraData != null) {
            mPlayerInfo = userExtraData;
        }
    }

    /**
     *切换账号
     */
    @Override
    public void switchAccount(Response<String> response) {

    }

    /**
     * 微信登录回调
     */
    @Override
    public void wxLoginCallBack(Intent intent) {

    }

    /**
     * 退出游戏的策略
     * 如果调用了setExitStrategy(IExitStrategy)，必须调用tryExit();
     * 否则你需要手动控制游戏退出
     * 不调用tryExit，则不会退出
     */
    @Override
    public void setExitStrategy(YW.IExitStrategy iExitStrategy) {
        // Read only in tryExit's onExit callback; of the strategy's methods, only onExitDirectly
        // is called there.
        this.mIExitStrategy = iExitStrategy;
    }

    @Override
    public void tryExit(Activity activity) {

        // Uses mContext, not the activity argument, and posts the exit call to that context's main
        // thread.
        Handler handler = new Handler(mContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                LehihiSDKApi.getInstance().exit(mContext, new ExitCallBack() {
                    @Override
                    public void onExit() {
                        // With a strategy set, exiting is left to the game; without one the stored
                        // activity is finished and the process ends.
                        if (mIExitStrategy != null) {
                            mIExitStrategy.onExitDirectly();
                        } else {
                            mContext.finish();
                            System.exit(0);
                        }
                    }

                    @Override
                    public void onContinueGame() {
                        //继续游戏回调处理
                    }

                    @Override
                    public void onCancel() {
                    }
                }, null);
            }
        });

    }

    @Override
    public void logout() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityCreate(Activity activity) {

    }

    public void onStart() {

    }

    @Override
    public void onActivityResume() {
        // Shown only after a successful login since the last onActivityDestroy.
        if (isLogined) {
            FloatViewManager.getInstance(mContext).showFloat();
        }
    }

    @Override
    public void onActivityPause() {
        FloatViewManager.getInstance(mContext).hideFloat();
    }

    @Override
    public void onActivityReStart() {

    }

    @Override
    public void onActivityResult(int mRequestCode, int mResultCode, Intent data) {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityDestroy() {
        // Resetting isLogined keeps onActivityResume from showing the float until the next login
        // succeeds.
        FloatViewManager.getInstance(mContext).destroyFloat();
        isLogined = false;
    }


    public interface IConfirmInterface {
        void onFnished();
    }

}
