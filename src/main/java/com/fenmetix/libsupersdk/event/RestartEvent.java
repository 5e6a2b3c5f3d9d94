package com.fenmetix.libsupersdk.event;

/**
 * Activity生命周期：restart
 */
public class RestartEvent extends SuperSDKEvent {
}
