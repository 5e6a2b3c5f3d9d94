package com.fenmetix.libsupersdk.event;

/**
 * 登录事件
 */
public class LoginEvent extends SuperSDKEvent {
}
