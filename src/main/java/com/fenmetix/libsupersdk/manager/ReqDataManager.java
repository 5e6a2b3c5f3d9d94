/*
 * Builds the request payloads sent to the server. Each generate method puts its call-specific
 * fields into a data map and passes it to generateReqData. That method adds device, app and
 * package details read from DataManager, then the app ID and channel, a signature and a timestamp.
 * The signature is computed from the data map and the app secret only, so the common block, extra
 * and time are not part of its input.
 */
package com.fenmetix.libsupersdk.manager;

import com.fenmetix.libsupersdk.model.AReqData;
import com.fenmetix.libsupersdk.util.AndroidUtil;
import com.fenmetix.libsupersdk.util.EncryptUtil;
import com.fenmetix.libsupersdk.util.MetaInfMd5Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReqDataManager {

    public static AReqData generateLoginData(String sdkUid, String accessToken, String refreshToken, Map<String, String> extra) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("sdk_uid", sdkUid);
        data.put("access_token", accessToken);
        data.put("refresh_token", refreshToken);
        return generateReqData(data, extra);
    }

    public static AReqData generateLoginBindData(String sdkUid, String superSdkUid, String accessToken, String refreshToken,Map<String, String> extraData) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("sdk_uid", sdkUid);
        data.put("supersdk_uid", superSdkUid);
        data.put("access_token", accessToken);
        data.put("refresh_token", refreshToken);
        return generateReqData(data, extraData);
    }

    public static AReqData generateBindUserData(String bindChannelId, String superSdkUid, String sdkUid, String accessToken, String refreshToken,Map<String, String> extraData) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("bind_channel_id", bindChannelId);
        data.put("supersdk_uid", superSdkUid);
        data.put("sdk_uid", sdkUid);
        data.put("access_token", accessToken);
        data.put("refresh_token", refreshToken);
        return generateReqData(data, extraData);
    }

    /**
     * Passes an empty map, so this request never gets an extra block.
     */
    public static AReqData generateInitBindData(String appId, String channelId) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("app_id", appId);
        data.put("channel_id", channelId);
        return generateReqData(data, Collections.<String, String>emptyMap());
    }

    public static AReqData generateBindUserStatus(String bindChannelId, String appId, String superSdkUid, String accessToken, Map<String, String> extra) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("app_id", appId);
        data.put("bind_channel_id",bindChannelId);
        data.put("supersdk_uid", superSdkUid);
        data.put("access_token",accessToken);
        return generateReqData(data, extra);
    }
    
    public static AReqData generateCheckOrderData(String superSdkUid, String orderId, Map<String, String> extra) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("supersdk_uid", superSdkUid);
        data.put("order_id", orderId);
        return generateReqData(data, extra);
    }

    /**
     * Data and extra are stored only when they are non-null and non-empty; for example,
     * generateReqData(null, null) yields a request with the common fields, app IDs, sign and time
     * but no data or extra. setData must come before req.getData() is read for the sign, or the
     * signature would be computed without the call's fields.
     */
    public static AReqData generateReqData(Map<String, String> data, Map<String, String> extra) {
        // Anonymous subclass with an empty body; it adds no behavior to AReqData.
        AReqData req = new AReqData() {

        };
        if (data != null && data.size() != 0) {
            req.setData(data);
        }

        // A new common map is built for each request, so values such as the device ID are read
        // from DataManager on every call.
        Map<String, String> common = new HashMap<String, String>();
        common.put("device_id", DataManager.getInstance().getDeviceId());
        common.put("device_version", DataManager.getInstance().getDeviceVersion());
        common.put("os_version", DataManager.getInstance().getOsVersion());
        common.put("framework_version", DataManager.getInstance().getFrameworkVersion());
        common.put("sdk_version", DataManager.getInstance().getSdkVersion());
        common.put("sdk_inner_version", DataManager.getInstance().getSdkInnerVersion());
        common.put("app_inner_version", DataManager.getInstance().getAppVersionCode());
        common.put("app_version", DataManager.getInstance().getAppVersionName());
        common.put("platform", "Android");
        // These three values are derived from the Activity that DataManager holds.
        common.put("package_name", AndroidUtil.getPackageName(DataManager.getInstance().getActivity()));
        common.put("package_sign", AndroidUtil.getCertificateSHA1Fingerprint(DataManager.getInstance().getActivity()));
        common.put("package_meta_md5", MetaInfMd5Util.getMetaInfoMd5(DataManager.getInstance().getActivity()));
        req.setCommon(common);

        req.setAppId(DataManager.getInstance().getAppId());
        req.setAppChannelId(DataManager.getInstance().getAppChannelId());

        String sign = EncryptUtil.generateSign(req.getData(), DataManager.getInstance().getAppSecret());
        req.setSign(sign);

        if (extra != null && extra.size() != 0) {
            req.setExtra(extra);
        }
        // Timestamp in milliseconds, set last, after signing.
        req.setTime(System.currentTimeMillis());
        return req;
    }
}
