/*
 * Stand-in for the Lehihi channel SDK (sign-in and billing service), used only to build and run
 * this library here; it is not packaged. */
package com.zqhy.sdk.callback;

public interface ReLoginCallBack {

    void onReLogin();
}
