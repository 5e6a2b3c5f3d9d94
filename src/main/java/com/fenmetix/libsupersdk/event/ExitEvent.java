package com.fenmetix.libsupersdk.event;

/**
 * 退出整个游戏
 */
public class ExitEvent extends SuperSDKEvent {
}
