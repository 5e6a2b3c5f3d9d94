/*
 * A SuperSDKEvent whose three setters write the order id, amount and product id into data under
 * order_id, order_amount and product_id.
 */
package com.fenmetix.libsupersdk.event;

/**
 * 发起支付事件，订单信息放在data中
 */
public class PayEvent extends SuperSDKEvent {

    public void setOrderId(String orderId) {
        setData("order_id", orderId);
    }

    public void setOrderAmount(String orderAmount) {
        setData("order_amount", orderAmount);
    }

    public void setProductId(String productId) {
        setData("product_id", productId);
    }
}
