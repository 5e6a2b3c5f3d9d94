package com.torvedor.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.torvedor.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the example game in its host, Robolectric, with the server stand-in running: the splash
 * from a launcher intent, the game it hands over to, and one press of the pay button.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        Host.server();
        Host.sign(RuntimeEnvironment.getApplication());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class, launch).setup().get();
        // Advances the main looper by 1500 ms so the splash's delayed steps run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();

        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, next).setup();
        final GameActivity game = controller.get();
        // pay() needs superSdkUid, so wait until both asynchronous logins have answered before
        // pressing.
        Host.idleUntil(() -> game.ywUser != null && game.superSdkUid != null);

        ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Two answers: one from the YW pay response, one from the SuperSDK pay listener.
        Host.idleUntil(() -> game.payAnswers == 2);
        // Drives the remaining lifecycle so both facades see pause, stop and destroy.
        controller.pause().stop().destroy();
    }
}
