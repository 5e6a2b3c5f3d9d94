package com.torvedor.example;

import android.content.Intent;

import com.dratedex.middleware.SplashActivity;

/**
 * The example game's launcher: after the splash it opens the game.
 */
public class GameSplashActivity extends SplashActivity {

    @Override
    protected void onSplashStop() {
        // The intent carries no extras; GameActivity reads none.
        startActivity(new Intent(this, GameActivity.class));
    }
}
