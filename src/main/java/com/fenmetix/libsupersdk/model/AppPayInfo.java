/*
 * Payment record whose data map holds order, role, product and payment entries through named
 * accessors. It can be parsed from JSON or built from a PayInfo. In the PayInfo path, a successful
 * result takes over all three of the PayInfo's maps, and a failed one copies only the three error
 * fields. A failure missing any of those fields is reported to the payment callback singleton as
 * an incomplete-info error instead.
 */
package com.fenmetix.libsupersdk.model;

import com.fenmetix.libsupersdk.asdk.PaySDKCallback;
import com.fenmetix.libsupersdk.constants.ErrorAction;

public class AppPayInfo extends AResData {
    public AppPayInfo() {
        super();
    }

    public AppPayInfo(String json) {
        super(json);
    }

    public AppPayInfo(PayInfo pInfo) {
        // Status is copied before the branch, so even the incomplete case below keeps the source's
        // status.
        setStatus(pInfo.getStatus());
        if (pInfo.isOk()) {
            // The three maps are taken by reference, so this object and pInfo share them
            // afterwards.
            setData(pInfo.getData());
            setCommon(pInfo.getCommon());
            setExtra(pInfo.getExtra());
        } else {
            // All three keys must be present; getErrorNo then parses error_no, which throws if the
            // text is not numeric.
            if (pInfo.getData().containsKey("error") && pInfo.getData().containsKey("error_no") && pInfo.getData().containsKey("error_msg")) {
                setError(pInfo.getError());
                setErrorNo(pInfo.getErrorNo());
                setErrorMsg(pInfo.getErrorMsg());
            } else {
                // The problem is reported here rather than thrown. Construction still completes,
                // leaving an object with the copied status, empty maps and no error fields.
                PaySDKCallback.getInstance().payFail(new ErrorInfo(ErrorAction.SSDKPAYINFO_INCOMPLETE, "AppPayInfo InComplete"));
            }
        }
    }

    public String getRoleId() {
        return super.getData("role_id");
    }

    public void setRoleId(String roleId) {
        data.put("role_id", roleId);
    }

    public String getRoleName() {
        return super.getData("role_name");
    }

    public void setRoleName(String roleName) {
        data.put("role_name", roleName);
    }

    public String getRoleGrade() {
        return super.getData("role_grade");
    }

    public void setRoleGrade(String roleGrade) {
        data.put("role_grade", roleGrade);
    }

    public String getRoleBalance() {
        return super.getData("role_balance");
    }

    public void setRoleBalance(String roleBalance) {
        data.put("role_balance", roleBalance);
    }

    public String getOrderId() {
        return super.getData("order_id");
    }

    public void setOrderId(String orderId) {
        data.put("order_id", orderId);
    }

    public String getOrderAmount() {
        return super.getData("order_amount");
    }

    public void setOrderAmount(String amount) {
        data.put("order_amount", amount);
    }

    public String getPayStatus() {
        return super.getData("pay_status");
    }

    public void setPayStatus(String payStatus) {
        data.put("pay_status", payStatus);
    }

    public String getPayTime() {
        return super.getData("pay_time");
    }

    public void setPayTime(String time) {
        data.put("pay_time", time);
    }

    public String getCreateTime() {
        return super.getData("create_time");
    }

    public String getPayType() {
        return super.getData("pay_type");
    }

    public void setPayType(String payType) {
        data.put("pay_type", payType);
    }

    public String getSuperSDKUid() {
        return super.getData("supersdk_uid");
    }

    public void setSuperSDKUid(String uid) {
        data.put("supersdk_uid", uid);
    }

    public String getGameUid() {
        return super.getData("game_uid");
    }

    public void setGameUid(String gameUid) {
        data.put("game_uid", gameUid);
    }

    public String getServerId() {
        return super.getData("server_id");
    }

    public void setServerId(String serverId) {
        data.put("server_id", serverId);
    }

    public String getProductId() {
        return super.getData("product_id");
    }

    public void setProductId(String productId) {
        data.put("product_id", productId);
    }

    public String getProductCount() {
        return super.getData("product_count");
    }

    public void setProductCount(String productCount) {
        data.put("product_count", productCount);
    }

    public String getProductName() {
        return super.getData("product_name");
    }

    public void setProductName(String productName) {
        data.put("product_name", productName);
    }

    public String getAppData() {
        return super.getData("app_data");
    }

    public void setAppData(String appData) {
        data.put("app_data", appData);
    }

    public String getPaymentType() {
        // Read from data here, whereas PaymentData keeps payment_type in extra.
        return super.getData("payment_type");
    }

    public void setPaymentType(String paymentType) {
        data.put("payment_type", paymentType);
    }

    public void setCurrencyType(String currencyType) {
        data.put("currency_type", currencyType);
    }

    public String getCurrencyType() {
        // Reads the map directly instead of through getData, so an absent key returns null rather
        // than "".
        return data.get("currency_type");
    }
}
