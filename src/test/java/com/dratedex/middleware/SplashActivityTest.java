/*
 * Drives SplashActivity through its two start paths under Robolectric. A launcher intent must put
 * an AnimationDrawable behind the first content view, then call onSplashStop once and finish after
 * a delay; any other intent must finish without the splash. GameSplash counts onSplashStop calls
 * so each test can see whether the hook ran.
 */
package com.dratedex.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    public static class GameSplash extends SplashActivity {
        int stops;

        @Override
        protected void onSplashStop() {
            stops++;
        }
    }

    @Test
    public void launcherIntentShowsAnimationAndStopsAfterDelay() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        GameSplash splash = Robolectric.buildActivity(GameSplash.class, intent).create().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0).getBackground() instanceof AnimationDrawable);

        // Advancing the main looper by 1400 ms and then by 200 more brackets the stop delay: no
        // stop yet, then exactly one stop by 1600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(0, splash.stops);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, splash.stops);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void otherIntentFinishesWithoutSplash() {
        ActivityController<GameSplash> controller =
                Robolectric.buildActivity(GameSplash.class, new Intent(Intent.ACTION_VIEW)).create();
        // Two seconds is past the launcher path's delay, so a zero count means the hook is
        // skipped, not still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(controller.get().isFinishing());
        assertEquals(0, controller.get().stops);
    }
}
