/*
 * Holds one YW order as three strings: an id, a product name and the money in fen kept as text,
 * for example "600" for 6.00. HttpTask accepts only money that parses as a positive whole number.
 */
package com.dratedex.middleware;

/**
 * 游戏订单，金额单位：分
 */
public class Order {

    private String orderId;
    private String productName;
    private String money;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
