package com.fenmetix.libsupersdk.event;

/**
 * Activity生命周期：resume
 */
public class ResumeEvent extends SuperSDKEvent {
}
