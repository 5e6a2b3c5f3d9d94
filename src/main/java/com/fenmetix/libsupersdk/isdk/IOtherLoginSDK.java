/*
 * Contract taking a string map; its signature matches IOtherLogin's exactly.
 */
package com.fenmetix.libsupersdk.isdk;

import java.util.Map;

public interface IOtherLoginSDK {
    public void otherLogin(Map<String, String> params);
}
