/*
 * Singleton that reports payment outcomes to the game-side listener inherited from ASDKCallback.
 * Every method first clears the paying lock in StatusManager and logs the payload. Then, only if a
 * listener is registered, it schedules listener.onCallback on the UI thread with a PayAction code
 * and the payload as JSON. Only paySuccess also posts a PaySuccessEvent on the bus. The deprecated
 * methods post through SuperSDKInst's activity instead of DataManager's, and all of them report
 * with the same PAY_FAIL code as payFail.
 */
package com.fenmetix.libsupersdk.asdk;

import com.fenmetix.libsupersdk.SuperSDKInst;
import com.fenmetix.libsupersdk.bus.BusProvider;
import com.fenmetix.libsupersdk.constants.PayAction;
import com.fenmetix.libsupersdk.event.PaySuccessEvent;
import com.fenmetix.libsupersdk.manager.DataManager;
import com.fenmetix.libsupersdk.manager.StatusManager;
import com.fenmetix.libsupersdk.model.AResData;
import com.fenmetix.libsupersdk.sdk.ASDKCallback;
import com.fenmetix.libsupersdk.util.LogUtil;

public class PaySDKCallback extends ASDKCallback {
    private static final String TAG = "SuperSDK";

    private static PaySDKCallback instance = null;
    private PaySDKCallback() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still end up sharing one instance.
     */
    public synchronized static PaySDKCallback getInstance() {
        if (instance == null) {
            instance = new PaySDKCallback();
        }
        return instance;
    }

    public void paySuccess(final AResData paymentData) {
        // Unlocking comes before anything else, so the paying lock is cleared even when no
        // listener is registered.
        StatusManager.unlockPayingStatus();

        // The event is filled from the "order_id", "order_amount" and "product_id" entries and
        // posted whether or not a listener exists.
        PaySuccessEvent event = new PaySuccessEvent();
        event.setOrderId(paymentData.getData("order_id"));
        event.setOrderAmount(paymentData.getData("order_amount"));
        event.setProductId(paymentData.getData("product_id"));
        BusProvider.getInstance().post(event);

        LogUtil.d(TAG,"Callback paySuccess. paymentData:" + paymentData.toJson());
        if (mSDKListener != null) {
            // The listener runs later on the UI thread, not inside this call, so paymentData is
            // captured as a final variable.
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(PayAction.PAY_SUCCESS.actionCode, paymentData.toJson());
                }
            });

        }
    }

    public void payFail(final AResData errorInfo) {
        StatusManager.unlockPayingStatus();
        LogUtil.d(TAG,"Callback payFail. errorInfo:" + errorInfo.toJson());
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(PayAction.PAY_FAIL.actionCode, errorInfo.toJson());
                }
            });
        }
    }

    /**
     * This overload has no data, so the listener receives an empty string as the payload.
     */
    public void payCancel() {
        StatusManager.unlockPayingStatus();
        LogUtil.d(TAG,"Callback payCancel.");
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(PayAction.PAY_CANCEL.actionCode, "");
                }
            });
        }
    }

    /**
     * Same cancel code as the overload above, but the listener receives the payInfo JSON instead
     * of an empty string.
     */
    public void payCancel(final AResData payInfo) {
        StatusManager.unlockPayingStatus();
        LogUtil.d(TAG,"Callback payCancel. payInfo: " + payInfo.toJson());
        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(PayAction.PAY_CANCEL.actionCode, payInfo.toJson());
                }
            });
        }
    }

    /**
     * Reported with its own PAY_WAIT_CHECK code, and unlike success it posts no bus event.
     */
    public void payWaitCheck(final AResData paymentData) {
        StatusManager.unlockPayingStatus();
        LogUtil.d(TAG,"Callback payWaitCheck. paymentData:" + paymentData.toJson());

        if (mSDKListener != null) {
            DataManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(PayAction.PAY_WAIT_CHECK.actionCode, paymentData.toJson());
                }
            });

        }
    }

    /**
     * The listener gets the same PAY_FAIL code as payFail, so the JSON payload is the only way to
     * tell this case apart.
     */
    @Deprecated
    public void payNetworkError(final AResData errorInfo) {
        StatusManager.unlockPayingStatus();
        LogUtil.d(TAG,"Callback payNetworkError. errorInfo:" + errorInfo.toJson());

        if (mSDKListener != null) {
            // The activity comes from SuperSDKInst here, whereas the non-deprecated methods use
            // DataManager's activity.
            SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(PayAction.PAY_FAIL.actionCode, errorInfo.toJson());
                }
            });
        }
    }

    @Deprecated
    public void payInfoIncomplete(final AResData errorInfo) {
        // Like payNetworkError, this reports PAY_FAIL through SuperSDKInst's activity.
        StatusManager.unlockPayingStatus();
        LogUtil.d(TAG,"Callback payInfoIncomplete. errorInfo:" + errorInfo.toJson());

        if (mSDKListener != null) {
            SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(PayAction.PAY_FAIL.actionCode, errorInfo.toJson());
                }
            });
        }
    }

    @Deprecated
    public void payUserInfoFail(final AResData errorInfo) {
        // This also reports PAY_FAIL, so three deprecated methods and payFail all reach the
        // listener with the same action code.
        StatusManager.unlockPayingStatus();
        LogUtil.d(TAG,"Callback payUserInfo Invalid. errorInfo:" + errorInfo.toJson());

        if (mSDKListener != null) {
            SuperSDKInst.instance().getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSDKListener.onCallback(PayAction.PAY_FAIL.actionCode, errorInfo.toJson());
                }
            });
        }
    }

}
