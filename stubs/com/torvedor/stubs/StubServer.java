/*
 * Stand-in for the SuperSDK server and the YW pay server, on 127.0.0.1, used only to run this
 * library here; it is not packaged. SuperSDK calls are form POSTs with the field "jsonData";
 * every answer is {"status","data","extra"} computed from the request. Orders stay unpaid (NEW)
 * until a test's own call to markPaid.
 */
package com.torvedor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubServer implements HttpHandler {

    private static StubServer running;

    private final Map<String, String> channelParams;
    /** sdk_uid -> supersdk_uid */
    private final Map<String, String> users = new HashMap<String, String>();
    /** order_id -> order */
    private final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
    /** supersdk_uid + "/" + bind_channel_id -> bound sdk_uid */
    private final Map<String, String> bindings = new HashMap<String, String>();
    /** order_id or cp_order_id of the orders marked paid */
    private final Set<String> paid = new HashSet<String>();
    private int sequence;
    private Map<String, String> lastPayRequest;

    private StubServer(Map<String, String> channelParams) {
        this.channelParams = channelParams;
    }

    /** Starts the server once per process; later calls return the running one. */
    public static synchronized StubServer start(int port, Map<String, String> channelParams) throws IOException {
        if (running == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            running = new StubServer(channelParams);
            server.createContext("/", running);
            server.start();
        }
        return running;
    }

    /** Test hook: the user has paid the order with this order_id or cp_order_id, now or once created. */
    public synchronized void markPaid(String orderId) {
        paid.add(orderId);
    }

    /** Test hook: the query of the last unified-order request, or null before any. */
    public synchronized Map<String, String> lastPayRequest() {
        return lastPayRequest;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        JSONObject answer;
        try {
            Map<String, String> form = parseForm(path.endsWith("/unifiedorder")
                    ? exchange.getRequestURI().getRawQuery() : read(exchange.getRequestBody()));
            JSONObject request = form.containsKey("jsonData") ? new JSONObject(form.get("jsonData")) : new JSONObject();
            answer = answer(path, form, request.optJSONObject("data"), request.optJSONObject("extra"));
        } catch (JSONException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "bad request" : answer.toString()).getBytes("UTF-8");
        exchange.sendResponseHeaders(answer == null ? 400 : 200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private synchronized JSONObject answer(String path, Map<String, String> form, JSONObject data, JSONObject extra)
            throws JSONException {
        if (data == null) {
            data = new JSONObject();
        }
        JSONObject result = new JSONObject();
        if (path.endsWith("/unifiedorder")) {
            lastPayRequest = form;
            for (String key : new String[]{"cp_order_id", "product_name", "money", "puid", "ptoken"}) {
                if (form.get(key) == null || form.get(key).isEmpty()) {
                    return fail(10008, "GET_ORDERID_ERROR", "missing " + key);
                }
            }
            result.put("order_id", "YW" + form.get("puid") + "_" + form.get("cp_order_id"));
            result.put("cp_order_id", form.get("cp_order_id"));
            result.put("money", form.get("money"));
        } else if (path.equals("/user/loginIn")) {
            if (data.optString("access_token").isEmpty()) {
                return fail(10011, "SDK_TOKEN_INVALID", "empty token");
            }
            String sdkUid = data.optString("sdk_uid");
            if (!users.containsKey(sdkUid)) {
                users.put(sdkUid, "ss" + (++sequence));
            }
            result.put("sdk_uid", sdkUid);
            result.put("supersdk_uid", users.get(sdkUid));
            result.put("supersdk_token", UUID.randomUUID().toString());
        } else if (path.equals("/query/queryConfig")) {
            result = new JSONObject(channelParams);
        } else if (path.equals("/pay/createOrder")) {
            result = new JSONObject(data.toString());
            result.put("order_id", "SO" + (++sequence));
            result.put("pay_status", "NEW");
            orders.put(result.getString("order_id"), new JSONObject(result.toString()));
        } else if (path.equals("/pay/checkOrder")) {
            JSONObject order = orders.get(data.optString("order_id"));
            if (order == null) {
                return fail(10008, "GET_ORDERID_ERROR", "unknown order");
            }
            result = new JSONObject(order.toString());
            if (paid.contains(order.optString("order_id")) || paid.contains(order.optString("cp_order_id"))) {
                result.put("pay_status", "SUCCESS");
            }
        } else if (path.equals("/user/initBindInfo")) {
            result.put("app_id", data.optString("app_id"));
            result.put("channel_id", data.optString("channel_id"));
            result.put("bind_switch", "1");
        } else if (path.equals("/user/checkBindStatus") || path.equals("/user/bindUser")) {
            String key = data.optString("supersdk_uid") + "/" + data.optString("bind_channel_id");
            if (path.equals("/user/bindUser")) {
                bindings.put(key, data.optString("sdk_uid"));
            }
            result.put("supersdk_uid", data.optString("supersdk_uid"));
            result.put("bind_channel_id", data.optString("bind_channel_id"));
            result.put("is_bind", bindings.containsKey(key) ? "1" : "0");
            result.put("sdk_uid", bindings.containsKey(key) ? bindings.get(key) : "");
        } else {
            return fail(404, "NOT_FOUND", path);
        }
        return envelope("ok", result, extra);
    }

    private static JSONObject fail(int errorNo, String error, String message) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("error", error);
        data.put("error_no", String.valueOf(errorNo));
        data.put("error_msg", message);
        return envelope("fail", data, null);
    }

    private static JSONObject envelope(String status, JSONObject data, JSONObject extra) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        answer.put("data", data);
        answer.put("extra", extra == null ? new JSONObject() : extra);
        return answer;
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int at = pair.indexOf('=');
                form.put(URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), "UTF-8"),
                        at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toString("UTF-8");
    }
}
