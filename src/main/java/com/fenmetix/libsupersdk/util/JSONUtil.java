/*
 * Copies each top-level key of a JSONObject into a HashMap as a string through optString, so
 * numbers and nested objects become their text; key order is not kept.
 */
package com.fenmetix.libsupersdk.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON工具
 */
public class JSONUtil {

    /**
     * 把JSON对象的一层键值转为字符串Map，嵌套的值以其JSON文本保存
     */
    public static Map<String, String> getMapFromJSONObj(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, jsonObject.optString(key));
        }
        return map;
    }
}
