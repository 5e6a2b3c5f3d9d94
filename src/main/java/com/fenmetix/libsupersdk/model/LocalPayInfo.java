/*
 * Payment model that exports only its data and extra maps as a JSONObject, leaving out the status
 * and common that toJson includes.
 */
package com.fenmetix.libsupersdk.model;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalPayInfo extends PayInfo {
    /**
     * Returns the object itself rather than a string; on a JSONException the trace is printed and
     * the partial object is returned.
     */
    public JSONObject convertJSON() {
        JSONObject o = new JSONObject();
        try {

            JSONObject data = new JSONObject();
            for (Map.Entry<String, String> entry : this.data.entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }
            o.put("data", data);

            JSONObject extra = new JSONObject();
            for (Map.Entry<String, String> entry : this.extra.entrySet()) {
                extra.put(entry.getKey(), entry.getValue());
            }
            o.put("extra", extra);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return o;
    }
}
