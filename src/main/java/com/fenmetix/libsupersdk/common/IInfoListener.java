package com.fenmetix.libsupersdk.common;

import com.fenmetix.libsupersdk.model.AResData;

/**
 * [开发中心] 调用回调
 *
 */
public interface IInfoListener {
    /**
     * 通知开发者服务器的操作结果。
     *
     * @param info AResData详情
     */
    void onGotInfo(AResData info);
}
