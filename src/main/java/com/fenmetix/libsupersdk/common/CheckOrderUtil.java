/*
 * Logs an order-status query and forwards it to HttpManager.checkOrder with the user ID, order ID
 * and extra fields. The listener is passed through unchanged to receive the result.
 */
package com.fenmetix.libsupersdk.common;

import com.fenmetix.libsupersdk.manager.HttpManager;
import com.fenmetix.libsupersdk.util.LogUtil;

import java.util.Map;

/**
 * 请求订单状态辅助类。
 *
 */
@SuppressWarnings("unused")
public class CheckOrderUtil {

    private static final String TAG = "SuperSDK";

    /**
     * 从开发者服务器查询订单
     */
    public static synchronized void doRequest(final String superSdkUid, final String orderId, final Map<String,String> extra,
                                              final IInfoListener listener) {
        // Static synchronized, so concurrent callers take the class lock in turn for as long as
        // checkOrder takes to return.
        LogUtil.d(TAG, "Query Order Status Request.");
        HttpManager.checkOrder(superSdkUid, orderId, extra,  listener);
    }
}
