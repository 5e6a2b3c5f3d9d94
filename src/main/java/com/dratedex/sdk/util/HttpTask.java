/*
 * Prepares and sends the YW order request. addDataToMap checks an Order and copies it into a
 * parameter map, and montagingPayChar URL-encodes that map into a query string. httpForNet runs a
 * GET on a new thread and posts the body, or null, to the main looper. analyzingPayData then reads
 * the order map out of the response. The methods share no state, so the caller has to run them in
 * this order.
 */
package com.dratedex.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dratedex.middleware.Order;
import com.fenmetix.libsupersdk.util.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 支付下单网络请求
 */
public class HttpTask {

    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static final int TIME_OUT = 15000;

    /**
     * 订单参数放入请求参数，订单号或商品名为空、金额不是正整数（分）时返回false
     */
    public boolean addDataToMap(Order order, Map<String, String> map) {
        if (order == null || TextUtils.isEmpty(order.getOrderId()) || TextUtils.isEmpty(order.getProductName())) {
            return false;
        }
        try {
            // parseLong also rejects decimals and a null money value. "600" passes, while "6.00",
            // "0" and "-1" return false.
            if (Long.parseLong(order.getMoney()) <= 0) {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        // Keys are put only after every check passes, so a false result leaves the map untouched.
        map.put("cp_order_id", order.getOrderId());
        map.put("product_name", order.getProductName());
        map.put("money", order.getMoney());
        return true;
    }

    /**
     * 拼接URL编码后的请求参数
     */
    public String montagingPayChar(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Pairs follow the map's iteration order, and URLEncoder turns a space into +. For
                // example, money=600 and product_name=gold bar give
                // money=600&product_name=gold+bar.
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    /**
     * 子线程GET请求，结果（失败时为null）在主线程回调
     */
    public void httpForNet(Context context, final String url, final IInfoListener listener) {
        // The Handler is bound to the context's main looper, so the listener runs on the main
        // thread.
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking network call runs on the background thread, not the main thread.
                final String data = get(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGetData(data);
                    }
                });
            }
        }).start();
    }

    private static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            // Any status other than 200, such as 404, yields null, as does an IOException below.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // readText decodes the body as UTF-8 and closes the stream.
            return SDKTools.readText(connection.getInputStream());
        } catch (IOException e) {
            return null;
        } finally {
            // Disconnects on every path, including after an error or a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 解析下单结果的data，没有order_id时返回null
     */
    public Map<String, String> analyzingPayData(String data) {
        // httpForNet delivers null for a failed request, and that null is returned at once.
        if (data == null) {
            return null;
        }
        try {
            // Expects an object that holds a data object. {"data":{"order_id":"7"}} passes, while
            // a missing or empty order_id, a missing data object or bad JSON returns null.
            Map<String, String> payData = JSONUtil.getMapFromJSONObj(new JSONObject(data).getJSONObject("data"));
            return TextUtils.isEmpty(payData.get("order_id")) ? null : payData;
        } catch (JSONException e) {
            return null;
        }
    }
}
