/*
 * Deprecated entry points that log an order-creation request and forward it to
 * SDKUtil.createOrder. The request is a PaymentData plus extra fields, and it goes with the
 * caller's listener.
 */
package com.fenmetix.libsupersdk.common;

import com.fenmetix.libsupersdk.model.PaymentData;
import com.fenmetix.libsupersdk.util.LogUtil;
import com.fenmetix.libsupersdk.util.SDKUtil;

import java.util.Collections;
import java.util.Map;

/**
 * [开发中心]创建SUperSdk支付订单辅助类，供CP后台进行调用。
 *
 */
@SuppressWarnings("unused")
public class PayInfoUtil {

    private static final String TAG = "SuperSDK";
    private static final String CREATE_ORDER_REQUEST_PATH = "/pay/createOrder";

    /**
     * 【已废弃】创建订单，具体支付参数请查阅/pay/createOrder文档。
     */
    @Deprecated
    public static synchronized void doRequest(PaymentData info, IInfoListener listener) {
        // Supplies Collections.EMPTY_MAP as extra; it is shared and immutable, so nothing
        // downstream may add entries to it.
        doRequest(info, Collections.EMPTY_MAP, listener);
    }

    /**
     * 【已废弃】创建订单，具体支付参数请查阅/pay/createOrder文档。
     */
    @Deprecated
    public static synchronized void doRequest(final PaymentData info, final Map<String, String> extra, final IInfoListener listener) {
        LogUtil.d(TAG, "Create Order Request.");
        // Both overloads lock on the class, and Java's reentrant monitors let the shorter overload
        // call this one while already holding the lock.
        SDKUtil.createOrder(info, extra, listener);
    }
}
