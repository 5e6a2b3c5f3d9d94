/*
 * Abstract request model that keeps values in three string maps plus a numeric time, and
 * serializes them into one JSON document. Subclasses add named setters, and all of them write into
 * the data map. The shared getters return an empty string for an absent key, so callers need no
 * containsKey check. toJson is the output path: it copies time and the data, common and extra maps
 * into nested objects. The map setters and getters pass live map references, so a map given to
 * setData(Map) stays shared with the caller.
 */
package com.fenmetix.libsupersdk.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AReqData {
    /**
     * Starts at 0 and changes only through setTime; toJson writes it as the top-level time value.
     */
    protected long time = 0;
    protected Map<String, String> common = new HashMap<String, String>();
    protected Map<String, String> data = new HashMap<String, String>();
    protected Map<String, String> extra = new HashMap<String, String>();


    public String getAppId() {
        return getData("app_id");
    }

    public void setAppId(String appId) {
        data.put("app_id", appId);
    }

    public String getSdkId() {
        return getData("sdk_id");
    }

    public void setSdkId(String sdkId) {
        data.put("sdk_id", sdkId);
    }

    public String getAppChannelId() {
        return getData("channel_id");
    }

    public void setAppChannelId(String appChannelId) {
        data.put("channel_id", appChannelId);
    }

    public void setSign(String sign) {
        data.put("sign", sign);
    }

    public String getData(String key) {
        // Yields "" only when the key is absent; a key stored with a null value still returns
        // null.
        return (data.containsKey(key)) ? data.get(key) : "";
    }

    public String getExtra(String key) {
        return (extra.containsKey(key)) ? extra.get(key) : "";
    }

    public void setData(String key, String value) {
        data.put(key, value);
    }

    public void setExtra(String key, String value) {
        extra.put(key, value);
    }

    /**
     * Builds an object with the keys time, data, common and extra. For example, time 0 and data
     * {app_id: "a"} give "time":0, "data":{"app_id":"a"}, and empty common and extra objects. On a
     * JSONException the trace is printed and whatever was added so far is still returned.
     */
    public String toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("time", time);

            // This local shadows the field, which is why the loop reads this.data; the same holds
            // for common and extra below.
            JSONObject data = new JSONObject();
            for (Map.Entry<String, String> entry : this.data.entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }
            o.put("data", data);

            JSONObject common = new JSONObject();
            for (Map.Entry<String, String> entry : this.common.entrySet()) {
                common.put(entry.getKey(), entry.getValue());
            }
            o.put("common", common);

            JSONObject extra = new JSONObject();
            for (Map.Entry<String, String> entry : this.extra.entrySet()) {
                extra.put(entry.getKey(), entry.getValue());
            }
            o.put("extra", extra);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    /* Getters & Setters */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * Replaces the map reference without copying, so later writes through either holder are seen
     * by both.
     */
    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public Map<String, String> getCommon() {
        return common;
    }

    public void setCommon(Map<String, String> common) {
        this.common = common;
    }
}
