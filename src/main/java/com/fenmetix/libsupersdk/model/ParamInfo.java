/*
 * Parses a call description made of a function name and optional string parameters; lookups return
 * "" for absent keys.
 */
package com.fenmetix.libsupersdk.model;

import com.fenmetix.libsupersdk.util.JSONUtil;
import com.fenmetix.libsupersdk.util.LogUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamInfo {
    private String funName = "";
    private Map<String, String> param = new HashMap<String, String>();

    public ParamInfo(String jsonObj) {
        try {
            JSONObject obj = new JSONObject(jsonObj);
            // Required: without funName the catch runs, leaving funName "" and param as its
            // initial empty HashMap.
            funName = obj.getString("funName");

            if (obj.has("paramData") && obj.getJSONObject("paramData") != null) {
                JSONObject data = obj.getJSONObject("paramData");
                param = JSONUtil.getMapFromJSONObj(data);
            } else {
                // Collections.emptyMap() is immutable, so callers must not put into the map that
                // getParams() returns in this case.
                param = Collections.emptyMap();
            }
        } catch (JSONException e) {
            LogUtil.d("SuperSDK", "ParamInfo parse error!");
            e.printStackTrace();
        }
    }

    public String getFunName() {
        return funName;
    }

    public Map<String, String> getParams() {
        return param;
    }

    public String getParams(String key) {
        return (param.containsKey(key)) ? param.get(key) : "";
    }
}
