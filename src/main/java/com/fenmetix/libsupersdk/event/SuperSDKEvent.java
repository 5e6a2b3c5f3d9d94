/*
 * Base event holding an optional Context, a map of string values and a map of object values.
 * Subtypes inherit these so callers can attach extra fields without new classes. The two map
 * setters store the given map itself, and the key-based setters then write into that same
 * instance.
 */
package com.fenmetix.libsupersdk.event;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SuperSDKEvent {
    private Context mContext = null;
    protected Map<String, String> data = new HashMap<String, String>();
    protected Map<String, Object> objData = new HashMap<String, Object>();

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * Returns "" for an absent key. A key present with a null value returns null.
     */
    public String getData(String key) {
        if (data.containsKey(key)) {
            return data.get(key);
        }
        return "";
    }

    /**
     * Replaces the map reference. Later setData(key, value) calls write into this map, so the
     * caller sees the changes.
     */
    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public void setData(String key, String value) {
        this.data.put(key, value);
    }

    public Map<String, Object> getObjData() {
        return objData;
    }

    /**
     * Unlike getData(key), an absent key yields null, not "".
     */
    public Object getObjData(String key) {
        if (objData.containsKey(key)) {
            return objData.get(key);
        }
        return null;
    }

    public void setObjData(Map<String, Object> data) {
        this.objData = data;
    }

    public void setObjData(String key, Object obj) {
        this.objData.put(key, obj);
    }
}
