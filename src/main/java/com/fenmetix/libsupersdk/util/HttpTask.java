/*
 * One-shot AsyncTask that sends a GET or a form-encoded POST and reports the parsed JSON reply to
 * an IInfoListener. doPost or doGet records the mode and parameters, then execute runs
 * doInBackground on a worker thread, which makes up to three attempts until it reads a body from a
 * 200 response. onPostExecute passes that body to postExecute, which closes the shared loading
 * dialog, parses the body into an AResData and calls the listener. A cancelled task goes through
 * cancel instead, which reports a failure. Like any AsyncTask, an instance can be executed only
 * once, so each request needs a new HttpTask.
 */
package com.fenmetix.libsupersdk.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenmetix.libsupersdk.common.IInfoListener;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.model.AResData;
import com.fenmetix.libsupersdk.ui.UIManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http 网络请求异步任务
 */
public class HttpTask extends AsyncTask<String, Void, String> {

    /**
     * Connect and read timeouts in milliseconds, and the total number of attempts rather than the
     * number of extra retries.
     */
    private static final int CONN_TIMEOUT = 15000;
    private static final int MAX_RETRY_TIME = 3;
    private static final int SO_TIMEOUT = 20000;

    private ArrayList<NameValuePair> mKeyValueArray;
    private IInfoListener mListener;
    private int mRetryCount;
    private Context mContext;
    private boolean mIsHttpPost;

    public HttpTask(Context context) {
        mContext = context;
    }

    /**
     * Lines are joined with their terminators dropped, so a body of "a\nb" becomes "ab". Read
     * errors are printed, and whatever was read up to that point is returned.
     */
    private static String convertStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Spaces in the URL become %20, so "x?a=b c" turns into "x?a=b%20c". Redirects are disabled,
     * so a 3xx reply is returned as it is and, not being 200, counts as a failed attempt. A null
     * params list sends a POST with no body.
     */
    private static HttpResponse post(Context c, String urlStr, ArrayList<NameValuePair> params) throws SSLHandshakeException,
            ClientProtocolException, IOException {

        boolean isParaNotNull = (params != null);
        String url = urlStr.replaceAll(" ", "%20");
        HttpClient httpClient = new DefaultHttpClient();

        /* 设置请求参数 */
        HttpParams httpParams = httpClient.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, CONN_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
        HttpClientParams.setRedirecting(httpParams, false);

        HttpPost post = new HttpPost(url);
        post.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        post.setHeader("Connection", "close");

        if (isParaNotNull) {
            UrlEncodedFormEntity e = new UrlEncodedFormEntity(params, "UTF-8");
            post.setEntity(e);
        }

        return httpClient.execute(post);
    }

    /**
     * Uses the same URL escaping, timeouts and disabled redirects as post.
     */
    private static HttpResponse get(Context c, String urlStr)
            throws SSLHandshakeException, ClientProtocolException, IOException {
        String url = urlStr.replaceAll(" ", "%20");
        HttpClient httpClient = new DefaultHttpClient();
        HttpParams httpParams = httpClient.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, CONN_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
        HttpClientParams.setRedirecting(httpParams, false);
        HttpGet get = new HttpGet(url);
        get.setHeader("Content-Type", "application/x-www-form-urlencoded");
        get.setHeader("Charset", "UTF-8");
        get.setHeader("Connection", "close");
        return httpClient.execute(get);
    }


    /**
     * The fields are set before the checks. An empty URL or a null listener only logs and returns,
     * so the task never runs and the listener is never called.
     */
    public void doPost(ArrayList<NameValuePair> kvArray, String url, IInfoListener listener){
        mListener = listener;
        mIsHttpPost = true;
        mKeyValueArray = kvArray;
        mRetryCount = 0;

        if (TextUtils.isEmpty(url)) {
            LogUtil.d("HttpTask: 请求地址不能为空");
            return;
        }
        if (listener == null) {
            LogUtil.d("HttpTask: 回调接口不能为null");
            return;
        }
        execute(url);
    }

    public void doGet(String url, IInfoListener listener){
        mListener = listener;
        mIsHttpPost = false;
        mRetryCount = 0;

        if (TextUtils.isEmpty(url)) {
            LogUtil.d("HttpTask: 请求地址不能为空");
            return;
        }
        if (listener == null) {
            LogUtil.d("HttpTask: 回调接口不能为null");
            return;
        }
        execute(url);
    }


    @Override
    protected String doInBackground(String... params) {
        String result = null;
        // Each pass makes a fresh request. The loop ends on the first 200 body, after three
        // attempts, or on cancellation. A non-200 reply has its body logged and leaves result
        // null, and so does any I/O or protocol exception, so both lead to another attempt. The
        // counter goes up on every pass that is not stopped by cancellation.
        while (result == null && mRetryCount < MAX_RETRY_TIME) {
            if (isCancelled()) {
                break;
            }
            try {
                String uri = params[0];
                HttpResponse httpResp = executeHttp(mContext, uri);
                if (httpResp != null) {
                    if (!isCancelled()) {
                        HttpEntity entity = httpResp.getEntity();
                        StatusLine statusLine = httpResp.getStatusLine();
                        if (entity != null) {
                            InputStream in = entity.getContent();
                            if (in != null) {
                                if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                                    result = HttpTask.convertStreamToString(in);
                                } else {
                                    LogUtil.d("Http Response: " + HttpTask.convertStreamToString(in));
                                }
                            }
                        }
                    }
                }
            } catch (SSLHandshakeException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mRetryCount++;
        }
        return result;
    }

    /**
     * Runs on the UI thread in place of onPostExecute when the task was cancelled, and reports the
     * cancellation to the listener as a failure.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancel();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Only a task that was not cancelled delivers its result here.
        if(!isCancelled()) {
            postExecute(result);
        }
    }

    private HttpResponse executeHttp(Context context, String uri) throws SSLHandshakeException,
            ClientProtocolException, IOException {
        if (mIsHttpPost) {
            return post(context, uri, mKeyValueArray);
        } else {
            return get(context, uri);
        }
    }

    /**
     * The loading dialog is dismissed first. A null result, malformed JSON, or a body without
     * "status" or "data" marks the data failed with SERVER_RESPONSE_FORMAT_ILLEGAL. Fields parsed
     * before the error stay set, and "extra" is optional. For example, {"status":"1","data":{}}
     * yields status "1" with data built from the empty object.
     */
    public void postExecute(String result) {
        UIManager.getInstance().dismissLoadingDialog();
        AResData datas = new AResData() {};
        if (result != null) {
            LogUtil.d("Response Body: " + result);
            JSONObject joRes;
            try {
                joRes = new JSONObject(result);
                datas.setStatus(joRes.getString("status"));
                JSONObject data = joRes.getJSONObject("data");
                datas.setData(JSONUtil.getMapFromJSONObj(data));
                if (joRes.has("extra")) {
                    JSONObject extraJSON = joRes.getJSONObject("extra");
                    if (extraJSON != null) {
                        datas.setExtra(JSONUtil.getMapFromJSONObj(
                                joRes.getJSONObject("extra")));
                    }
                }
            } catch (JSONException e) {
                LogUtil.e("Response Json Decode Error.", e);
                datas.fail();
                datas.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, e.getMessage());
            }
        } else {
            LogUtil.e("Get Info Response is Null.");
            datas.fail();
            datas.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Response is NULL");
        }

        mListener.onGotInfo(datas);
    }

    /**
     * Dismisses the loading dialog and reports the cancellation with the same failure code and
     * message as a null response, so listeners cannot tell the two apart from the error alone.
     */
    public void cancel() {
        UIManager.getInstance().dismissLoadingDialog();
        LogUtil.e("Check SDK Status HTTP Request Cancelled.");
        AResData datas = new AResData(){};
        datas.fail();
        datas.setError(ErrorAction.SERVER_RESPONSE_FORMAT_ILLEGAL, "Response is NULL");
        mListener.onGotInfo(datas);
    }
}
