/*
 * Payment request built from an SSDKPayInfo. The constructor copies product, role, order, callback
 * and currency values into the data map one setter at a time. The payment type is the one field
 * kept in extra, so toJson emits it under extra while the rest appear under data. Because
 * AReqData.getData substitutes "" for absent keys, each getter here returns "" for a field that
 * was never set.
 */
package com.fenmetix.libsupersdk.model;

public class PaymentData extends AReqData {
    /**
     * Starts with empty maps and time 0.
     */
    public PaymentData() {
    }

    /**
     * Copies sixteen fields; order_id, pay_status, pay_time, pay_type and supersdk_uid are not
     * among them and stay absent unless set later.
     */
    public PaymentData(SSDKPayInfo payInfo) {
        setProductId(payInfo.getProductId());
        setProductCount(payInfo.getProductCount());
        setProductName(payInfo.getProductName());
        setGameUid(payInfo.getGameUid());
        setServerId(payInfo.getServerId());
        setOrderAmount(payInfo.getOrderAmount());
        setRoleId(payInfo.getRoleId());
        setRoleName(payInfo.getRoleName());
        setRoleGrade(payInfo.getRoleGrade());
        setRoleBalance(payInfo.getRoleBalance());

        // cp_order_id is a separate key from order_id, and only cp_order_id is filled by this
        // constructor.
        setCpOrderId(payInfo.getCpOrderId());
        setNoticeUrl(payInfo.getNoticeUrl());
        setPaymentType(payInfo.getPaymentType());
        setAppData(payInfo.getAppData());
        // The source getter is getCurrency, but the value is stored under currency_type.
        setCurrency(payInfo.getCurrency());
        setTicket(payInfo.getTicket());
    }

    public String getTicket() {
        return getData("ticket");
    }

    public void setTicket(String ticket) {
        setData("ticket", ticket);
    }

    public String getRoleId() {
        return getData("role_id");
    }

    public void setRoleId(String roleId) {
        setData("role_id", roleId);
    }

    public String getRoleName() {
        return getData("role_name");
    }

    public void setRoleName(String roleName) {
        setData("role_name", roleName);
    }

    public String getRoleGrade() {
        return getData("role_grade");
    }

    public void setRoleGrade(String roleGrade) {
        setData("role_grade", roleGrade);
    }

    public String getRoleBalance() {
        return getData("role_balance");
    }

    public void setRoleBalance(String roleBalance) {
        setData("role_balance", roleBalance);
    }

    public String getOrderId() {
        return getData("order_id");
    }

    public void setOrderId(String orderId) {
        setData("order_id", orderId);
    }

    public String getOrderAmount() {
        return getData("order_amount");
    }

    public void setOrderAmount(String amount) {
        setData("order_amount", amount);
    }

    public String getPayStatus() {
        return getData("pay_status");
    }

    public void setPayStatus(String payStatus) {
        setData("pay_status", payStatus);
    }

    public String getPayTime() {
        return getData("pay_time");
    }

    public void setPayTime(String time) {
        setData("pay_time", time);
    }

    public String getPayType() {
        return getData("pay_type");
    }

    public void setPayType(String payType) {
        setData("pay_type", payType);
    }

    public String getSuperSDKUid() {
        return getData("supersdk_uid");
    }

    public void setSuperSDKUid(String uid) {
        setData("supersdk_uid", uid);
    }

    public String getGameUid() {
        return getData("game_uid");
    }

    public void setGameUid(String gameUid) {
        setData("game_uid", gameUid);
    }

    public String getServerId() {
        return getData("server_id");
    }

    public void setServerId(String serverId) {
        setData("server_id", serverId);
    }

    public String getProductId() {
        return getData("product_id");
    }

    public void setProductId(String productId) {
        setData("product_id", productId);
    }

    public String getProductCount() {
        return getData("product_count");
    }

    public void setProductCount(String productCount) {
        setData("product_count", productCount);
    }

    public String getProductName() {
        return getData("product_name");
    }

    public void setProductName(String productName) {
        setData("product_name", productName);
    }

    public String getAppData() {
        return getData("app_data");
    }

    public void setAppData(String appData) {
        setData("app_data", appData);
    }

    public void setCpOrderId(String cpOrderId) {
        setData("cp_order_id", cpOrderId);
    }

    public String getCpOrderId() {
        return getData("cp_order_id");
    }

    /**
     * Stored under notice_url regardless of the parameter's name.
     */
    public void setNoticeUrl(String cpNotificationUrl) {
        setData("notice_url", cpNotificationUrl);
    }

    public String getNoticeUrl() {
        return getData("notice_url");
    }

    public void setPaymentType(String paymentType) {
        // Goes to extra, not data, so it is serialized under extra and getData("payment_type")
        // returns "".
        extra.put("payment_type", paymentType);
    }

    public String getPaymentType() {
        // Reads extra to match setPaymentType; reading data would always give "".
        return super.getExtra("payment_type");
    }

    public void setCurrency(String currency) {
        // Uses the same currency_type key as PayInfo and AppPayInfo; only this accessor pair is
        // named differently.
        setData("currency_type", currency);
    }

    public String getCurrency() {
        return getData("currency_type");
    }
}
