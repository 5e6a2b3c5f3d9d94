/*
 * Generic extension contract taking a string-to-string parameter map.
 */
package com.fenmetix.libsupersdk.isdk;

import java.util.Map;

public interface IExtendSDK {
    public void func(Map<String, String> params);
}
