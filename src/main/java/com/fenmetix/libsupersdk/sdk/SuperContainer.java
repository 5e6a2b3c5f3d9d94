/*
 * Keeps a process-wide registry of SDK objects created by class name, each registered on the event
 * bus, and routes named operations to them in two ways. containerCall walks every cached object
 * and calls the matching interface method through call for each one that isSupported accepts. post
 * instead maps the operation name to an event object and publishes it on the bus, leaving dispatch
 * to whatever objects subscribe; isSubscribed asks the bus whether a given class listens for that
 * event. Both login paths store server id, login URL and app data in DataManager and consult
 * StatusManager's logging flag to drop repeat login requests.
 */
package com.fenmetix.libsupersdk.sdk;

import com.fenmetix.libsupersdk.bus.BusProvider;
import com.fenmetix.libsupersdk.event.AntiAddictionQueryEvent;
import com.fenmetix.libsupersdk.event.EnterPlatformEvent;
import com.fenmetix.libsupersdk.event.ExitEvent;
import com.fenmetix.libsupersdk.event.ExtendEvent;
import com.fenmetix.libsupersdk.event.HideFloatButtonEvent;
import com.fenmetix.libsupersdk.event.LogoutEvent;
import com.fenmetix.libsupersdk.event.OtherLoginEvent;
import com.fenmetix.libsupersdk.event.RealNameRegisterEvent;
import com.fenmetix.libsupersdk.event.ReleaseEvent;
import com.fenmetix.libsupersdk.event.ShowFloatButtonEvent;
import com.fenmetix.libsupersdk.event.SubmitDataEvent;
import com.fenmetix.libsupersdk.event.SwitchAccountEvent;
import com.fenmetix.libsupersdk.isdk.IActivityResultSDK;
import com.fenmetix.libsupersdk.isdk.IAntiAddictionQuerySDK;
import com.fenmetix.libsupersdk.isdk.IBackPressed;
import com.fenmetix.libsupersdk.isdk.IConfigurationChange;
import com.fenmetix.libsupersdk.isdk.ICreateSDK;
import com.fenmetix.libsupersdk.isdk.IDestroySDK;
import com.fenmetix.libsupersdk.isdk.IEnterPlatformSDK;
import com.fenmetix.libsupersdk.isdk.IExitSDK;
import com.fenmetix.libsupersdk.isdk.IExtendSDK;
import com.fenmetix.libsupersdk.isdk.IFloatButtonSDK;
import com.fenmetix.libsupersdk.isdk.IKeyDown;
import com.fenmetix.libsupersdk.isdk.ILogoutSDK;
import com.fenmetix.libsupersdk.isdk.INewIntentSDK;
import com.fenmetix.libsupersdk.isdk.IOtherLogin;
import com.fenmetix.libsupersdk.isdk.IOtherLoginSDK;
import com.fenmetix.libsupersdk.isdk.IPauseSDK;
import com.fenmetix.libsupersdk.isdk.IRealNameRegisterSDK;
import com.fenmetix.libsupersdk.isdk.IReleaseSDK;
import com.fenmetix.libsupersdk.isdk.IRequestPermissionsResult;
import com.fenmetix.libsupersdk.isdk.IRestartSDK;
import com.fenmetix.libsupersdk.isdk.IRestoreInstanceState;
import com.fenmetix.libsupersdk.isdk.IResumeSDK;
import com.fenmetix.libsupersdk.isdk.ISaveInstanceState;
import com.fenmetix.libsupersdk.isdk.IStartSDK;
import com.fenmetix.libsupersdk.isdk.IStopSDK;
import com.fenmetix.libsupersdk.isdk.ISubmitDataSDK;
import com.fenmetix.libsupersdk.isdk.ISwitchAccountSDK;
import com.fenmetix.libsupersdk.manager.DataManager;
import com.fenmetix.libsupersdk.manager.InterfaceManager;
import com.fenmetix.libsupersdk.manager.StatusManager;
import com.fenmetix.libsupersdk.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SuperContainer {
    /**
     * Created lazily by instance() and kept for the life of the process.
     */
    private static SuperContainer instance = null;
    /**
     * Maps a fully qualified class name to the one instance created for it. Only initSdkClass
     * fills it, and containerCall reads it. HashMap iteration order is unspecified, so
     * containerCall does not reach the SDKs in the order they were added.
     */
    private Map<String, Object> sdkRecord;

    private SuperContainer() {
        super();
        sdkRecord = new HashMap<String, Object>();
    }

    /**
     * Synchronized, so concurrent first calls create only one container.
     */
    public static synchronized SuperContainer instance() {
        if (instance == null) {
            instance = new SuperContainer();
        }
        return instance;
    }

    /**
     * Returns the cached object for className or creates it with the no-arg constructor and caches
     * it, registering it on the bus. On failure it returns null and caches nothing, so the next call
     * tries again.
     */
    public Object initSdkClass(String className) {
        //检查是否是已有对象
        for (Map.Entry<String, Object> entry : sdkRecord.entrySet()) {
            // This linear scan with equals finds the same entry a map lookup would. A null
            // className throws NullPointerException, either here or at Class.forName when the map
            // is empty.
            if (className.equals(entry.getKey())) {
                //返回已有对象
                return entry.getValue();
            }
        }
        //构建新对象并保存到map中
        Object sdk = null;
        try {
            // Needs an accessible no-arg constructor. Unchecked exceptions thrown by the
            // constructor are not among the caught types and reach the caller.
            sdk = Class.forName(className).newInstance();
            // The object goes into the map before it is registered, so it is cached even if
            // registration fails.
            sdkRecord.put(className, sdk);
            BusProvider.getInstance().register(sdk);
        } catch (InstantiationException e) {
            LogUtil.e("", e);
        } catch (IllegalAccessException e) {
            LogUtil.e("", e);
        } catch (ClassNotFoundException e) {
            LogUtil.d("class name: " + className + " not found");
            LogUtil.e("", e);
        }
        return sdk;
    }

    /**
     * 用容器统一调用方法
     */
    public void containerCall(String funcName, Map<String, String> params) {
        //遍历SDK容器
        Iterator<Map.Entry<String, Object>> iter = sdkRecord.entrySet().iterator();
        // Each cached SDK is checked on its own, so one call can reach several SDKs, and every one
        // of them receives the same params map.
        while (iter.hasNext()) {
            Map.Entry<String, Object> entry = iter.next();
            if (isSupported(entry.getValue(), funcName)) {//检查该SDK是否支持该调用的方法
                call(entry.getValue(), funcName, params);//调用该SDK的方法
            }
        }
    }

    /**
     * Matches the operation name against an interface the SDK implements. enterPlatform also needs
     * InterfaceManager to report user-center support, and otherLogin accepts either of two login
     * interfaces. An unknown name, or an SDK without the interface, gives false, and a null
     * funcName throws NullPointerException at the first equals.
     */
    @Deprecated
    public boolean isSupported(Object sdk, String funcName) {
        if (funcName.equals("logout")
                && sdk instanceof ILogoutSDK) {
            return true;
        } else if (funcName.equals("enterPlatform")
                && sdk instanceof IEnterPlatformSDK) {
            // When the SDK implements IEnterPlatformSDK but user center is unsupported, this
            // branch is still taken, so control falls through to return false without trying later
            // branches.
            if (InterfaceManager.getInstance().isSupportedUserCenter()) {
                return true;
            }
        } else if (((funcName.equals("showFloatButton")
                || funcName.equals("hideFloatButton"))
                && sdk instanceof IFloatButtonSDK)
                || (funcName.equals("switchAccount")
                && sdk instanceof ISwitchAccountSDK)
                || (funcName.equals("exit") && sdk instanceof IExitSDK)
                || (funcName.equals("pause") && sdk instanceof IPauseSDK)
                || (funcName.equals("destroy") && sdk instanceof IDestroySDK)
                || (funcName.equals("realNameRegister") && sdk instanceof IRealNameRegisterSDK)
                || (funcName.equals("antiAddictionQuery") && sdk instanceof IAntiAddictionQuerySDK)
                || funcName.equals("submitData")
                || (funcName.equals("resume") && sdk instanceof IResumeSDK)
                || (funcName.equals("stop") && sdk instanceof IStopSDK)
                || (funcName.equals("restart") && sdk instanceof IRestartSDK)
                || (funcName.equals("start") && sdk instanceof IStartSDK)
                || (funcName.equals("activityResult") && sdk instanceof IActivityResultSDK)
                || (funcName.equals("newIntent")  && sdk instanceof INewIntentSDK)
                ) {
            // submitData has no instanceof test in this chain, so it is true for every SDK. call
            // still requires ISubmitDataSDK before invoking it.
            return true;
        } else if (funcName.equals("otherLogin")) {
            // Either login interface counts. When an object implements both, call uses
            // IOtherLogin.
            if (sdk instanceof IOtherLoginSDK || sdk instanceof IOtherLogin) {
                return true;
            }
        } else if (funcName.equals("requestPermissionsResult") && sdk instanceof IRequestPermissionsResult) {
            return true;
        } else if (funcName.equals("onBackPressed") && sdk instanceof IBackPressed) {
            return true;
        }  else if (funcName.equals("onConfigurationChanged") && sdk instanceof IConfigurationChange) {
            return true;
        } else if (funcName.equals("create") && sdk instanceof ICreateSDK) {
            return true;
        } else if (funcName.equals("releaseSDK") && sdk instanceof IReleaseSDK) {
            return true;
        } else if (funcName.equals("extend_call") && sdk instanceof IExtendSDK) {
            return true;
        } else if (funcName.equals("restoreInstanceState") && sdk instanceof IRestoreInstanceState) {
            return true;
        } else if (funcName.equals("saveInstanceState") && sdk instanceof ISaveInstanceState) {
            return true;
        } else if (funcName.equals("keyDown") && sdk instanceof IKeyDown) {
            return true;
        }
        return false;
    }

    /**
     * A null sdk is ignored, and at most one branch runs for each name. A name with no branch
     * here, or an SDK that lacks the interface, does nothing. params is read directly for
     * showFloatButton and otherLogin, so it must be non-null for those two.
     */
    @Deprecated
    public void call(Object sdk, String funcName, Map<String, String> params) {
        if (sdk != null) {
            if (funcName.equals("logout") && sdk instanceof ILogoutSDK) {
                ILogoutSDK mSDK = (ILogoutSDK) sdk;
                mSDK.logout();
            } else if (funcName.equals("enterPlatform") &&
                    sdk instanceof IEnterPlatformSDK) {
                // User-center support is checked again here, so direct callers of call, not only
                // containerCall, respect it.
                if (InterfaceManager.getInstance().isSupportedUserCenter()) {
                    IEnterPlatformSDK mSDK = (IEnterPlatformSDK) sdk;
                    mSDK.enterPlatform();
                }
            } else if (funcName.equals("showFloatButton") &&
                    sdk instanceof IFloatButtonSDK) {
                IFloatButtonSDK mSDK = (IFloatButtonSDK) sdk;
                // Only the position entry is passed on, and a missing key gives null.
                mSDK.showFloatButton(params.get("position"));
            } else if (funcName.equals("hideFloatButton") &&
                    sdk instanceof IFloatButtonSDK) {
                IFloatButtonSDK mSDK = (IFloatButtonSDK) sdk;
                mSDK.hideFloatButton();
            } else if (funcName.equals("switchAccount") &&
                    sdk instanceof ISwitchAccountSDK) {
                ISwitchAccountSDK mSDK = (ISwitchAccountSDK) sdk;
                mSDK.switchAccount();
            } else if (funcName.equals("exit") &&
                    sdk instanceof IExitSDK) {
                IExitSDK mSDK = (IExitSDK) sdk;
                mSDK.exit();
            } else if (funcName.equals("pause") &&
                    sdk instanceof IPauseSDK) {
                IPauseSDK mSDK = (IPauseSDK) sdk;
                mSDK.pause();
            } else if (funcName.equals("destroy") &&
                    sdk instanceof IDestroySDK) {
                IDestroySDK mSDK = (IDestroySDK) sdk;
                mSDK.destroy();
            } else if (funcName.equals("releaseSDK") &&
                    sdk instanceof IReleaseSDK) {
                IReleaseSDK mSDK = (IReleaseSDK) sdk;
                mSDK.release();
            } else if (funcName.equals("realNameRegister") &&
                    sdk instanceof IRealNameRegisterSDK) {
                IRealNameRegisterSDK mSDK = (IRealNameRegisterSDK) sdk;
                mSDK.realNameRegister();
            } else if (funcName.equals("antiAddictionQuery") &&
                    sdk instanceof IAntiAddictionQuerySDK) {
                IAntiAddictionQuerySDK mSDK = (IAntiAddictionQuerySDK) sdk;
                mSDK.antiAddictionQuery();
            } else if (funcName.equals("submitData") && sdk instanceof ISubmitDataSDK) {
                ISubmitDataSDK mSDK = (ISubmitDataSDK) sdk;
                mSDK.submitData(params);
            } else if (funcName.equals("otherLogin")) {
                // Each value is stored only when its key is present, so an earlier serverID or
                // data value stays in place otherwise. These writes happen before the logging
                // check, so a repeated request during a login still overwrites them.
                if (params.containsKey("serverID")) {
                    DataManager.getInstance().setServerId(params.get("serverID"));
                }
                if (params.containsKey("loginReqUrl")) {
                    DataManager.getInstance().setLoginReqUrl(params.get("loginReqUrl"));
                } else {
                    // No separator is inserted, so the base URL needs its trailing slash. For
                    // example, a base ending in "/api/" gives ".../api/user/loginIn".
                    String loginReqUrl = DataManager.getInstance().getSUrl() + "user/loginIn";
                    DataManager.getInstance().setLoginReqUrl(loginReqUrl);
                }
                if (params.containsKey("data")) {
                    DataManager.getInstance().setLoginAppData(params.get("data"));
                }
                if (sdk instanceof IOtherLogin) {
                    // The flag is locked before the SDK is called, so a second request during the
                    // login is only logged. Nothing in this class clears the flag.
                    if (StatusManager.isLogging()) {
                        LogUtil.d("正在登录，请不要重复点击");
                    } else {
                        StatusManager.lockLoggingStatus();
                        IOtherLogin mSDK = (IOtherLogin) sdk;
                        mSDK.otherLogin(params);
                    }
                } else if (sdk instanceof IOtherLoginSDK) {
                    if (StatusManager.isLogging()) {
                        LogUtil.d("正在登录，请不要重复点击");
                    } else {
                        StatusManager.lockLoggingStatus();
                        IOtherLoginSDK mSDK = (IOtherLoginSDK) sdk;
                        mSDK.otherLogin(params);
                    }
                }
            } else if (funcName.equals("extend_call") && sdk instanceof IExtendSDK) {
                IExtendSDK mSDK = (IExtendSDK) sdk;
                mSDK.func(params);
            }
        }
    }

    /**
     * Creates and caches the object through initSdkClass if needed, so a first query also
     * registers a new SDK on the bus. It then asks the bus whether that object subscribes to the
     * event class mapped from eventName. Names with no branch here, such as keyDown, give false.
     */
    public boolean isSubscribed(String className, String eventName) {
        Object object = initSdkClass(className);
        if (object == null) {
            // A class that cannot be created is logged and reported as not subscribed.
            LogUtil.d(className + " does not exist");
        } else if (eventName.equals("logout")) {
            if (BusProvider.getInstance().isInBus(object, LogoutEvent.class)) {
                return true;
            }
        } else if (eventName.equals("enterPlatform")) {
            if (BusProvider.getInstance().isInBus(object, EnterPlatformEvent.class)) {
                return true;
            }
        } else if (eventName.equals("showFloatButton")) {
            if (BusProvider.getInstance().isInBus(object, ShowFloatButtonEvent.class)) {
                return true;
            }
        } else if (eventName.equals("hideFloatButton")) {
            if (BusProvider.getInstance().isInBus(object, HideFloatButtonEvent.class)) {
                return true;
            }
        } else if (eventName.equals("switchAccount")) {
            if (BusProvider.getInstance().isInBus(object, SwitchAccountEvent.class)) {
                return true;
            }
        } else if (eventName.equals("exit")) {
            if (BusProvider.getInstance().isInBus(object, ExitEvent.class)) {
                return true;
            }
        } else if (eventName.equals("realNameRegister")) {
            if (BusProvider.getInstance().isInBus(object, RealNameRegisterEvent.class)) {
                return true;
            }
        } else if (eventName.equals("antiAddictionQuery")) {
            if (BusProvider.getInstance().isInBus(object, AntiAddictionQueryEvent.class)) {
                return true;
            }
        } else if (eventName.equals("submitData")) {
            // submitData reports true for any existing object without asking the bus.
            return true;
        } else if (eventName.equals("otherLogin")) {
            if (BusProvider.getInstance().isInBus(object, OtherLoginEvent.class)) {
                return true;
            }
        } else if (eventName.equals("releaseSDK")) {
            if (BusProvider.getInstance().isInBus(object, ReleaseEvent.class)) {
                return true;
            }
        } else if (eventName.equals("extend_call")) {
            if (BusProvider.getInstance().isInBus(object, ExtendEvent.class)) {
                return true;
            }
        }
        return false;
    }

    /***************************注册的SDK调用 以下方法*******************************/
    public void post(String eventName, Map<String, String> params) {
        // Each call publishes a fresh event. Who reacts depends only on bus subscriptions, not on
        // sdkRecord, so objects that SDKContainer registered on the same bus receive it too. An
        // unknown eventName posts nothing.
        if (eventName.equals("logout")) {
            BusProvider.getInstance().post(new LogoutEvent());
        } else if (eventName.equals("enterPlatform")) {
            BusProvider.getInstance().post(new EnterPlatformEvent());
        } else if (eventName.equals("showFloatButton")) {
            ShowFloatButtonEvent event = new ShowFloatButtonEvent();
            // The whole params map travels with the event, whereas call passes only the position
            // entry.
            event.setData(params);
            BusProvider.getInstance().post(event);
        } else if (eventName.equals("hideFloatButton")) {
            BusProvider.getInstance().post(new HideFloatButtonEvent());
        } else if (eventName.equals("switchAccount")) {
            BusProvider.getInstance().post(new SwitchAccountEvent());
        } else if (eventName.equals("exit")) {
            BusProvider.getInstance().post(new ExitEvent());
        } else if (eventName.equals("realNameRegister")) {
            BusProvider.getInstance().post(new RealNameRegisterEvent());
        } else if (eventName.equals("antiAddictionQuery")) {
            BusProvider.getInstance().post(new AntiAddictionQueryEvent());
        } else if (eventName.equals("submitData")) {
            SubmitDataEvent event = new SubmitDataEvent();
            event.setData(params);
            BusProvider.getInstance().post(event);
        } else if (eventName.equals("releaseSDK")) {
            BusProvider.getInstance().post(new ReleaseEvent());
        } else if (eventName.equals("otherLogin")) {
            // Unlike call, this checks the flag before touching DataManager and never locks it, so
            // a repeat is dropped only while something else has set the flag.
            if (StatusManager.isLogging()) {
                LogUtil.d("正在登录，请不要重复点击");
            } else {
                if (params.containsKey("serverID")) {
                    DataManager.getInstance().setServerId(params.get("serverID"));
                }
                if (params.containsKey("loginReqUrl")) {
                    DataManager.getInstance().setLoginReqUrl(params.get("loginReqUrl"));
                } else {
                    String loginReqUrl = DataManager.getInstance().getSUrl() + "user/loginIn";
                    DataManager.getInstance().setLoginReqUrl(loginReqUrl);
                }
                if (params.containsKey("data")) {
                    DataManager.getInstance().setLoginAppData(params.get("data"));
                }
                // The event carries the whole params map, including the serverID, loginReqUrl and
                // data entries already copied into DataManager.
                OtherLoginEvent event = new OtherLoginEvent();
                event.setData(params);
                BusProvider.getInstance().post(event);
            }
        } else if (eventName.equals("extend_call")) {
            ExtendEvent event = new ExtendEvent();
            event.setData(params);
            BusProvider.getInstance().post(event);
        }
    }
}
