/*
 * Contract taking a string map; its signature matches IOtherLoginSDK's exactly.
 */
package com.fenmetix.libsupersdk.isdk;

import java.util.Map;

public interface IOtherLogin {
    public void otherLogin(Map<String, String> params);
}
