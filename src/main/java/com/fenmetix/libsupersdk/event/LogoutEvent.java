package com.fenmetix.libsupersdk.event;

/**
 * 登出事件
 */
public class LogoutEvent extends SuperSDKEvent {

}
