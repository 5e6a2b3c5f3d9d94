package com.fenmetix.libsupersdk.event;

/**
 * Activity生命周期：配置变更
 */
public class ConfigurationChangedEvent extends SuperSDKEvent {
}
