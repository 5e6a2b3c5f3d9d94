/*
 * Turns SDK lifecycle events into calls on the inherited mSDKListener. These events are init,
 * login, account switch, logout, exit, page pause and resume, anti-addiction and real-name
 * queries, and extensions. Each call carries a UserAction code and a JSON string payload, which
 * comes from AResData.toJson or is an empty string for events without data. Dispatching methods
 * update shared state where needed, such as unlocking the login status in manager.StatusManager or
 * clearing user info in DataManager. They then post the callback to the UI thread of DataManager's
 * Activity, but only if a listener is set. A single lazily created instance is shared through
 * getInstance.
 */
package com.fenmetix.libsupersdk.asdk;

import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.constants.UserAction;
import com.fenmetix.libsupersdk.manager.DataManager;
import com.fenmetix.libsupersdk.manager.StatusManager;
import com.fenmetix.libsupersdk.model.AResData;
import com.fenmetix.libsupersdk.model.ErrorInfo;
import com.fenmetix.libsupersdk.sdk.ASDKCallback;
import com.fenmetix.libsupersdk.util.LogUtil;

/**
 * [研发中心] 用于SDK所需要的回调组装。
 */
public class UserSDKCallback extends ASDKCallback {
    private static final String TAG = "SuperSDK";

    /**
     * Stays null until the first getInstance call creates it.
     */
    private static UserSDKCallback instance = null;

    private UserSDKCallback() {
    }

    /**
     * Synchronized so two threads racing on the first call cannot each create an instance; the
     * private constructor makes this the only way to obtain one.
     */
    public static synchronized UserSDKCallback getInstance() {
        if (instance == null) {
            instance = new UserSDKCallback();
        }
        return instance;
    }

    public void initSuccess() {
        LogUtil.d(TAG, "Callback Init Success.");
        // Initialization is recorded in StatusManager whether or not a listener is registered.
        StatusManager.initSuccess();
        if (mSDKListener != null) {
            // runOnUiThread runs the action at once when already on the UI thread and otherwise
            // queues it, so listener code may touch views; the caller does not wait for the
            // listener.
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.INIT_SUCCESS.actionCode, "");
                }
            });
        }
    }

    public void initFail(final AResData errorInfo) {
        // errorInfo must be non-null: toJson is called on it here for the log even when no
        // listener is set, and again inside the runnable.
        LogUtil.d(TAG, "Callback Init Fail. errorInfo:" + errorInfo.toJson());
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.INIT_FAIL.actionCode, errorInfo.toJson());
                }
            });
        }
    }

    public void loginSuccess(final AResData userInfo) {
        // The logging lock is released first and regardless of the listener, so it is cleared even
        // if no listener is set or the callback throws on the UI thread.
        StatusManager.unlockLoggingStatus();
        LogUtil.d(TAG, "Callback Login Success. UserInfo:" + userInfo.toJson());
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // toJson runs again here on the UI thread, so the listener gets userInfo as it
                    // is when the runnable executes, not necessarily the string that was logged.
                    mSDKListener.onCallback(UserAction.LOGIN_SUCCESS.actionCode, userInfo.toJson());
                }
            });
        }
    }

    public void loginFail(final AResData errorInfo) {
        StatusManager.unlockLoggingStatus();
        LogUtil.d(TAG, "Callback Login Fail. errorInfo:" + errorInfo.toJson());
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.LOGIN_FAIL.actionCode, errorInfo.toJson());
                }
            });
        }
    }

    public void accountSwitchSuccess(final AResData userInfo) {
        // Both account switch outcomes release the same logging lock as login success and failure.
        StatusManager.unlockLoggingStatus();
        LogUtil.d(TAG, "Callback accountSwitchSuccess. userInfo:" + userInfo.toJson());
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.ACCOUNTSWITCH_SUCCESS.actionCode, userInfo.toJson());
                }
            });
        }
    }

    public void accountSwitchFail(final AResData errorInfo) {
        StatusManager.unlockLoggingStatus();
        LogUtil.d(TAG, "Callback  accountSwitchFail. errorInfo:" + errorInfo.toJson());
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.ACCOUNTSWITCH_FAIL.actionCode, errorInfo.toJson());
                }
            });
        }
    }

    public void loginCancel() {
        // Cancellation carries no data, so the listener receives an empty payload; the lock is
        // still released.
        StatusManager.unlockLoggingStatus();
        LogUtil.d(TAG, "Callback Login Cancel.");
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.LOGIN_CANCEL.actionCode, "");
                }
            });
        }
    }

    public void pausePage() {
        LogUtil.d(TAG, "Callback pausePage.");
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.PAUSE_PAGE.actionCode, "");
                }
            });
        }
    }

    public void resume() {
        LogUtil.d(TAG, "Callback resume.");
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.RESUME_PAGE.actionCode, "");
                }
            });
        }
    }

    public void logoutSuccess() {
        // User info is cleared before dispatch, so a listener reading DataManager inside its
        // callback already sees no user.
        DataManager.getInstance().setUserInfo(null);
        LogUtil.d(TAG, "Callback Logout Success.");
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.LOGOUT_SUCCESS.actionCode, "");
                }
            });
        }
    }

    /**
     * Only logs, with no tag and no listener call, so a logout failure never reaches the listener.
     */
    @Deprecated
    public void logoutFail(final AResData errorInfo) {
        LogUtil.d("logout Fail: " + errorInfo.toJson());
    }

    public void platformEnter() {
        LogUtil.d(TAG, "Callback platformEnter.");
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.PLATFORM_ENTER.actionCode, "");
                }
            });
        }
    }

    public void exitPage() {
        // Exit clears the stored user info the same way a successful logout does.
        DataManager.getInstance().setUserInfo(null);
        LogUtil.d(TAG, "Callback exitPage.");
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.EXIT_PAGE.actionCode, "");
                }
            });
        }
    }

    /**
     * Anti-addiction and real-name results are forwarded as JSON under their own action codes,
     * with no state change.
     */
    public void antiAddictionQuery(final AResData queryInfo) {
        LogUtil.d(TAG, "Callback antiAddictionQuery." + queryInfo.toJson());
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.ANTIADDICTION_QUERY.actionCode, queryInfo.toJson());
                }
            });
        }
    }

    public void realnameRegister(final AResData queryInfo) {
        LogUtil.d(TAG, "Callback realnameRegister. queryInfo:" + queryInfo.toJson());
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.REALNAME_REGISTER.actionCode, queryInfo.toJson());
                }
            });
        }
    }

    public void needUpdate() {
        LogUtil.d(TAG, "Callback needUpdate.");
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reuses the INIT_FAIL action code; the listener can tell an update
                    // requirement from other init failures only by the NEED_UPDATE error action
                    // inside the ErrorInfo JSON, whose message is empty.
                    mSDKListener.onCallback(UserAction.INIT_FAIL.actionCode,
                            new ErrorInfo(ErrorAction.NEED_UPDATE, "").toJson());
                }
            });
        }
    }



    /**
     * Both deprecated update hooks only log and never notify the listener; updateFailed ignores
     * its argument.
     */
    @Deprecated
    public void updateSuccess() {
        LogUtil.d(TAG, "Callback update.");
    }

    @Deprecated
    public void updateFailed(AResData errorInfo) {
        LogUtil.d(TAG, "Callback update.");
    }

    public void extendSDK(final AResData extendsdk) {
        // extendsdk must be non-null, since it is serialized for the log before the listener
        // check.
        LogUtil.d(TAG, "Callback extendSDK :" + extendsdk.toJson());
        if (mSDKListener != null){
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(UserAction.EXTEND_SDK.actionCode, extendsdk.toJson());
                }
            });
        }
    }
}
