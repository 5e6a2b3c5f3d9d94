package com.fenmetix.libsupersdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * Device identifier cached in SharedPreferences file spName under "device_id"; once saved, the same
 * value is returned on later calls.
 */
public class DeviceUtil {
    public static String getDeviceId(Activity mActivity, String spName) {
        // 尝试从本地读取
        String deviceId = readLocalDeviceId(mActivity, spName);

        // 本地读取失败时，获取设备ID
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = readDeviceId(mActivity);
            // 保存到本地
            saveDeviceId(mActivity, spName, deviceId);
        }

        return deviceId;
    }

    /**
     * Returns "" when nothing has been saved yet.
     */
    public static String readLocalDeviceId(Activity mActivity, String spName) {
        SharedPreferences sp = mActivity.getSharedPreferences(spName, Context.MODE_PRIVATE);
        String deviceId = sp.getString("device_id", "");
        LogUtil.d("从本地数据中读取: " + deviceId);
        return deviceId;
    }

    public static void saveDeviceId(Activity mActivity, String spName, String deviceId) {
        LogUtil.d("保存到本地数据: " + deviceId);
        SharedPreferences sp = mActivity.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("device_id", deviceId);
        editor.apply();
    }

    /**
     * From Android M on, the telephony id is read only when READ_PHONE_STATE has been granted;
     * otherwise, or when it is empty or refused (Android 10 on), a random UUID is used, which stays
     * stable only because the caller saves it.
     */
    public static String readDeviceId(Activity mActivity) {
        String deviceId = "";

        TelephonyManager tm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = mActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
            }
        } else {
            tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (tm != null) {
            try {
                deviceId = tm.getDeviceId();
            } catch (SecurityException e) {
                // Android 10 起普通应用读取设备ID会被拒绝
            }
            Log.d("SuperSDK", "读取设备ID: " + deviceId);
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            Log.d("SuperSDK", "用UUID标识设备: " + deviceId);
        }

        return deviceId;
    }
}
