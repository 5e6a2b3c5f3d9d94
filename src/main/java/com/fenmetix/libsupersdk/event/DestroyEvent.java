package com.fenmetix.libsupersdk.event;

/**
 * Activity生命周期：destroy
 */
public class DestroyEvent extends SuperSDKEvent {
}
