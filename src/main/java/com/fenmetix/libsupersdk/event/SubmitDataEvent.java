package com.fenmetix.libsupersdk.event;

/**
 * 游戏内数据上报事件
 */
public class SubmitDataEvent extends SuperSDKEvent {
}
