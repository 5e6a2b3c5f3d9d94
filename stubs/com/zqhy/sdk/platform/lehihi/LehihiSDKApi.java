/*
 * Stand-in for the Lehihi channel SDK (sign-in and billing service), used only to build and run
 * this library here; it is not packaged. Answers come on the main thread, as from the real UI:
 * init succeeds for a positive pid and a non-empty key; login fails before init; pay answers
 * unpaid unless a test's own call to setPaid(true) says otherwise.
 */
package com.zqhy.sdk.platform.lehihi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;

import java.util.UUID;

public class LehihiSDKApi {

    private static LehihiSDKApi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean inited;
    /** The account the user signs in with: null closes the login window, "" is refused. */
    private String account = "player";
    private String token;
    private boolean paid;
    private ReLoginCallBack reLoginCallBack;

    public static synchronized LehihiSDKApi getInstance() {
        if (instance == null) {
            instance = new LehihiSDKApi();
        }
        return instance;
    }

    public void init(Context context, final int pid, final String appKey, final InitCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                inited = pid > 0 && appKey != null && !appKey.isEmpty();
                if (inited) {
                    callBack.onInitSuccess();
                } else {
                    callBack.onInitFailure("invalid pid or appKey");
                }
            }
        });
    }

    public void registerReLoginCallBack(ReLoginCallBack callBack) {
        reLoginCallBack = callBack;
    }

    public void login(Activity activity, final LoginCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!inited) {
                    callBack.onLoginFailure("sdk not initialized");
                } else if (account == null) {
                    callBack.onLoginCancel();
                } else if (account.isEmpty()) {
                    callBack.onLoginFailure("invalid account");
                } else {
                    token = UUID.randomUUID().toString();
                    callBack.onLoginSuccess("lh" + Integer.toHexString(account.hashCode()), account, token);
                }
            }
        });
    }

    public void pay(Activity activity, final PayParams params, final PayCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (token == null || !token.equals(params.getToken())) {
                    callBack.onPayFailure("not logged in");
                } else if (params.getAmount() <= 0) {
                    callBack.onPayFailure("invalid amount");
                } else if (!paid) {
                    callBack.onPayFailure("unpaid");
                } else {
                    callBack.onPaySuccess(params.getExtendsinfo());
                }
            }
        });
    }

    public void exit(Activity activity, final ExitCallBack callBack, Object exitView) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onExit();
            }
        });
    }

    /** Test and example hook: the account the next login uses. */
    public void setAccount(String account) {
        this.account = account;
    }

    /** Test hook: whether the user completes the next payments. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
