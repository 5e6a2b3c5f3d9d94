/*
 * Pays through the Lehihi channel in stages. SDKUtil.createOrder first makes an order, whose
 * PayInfo is kept with setPayInfo. The Lehihi API is then called with the order amount, the server
 * id, and the token and username saved by LehihiUserSDK at login. A channel success leads on to
 * checkOrder. A failure at order creation or in the channel goes to PaySDKCallback.payFail, and a
 * cancel goes to payCancel.
 */
package com.fenmetix.libsupersdk.sdk;

import com.fenmetix.libsupersdk.asdk.APaySDK;
import com.fenmetix.libsupersdk.asdk.PaySDKCallback;
import com.fenmetix.libsupersdk.common.IInfoListener;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.model.AResData;
import com.fenmetix.libsupersdk.model.ErrorInfo;
import com.fenmetix.libsupersdk.model.PayInfo;
import com.fenmetix.libsupersdk.model.PaymentData;
import com.fenmetix.libsupersdk.util.DataHelper;
import com.fenmetix.libsupersdk.util.SDKUtil;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.lehihi.LehihiSDKApi;

import java.util.Collections;

/**
 * 乐嗨嗨渠道支付：SuperSDK下单 -> 乐嗨嗨支付 -> SuperSDK查单（订单在结果确定前保存在本地）
 */
public class LehihiPaySDK extends APaySDK {

    @Override
    public void pay(final PaymentData paymentData) {
        SDKUtil.createOrder(paymentData, new IInfoListener() {
            @Override
            public void onGotInfo(AResData order) {
                // A failed order stops here, before any channel call, and the order itself is
                // reported as the failure.
                if (!order.isOk()) {
                    PaySDKCallback.getInstance().payFail(order);
                    return;
                }
                final PayInfo payInfo = new PayInfo(order);
                // Stored before the channel call, so it is set by the time the channel answers.
                setPayInfo(payInfo);
                PayParams payParams = new PayParams();
                // Float.parseFloat turns "6" into 6.0f; a non-numeric amount throws
                // NumberFormatException inside this callback.
                payParams.setAmount(Float.parseFloat(paymentData.getOrderAmount()));
                payParams.setServerid(paymentData.getServerId());
                // Token and username are the DataHelper entries that LehihiUserSDK writes at
                // channel login.
                payParams.setToken(DataHelper.instance().getDataByKey(LehihiUserSDK.KEY_TOKEN));
                payParams.setUsername(DataHelper.instance().getDataByKey(LehihiUserSDK.KEY_USERNAME));
                payParams.setExtendsinfo(payInfo.getOrderId());
                LehihiSDKApi.getInstance().pay(mActivity, payParams, new PayCallBack() {
                    @Override
                    public void onPaySuccess(String s) {
                        // Channel success goes on to checkOrder with an empty extra-parameter map,
                        // rather than to a success callback here.
                        checkOrder(payInfo, Collections.<String, String>emptyMap(), true);
                    }

                    @Override
                    public void onPayFailure(String msg) {
                        PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.SDK_PAY_FAIL, msg));
                    }

                    @Override
                    public void onPayCancel() {
                        PaySDKCallback.getInstance().payCancel();
                    }
                });
            }
        });
    }
}
