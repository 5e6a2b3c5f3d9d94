/*
 * Marker subtype of SuperSDKEvent with no members of its own, only inherited payload.
 */
package com.fenmetix.libsupersdk.event;

public class AntiAddictionQueryEvent extends SuperSDKEvent {
}
