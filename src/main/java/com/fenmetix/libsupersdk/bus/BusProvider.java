/*
 * Holds the one shared event Bus and starts plugins. Given an Activity or Application, it lists
 * the classes found in the fixed plugin package and asks SuperContainer to initialize each one by
 * its fully qualified name.
 */
package com.fenmetix.libsupersdk.bus;

import android.app.Activity;
import android.app.Application;

import com.fenmetix.libsupersdk.sdk.SuperContainer;
import com.fenmetix.libsupersdk.util.ClassUtil;

/**
 * SDK的生命周期分发器。
 *
 */
@SuppressWarnings("unused")
public final class BusProvider {

    private static final Bus BUS = new Bus();

    public static final String PLUGIN_PACKAGE_NAME = "com.fenmetix.supersdk.plugin";

    public static Bus getInstance() {
        return BUS;
    }

    private BusProvider() {
    }

    /**
     * 启动插件
     * @param mActivity Activity，只接受主Activity
     */
    public static void initPlugin(Activity mActivity){
        // Only the Application is used, so any Activity of the app gives the same result.
        initPlugin(mActivity.getApplication());
    }

    /**
     * 启动插件，支持Application
     * @param application Android Application
     */
    public static void initPlugin(Application application){
        String[] classArray = ClassUtil.getClassesOfPackage(application, PLUGIN_PACKAGE_NAME);
        for (int i = 0; i <classArray.length; i++) {
           // Names are joined to the package, so Foo becomes com.fenmetix.supersdk.plugin.Foo.
           SuperContainer.instance().initSdkClass(PLUGIN_PACKAGE_NAME + "." + classArray[i]);
        }
    }
}
