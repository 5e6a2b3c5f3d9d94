/*
 * Loads one user SDK and one pay SDK by reflection, from class names built from an sdk id, and
 * registers each on the shared event bus. init builds the single process-wide instance on its
 * first call, and instance() returns null until then. Each SDK field stays null when its class is
 * missing, is not a subclass of the expected abstract type, or cannot be instantiated. The two
 * lookups are independent, so one SDK can load while the other does not.
 */
package com.fenmetix.libsupersdk.sdk;

import com.fenmetix.libsupersdk.asdk.APaySDK;
import com.fenmetix.libsupersdk.asdk.AUserSDK;
import com.fenmetix.libsupersdk.bus.BusProvider;
import com.fenmetix.libsupersdk.util.LogUtil;

public class SDKContainer {

    private static SDKContainer instance = null;

    private AUserSDK mUserSDK = null;
    private APaySDK mPaySDK = null;

    private SDKContainer(String sdkId) {
        Class<?> uClass = null;
        try {
            // For sdkId "Foo" this loads com.fenmetix.libsupersdk.sdk.FooUserSDK. newInstance then
            // needs an accessible no-arg constructor.
            String className = "com.fenmetix.libsupersdk.sdk." + sdkId + "UserSDK";
            uClass = Class.forName(className);
            LogUtil.d("Found UserSDK:" + uClass.getName());
        } catch (ClassNotFoundException e) {
            LogUtil.e("SDK Could Not Found.", e);
        }
        // The type is checked before the cast, so a class of the wrong type is skipped instead of
        // raising ClassCastException.
        if (uClass != null && AUserSDK.class.isAssignableFrom(uClass)) {
            try {
                mUserSDK = (AUserSDK) uClass.newInstance();
                BusProvider.getInstance().register(mUserSDK);
                LogUtil.d("Initialize UserSDK.");
            } catch (InstantiationException e) {
                LogUtil.e("Initialize UserSDK Error.", e);
            } catch (IllegalAccessException e) {
                LogUtil.e("Initialize UserSDK Error.", e);
            }
        }
        Class<?> pClass = null;
        try {
            String className = "com.fenmetix.libsupersdk.sdk." + sdkId + "PaySDK";
            pClass = Class.forName(className);
            LogUtil.d("Found PaySDK:" + pClass.getName());
        } catch (ClassNotFoundException e) {
            LogUtil.e("SDK Could Not Found.", e);
        }
        // Follows the same steps as the user SDK, independently of it: a missing pay class leaves
        // mPaySDK null while mUserSDK may still be set.
        if (pClass != null && APaySDK.class.isAssignableFrom(pClass)) {
            try {
                mPaySDK = (APaySDK) pClass.newInstance();
                BusProvider.getInstance().register(mPaySDK);
                LogUtil.d("Initialize UserSDK.");
            } catch (InstantiationException e) {
                LogUtil.e("Initialize PaySDK Error.", e);
            } catch (IllegalAccessException e) {
                LogUtil.e("Initialize PaySDK Error.", e);
            }
        }
    }

    /**
     * Only the first call's sdkId takes effect. For example, init("A") followed by init("B")
     * returns the container built for A.
     */
    public static SDKContainer init(String sdkId) {
        LogUtil.d("Initialize SDKBridge.");
        if (instance == null) {
            instance = new SDKContainer(sdkId);
        }
        return instance;
    }

    public static SDKContainer instance() {
        return instance;
    }

    public AUserSDK getUserSDK() {
        return mUserSDK;
    }

    public APaySDK getPaySDK() {
        return mPaySDK;
    }

}
