package com.fenmetix.libsupersdk.event;

/**
 * 实名注册事件
 */
public class RealNameRegisterEvent extends SuperSDKEvent {
}
