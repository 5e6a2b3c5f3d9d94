/*
 * Lazily created singleton holding a single flag for whether a user center is supported; it starts
 * true and any caller can change it through the setter.
 */
package com.fenmetix.libsupersdk.manager;

public class InterfaceManager {
    private static InterfaceManager instance = null;
    private boolean isSupportedUserCenter = true;

    private InterfaceManager() {

    }

    public static synchronized InterfaceManager getInstance() {
        if (instance == null) {
            instance = new InterfaceManager();
        }

        return instance;
    }

    public boolean isSupportedUserCenter() {
        return isSupportedUserCenter;
    }

    public void setSupportedUserCenter(boolean isSupportedUserCenter) {
        this.isSupportedUserCenter = isSupportedUserCenter;
    }
}
