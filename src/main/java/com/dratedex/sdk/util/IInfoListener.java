package com.dratedex.sdk.util;

/**
 * 网络请求回调，data 为 null 表示请求失败
 */
public interface IInfoListener {

    /**
     * HttpTask.httpForNet calls this on the main thread.
     */
    void onGetData(String data);
}
