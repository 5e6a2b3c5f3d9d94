/*
 * Lazily created singleton that holds in-memory string and object maps, a remote-config flag and a
 * config map. Keys in both maps are scoped by the current SDK id. Nothing is persisted, so values
 * live only as long as the process.
 */
package com.fenmetix.libsupersdk.util;

import com.fenmetix.libsupersdk.manager.DataManager;

import java.util.HashMap;
import java.util.Map;

public class DataHelper {

    public static final String LOGIN_APP_DATA = "login_app_data";

    private static DataHelper instance = null;
    private Map<String, String> data = null;
    private Map<String, Object> objData = null;
    private Boolean remoteSDKConfigEnable = false;
    private Map<String, String> sdkConfig = null;

    private DataHelper(){
        data = new HashMap<String, String>();
        objData = new HashMap<String, Object>();
    }

    public static DataHelper instance(){
        if (instance == null){
            instance = new DataHelper();
        }
        return instance;
    }

    /**
     * The stored key is sdkId + "_" + key, e.g. id 7 with "token" gives "7_token". If the SDK id
     * later changes, earlier entries are no longer found under the same key.
     */
    public void setKeyData(String key, String value) {
        data.put(DataManager.getInstance().getSdkId() + "_" + key, value);
    }

    public String getDataByKey(String key) {
        return data.get(DataManager.getInstance().getSdkId() + "_" + key);
    }

    public void setKeyObj(String key, Object value) {
        objData.put(DataManager.getInstance().getSdkId() + "_" + key, value);
    }

    public Object getObj(String key) {
        return objData.get(DataManager.getInstance().getSdkId() + "_" + key);
    }

    public Boolean isRemoteSDKConfigEnable() {
        return remoteSDKConfigEnable;
    }

    public void setRemoteSDKConfigEnable(Boolean remoteSDKConfigEnable) {
        this.remoteSDKConfigEnable = remoteSDKConfigEnable;
    }

    /**
     * Null until setSdkConfig is called; the stored map itself is returned.
     */
    public Map<String, String> getSdkConfig() {
        return sdkConfig;
    }

    public void setSdkConfig(Map<String, String> sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    /**
     * Forwards to DataManager, so nothing goes into this helper's maps.
     */
    public void setLoginAppData(String appData) {
        DataManager.getInstance().setLoginAppData(appData);
    }
}
