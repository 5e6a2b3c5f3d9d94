/*
 * Eager singleton that keeps the older status API working. setLogging stores the flag locally and
 * forwards the lock or unlock to manager.StatusManager, which the login callbacks in this SDK also
 * unlock.
 */
package com.fenmetix.libsupersdk.common;

/**
 * [开发中心] SDK状态管理类
 *
 */
public class StatusManager {
    /**
     * Created at class load, so getInstance never returns null.
     */
    private static StatusManager instance = new StatusManager();

    private boolean isPaying = false;

    private boolean isLogging = false;

    private boolean isBackToDesktop = false;

    private boolean isInit = false;

    private StatusManager() {
    }

    /**
     * 【已废弃】获取SDK状态管理类的实例
     */
    @Deprecated
    public static StatusManager getInstance() {
        return instance;
    }


    /**
     * 【已废弃】设置SDK为登录锁定状态，保证同一时间只能进行一个登录请求
     *
     * @param logging 登录状态为真，则处于同一时间只能进行一个登录请求状态
     */
    @Deprecated
    public void setLogging(boolean logging) {
        isLogging = logging;
        // True locks and false unlocks; the local field mirrors only values set here, not unlocks
        // made directly on manager.StatusManager.
        if (logging) {
            com.fenmetix.libsupersdk.manager.StatusManager.lockLoggingStatus();
        } else {
            com.fenmetix.libsupersdk.manager.StatusManager.unlockLoggingStatus();
        }
    }

}
