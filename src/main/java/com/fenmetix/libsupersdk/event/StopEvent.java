package com.fenmetix.libsupersdk.event;

/**
 * Activity生命周期：stop
 */
public class StopEvent extends SuperSDKEvent {
}
