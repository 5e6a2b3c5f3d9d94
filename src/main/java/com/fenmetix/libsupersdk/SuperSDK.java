package com.fenmetix.libsupersdk;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.manager.DataManager;
import com.fenmetix.libsupersdk.model.SSDKPayInfo;
import com.fenmetix.libsupersdk.util.AndroidUtil;
import com.fenmetix.libsupersdk.util.LogUtil;

import java.util.Collections;
import java.util.Map;

/**
 * Static facade; every call goes through the DataManager or SuperSDKInst singletons, so init must
 * run before login, pay or post.
 */
public class SuperSDK {

    /**
     * DataManager is filled first because SuperSDKInst.init reads its activity and remote-config
     * flag straight away.
     */
    public static void init(String appId, String token, String rsaPublicKey, ISDKListener userSDKListener, ISDKListener paySDKListener) {
        DataManager.getInstance().init(appId, token, rsaPublicKey);
        SuperSDKInst.instance().init(userSDKListener, paySDKListener);
    }

    /**
     * 判断对应的类是否订阅了对应的事件
     *
     * @param funcName 类或者事件名
     * @return 订阅了返回true, 否则返回false
     */
    public static boolean isSupported(String funcName) {
        return SuperSDKInst.instance().isSupported(funcName);
    }

    /**
     * 通知订阅了对应事件的类执行操作
     *
     * @param funcName 事件名
     */
    public static void call(String funcName) {
        // An empty map stands in for "no parameters" so the two-argument overload never gets a
        // null map from this path.
        call(funcName, Collections.<String, String>emptyMap());
    }

    /**
     * @param funcName 事件名
     * @param params   参数列表
     */
    public static void call(String funcName, Map<String, String> params) {
        SuperSDKInst.instance().call(funcName, params);
    }

    /**
     * Check if the event you want to post has the class subscribed to it
     *
     * @param className refers to the name of the class that has the event subscribed to
     * @param eventName the name of the event you want to check
     * @return true if has subscribed, false otherwise
     */
    public static boolean isSubscribed(String className, String eventName) {
        return SuperSDKInst.instance().isSubscribed(className, eventName);
    }

    /**
     * post an event with no arguments
     *
     * @param eventName the name of the event you want to post
     *                  you can call the method in the class who subscribe it
     */
    public static void post(String eventName) {
        post(eventName, Collections.<String, String>emptyMap());
    }

    /**
     * post an event with the arguments you specified
     *
     * @param eventName the name of the event you want to post
     * @param args      the arguments you want to add to the method in
     *                  the subscribed class
     */
    public static void post(String eventName, Map<String, String> args) {
        SuperSDKInst.instance().post(eventName, args);
    }

    /**
     * Sets the login URL and payload before login runs, because the login flow reads them from
     * DataManager.
     */
    public static void login(String url, String data) {
        DataManager.getInstance().setLoginReqUrl(url);
        DataManager.getInstance().setLoginAppData(data);
        SuperSDKInst.instance().login();
    }

    /**
     * Same as the two-argument login, but also stores the server id as its decimal string, e.g. 12
     * becomes "12".
     */
    public static void login(int serverID, String sdkReqUrl, String data) {
        DataManager.getInstance().setLoginReqUrl(sdkReqUrl);
        DataManager.getInstance().setLoginAppData(data);
        DataManager.getInstance().setServerId(String.valueOf(serverID));
        SuperSDKInst.instance().login();
    }

    public static void login(String loginAppData) {
        String sdkReqUrl = DataManager.getInstance().getSUrl() + "user/loginIn";
        DataManager.getInstance().setLoginReqUrl(sdkReqUrl);
        DataManager.getInstance().setLoginAppData(loginAppData);
        SuperSDKInst.instance().login();
    }

    public static boolean isLogin() {
        return SuperSDKInst.instance().isLogin();
    }

    public static void pay(SSDKPayInfo payInfo) {
        SuperSDKInst.instance().pay(payInfo);
    }

    /**
     * 释放账号
     */
    public static void release() {
        SuperSDKInst.instance().release();
    }

    /**
     * get version code of the current application
     *
     * @return version code
     */
    public static String getVersionCode() {
        String versionCode;
        try {
            // Uses the activity held by DataManager; if it is still null this throws a
            // NullPointerException, which is not caught here.
            versionCode = String.valueOf(DataManager.getInstance().getActivity().getPackageManager()
                    .getPackageInfo(DataManager.getInstance().getActivity().getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e.getMessage());
            // Callers get this marker text instead of a number when the package lookup fails, so
            // they cannot assume the result parses as an integer.
            versionCode = "error:no packageName";
        }
        return versionCode;
    }

    /**
     * get version code of the current application
     *
     * @param mActivity current activity
     * @return version code
     */
    public static String getVersionCode(Activity mActivity) {
        String versionCode;
        try {
            versionCode = String.valueOf(mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e.getMessage());
            versionCode = "error:no packageName";
        }

        return versionCode;
    }

    /**
     * get version name of the current application
     *
     * @return version name
     */
    public static String getVersionName() {
        Activity mActivity = DataManager.getInstance().getActivity();
        String versionName;
        try {
            // versionName can be null when the manifest declares none, so callers may get null as
            // well as the error marker.
            versionName = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "error:no packageName";
        }
        return versionName;
    }

    /**
     * get version name of the current application
     *
     * @param mActivity specific activity
     */
    public static String getVersionName(Activity mActivity) {
        String versionName;
        try {
            versionName = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "error:no packageName";
        }
        return versionName;
    }

    /**
     * get user defined value from AndroidMainfest file,you can get whatever you want
     * if you defined it in the Manifest file
     *
     * @param name named in Manifest <meta-data/> label
     * @return meta-data value
     */
    public static String getUserDefinedValue(String name) {
        Activity mActivity = DataManager.getInstance().getActivity();
        LogUtil.d("getUserDefinedValue:  " + name);
        // Returns whatever AndroidUtil reads for this meta-data key from the activity held by
        // DataManager.
        return AndroidUtil.getAppMetaData(mActivity, name);
    }


    /**
     * get user defined value from AndroidMainfest file,you can get whatever you want
     *
     * @param mActivity specific activity
     * @param name      named in Manifest <meta-data/> label
     * @return meta-data value
     */
    public static String getUserDefinedValue(Activity mActivity, String name) {
        LogUtil.d("getUserDefinedValue:  " + name);
        return AndroidUtil.getAppMetaData(mActivity, name);
    }

    /**
     * restart this app just like a user do it.
     */
    public static void restartApp() {
        LogUtil.d("restart app");
        Activity mActivity = DataManager.getInstance().getActivity();
        Intent mStartActivity = new Intent(mActivity, mActivity.getClass());
        // A fixed request code together with FLAG_CANCEL_CURRENT replaces any pending restart left
        // by an earlier call instead of stacking a second one.
        int mPendingIntentId = 123456;
        PendingIntent mPendingIntent = PendingIntent.getActivity(mActivity, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        // The alarm fires 100 ms after the process is killed, so the activity is relaunched in a
        // fresh process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        // This ends the whole process at once; nothing after this call runs and no lifecycle
        // callbacks are delivered.
        System.exit(0);
    }

    /**
     * restart this app just like a user do it.
     *
     * @param mActivity current activity to restart
     */
    public static void restartApp(Activity mActivity) {
        LogUtil.d("restart app");
        Intent mStartActivity = new Intent(mActivity, mActivity.getClass());
        int mPendingIntentId = 123456;
        PendingIntent mPendingIntent = PendingIntent.getActivity(mActivity, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);
    }

    /**
     * get if the program show game exit dialog
     * true: show game exit dialog
     * false: not showing game exit dialog
     *
     * @return return if the program will show exit dialog or not
     */
    public static boolean hasExitDialog() {
        return DataManager.getInstance().hasExitDialog();
    }

}
