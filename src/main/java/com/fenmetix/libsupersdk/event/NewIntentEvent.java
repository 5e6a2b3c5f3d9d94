package com.fenmetix.libsupersdk.event;

/**
 * Activity生命周期：newIntent
 */
public class NewIntentEvent extends SuperSDKEvent {
}
