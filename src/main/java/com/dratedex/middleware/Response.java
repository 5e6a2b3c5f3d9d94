/*
 * Callback that receives either a typed success value or a failure message string.
 */
package com.dratedex.middleware;

/**
 * 接口回调
 */
public interface Response<T> {

    void onSuccess(T t);

    void onFailure(String msg);
}
