/*
 * Login contract taking a map of string keys to arbitrary objects.
 */
package com.fenmetix.libsupersdk.isdk;

import java.util.Map;

public interface ILoginSDK {
    public void login(Map<String, Object> params);
}
