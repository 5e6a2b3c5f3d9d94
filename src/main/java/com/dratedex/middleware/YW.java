/*
 * Single entry point for games: a lazily created singleton that obtains an SDK core object from
 * ComponentFactory by class name and passes middleware calls on to it. init or initSDK must come
 * first; most other methods call checkInit and throw IllegalArgumentException while no core is
 * loaded. The two-argument wxLoginCallBack loads the core by itself without initializing it, so a
 * splash screen can call it early; after that, checkInit passes even if init has not yet run.
 */
package com.dratedex.middleware;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 统一对外管理类
 * <p>
 * 此类不得修改
 */
public class YW implements IMiddleware {

    /**
     * Typed as the interface, so callers of getInstance see only IMiddleware methods; initSDK
     * needs a cast to YW.
     */
    private static IMiddleware mInstance;
    private IMiddleware mSDKCore;

    private static final String SDK_CORE = "com.dratedex.sdk.SDKCore";
    private Activity mContext;

    private YW() {
        //do nothing
    }

    /**
     * Creates the instance under the class lock on the first call; later calls return the same
     * object.
     */
    public static IMiddleware getInstance() {
        if (mInstance == null) {
            synchronized (YW.class) {
                if (mInstance == null) {
                    mInstance = new YW();
                }
            }
        }
        return mInstance;
    }

    /**
     * 是否允许Debug
     */
    public static void enableDebug(boolean bool) {
        // A static flag, so it takes effect even before getInstance is called.
        YWLog.debug = bool;
    }

    /**
     * Checks only that a core is loaded, not that its init has run.
     */
    private void checkInit() {
        if (mSDKCore == null) {
            throw new IllegalArgumentException("please init first");
        }
    }

    /**
     * 需要调用一次的初始化 [用于网络参数等一些初始化工作]
     */
    public void initSDK(Activity context, String appkey) {
        // Same steps as init but not part of IMiddleware; a repeated call keeps the loaded core
        // and calls its init again with the new activity.
        mContext = context;
        if (mSDKCore == null) {
            mSDKCore = (IMiddleware) ComponentFactory.getObjByClassName(SDK_CORE);
        }
        mSDKCore.init(mContext, appkey);
    }

    @Override
    public void init(Activity context, String appkey) {
        mContext = context;
        if (mSDKCore == null) {
            mSDKCore = (IMiddleware) ComponentFactory.getObjByClassName(SDK_CORE);
        }
        mSDKCore.init(mContext, appkey);
    }

    /**
     * 获取SDK相关的配置
     */
    @Override
    public Config getConfig() {
        checkInit();
        return mSDKCore.getConfig();
    }

    /**
     * 登录
     */
    @Override
    public void login(Response<String> response) {
        checkInit();
        mSDKCore.login(response);
    }

    /**
     * 切换账号
     */
    @Override
    public void switchAccount(Response<String> response) {
        checkInit();
        mSDKCore.switchAccount(response);
    }

    /**
     * 游戏角色信息
     */
    @Override
    public void submitPlayerInfo(PlayerInfo userExtraData, Response<String> response) {
        checkInit();
        mSDKCore.submitPlayerInfo(userExtraData, response);
    }

    /**
     * 支付
     */
    @Override
    public void pay(Order order, Response<Null> response) {
        checkInit();
        mSDKCore.pay(order, response);
    }

    /**
     * 微信登录回调
     */
    @Override
    public void wxLoginCallBack(Intent intent, Activity activity) {
        // No checkInit here: the core is loaded on demand, so this works when SplashActivity calls
        // it before init.
        if (mSDKCore == null) {
            mSDKCore = (IMiddleware) ComponentFactory.getObjByClassName(SDK_CORE);
        }
        mSDKCore.wxLoginCallBack(intent, activity);
    }

    /**
     * activity 生命周期
     */
    @Override
    public void onActivityCreate(Activity activity) {
        checkInit();
        mSDKCore.onActivityCreate(activity);
    }

    @Override
    public void wxLoginCallBack(Intent mIntent) {

    }

    @Override
    public void onActivityResume() {
        checkInit();
        mSDKCore.onActivityResume();
    }

    @Override
    public void onActivityPause() {
        checkInit();
        mSDKCore.onActivityPause();
    }

    @Override
    public void onActivityStart() {
        checkInit();
        mSDKCore.onActivityStart();
    }

    @Override
    public void onActivityReStart() {
        checkInit();
        mSDKCore.onActivityReStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        checkInit();
        mSDKCore.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityStop() {
        checkInit();
        mSDKCore.onActivityStop();
    }

    @Override
    public void onActivityDestroy() {
        checkInit();
        mSDKCore.onActivityDestroy();
    }

    /**
     * 退出游戏
     */
    @Override
    public void setExitStrategy(IExitStrategy iExitStrategy) {
        // The core only stores the strategy; it takes effect when tryExit runs.
        checkInit();
        mSDKCore.setExitStrategy(iExitStrategy);
    }

    @Override
    public void tryExit(Activity activity) {
        checkInit();
        mSDKCore.tryExit(activity);
    }

    /**
     * 注销接口
     */
    @Override
    public void logout() {
        checkInit();
        mSDKCore.logout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        checkInit();
        mSDKCore.onConfigurationChanged(newConfig);
    }

    /**
     * 退出游戏的策略
     * 如果调用了setExitStrategy(IExitStrategy)，必须调用tryExit();
     * 否则你需要手动控制游戏退出
     * 不调用tryExit，则不会退出
     */
    public interface IExitStrategy {

        void onShowExitDialog();

        void onExitDirectly();

    }

}
