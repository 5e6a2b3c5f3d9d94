/*
 * Keeps a list of pending payment orders in memory, mirrors it to a private JSON file in the app's
 * files directory, and on startup reloads that file and asks the server to check each stored
 * order. initQueryOrder must run first, because it stores the Activity that syncLocalInfo and
 * loadPayInfo use to open the file. Each add or delete rewrites the whole file from the list, so
 * the file matches the list as it stood after the last add or delete. Adding and deleting are
 * synchronized on the single instance that getInstance returns.
 */
package com.fenmetix.libsupersdk.manager;

import android.app.Activity;
import android.content.Context;

import com.fenmetix.libsupersdk.model.LocalPayInfo;
import com.fenmetix.libsupersdk.util.JSONUtil;
import com.fenmetix.libsupersdk.util.LogUtil;
import com.fenmetix.libsupersdk.util.SDKUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OrderManager {

    private static final String PAYINFO_FILENAME = "payInfo.json";

    /**
     * Pending orders, with at most one per order ID when added through addPayInfoToList; every
     * write of the file is built from this list.
     */
    private LinkedList<LocalPayInfo> payInfoList;
    /**
     * Set by initQueryOrder and used only as the Context for opening the file.
     */
    private Activity activity;
    private static OrderManager instance = null;

    private OrderManager() {
        payInfoList = new LinkedList<LocalPayInfo>();
    }

    public static synchronized OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }

    /**
     * Removes every entry whose order ID equals orderId, then rewrites the file; the file is
     * rewritten even when nothing matched.
     */
    public synchronized void deletePayInfoForOrderId(String orderId) {
        ListIterator<LocalPayInfo> iterator = payInfoList.listIterator();
        while (iterator.hasNext()) {
            LocalPayInfo payInfo = iterator.next();
            if (payInfo.getOrderId().equals(orderId)) {
                iterator.remove();
            }
        }
        LogUtil.d("OrderManager: delete@" + orderId);
        syncLocalInfo();
    }

    /**
     * Returns at once when an entry with the same order ID already exists, so a repeated call
     * neither duplicates the order nor touches the file. A null or empty extra map leaves the new
     * entry's extra unset.
     */
    public synchronized void addPayInfoToList(String uid, String orderId, Map<String, String> extra) {
        ListIterator<LocalPayInfo> iterator = payInfoList.listIterator();
        while (iterator.hasNext()) {
            LocalPayInfo payInfo = iterator.next();
            if (payInfo.getOrderId().equals(orderId)) {
                return;
            }
        }
        LocalPayInfo mPayInfo = new LocalPayInfo();
        mPayInfo.setOrderId(orderId);
        mPayInfo.setSuperSDKUid(uid);
        if (extra != null && extra.size() != 0) {
            mPayInfo.setExtra(extra);
        }
        LogUtil.d("OrderManager: add@" + orderId);
        payInfoList.add(mPayInfo);
        syncLocalInfo();
    }

    /**
     * Clears the list before loading, so a second call does not double the entries. A
     * JSONException, an IOException or a top-level value that is not an array (a
     * ClassCastException from the cast) is logged here. The loop then still queries whatever
     * entries were added before the failure.
     */
    public void initQueryOrder(Activity activity) {
        LogUtil.d("OrderManager: initQueryOrder");
        this.activity = activity;
        try {
            if (payInfoList != null) {
                payInfoList.clear();
                loadPayInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("load payInfo json: ", e);
        }
        if (payInfoList != null) {
            // 遍历订单，进行确认
            ListIterator<LocalPayInfo> iterator = payInfoList.listIterator();
            while (iterator.hasNext()) {
                LocalPayInfo payInfo = iterator.next();
                // One server check per stored order; this loop removes nothing, so an entry stays
                // in the list until deletePayInfoForOrderId removes it.
                SDKUtil.queryOrder(payInfo.getSuperSDKUid(), payInfo.getOrderId(), payInfo.getExtra());
            }
        }
    }

    /**
     * Empties only the in-memory list; the file keeps its old contents until the next add or
     * delete rewrites it.
     */
    public void reset() {
        payInfoList.clear();
    }


    /**
     * Serializes the whole list into one JSON array and replaces the file with it, because
     * MODE_PRIVATE overwrites rather than appends. It needs the activity set by initQueryOrder.
     * Write errors are printed and swallowed, so callers cannot tell that the file was not
     * updated.
     */
    private synchronized void syncLocalInfo() {
        OutputStream outputStream = null;
        Writer writer = null;

        JSONArray jsonArray = new JSONArray();
        ListIterator<LocalPayInfo> iterator = payInfoList.listIterator();
        while (iterator.hasNext()) {
            LocalPayInfo payInfo = iterator.next();
            JSONObject jsonObj = payInfo.convertJSON();
            jsonArray.put(jsonObj);
        }

        try {
            outputStream = activity.openFileOutput(PAYINFO_FILENAME, Context.MODE_PRIVATE);
            writer = new OutputStreamWriter(outputStream);
            writer.write(jsonArray.toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the writer also flushes it and closes the underlying output stream.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Appends to payInfoList without clearing it, which is why initQueryOrder clears the list
     * first. A missing file is only logged and leaves the list unchanged.
     */
    private void loadPayInfo() throws IOException, JSONException {
        BufferedReader reader = null;
        File filesDir = activity.getFilesDir();
        File payInfoFile = new File(filesDir, PAYINFO_FILENAME);
        if (!payInfoFile.exists()) {
            LogUtil.d(payInfoFile + " does not exists");
        } else {
            try {
                InputStream inputStream = activity.openFileInput(PAYINFO_FILENAME);
                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                // readLine drops the line breaks, which the JSON parser does not need.
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                JSONArray jsonArray = (JSONArray) new JSONTokener(stringBuilder.toString()).nextValue();
                LogUtil.d("OrderManager: loadPayInfo@" + stringBuilder.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    LocalPayInfo localPayInfo = new LocalPayInfo();
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    // Each element must hold a "data" object, or getJSONObject throws and loading
                    // stops at that element; "extra" is optional.
                    JSONObject dataObj = jsonObj.getJSONObject("data");
                    localPayInfo.setData(JSONUtil.getMapFromJSONObj(dataObj));
                    if (jsonObj.has("extra") && jsonObj.getJSONObject("extra") != null) {
                        localPayInfo.setExtra(JSONUtil.getMapFromJSONObj(jsonObj.getJSONObject("extra")));
                    }
                    payInfoList.add(localPayInfo);
                    LogUtil.d("OrderManager: loadPayInfo@" + localPayInfo.getOrderId());
                }
            } catch (FileNotFoundException e) {
                LogUtil.e("OrderManager: ", e);
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        }
    }
}
