/*
 * Has the same three setters and keys as PayEvent, storing the order id, amount and product id in
 * data for the success event.
 */
package com.fenmetix.libsupersdk.event;

/**
 * 支付成功事件，订单信息放在data中
 */
public class PaySuccessEvent extends SuperSDKEvent {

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
