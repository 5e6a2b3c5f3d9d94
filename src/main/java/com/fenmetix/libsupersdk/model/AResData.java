/*
 * Abstract response model holding a status string plus data, common and extra string maps, built
 * either empty or by parsing a JSON reply. Success is a plain string test of status "ok" against
 * anything else, and ok() and fail() set the two known values. Error details live in the data
 * entries error, error_no and error_msg, which the setError overloads taking an ErrorAction write
 * together. Typed getters in subclasses read through getData, which substitutes "" for absent
 * keys. toJson writes the status and all three maps back out.
 */
package com.fenmetix.libsupersdk.model;

import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.util.JSONUtil;
import com.fenmetix.libsupersdk.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AResData {
    public static final String STATUS_OK = "ok";
    public static final String STATUS_FAIL = "fail";

    /**
     * Starts as "", which isOk reports as not ok until ok(), fail(), setStatus or parsing sets it.
     */
    protected String status = "";
    protected Map<String, String> data = new HashMap<String, String>();
    protected Map<String, String> common = new HashMap<String, String>();
    protected Map<String, String> extra = new HashMap<String, String>();

    public AResData() {
    }

    /**
     * "status" and "data" are required. If either is missing, the exception is logged and status
     * keeps its default "", which isOk treats as not ok; "data" is read first, so a missing
     * "status" still leaves the parsed data. "common" is never read from the JSON.
     */
    public AResData(String json) {
        try {
            JSONObject joRes = new JSONObject(json);

            JSONObject data = joRes.getJSONObject("data");
            setData(JSONUtil.getMapFromJSONObj(data));
            setStatus(joRes.getString("status"));

            // If extra exists but is not an object, getJSONObject throws and the catch below ends
            // parsing; data and status are already set by then.
            if (joRes.has("extra")) {
                if (joRes.getJSONObject("extra") != null) {
                    setExtra(JSONUtil.getMapFromJSONObj(joRes.getJSONObject("extra")));
                }
            }
        } catch (JSONException e) {
            LogUtil.e("Json parse error.", e);
        }
    }

    public boolean isOk() {
        // Case-sensitive exact match, so "OK" and "" both count as failure.
        return status.equals(STATUS_OK);
    }

    public void fail() {
        status = STATUS_FAIL;
    }

    public void ok() {
        status = STATUS_OK;
    }

    public void setError(ErrorAction error) {
        // Stores the enum constant's name as the error text and its errorNo as error_no; error_msg
        // is left untouched.
        setError(error.name());
        setErrorNo(error.errorNo);
    }

    public void setError(ErrorAction error, String msg) {
        setError(error.name());
        setErrorNo(error.errorNo);
        setErrorMsg(msg);
    }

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

    public String getError() {
        return getData("error");
    }

    public void setError(String error) {
        data.put("error", error);
    }

    public Integer getErrorNo() {
        // Parses the stored text, so an absent key leads to Integer.parseInt("") and a
        // NumberFormatException.
        return Integer.parseInt(getData("error_no"));
    }

    public void setErrorNo(Integer errorNo) {
        // Stored as text because every map value is a String; a null argument throws here on
        // toString.
        data.put("error_no", errorNo.toString());
    }

    public String getErrorMsg() {
        return getData("error_msg");
    }

    public void setErrorMsg(String errorMsg) {
        data.put("error_msg", errorMsg);
    }

    public String getData(String key) {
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
     * Writes status and the three maps as nested objects, with no time key, unlike
     * AReqData.toJson. JSON errors are printed and the partial object is returned.
     */
    public String toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("status", status);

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
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        // Keeps the given map itself, not a copy, so a caller passing another object's map shares
        // it from then on.
        this.data = data;
    }

    public Map<String, String> getCommon() {
        return common;
    }

    public void setCommon(Map<String, String> common) {
        this.common = common;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}
