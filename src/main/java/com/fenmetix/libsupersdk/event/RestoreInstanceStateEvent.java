/*
 * Carries the restored Bundle to subscribers; the constructor argument is put into objData when
 * the event is created.
 */
package com.fenmetix.libsupersdk.event;

import android.os.Bundle;

/**
 * Activity生命周期：restoreInstanceState，Bundle放在objData的"bundle"中
 */
public class RestoreInstanceStateEvent extends SuperSDKEvent {

    public RestoreInstanceStateEvent(Bundle savedInstanceState) {
        setObjData("bundle", savedInstanceState);
    }
}
