/*
 * Key-down hook taking a key code and KeyEvent, returning a boolean.
 */
package com.fenmetix.libsupersdk.isdk;

import android.view.KeyEvent;

public interface IKeyDown {
    public boolean keydown(int keyCode, KeyEvent event);
}
