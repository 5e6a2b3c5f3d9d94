package com.fenmetix.libsupersdk.event;

/**
 * 初始化事件
 */
public class InitEvent extends SuperSDKEvent {

}
