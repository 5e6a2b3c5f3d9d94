/*
 * Holds the SDK's process-wide configuration and session state in one lazily created singleton.
 * The host sets the activity with setMainActivity, supplies credentials with init, then calls
 * initLocalConfig, which reads app metadata, build and device details into fields that other
 * classes read through getters. Request URLs, channel id, login data and user info can also be
 * replaced through setters, and reset clears credentials, URLs and session fields. A FIFO queue of
 * request parameter maps is shared with HttpManager, which fills it while offline and drains it
 * from a timer once the network returns.
 */
package com.fenmetix.libsupersdk.manager;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenmetix.libsupersdk.SuperSDK;
import com.fenmetix.libsupersdk.model.UserInfo;
import com.fenmetix.libsupersdk.sdk.SDKContainer;
import com.fenmetix.libsupersdk.sdk.SuperContainer;
import com.fenmetix.libsupersdk.util.AndroidUtil;
import com.fenmetix.libsupersdk.util.ClassUtil;
import com.fenmetix.libsupersdk.util.DeviceUtil;
import com.fenmetix.libsupersdk.util.LogUtil;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class DataManager {
    /**
     * Created on the first getInstance call; the constructor is private, so every caller shares
     * this one object.
     */
    private static DataManager instance = null;

    private Bundle bundle = null;
    private String curUID = "";
    private Activity mActivity = null;
    private String appId = null;
    private String appSecret = null;
    private String privateKey = null;
    private String initReqUrl = null;
    private String loginReqUrl = null;
    private String checkStatusReqUrl = null;
    private String bindReqUrl = null;
    /**
     * Defaults to "1" until setServerId changes it; reset leaves it as it is.
     */
    private String serverId = "1";
    private String loginType = "";

    /**
     * Base server URL: initLocalConfig derives loginReqUrl from it, and HttpManager appends its
     * request paths to it.
     */
    private String sUrl = null;

    /**
     * Set only by initLocalConfig from the orientation at that moment and cleared by reset, so a
     * later rotation is not reflected here.
     */
    private boolean isLandScape = false;
    private String sdkId = null;
    private String channelId = null;
    private boolean hasExitDialog = false;
    private boolean enableRemoteSdkConfig = false;
    private String loginAppData = null;
    /**
     * Set through setUserInfo; isLogin and getCurUID count the user as logged in only while this
     * is non-null and reports isOk.
     */
    private UserInfo userInfo = null;
    private boolean isDebug = false;

    private String appVersionName = "";
    private String appVersionCode = "";
    private String osVersion = "";


    private String deviceId = "";
    private String frameworkVersion = "";
    private String deviceVersion = "";
    private String sdkVersion = "";
    private String sdkInnerVersion = "";

    private boolean isSplashEnabled = true;

    /**
     * Requests HttpManager could not send while offline, each stored as a map with context, url,
     * data and listener keys; LinkedBlockingQueue handles concurrent access internally, so adds on
     * the UI thread and polls on the timer thread need no extra locking here.
     */
    private LinkedBlockingQueue<Map<String, Object>> httpParamsQueue = new LinkedBlockingQueue<>();

    private DataManager() {
    }

    /**
     * Fallback stored when a version metadata entry, the device model or the OS release is missing
     * or empty.
     */
    private static final String DEFAULT_COMMON_VALUE = "unknown";
    private static final String FRAMEWORK_VERSION = "SSDK_FRAMEWORK_VERSION";
    private static final String SDK_VERSION = "SSDK_SDK_VERSION";
    private static final String SDK_INNER_VERSION = "SSDK_SDK_INNER_VERSION";

    /**
     * These keys are looked up as app metadata by initLocalConfig.
     */
    private static final String SDK_LOG = "SSDK_LOG";
    private static final String SDK_ID = "SSDK_SDKID";
    private static final String SDK_URL = "SSDK_SURL";
    /**
     * Appended to sUrl by plain concatenation, so sUrl must already end with a separator, e.g.
     * base/ gives base/user/loginIn.
     */
    public static final String LOGIN_CHECK_URL = "user/loginIn";
    private static final String SDK_CHANNEL = "SSDK_CHANNEL_ID";
    private static final String SDK_EXIT_DIALOG = "SSDK_EXIT_DIALOG";
    private static final String SDK_CONFIG_INFO_KEY = "SSDK_REMOTE_SDKCONFIG_ENABLE";
    /**
     * Package scanned by initPlugin; each class found there is registered under this prefix plus a
     * dot plus its name.
     */
    private static final String PLUGIN_PATH = "com.fenmetix.supersdk.plugin";

    /**
     * Synchronized so two threads making the first call at the same time cannot create two
     * instances.
     */
    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Must be called before initLocalConfig, initPlugin or any HttpManager request, since all of
     * them dereference the stored activity.
     */
    public void setMainActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Stores the credentials only; nothing is checked or sent here.
     */
    public void init(String appId, String appSecret, String privateKey) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.privateKey = privateKey;
    }

    /**
     * Requires setMainActivity first. It is the only method that sets sdkId, isDebug,
     * enableRemoteSdkConfig and the version and device fields, so their getters return the field
     * defaults until it runs.
     */
    public void initLocalConfig() {
        // Update current orientation
        Configuration config = mActivity.getResources().getConfiguration();
        // Orientations other than landscape or portrait, such as undefined, leave isLandScape at
        // its previous value.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.isLandScape = true;
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.isLandScape = false;
        }

        // init sdkId and login channel
        this.isDebug = Boolean.valueOf(AndroidUtil.getAppMetaData(mActivity, SDK_LOG));
        // isDebug came from Boolean.valueOf, which is true only for a case-insensitive "true", so
        // a missing or other SSDK_LOG value turns debug logging off.
        LogUtil.setDebugMode(isDebug);
        this.sdkId = AndroidUtil.getAppMetaData(mActivity, SDK_ID);
        this.sUrl = AndroidUtil.getAppMetaData(mActivity, SDK_URL);
        // Built once from sUrl; a later setSUrl does not rebuild it, so setLoginReqUrl must be
        // called separately if the base changes.
        this.loginReqUrl = sUrl + LOGIN_CHECK_URL;
        this.channelId = AndroidUtil.getAppMetaData(mActivity, SDK_CHANNEL);
        // Same Boolean.valueOf rule: only "true", in any case, enables the exit dialog.
        this.hasExitDialog = Boolean.valueOf(AndroidUtil.getAppMetaData(mActivity, SDK_EXIT_DIALOG));

        // Update app version
        appVersionCode = SuperSDK.getVersionCode();
        appVersionName = SuperSDK.getVersionName();
        // Each version lookup passes DEFAULT_COMMON_VALUE as the fallback for a missing entry.
        frameworkVersion = AndroidUtil.getAppMetaData(mActivity,FRAMEWORK_VERSION,DEFAULT_COMMON_VALUE);
        sdkVersion = AndroidUtil.getAppMetaData(mActivity,SDK_VERSION,DEFAULT_COMMON_VALUE);
        sdkInnerVersion = AndroidUtil.getAppMetaData(mActivity,SDK_INNER_VERSION,DEFAULT_COMMON_VALUE);
        deviceId = DeviceUtil.getDeviceId(mActivity,"SuperSDK");

        deviceVersion = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;

        if (TextUtils.isEmpty(deviceVersion)){
            deviceVersion = DEFAULT_COMMON_VALUE;
        }

        if (TextUtils.isEmpty(osVersion)){
            osVersion = DEFAULT_COMMON_VALUE;
        }

        String isRmote = AndroidUtil.getAppMetaData(mActivity,SDK_CONFIG_INFO_KEY);

        // Remote config is opt-out: a missing or empty entry enables it, while any present value
        // other than a case-insensitive "true" disables it, e.g. "false" or "yes" gives false and
        // absent gives true.
        if (TextUtils.isEmpty(isRmote)){
            enableRemoteSdkConfig = true;
        }else {
            enableRemoteSdkConfig = Boolean.valueOf(isRmote);
        }

        // The version in this log line is fixed text and does not come from the frameworkVersion
        // field read above.
        LogUtil.d("Framework version: 1.2");
        LogUtil.d("手机型号：" + Build.MODEL);//手机型号
        LogUtil.d("设备品牌：" + Build.BRAND);//手机品牌
        LogUtil.d("系统版本：" + Build.VERSION.RELEASE);//系统版本号
        LogUtil.d("产品名称：" + Build.PRODUCT); //产品名称
        LogUtil.d("设备版本号：" + Build.ID); //Build id

    }

    /**
     * Three checks must all pass: the user SDK from SDKContainer returns user info, the local
     * userInfo is set, and it reports isOk; the null check runs before isOk is called.
     */
    public boolean isLogin() {
        return SDKContainer.instance().getUserSDK().getUserInfo() != null && userInfo != null && userInfo.isOk();
    }

    public String getCurUID() {
        // Returns an empty string rather than null when not logged in, so callers can compare or
        // concatenate without a null check.
        return isLogin() ? userInfo.getSuperSDKUid() : "";
    }

    /**
     * Clears credentials, URLs, channel and session data but keeps the activity, bundle, sdkId,
     * serverId, loginType, loginAppData, version and device fields and any queued requests.
     */
    public void reset() {
        this.appId = null;
        this.appSecret = null;
        this.privateKey = null;
        this.curUID = null;
        this.userInfo = null;
        this.loginReqUrl = null;
        this.initReqUrl = null;
        this.checkStatusReqUrl = null;
        this.bindReqUrl = null;
        this.channelId = null;
        this.isLandScape = false;
        this.sUrl = null;
        hasExitDialog = false;
    }

    public void initPlugin(){
        // The returned names are treated as simple names and prefixed with the package, e.g. Foo
        // becomes com.fenmetix.supersdk.plugin.Foo before SuperContainer initialises it.
        String[] classNameArray = ClassUtil.getClassesOfPackage(mActivity.getApplication(), PLUGIN_PATH);
        for (String className : classNameArray) {
            SuperContainer.instance().initSdkClass(PLUGIN_PATH + "." + className);
        }
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * Returns the same field as getLoginReqUrl; HttpManager reads this one for both login checks.
     */
    public String getSdkReqUrl() {
        return this.loginReqUrl;
    }

    public String getInitReqUrl() {
        return initReqUrl;
    }

    public void setInitReqUrl(String initReqUrl) {
        this.initReqUrl = initReqUrl;
    }

    public String getCheckStatusReqUrl() {
        return checkStatusReqUrl;
    }

    public void setCheckStatusReqUrl(String checkStatusReqUrl) {
        this.checkStatusReqUrl = checkStatusReqUrl;
    }

    public String getBindReqUrl() {
        return bindReqUrl;
    }

    public void setBindReqUrl(String bindReqUrl) {
        this.bindReqUrl = bindReqUrl;
    }

    public String getSUrl() {
        return sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getLoginReqUrl() {
        return loginReqUrl;
    }

    public void setLoginReqUrl(String loginReqUrl) {
        this.loginReqUrl = loginReqUrl;
    }

    public boolean isLandScape() {
        return isLandScape;
    }

    public String getSdkId() {
        return sdkId;
    }

    public String getLoginAppData() {
        return loginAppData;
    }

    public void setLoginAppData(String loginAppData) {
        this.loginAppData = loginAppData;
    }

    public String getAppChannelId() {
        return this.channelId;
    }

    public void setAppChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean hasExitDialog() {
        return hasExitDialog;
    }

    public void setHasExitDialog(boolean hasExitDialog) {
        this.hasExitDialog = hasExitDialog;
    }

    public boolean isEnableRemoteSdkConfig() {
        return enableRemoteSdkConfig;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /**
     * Removes and returns the oldest queued request map, or null when the queue is empty.
     */
    public Map<String, Object> getHttpParams() {
        return httpParamsQueue.poll();
    }

    public void addHttpParamsQueue(Map<String, Object> httpParams) {
        this.httpParamsQueue.add(httpParams);
    }

    public boolean httpParamsQueueIsEmpty() {
        return this.httpParamsQueue.isEmpty();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFrameworkVersion() {
        return frameworkVersion;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSdkInnerVersion() {
        return sdkInnerVersion;
    }
}
