/*
 * Empty SuperSDKEvent subtype; it only inherits the base context and data maps.
 */
package com.fenmetix.libsupersdk.event;

public class ActivityResultEvent extends SuperSDKEvent {

}
