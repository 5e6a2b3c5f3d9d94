/*
 * Channel helpers for YW. They read manifest meta-data through AndroidUtil and load channel
 * parameters from a JSON asset. They also hand login results to the game on the UI thread, close a
 * loading dialog after a timeout, and read a stream fully as UTF-8 text for HttpTask.
 */
package com.dratedex.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.dratedex.middleware.Response;
import com.fenmetix.libsupersdk.util.AndroidUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 渠道工具类
 */
public class SDKTools {

    /**
     * assets中的渠道参数文件（pid、appKey）
     */
    private static final String PARAMS_FILE = "torvedor_params.json";
    /**
     * Milliseconds that timeTast waits before closing a dialog that is still showing.
     */
    private static final long DIALOG_TIME_OUT = 15000;

    public static String getMetaData(Context context, String key) {
        // Passes an empty string as the default.
        return getMetaData(context, key, "");
    }

    public static String getMetaData(Context context, String key, String defaultValue) {
        return AndroidUtil.getAppMetaData((Application) context.getApplicationContext(), key, defaultValue);
    }

    /**
     * 读取渠道参数，文件不存在或无法解析时返回null
     */
    public static JSONObject getParamsJSONObject(Context context) {
        try {
            // readText closes the asset stream. An asset that cannot be opened or text that is not
            // a JSON object both return null.
            return new JSONObject(readText(context.getAssets().open(PARAMS_FILE)));
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 登录结果以JSON文本回调给游戏
     */
    public static void handleLoginResult(Activity activity, Map<String, String> map, final Response<String> response) {
        // The map becomes JSON text on the calling thread, before the UI post; {uid=1} becomes
        // {"uid":"1"}.
        final String result = new JSONObject(map).toString();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null response is allowed and simply drops the result.
                if (response != null) {
                    response.onSuccess(result);
                }
            }
        });
    }

    /**
     * 超时后关闭仍在显示的加载框
     */
    public static void timeTast(Activity activity, final ProgressDialog dialog) {
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delay ends, so a dialog that is already dismissed is left
                // alone.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, DIALOG_TIME_OUT);
    }

    /**
     * Reads in 1024-byte chunks until end of stream, then decodes the whole buffer at once. A
     * multi-byte UTF-8 character split across two chunks therefore still decodes correctly. The
     * stream is closed even if reading fails.
     */
    static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
