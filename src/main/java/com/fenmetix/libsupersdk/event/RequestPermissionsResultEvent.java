package com.fenmetix.libsupersdk.event;

/**
 * Activity生命周期：权限请求结果
 */
public class RequestPermissionsResultEvent extends SuperSDKEvent {
}
