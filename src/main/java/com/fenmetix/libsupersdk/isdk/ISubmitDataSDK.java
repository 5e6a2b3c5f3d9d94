/*
 * Contract for submitting data as a map of string pairs.
 */
package com.fenmetix.libsupersdk.isdk;

import java.util.Map;

public interface ISubmitDataSDK {
    public void submitData(Map<String, String> data);
}
