/*
 * Abstract splash screen that, on creation, hands the incoming intent to the YW facade, then shows
 * a frame animation for 1.5 seconds before calling onSplashStop and finishing. It stays only when
 * started with the launcher category; other starts finish at once. When no drawable named
 * torvedor_splash_anim exists, onSplashStop runs at once. A pending delayed stop is cancelled in
 * onDestroy.
 */
package com.dratedex.middleware;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import java.util.Set;

/**
 * splash app
 */
@SuppressWarnings("unused")
public abstract class SplashActivity extends Activity {

    private boolean mIsLauncher = false;
    private Handler mHandler;
    private Runnable mRunable;
    private int mFlashId;
    private ImageView mFlashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs before the launcher check, so every start passes its intent to YW, which loads the
        // SDK core on demand without requiring init.
        YW.getInstance().wxLoginCallBack(getIntent(), this);
        Intent intent = getIntent();
        Set<String> set = intent.getCategories();
        // An intent with no categories finishes without calling onSplashStop.
        if (null != set) {
            for (String str : set) {
                if (Intent.CATEGORY_LAUNCHER.equals(str)) {
                    mIsLauncher = true;
                    break;
                }
            }
            if (!mIsLauncher) {
                finish();
                return;
            }

            if (isResourcesExsit()) {
                mFlashView = new ImageView(this);
                setContentView(mFlashView);

                // The stop is scheduled before startSplash, which throws when the drawable is
                // null.
                finishActivity();
                startSplash();

            } else {
                onSplashStop();
                finish();
            }
        } else {
            finish();
        }

    }

    private void finishActivity() {
        mHandler = new Handler(getMainLooper());
        mRunable = new Runnable() {

            @Override
            public void run() {
                onSplashStop();
                finish();
            }
        };
        mHandler.postDelayed(mRunable, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping the runnable keeps onSplashStop from running after the activity is gone.
            mHandler.removeCallbacks(mRunable);
        }
    }

    private boolean isResourcesExsit() {
        Resources resource = getResources();
        mFlashId = resource.getIdentifier("torvedor_splash_anim", "drawable", getPackageName());

        // getIdentifier returns 0 when no resource of that name and type exists in the package.
        if (mFlashId == 0) {
            return false;
        }

        return true;
    }

    private void startSplash() {
        AnimationDrawable anim = (AnimationDrawable) getResources().getDrawable(mFlashId);
        if (anim == null) {
            throw new Resources.NotFoundException("splash anim is null,not find torvedor_splash_anim in drawable");
        }
        mFlashView.setBackgroundDrawable(anim);
        anim.start();
    }

    /**
     * Called exactly once per launcher start, either after the 1.5 s delay or at once when the
     * drawable is absent; not at all when the splash is destroyed before the delay ends.
     */
    protected abstract void onSplashStop();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YW.getInstance().wxLoginCallBack(intent, this);
    }
}
