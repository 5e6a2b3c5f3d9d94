/*
 * Abstract base for payment SDKs that keeps the current PayInfo and activity and leaves pay to
 * subclasses. Each checkOrder overload fills in defaults and ends in SDKUtil.checkOrder.
 */
package com.fenmetix.libsupersdk.asdk;

import android.app.Activity;

import com.fenmetix.libsupersdk.model.PayInfo;
import com.fenmetix.libsupersdk.model.PaymentData;
import com.fenmetix.libsupersdk.util.SDKUtil;

import java.util.Collections;
import java.util.Map;

public abstract class APaySDK {

    /**
     * 支付信息
     */
    protected PayInfo payInfo = null;

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * 当前设备的Activity. 由com.fenmetix.libsupersdk.asdk.APaySDK#init(android.app.Activity)传入
     */
    protected Activity mActivity;

    /**
     * 初始化界面展示所需要的Activity实例
     * @param activity
     */
    @Deprecated
    public void init(Activity activity) {
        mActivity = activity;
    }

    /**
     * The deprecated overloads read the payInfo field, which stays null until setPayInfo is
     * called.
     */
    @Deprecated
    public void checkOrder() {
        checkOrder(payInfo);
    }

    @Deprecated
    public void checkOrder(Map<String, String> paramsMap) {
        checkOrder(payInfo, paramsMap);
    }

    public void checkOrder(PayInfo payInfo) {
        // Supplies an empty parameter map when the caller has none.
        checkOrder(payInfo, Collections.EMPTY_MAP);
    }

    public void checkOrder(PayInfo payInfo, Map<String, String> paramsMap) {
        // Order querying defaults to false unless the three-argument form is used.
        checkOrder(payInfo, paramsMap,false);
    }

    public void checkOrder(PayInfo payInfo, Map<String, String> paramsMap, boolean isNeedQueryOrder) {
        SDKUtil.checkOrder(payInfo, paramsMap, isNeedQueryOrder);
    }

    /**
     * 支付唤起接口，由具体的SDK实现
     */
    public abstract void pay(final PaymentData paymentData);

}
