package com.torvedor.stubs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * What the tests need of the host: the server stand-in, the main looper and fresh singletons.
 */
public final class Host {

    public static final int PORT = 18765;

    private Host() {
    }

    /** The server stand-in on the port the manifest names, with the channel params of the assets file. */
    public static StubServer server() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", "2001");
        params.put("appKey", "lehihi-local-key");
        return StubServer.start(PORT, params);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Clears a static singleton field, as a fresh process would have it. */
    public static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
