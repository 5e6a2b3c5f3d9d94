/*
 * Contract receiving the outgoing Bundle when an activity saves state.
 */
package com.fenmetix.libsupersdk.isdk;

import android.os.Bundle;

public interface ISaveInstanceState {
    public void saveInstanceState(Bundle outState);
}
