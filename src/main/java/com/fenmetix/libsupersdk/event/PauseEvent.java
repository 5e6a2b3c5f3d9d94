package com.fenmetix.libsupersdk.event;

/**
 * Activity生命周期：pause
 */
public class PauseEvent extends SuperSDKEvent {
}
