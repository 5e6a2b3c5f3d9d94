/*
 * Event holding a type string and a string parameter map, kept apart from the inherited data map.
 * setData(String) parses a JSON object text through JSONUtil into string pairs. A pair with key
 * "type" sets the type field, and every other pair is merged into the parameter map. Keys already
 * in the map are overwritten and other existing keys are kept.
 */
package com.fenmetix.libsupersdk.event;

import com.fenmetix.libsupersdk.util.JSONUtil;
import com.fenmetix.libsupersdk.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件事件
 */
public class PluginEvent extends SuperSDKEvent {

    private String type = "";
    private Map<String, String> param = new HashMap<String, String>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * If the text is not valid JSON, the parse error is logged and printed, and type and param
     * keep their previous values.
     */
    public void setData(String jsonObj) {
        JSONObject obj;
        try {
            obj = new JSONObject(jsonObj);
            Map<String, String> mapData = JSONUtil.getMapFromJSONObj(obj);
            for (Map.Entry<String, String> entry : mapData.entrySet()) {
                if ("type".equals(entry.getKey())) {
                    this.type = entry.getValue();
                } else {
                    param.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            LogUtil.d("SuperSDK", "jsonObj parse error!");
            e.printStackTrace();
        }
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public Map<String, String> getParams() {
        return param;
    }

    /**
     * A missing key yields "" rather than null. For example, getParams("amount") with no "amount"
     * entry returns "".
     */
    public String getParams(String key) {
        if (param.containsKey(key)) {
            return param.get(key);
        }
        return "";
    }

}
