/*
 * Drives two payment facades side by side from one activity. onCreate makes a single pay button
 * the whole content view, forwards creation to SuperSDKWrapper, and starts SuperSDK init with a
 * user listener and a pay listener. It then inits YW and logs in through it. The SuperSDK user
 * listener starts login after INIT_SUCCESS and stores the uid that comes with LOGIN_SUCCESS, while
 * the YW login callback stores its user string. pay() sends one order to each facade, and answers
 * from both facades raise the same payAnswers counter. Each lifecycle override calls super first,
 * then YW, then SuperSDKWrapper.
 */
package com.torvedor.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dratedex.middleware.Null;
import com.dratedex.middleware.Order;
import com.dratedex.middleware.Response;
import com.dratedex.middleware.YW;
import com.fenmetix.libsupersdk.SuperSDK;
import com.fenmetix.libsupersdk.SuperSDKWrapper;
import com.fenmetix.libsupersdk.constants.PayAction;
import com.fenmetix.libsupersdk.constants.UserAction;
import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.model.SSDKPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The example game: forwards its lifecycle to both facades, initialises them, logs in through
 * both once init succeeds, and pays through both from its pay button. It prints every callback.
 */
public class GameActivity extends Activity {

    /**
     * Set only by the YW login success callback and stays null if that login fails;
     * package-private, and ExampleRun in the same package polls it.
     */
    String ywUser;
    /**
     * Filled from data.supersdk_uid of the JSON message that arrives with LOGIN_SUCCESS; pay()
     * passes it as the SSDKPayInfo uid.
     */
    String superSdkUid;
    /**
     * Counts every pay answer from either facade: YW success, YW failure, and any SuperSDK pay
     * callback code. One press whose two payments each answer once brings it to 2.
     */
    int payAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button is the only view, so it is the first child of the content root.
        Button pay = new Button(this);
        pay.setText("Pay 6.00");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        setContentView(pay);

        // Forwarded before SuperSDK.init, passing the saved state through.
        SuperSDKWrapper.onCreate(this, savedInstanceState);
        SuperSDK.init("app1", "secret", "rsa", new ISDKListener() {
            @Override
            public void onCallback(int code, String msg) {
                print("SuperSDK " + UserAction.valueOf(code) + " " + msg);
                // Login is requested from inside the init callback, so it runs only after
                // INIT_SUCCESS arrives.
                if (code == UserAction.INIT_SUCCESS.actionCode) {
                    SuperSDK.login("example");
                } else if (code == UserAction.LOGIN_SUCCESS.actionCode) {
                    try {
                        // For example, a msg of {"data":{"supersdk_uid":"u1"}} sets superSdkUid to
                        // u1. A missing key throws JSONException, which is rethrown unchecked from
                        // the callback.
                        superSdkUid = new JSONObject(msg).getJSONObject("data").getString("supersdk_uid");
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }, new ISDKListener() {
            @Override
            public void onCallback(int code, String msg) {
                print("SuperSDK " + PayAction.valueOf(code) + " " + msg);
                // Counted for every pay callback, whatever its code.
                payAnswers++;
            }
        });

        // YW logs in once its channel init succeeds.
        YW.getInstance().init(this, "appKey");
        // The Response is typed String, so onSuccess receives the user as text.
        YW.getInstance().login(new Response<String>() {
            @Override
            public void onSuccess(String user) {
                print("YW login success " + user);
                ywUser = user;
            }

            @Override
            public void onFailure(String msg) {
                print("YW login failure " + msg);
            }
        });
    }

    private void pay() {
        Order order = new Order();
        // The yw- and ss- prefixes keep the two facades' order ids apart within one press, even
        // when both read the same millisecond.
        order.setOrderId("yw-" + System.currentTimeMillis());
        order.setProductName("gold");
        // Order money is in fen, so "600" here matches the "6" passed to SuperSDK below for the
        // same 6.00 price.
        order.setMoney("600");
        YW.getInstance().pay(order, new Response<Null>() {
            @Override
            public void onSuccess(Null nothing) {
                print("YW pay success");
                payAnswers++;
            }

            @Override
            public void onFailure(String msg) {
                print("YW pay failure " + msg);
                payAnswers++;
            }
        });

        SSDKPayInfo info = new SSDKPayInfo();
        info.setUid(superSdkUid);
        info.setCpOrderId("ss-" + System.currentTimeMillis());
        info.setProductId("gold");
        info.setProductName("gold");
        info.setOrderAmount("6");
        info.setServerId("1");
        info.setRoleGrade("1");
        // The result comes back through the pay listener given to SuperSDK.init, not as a return
        // value.
        SuperSDK.pay(info);
    }

    private static void print(String line) {
        System.out.println("[game] " + line);
    }

    @Override
    protected void onStart() {
        super.onStart();
        YW.getInstance().onActivityStart();
        SuperSDKWrapper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YW.getInstance().onActivityReStart();
        SuperSDKWrapper.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YW.getInstance().onActivityResume();
        SuperSDKWrapper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YW.getInstance().onActivityPause();
        SuperSDKWrapper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        YW.getInstance().onActivityStop();
        SuperSDKWrapper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YW.getInstance().onActivityDestroy();
        SuperSDKWrapper.onDestroy();
    }
}
