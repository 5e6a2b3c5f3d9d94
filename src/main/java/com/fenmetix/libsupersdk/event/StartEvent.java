package com.fenmetix.libsupersdk.event;

/**
 * Activity生命周期：start
 */
public class StartEvent extends SuperSDKEvent {
}
