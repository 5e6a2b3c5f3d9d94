package com.fenmetix.libsupersdk.event;

/**
 * Activity生命周期：返回键
 */
public class BackPressedEvent extends SuperSDKEvent {
}
