/*
 * Plain mutable holder of seventeen string fields, each with a getter and setter. Nothing is
 * validated or defaulted, so any field left unset stays null. The example game fills uid,
 * cpOrderId, productId, productName, orderAmount, serverId and roleGrade before calling
 * SuperSDK.pay, and leaves the rest null.
 */
package com.fenmetix.libsupersdk.model;

/**
 * 游戏传入的支付信息
 */
public class SSDKPayInfo {

    /**
     * The example sets this from the supersdk_uid reported at SuperSDK login.
     */
    private String uid;
    private String productId;
    /**
     * The count is kept as a string like every other field, and no numeric check happens here.
     */
    private String productCount;
    private String productName;
    private String gameUid;
    private String serverId;
    /**
     * Amount as text. The example passes "6" for a 6.00 price, while its YW Order holds the same
     * price as 600 fen.
     */
    private String orderAmount;
    private String roleId;
    private String roleName;
    /**
     * The example passes "1"; the value is not checked here.
     */
    private String roleGrade;
    private String roleBalance;
    /**
     * Game-side order id; the example builds it from ss- plus the current millis.
     */
    private String cpOrderId;
    private String noticeUrl;
    private String paymentType;
    private String appData;
    private String currency;
    private String ticket;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getGameUid() {
        return gameUid;
    }

    public void setGameUid(String gameUid) {
        this.gameUid = gameUid;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleGrade() {
        return roleGrade;
    }

    public void setRoleGrade(String roleGrade) {
        this.roleGrade = roleGrade;
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getAppData() {
        return appData;
    }

    public void setAppData(String appData) {
        this.appData = appData;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
