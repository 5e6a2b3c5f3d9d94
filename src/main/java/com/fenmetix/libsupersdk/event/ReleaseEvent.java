package com.fenmetix.libsupersdk.event;

/**
 * 释放资源事件
 */
public class ReleaseEvent extends SuperSDKEvent {

}
