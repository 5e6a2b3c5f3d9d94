/*
 * Holds process-wide boolean flags for paying, logging in, going back to the desktop, init success
 * and order querying. They are read and set through static methods that all work on one shared
 * instance. The lock and unlock methods just set a flag and do not check its previous value.
 */
package com.fenmetix.libsupersdk.manager;

public class StatusManager {

    /**
     * resetStatus swaps in a new object, so every accessor goes through getInstance and none keeps
     * this reference.
     */
    private static StatusManager instance = new StatusManager();

    private StatusManager() {

    }

    private static StatusManager getInstance() {
        return instance;
    }

    private boolean isPaying= false;
    private boolean isLogging = false;
    private boolean isBackToDesktop = false;
    private boolean isInit = false;
    private boolean isQueryOrder = false;

    public static boolean isPaying() {
        return getInstance().isPaying;
    }

    public static void lockPayingStatus() {
        getInstance().isPaying= true;
    }

    public static void unlockPayingStatus() {
        getInstance().isPaying= false;
    }

    public static boolean isLogging() {
        return getInstance().isLogging;
    }

    public static void lockLoggingStatus() {
        getInstance().isLogging = true;
    }

    public static void unlockLoggingStatus() {
        getInstance().isLogging = false;
    }

    public static boolean isBackToDesktop() {
        return getInstance().isBackToDesktop;
    }

    public static void lockBackToDesktopFlag() {
        getInstance().isBackToDesktop = true;
    }

    public static void unlockBackToDesktopFlag() {
        getInstance().isBackToDesktop = false;
    }

    /**
     * A new instance starts with every flag false, so this clears all five at once.
     */
    public static void resetStatus() {
        instance = new StatusManager();
    }

    public static boolean isInitSuccess() {
        return getInstance().isInit;
    }

    public static void initFail() {
        getInstance().isInit = false;
    }

    public static void initSuccess() {
        getInstance().isInit = true;
    }

    public static boolean isQueryOrder() {
        return getInstance().isQueryOrder;
    }

    public static void lockQueryOrder() {
        getInstance().isQueryOrder = true;
    }

    public static void unlockQueryOrder() {
        getInstance().isQueryOrder = false;
    }

}
