package com.torvedor.stubs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * What the tests need of the host: the server stand-in, the main looper and fresh singletons.
 */
public final class Host {

    public static final int PORT = 18765;

    /** A self-signed certificate (CN=game), standing in for the game's signing key. */
    private static final String CERTIFICATE = "308201353081dda003020102020801c8ba3f818e6a98300a06082a8648ce3d040302300f310d300b0603550403130467"
            + "616d653020170d3236313231323037323730375a180f32313236313131383037323730375a300f310d300b0603550403"
            + "130467616d653059301306072a8648ce3d020106082a8648ce3d030107034200044fdacac587f6f0251acc835c807879"
            + "c47119bf9d0a7961f1cd60e969696c5eb568312a1923082b2e59f16184289d798c2786e7a7ab611284580c39670c6fcf"
            + "1aa321301f301d0603551d0e04160414a89053e75d662898d57916feb004c0cca5b0f270300a06082a8648ce3d040302"
            + "034700304402201a8c20e404e7c05d8482d4fb6c6c5f2da93e4259965121ef2814ebc27bb43340022050b6b2c09c713a"
            + "d7e19dc54d6e3042ee9ff2bacfdfcf4a2067dca89d4992338f";

    private Host() {
    }

    /** The server stand-in on the port the manifest names, with the channel params of the assets file. */
    public static StubServer server() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", "2001");
        params.put("appKey", "lehihi-local-key");
        return StubServer.start(PORT, params);
    }

    /** Gives the package a signature, as an installed app has; the SuperSDK requests carry its fingerprint. */
    public static void sign(Context context) {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature(CERTIFICATE)};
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

    /** Runs code that ends the process, stopping it at System.exit; true when it got there. */
    public static boolean exits(Runnable code) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            code.run();
            return false;
        } catch (SecurityException exit) {
            return true;
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /** Clears a static singleton field, as a fresh process would have it. */
    public static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
