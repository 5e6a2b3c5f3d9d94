/*
 * Process-wide singleton that holds one activity and one non-cancelable progress dialog, and sends
 * each dialog and toast call to that activity's UI thread. init must run first: it stores the
 * activity and posts creation of the dialog, and later show or dismiss runnables queue behind it.
 * Before init, every method does nothing because the activity is still null.
 */
package com.fenmetix.libsupersdk.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

public class UIManager {

    private static UIManager instance = null;
    private ProgressDialog progressDialog = null;
    private Activity mActivity;

    private UIManager() {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UIManager getInstance() {
        if (null == instance) {
            instance = new UIManager();
        }

        return instance;
    }

    /**
     * A null activity is ignored, which leaves any earlier activity and dialog in place.
     */
    public void init(Activity mActivity) {
        if (null != mActivity) {
            this.mActivity = mActivity;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog = new ProgressDialog(UIManager.this.mActivity);
                    progressDialog.setMessage("loading......");
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
            });
        }
    }

    public void showLoadingDialog() {
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.show();
                }
            });
        }
    }

    public void dismissLoadingDialog() {
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }
    }

    public void showToast(final String msg) {
        if (null != mActivity){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * An empty or null message gives only the code label, e.g. code 1001 with "" shows "错误码：1001".
     */
    public void showToast(int errorCode, String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            showToast("错误码：" + errorCode);
        } else {
            showToast("错误码：" + errorCode + "   错误消息：" + errorMsg);
        }
    }

}
