/*
 * Static entry points that a host Activity calls from its own lifecycle callbacks, and that pass
 * each callback on to the optional user SDK and then to event subscribers. onCreate must run
 * first: it stores the activity and saved bundle in DataManager, loads local config and plugins,
 * initializes UIManager, and builds SDKContainer from DataManager's sdk id. Every later hook
 * follows the same path. It fetches the user SDK from SDKContainer, asks SuperSDKInst whether the
 * named hook is supported, and if so casts the SDK to the matching interface and calls it. Most
 * hooks then post a matching event on BusProvider's bus. StatusManager flags are shared state:
 * some hooks also require isInitSuccess, and onResume, onStart and onStop lock or unlock its
 * flags.
 */
package com.fenmetix.libsupersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.fenmetix.libsupersdk.asdk.AUserSDK;
import com.fenmetix.libsupersdk.asdk.UserSDKCallback;
import com.fenmetix.libsupersdk.bus.BusProvider;
import com.fenmetix.libsupersdk.event.ActivityResultEvent;
import com.fenmetix.libsupersdk.event.BackPressedEvent;
import com.fenmetix.libsupersdk.event.ConfigurationChangedEvent;
import com.fenmetix.libsupersdk.event.CreateEvent;
import com.fenmetix.libsupersdk.event.DestroyEvent;
import com.fenmetix.libsupersdk.event.NewIntentEvent;
import com.fenmetix.libsupersdk.event.PauseEvent;
import com.fenmetix.libsupersdk.event.RequestPermissionsResultEvent;
import com.fenmetix.libsupersdk.event.RestartEvent;
import com.fenmetix.libsupersdk.event.RestoreInstanceStateEvent;
import com.fenmetix.libsupersdk.event.ResumeEvent;
import com.fenmetix.libsupersdk.event.SaveInstanceStateEvent;
import com.fenmetix.libsupersdk.event.StartEvent;
import com.fenmetix.libsupersdk.event.StopEvent;
import com.fenmetix.libsupersdk.isdk.IActivityResultSDK;
import com.fenmetix.libsupersdk.isdk.IBackPressed;
import com.fenmetix.libsupersdk.isdk.IConfigurationChange;
import com.fenmetix.libsupersdk.isdk.ICreateSDK;
import com.fenmetix.libsupersdk.isdk.IDestroySDK;
import com.fenmetix.libsupersdk.isdk.IKeyDown;
import com.fenmetix.libsupersdk.isdk.INewIntentSDK;
import com.fenmetix.libsupersdk.isdk.IPauseSDK;
import com.fenmetix.libsupersdk.isdk.IRequestPermissionsResult;
import com.fenmetix.libsupersdk.isdk.IRestartSDK;
import com.fenmetix.libsupersdk.isdk.IRestoreInstanceState;
import com.fenmetix.libsupersdk.isdk.IResumeSDK;
import com.fenmetix.libsupersdk.isdk.ISaveInstanceState;
import com.fenmetix.libsupersdk.isdk.IStartSDK;
import com.fenmetix.libsupersdk.isdk.IStopSDK;
import com.fenmetix.libsupersdk.manager.DataManager;
import com.fenmetix.libsupersdk.manager.StatusManager;
import com.fenmetix.libsupersdk.sdk.SDKContainer;
import com.fenmetix.libsupersdk.ui.UIManager;
import com.fenmetix.libsupersdk.util.LogUtil;

public class SuperSDKWrapper {
    /**
     * Stores the bundle before the one-argument onCreate runs, so it is already in DataManager
     * when the managers are initialized below. On a first launch Android passes null here, and
     * that null is stored as is.
     */
    public static void onCreate(Activity context, Bundle savedInstanceState) {
        DataManager.getInstance().setBundle(savedInstanceState);
        onCreate(context);
    }

    public static void onCreate(Activity context) {
        // Plain android Log is used because LogUtil debug mode is only switched on below.
        // Returning here means no manager is initialized and no CreateEvent is posted.
        if (context == null) {
            Log.d("supersdk", "onCreate: Activity is null");
            return;
        }
        // Debug logging is forced on at every create, whatever the build type.
        LogUtil.setDebugMode(true);
        // The activity is stored before config and plugins are loaded, and SDKContainer is only
        // initialized after both, using the sdk id DataManager then reports.
        DataManager.getInstance().setMainActivity(context);
        DataManager.getInstance().initLocalConfig();
        DataManager.getInstance().initPlugin();
        UIManager.getInstance().init(context);

        LogUtil.d("SuperSDKWrapper: onCreate");
        SDKContainer.init(DataManager.getInstance().getSdkId());
        // The user SDK is optional. The activity is handed to it whether or not "create" is
        // supported, but create() runs only when it is. The cast succeeds only if the SDK
        // implements ICreateSDK whenever "create" is reported supported.
        if (SDKContainer.instance().getUserSDK() != null) {
            SDKContainer.instance().getUserSDK().setActivity(context);
            if (SuperSDKInst.instance().isSupported("create")) {
                AUserSDK userSDK = SDKContainer.instance().getUserSDK();
                ((ICreateSDK)userSDK).create();
            }
        }

        // Posted even when there is no user SDK, so subscribers always receive the activity as the
        // event context.
        CreateEvent event = new CreateEvent();
        event.setContext(context);
        BusProvider.getInstance().post(event);
    }

    public static void onPause() {
        LogUtil.d("SuperSDKWrapper: onPause");
        // The cast to IPauseSDK is used only after init has succeeded and "pause" is supported. In
        // every other case, such as an SDK present but init not yet successful,
        // UserSDKCallback.pausePage runs instead. The PauseEvent is posted in all cases.
        if (SDKContainer.instance().getUserSDK() != null && StatusManager.isInitSuccess()) {
            if (SuperSDKInst.instance().isSupported("pause")) {
                AUserSDK userSDK = SDKContainer.instance().getUserSDK();
                ((IPauseSDK)userSDK).pause();
            } else {
                UserSDKCallback.getInstance().pausePage();
            }
        } else {
            UserSDKCallback.getInstance().pausePage();
        }
        BusProvider.getInstance().post(new PauseEvent());
    }

    public static void onResume() {
        // Paying and logging locks are cleared on every resume, before any forwarding, so they do
        // not stay set when the SDK is absent or init failed.
        StatusManager.unlockPayingStatus();
        StatusManager.unlockLoggingStatus();

        LogUtil.d("SuperSDKWrapper: onResume");
        if (SDKContainer.instance().getUserSDK() != null && StatusManager.isInitSuccess() &&
                SuperSDKInst.instance().isSupported("resume")) {
            AUserSDK userSDK = SDKContainer.instance().getUserSDK();
            ((IResumeSDK)userSDK).resume();
        }
        // Runs on every resume, whether or not the user SDK received resume().
        UserSDKCallback.getInstance().resume();
        BusProvider.getInstance().post(new ResumeEvent());
    }

    public static void onSaveInstanceState(Bundle outState) {
        LogUtil.d("SuperSDKWrapper: onSaveInstanceState");
        // Forwarding requires init success, but the event carrying outState is posted regardless.
        if (SDKContainer.instance().getUserSDK() != null && StatusManager.isInitSuccess() &&
                SuperSDKInst.instance().isSupported("saveInstanceState")) {
            AUserSDK userSDK = SDKContainer.instance().getUserSDK();
            ((ISaveInstanceState)userSDK).saveInstanceState(outState);
        }
        BusProvider.getInstance().post(new SaveInstanceStateEvent(outState));
    }

    public static void onRestoreInstanceState(Bundle res){
        LogUtil.d("SuperSDKWrapper: onRestoreInstanceState");
        // Same guard as save: forwarding requires init success, while the
        // RestoreInstanceStateEvent is always posted.
        if (SDKContainer.instance().getUserSDK() != null && StatusManager.isInitSuccess() &&
                SuperSDKInst.instance().isSupported("restoreInstanceState")) {
            AUserSDK userSDK = SDKContainer.instance().getUserSDK();
            ((IRestoreInstanceState)userSDK).restoreInstanceState(res);
        }
        BusProvider.getInstance().post(new RestoreInstanceStateEvent(res));
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intentData){
        LogUtil.d("SuperSDKWrapper: onActivityResult");
        // No init-success check here, so results reach the user SDK even before init completes.
        if (SDKContainer.instance().getUserSDK() != null &&
                SuperSDKInst.instance().isSupported("activityResult")) {
            AUserSDK userSDK = SDKContainer.instance().getUserSDK();
            ((IActivityResultSDK)userSDK).activityResult(requestCode, resultCode, intentData);
        }

        ActivityResultEvent event = new ActivityResultEvent();
        // Codes travel as strings and the intent as an object, so requestCode 100 arrives as "100"
        // under "request_code".
        event.setData("request_code", String.valueOf(requestCode));
        event.setData("result_code", String.valueOf(resultCode));
        event.setObjData("intent_data", intentData);
        BusProvider.getInstance().post(event);

    }

    public static void onNewIntent(Intent intent){
        LogUtil.d("SuperSDKWrapper: onNewIntent");
        // Like activity results, new intents are forwarded without checking init status.
        if (SDKContainer.instance().getUserSDK() != null &&
                SuperSDKInst.instance().isSupported("newIntent")) {
            AUserSDK userSDK = SDKContainer.instance().getUserSDK();
            ((INewIntentSDK)userSDK).newIntent(intent);
        }
        NewIntentEvent event = new NewIntentEvent();
        event.setObjData("intent_data", intent);
        BusProvider.getInstance().post(event);
    }

    public static void onStop() {
        LogUtil.d("SuperSDKWrapper: onStop");
        // The back-to-desktop flag is locked on stop and unlocked again in onStart, before either
        // forwards anything.
        StatusManager.lockBackToDesktopFlag();
        if (SDKContainer.instance().getUserSDK() != null &&
                SuperSDKInst.instance().isSupported("stop")) {
            AUserSDK userSDK = SDKContainer.instance().getUserSDK();
            ((IStopSDK)userSDK).stop();
        }
        BusProvider.getInstance().post(new StopEvent());
    }

    public static boolean KeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("SuperSDKWrapper: keydown");
        // Defaults to false, so the key counts as unhandled unless a supported user SDK's keydown
        // returns true. No bus event is posted for key presses.
        boolean keydown = false;
        if (SDKContainer.instance().getUserSDK() != null &&
                SuperSDKInst.instance().isSupported("keyDown")) {
            AUserSDK userSDK = SDKContainer.instance().getUserSDK();
            keydown = ((IKeyDown)userSDK).keydown(keyCode, event);
        }
        return keydown;
    }

    public static void onRestart() {
        LogUtil.d("SuperSDKWrapper: onRestart");
        // Restart is forwarded without an init-success check.
        if (SDKContainer.instance().getUserSDK() != null &&
                SuperSDKInst.instance().isSupported("restart")) {
            AUserSDK userSDK = SDKContainer.instance().getUserSDK();
            ((IRestartSDK)userSDK).restart();
        }
        BusProvider.getInstance().post(new RestartEvent());
    }

    public static void onStart() {
        LogUtil.d("SuperSDKWrapper: onStart");
        // Unlocking comes first, so the flag set in onStop is cleared even when start is not
        // forwarded.
        StatusManager.unlockBackToDesktopFlag();
        if (SDKContainer.instance().getUserSDK() != null && StatusManager.isInitSuccess() &&
                SuperSDKInst.instance().isSupported("start")) {
            AUserSDK userSDK = SDKContainer.instance().getUserSDK();
            ((IStartSDK)userSDK).start();
        }

        BusProvider.getInstance().post(new StartEvent());
    }

    public static void onDestroy() {
        LogUtil.d("SuperSDKWrapper: onDestroy");
        // Destroy is forwarded without an init-success check, and the DestroyEvent is always
        // posted.
        if (SDKContainer.instance().getUserSDK() != null &&
                SuperSDKInst.instance().isSupported("destroy")) {
            AUserSDK userSDK = SDKContainer.instance().getUserSDK();
            ((IDestroySDK)userSDK).destroy();
        }
        BusProvider.getInstance().post(new DestroyEvent());
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.d("SuperSDKWrapper: onRequestPermissionsResult");
        // Request code is sent as a string, while the permissions and grantResults arrays are
        // attached as object data.
        if (SDKContainer.instance().getUserSDK() != null &&
                SuperSDKInst.instance().isSupported("requestPermissionsResult")) {
            AUserSDK userSDK = SDKContainer.instance().getUserSDK();
            ((IRequestPermissionsResult)userSDK).requestPermissionsResult(requestCode, permissions, grantResults);
        }
        RequestPermissionsResultEvent event = new RequestPermissionsResultEvent();
        event.setData("request_code", String.valueOf(requestCode));
        event.setObjData("permissions", permissions);
        event.setObjData("grant_results", grantResults);
        BusProvider.getInstance().post(event);
    }

    public static void onBackPressed() {
        LogUtil.d("SuperSDKWrapper: onBackPressed");
        // Unlike the other hooks, this guard checks SuperSDKInst's activity rather than whether a
        // user SDK exists, and it does not check init status.
        if (SuperSDKInst.instance().getmActivity() != null &&
                SuperSDKInst.instance().isSupported("onBackPressed")) {
            AUserSDK userSDK = SDKContainer.instance().getUserSDK();
            ((IBackPressed)userSDK).onback();
        }
        BusProvider.getInstance().post(new BackPressedEvent());
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        LogUtil.d("SuperSDKWrapper: IConfigurationChange");
        // Uses the same activity-based guard as onBackPressed. The new Configuration is attached
        // to the event under "configuration".
        if (SuperSDKInst.instance().getmActivity() != null &&
                SuperSDKInst.instance().isSupported("onConfigurationChanged")) {
            AUserSDK userSDK = SDKContainer.instance().getUserSDK();
            ((IConfigurationChange)userSDK).configurationChange(newConfig);
        }
        ConfigurationChangedEvent event = new ConfigurationChangedEvent();
        event.setObjData("configuration", newConfig);
        BusProvider.getInstance().post(event);
    }
}
