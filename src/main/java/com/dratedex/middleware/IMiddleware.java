/*
 * Common contract for the public YW facade and the SDKCore channel adapter: YW implements it and
 * forwards its calls to a loaded SDKCore, which also implements it, so both sides must change
 * together.
 */
package com.dratedex.middleware;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public interface IMiddleware {

    void init(Activity activity, String appKey);

    Config getConfig();

    void login(Response<String> response);

    void switchAccount(Response<String> response);

    void submitPlayerInfo(PlayerInfo userExtraData, Response<String> response);

    void pay(Order order, Response<Null> response);

    void wxLoginCallBack(Intent intent, Activity activity);

    void onActivityCreate(Activity activity);

    /**
     * Single-argument overload; the shown implementations leave it empty, and only the
     * two-argument form is forwarded.
     */
    void wxLoginCallBack(Intent mIntent);

    void onActivityResume();

    void onActivityPause();

    void onActivityStart();

    void onActivityReStart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityStop();

    void onActivityDestroy();

    void setExitStrategy(YW.IExitStrategy iExitStrategy);

    void tryExit(Activity activity);

    void logout();

    void onConfigurationChanged(Configuration newConfig);
}
