/*
 * Stand-in for the Lehihi channel SDK (sign-in and billing service), used only to build and run
 * this library here; it is not packaged. */
package com.zqhy.sdk.model;

public class PayParams {

    private float amount;
    private String serverid;
    private String token;
    private String username;
    private String extendsinfo;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getExtendsinfo() {
        return extendsinfo;
    }

    public void setExtendsinfo(String extendsinfo) {
        this.extendsinfo = extendsinfo;
    }
}
