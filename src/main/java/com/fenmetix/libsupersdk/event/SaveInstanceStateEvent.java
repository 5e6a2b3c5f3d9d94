/*
 * Carries the outState Bundle, which is stored in objData once, in the constructor.
 */
package com.fenmetix.libsupersdk.event;

import android.os.Bundle;

/**
 * Activity生命周期：saveInstanceState，Bundle放在objData的"bundle"中
 */
public class SaveInstanceStateEvent extends SuperSDKEvent {

    public SaveInstanceStateEvent(Bundle outState) {
        setObjData("bundle", outState);
    }
}
