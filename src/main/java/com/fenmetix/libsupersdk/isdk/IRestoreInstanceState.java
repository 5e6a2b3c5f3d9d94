/*
 * Contract receiving the saved-state Bundle when an activity restores state.
 */
package com.fenmetix.libsupersdk.isdk;

import android.os.Bundle;

public interface IRestoreInstanceState {
    public void restoreInstanceState(Bundle savedInstanceState);
}
