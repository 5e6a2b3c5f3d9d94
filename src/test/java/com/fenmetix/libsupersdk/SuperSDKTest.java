/*
 * Runs the SuperSDK facade end to end under Robolectric against the test server, the channel API
 * and a recording plugin. setUp resets the singletons through their instance fields and calls
 * SuperSDKWrapper.onCreate, so each test begins uninitialized. The helpers init and log in, then
 * wait for callback codes on two Listeners, one for user events and one for pay. The codes used
 * are 1001 for init, 1101 and 1102 for login success and failure, 1401 for cancel, and 2001, 2002
 * and 2003 for pay success, failure and not yet settled. Kept orders are read back from
 * payInfo.json.
 */
package com.fenmetix.libsupersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.fenmetix.libsupersdk.common.CheckOrderUtil;
import com.fenmetix.libsupersdk.common.IInfoListener;
import com.fenmetix.libsupersdk.common.PayInfoUtil;
import com.fenmetix.libsupersdk.common.UserInfoUtil;
import com.fenmetix.libsupersdk.event.ActivityResultEvent;
import com.fenmetix.libsupersdk.event.BackPressedEvent;
import com.fenmetix.libsupersdk.event.ConfigurationChangedEvent;
import com.fenmetix.libsupersdk.event.CreateEvent;
import com.fenmetix.libsupersdk.event.DestroyEvent;
import com.fenmetix.libsupersdk.event.ExitEvent;
import com.fenmetix.libsupersdk.event.ExtendEvent;
import com.fenmetix.libsupersdk.event.InitEvent;
import com.fenmetix.libsupersdk.event.LoginSuccessEvent;
import com.fenmetix.libsupersdk.event.NewIntentEvent;
import com.fenmetix.libsupersdk.event.PayEvent;
import com.fenmetix.libsupersdk.event.PaySuccessEvent;
import com.fenmetix.libsupersdk.event.PluginEvent;
import com.fenmetix.libsupersdk.event.RequestPermissionsResultEvent;
import com.fenmetix.libsupersdk.event.RestartEvent;
import com.fenmetix.libsupersdk.event.RestoreInstanceStateEvent;
import com.fenmetix.libsupersdk.event.SaveInstanceStateEvent;
import com.fenmetix.libsupersdk.event.StartEvent;
import com.fenmetix.libsupersdk.event.StopEvent;
import com.fenmetix.libsupersdk.isdk.ISDKListener;
import com.fenmetix.libsupersdk.manager.DataManager;
import com.fenmetix.libsupersdk.manager.OrderManager;
import com.fenmetix.libsupersdk.manager.StatusManager;
import com.fenmetix.libsupersdk.model.AResData;
import com.fenmetix.libsupersdk.model.PayInfo;
import com.fenmetix.libsupersdk.model.PaymentData;
import com.fenmetix.libsupersdk.model.SSDKPayInfo;
import com.fenmetix.libsupersdk.plugin.PluginWrapper;
import com.fenmetix.libsupersdk.sdk.LehihiPaySDK;
import com.fenmetix.libsupersdk.sdk.LehihiUserSDK;
import com.fenmetix.libsupersdk.sdk.SDKContainer;
import com.fenmetix.libsupersdk.sdk.SuperContainer;
import com.fenmetix.libsupersdk.util.ClassUtil;
import com.fenmetix.libsupersdk.util.DataHelper;
import com.fenmetix.supersdk.plugin.RecordingPlugin;
import com.torvedor.stubs.Host;
import com.torvedor.stubs.StubServer;
import com.zqhy.sdk.platform.lehihi.LehihiSDKApi;
import com.zqhy.sdk.ui.FloatViewManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SuperSDKTest {

    /**
     * The plugin class name is used both to fetch its instance and to ask about its subscriptions.
     */
    private static final String PLUGIN = "com.fenmetix.supersdk.plugin.RecordingPlugin";

    /**
     * One type serves as both SDK listener and info listener; codes and messages are parallel
     * lists, so index i of one matches index i of the other.
     */
    static class Listener implements ISDKListener, IInfoListener {
        final List<Integer> codes = new ArrayList<Integer>();
        final List<String> messages = new ArrayList<String>();
        final List<AResData> answers = new ArrayList<AResData>();

        @Override
        public void onCallback(int code, String msg) {
            codes.add(code);
            messages.add(msg);
        }

        @Override
        public void onGotInfo(AResData info) {
            answers.add(info);
        }

        /** The last callback with this code, as JSON. */
        JSONObject json(int code) throws Exception {
            // lastIndexOf picks the newest callback with this code; a code never seen gives -1,
            // and get then throws.
            return new JSONObject(messages.get(codes.lastIndexOf(code)));
        }

        String data(int code, String key) throws Exception {
            return json(code).getJSONObject("data").getString(key);
        }

        int count(int code) {
            return Collections.frequency(codes, code);
        }
    }

    private StubServer server;
    private Activity activity;
    private final Listener user = new Listener();
    private final Listener pay = new Listener();

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // Every singleton and the status are reset before onCreate, so onCreate builds fresh
        // containers instead of reusing those from a previous test.
        for (Class<?> type : new Class<?>[]{SuperSDKInst.class, DataManager.class, SuperContainer.class,
                SDKContainer.class, OrderManager.class, LehihiSDKApi.class, FloatViewManager.class}) {
            Host.reset(type, "instance");
        }
        Host.reset(DataHelper.class, "instance");
        StatusManager.resetStatus();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host.sign(activity);
        // onCreate goes last so it sees the reset state; it loads the adapters and plugins checked
        // in the first test.
        SuperSDKWrapper.onCreate(activity);
    }

    private RecordingPlugin plugin() {
        // initSdkClass is asked for the plugin by class name, and the result is cast so tests can
        // read its recorded events through last.
        return (RecordingPlugin) SuperContainer.instance().initSdkClass(PLUGIN);
    }

    private static void await(final Listener listener, final int code) throws Exception {
        // Waits until the code has been seen at least once, not for a new occurrence; tests that
        // repeat a code count occurrences instead.
        Host.idleUntil(() -> listener.codes.contains(code));
    }

    private void init() throws Exception {
        SuperSDK.init("app1", "secret", "rsa", user, pay);
        await(user, 1001);
    }

    private String login() throws Exception {
        SuperSDK.login("appdata");
        await(user, 1101);
        // Returns the SuperSDK uid from the latest 1101 data, which later pay calls must carry.
        return user.data(1101, "supersdk_uid");
    }

    /**
     * Builds valid fields that tests alter one at a time: grade 10, amount 6, product p1 named
     * gold, server 1.
     */
    private static SSDKPayInfo payInfo(String uid, String cpOrderId) {
        SSDKPayInfo info = new SSDKPayInfo();
        info.setUid(uid);
        info.setCpOrderId(cpOrderId);
        info.setRoleGrade("10");
        info.setOrderAmount("6");
        info.setProductId("p1");
        info.setProductName("gold");
        info.setServerId("1");
        return info;
    }

    /** Order ids kept in payInfo.json. */
    private List<String> pendingOrders() throws Exception {
        List<String> ids = new ArrayList<String>();
        if (new File(activity.getFilesDir(), "payInfo.json").exists()) {
            // The \A delimiter makes next return the whole file as one token; an empty file reads
            // as an empty array.
            Scanner scanner = new Scanner(activity.openFileInput("payInfo.json"), "UTF-8").useDelimiter("\\A");
            JSONArray orders = new JSONArray(scanner.hasNext() ? scanner.next() : "[]");
            scanner.close();
            for (int i = 0; i < orders.length(); i++) {
                // Each saved entry keeps its order id under data.order_id.
                ids.add(orders.getJSONObject(i).getJSONObject("data").getString("order_id"));
            }
        }
        return ids;
    }

    private AResData answer(Runnable request, final Listener listener) throws Exception {
        // Counting answers before the request makes the returned one the first new answer, even if
        // the listener already holds older ones.
        final int before = listener.answers.size();
        request.run();
        Host.idleUntil(() -> listener.answers.size() > before);
        return listener.answers.get(before);
    }

    @Test
    public void onCreateLoadsAdapterAndPluginsGetCreate() {
        assertTrue(SDKContainer.instance().getUserSDK() instanceof LehihiUserSDK);
        assertTrue(SDKContainer.instance().getPaySDK() instanceof LehihiPaySDK);
        // getClassesOfPackage lists simple names, so the plugin is found as RecordingPlugin
        // without its package.
        assertTrue(Arrays.asList(ClassUtil.getClassesOfPackage(activity.getApplication(),
                "com.fenmetix.supersdk.plugin")).contains("RecordingPlugin"));
        // The plugin's CreateEvent carries the same activity that was given to onCreate.
        assertSame(activity, plugin().last(CreateEvent.class).getContext());

        // Android 10 on refuses the telephony id even with READ_PHONE_STATE granted: a UUID stands in.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        // The shadow denies the id while the permission is granted, onCreate runs again with the
        // SuperSDK preferences cleared, and the shadow is restored afterwards.
        telephony.setReadPhoneStatePermission(false);
        activity.getSharedPreferences("SuperSDK", 0).edit().clear().commit();
        SuperSDKWrapper.onCreate(activity);
        telephony.setReadPhoneStatePermission(true);
        // 36 is the length of a UUID written as 32 hex digits plus 4 hyphens.
        assertEquals(36, DataManager.getInstance().getDeviceId().length());
    }

    @Test
    public void initFetchesRemoteConfigAndInitsChannel() throws Exception {
        init();
        // The pid comes from the config the server returned during init, and the plugin must have
        // got an InitEvent.
        assertEquals("2001", DataHelper.instance().getSdkConfig().get("pid"));
        assertTrue(StatusManager.isInitSuccess());
        assertNotNull(plugin().last(InitEvent.class));
    }

    @Test
    public void everyLoginFormVerifiesWithServer() throws Exception {
        init();
        final String url = DataManager.getInstance().getSUrl() + "user/loginIn";
        // The three login forms are app data only, a verify URL with app data, and a server id
        // with URL and app data.
        Runnable[] forms = {() -> SuperSDK.login("d0"), () -> SuperSDK.login(url, "d1"), () -> SuperSDK.login(12, url, "d2")};
        String uid = null;
        for (int i = 0; i < forms.length; i++) {
            forms[i].run();
            final int logins = i + 1;
            // Each form must add exactly one 1101, hence the running count i + 1.
            Host.idleUntil(() -> user.count(1101) == logins);
            assertEquals("d" + i, user.json(1101).getJSONObject("extra").getString("app_data"));
            String current = user.data(1101, "supersdk_uid");
            // Every form must map to the same SuperSDK uid, and the plugin's LoginSuccessEvent
            // must carry it.
            assertTrue(uid == null || uid.equals(current));
            uid = current;
            assertEquals(uid, plugin().last(LoginSuccessEvent.class).getSupersdkUid());
        }
        assertTrue(SuperSDK.isLogin());
        // Server id 12 from the third form is stored as the string 12, and login shows the float
        // view.
        assertEquals("12", DataManager.getInstance().getServerId());
        assertTrue(FloatViewManager.getInstance(activity).isShowing());
    }

    @Test
    public void loginBeforeInitOrRefusedAnswers1102AndCancel1401() throws Exception {
        SuperSDK.init("app1", "secret", "rsa", user, pay);
        // Login is called before init has answered, so it fails with error 10007, and init still
        // reaches 1001 afterwards.
        SuperSDK.login("appdata");
        await(user, 1102);
        assertEquals("10007", user.data(1102, "error_no"));
        await(user, 1001);

        // An empty account makes the channel login fail, giving the second 1102.
        LehihiSDKApi.getInstance().setAccount("");
        SuperSDK.login("appdata");
        Host.idleUntil(() -> user.count(1102) == 2);

        // Verifying with an empty token also fails with 10007, giving the third 1102.
        SDKContainer.instance().getUserSDK().doVerifyUser("lh1", "");
        Host.idleUntil(() -> user.count(1102) == 3);
        assertEquals("10007", user.data(1102, "error_no"));

        // A null account counts as a cancel, answered with 1401, and leaves the user logged out.
        LehihiSDKApi.getInstance().setAccount(null);
        SuperSDK.login("appdata");
        await(user, 1401);
        assertFalse(SuperSDK.isLogin());
    }

    @Test
    public void secondLoginWhileOneRunsIsIgnored() throws Exception {
        init();
        SuperSDK.login("a");
        SuperSDK.login("b");
        await(user, 1101);
        // The sleep and the idle give a second login time to answer, so a count of one shows it
        // was dropped.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, user.count(1101));
    }

    @Test
    public void payChecksAnswer2002WithTheirErrors() throws Exception {
        init();
        // Paying before login fails with 10001; the loop below starts its count at 2 because of
        // this answer.
        SuperSDK.pay(payInfo("ss1", "cp-1"));
        await(pay, 2002);
        assertEquals("10001", pay.data(2002, "error_no"));

        String uid = login();
        SSDKPayInfo badGrade = payInfo(uid, "cp-1");
        badGrade.setRoleGrade("ten");
        // An empty uid, a uid that is not logged in, a non-numeric grade and a 31-character cp
        // order id each fail with the matching code below.
        SSDKPayInfo[] infos = {payInfo("", "cp-1"), payInfo(uid + "x", "cp-1"), badGrade,
                payInfo(uid, "0123456789012345678901234567890")};
        String[] errors = {"10012", "10013", "3002", "3002"};
        for (int i = 0; i < infos.length; i++) {
            SuperSDK.pay(infos[i]);
            final int fails = i + 2;
            Host.idleUntil(() -> pay.count(2002) == fails);
            assertEquals(errors[i], pay.data(2002, "error_no"));
        }
        // None of the refused orders is saved for a later check.
        assertTrue(pendingOrders().isEmpty());
    }

    @Test
    public void unpaidChannelPayAnswers2002() throws Exception {
        init();
        SuperSDK.pay(payInfo(login(), "cp-unpaid"));
        await(pay, 2002);
        // The channel reports unpaid, yet the plugin still got the PayEvent with the product id.
        assertEquals("unpaid", pay.data(2002, "error_msg"));
        assertEquals("p1", plugin().last(PayEvent.class).getData("product_id"));
        assertTrue(pendingOrders().isEmpty());
    }

    @Test
    public void paidOrderIsCheckedAndSettled() throws Exception {
        init();
        LehihiSDKApi.getInstance().setPaid(true);
        // Marking the cp order paid on the server lets the order check settle it, giving 2001 and
        // an empty payInfo.json.
        server.markPaid("cp-paid");
        SuperSDK.pay(payInfo(login(), "cp-paid"));
        await(pay, 2001);
        String orderId = pay.data(2001, "order_id");
        assertEquals(orderId, plugin().last(PaySuccessEvent.class).getData("order_id"));
        assertTrue(pendingOrders().isEmpty());
    }

    @Test
    public void unsettledOrderStaysAndIsQueriedAgainAtInit() throws Exception {
        init();
        LehihiSDKApi.getInstance().setPaid(true);
        SuperSDK.pay(payInfo(login(), "cp-wait"));
        // Without the server mark, the check reports NEW, answered with 2003, and the order id is
        // kept in payInfo.json.
        await(pay, 2003);
        String orderId = pay.data(2003, "order_id");
        assertEquals("NEW", pay.data(2003, "pay_status"));
        assertEquals(Collections.singletonList(orderId), pendingOrders());

        server.markPaid(orderId);
        // After the server marks the kept order paid, a new init must query it again and remove it
        // from the file.
        SuperSDK.init("app1", "secret", "rsa", user, pay);
        Host.idleUntil(() -> pendingOrders().isEmpty());
    }

    @Test
    public void refusedCheckDropsOrderAndUnreadableKeepsIt() throws Exception {
        init();
        String uid = login();
        PayInfo unknown = new PayInfo();
        unknown.setOrderId("SO-unknown");
        unknown.setSuperSDKUid(uid);
        // An order id the server does not know is refused with 2002 and is not kept.
        SDKContainer.instance().getPaySDK().checkOrder(unknown, Collections.<String, String>emptyMap(), true);
        await(pay, 2002);
        assertTrue(pendingOrders().isEmpty());

        // With the server URL on port 1 of the loopback address, no answer can be read, so the
        // order gets 2003 and stays saved.
        DataManager.getInstance().setSUrl("http://127.0.0.1:1/");
        PayInfo unanswered = new PayInfo();
        unanswered.setOrderId("SO-unanswered");
        unanswered.setSuperSDKUid(uid);
        SDKContainer.instance().getPaySDK().checkOrder(unanswered, Collections.<String, String>emptyMap(), true);
        await(pay, 2003);
        assertEquals(Collections.singletonList("SO-unanswered"), pendingOrders());
    }

    @Test
    public void callAndPostReachAdapterAndPlugins() throws Exception {
        init();
        // The adapter supports pause but not logout, while the plugin subscribes to logout;
        // unknown events and missing plugins answer false.
        assertTrue(SuperSDK.isSupported("pause"));
        assertFalse(SuperSDK.isSupported("logout"));
        assertTrue(SuperSDK.isSubscribed(PLUGIN, "logout"));
        assertFalse(SuperSDK.isSubscribed(PLUGIN, "noSuchEvent"));
        assertFalse(SuperSDK.isSubscribed("com.fenmetix.supersdk.plugin.Missing", "logout"));

        // call with exit answers the user listener with 1405 and also reaches the plugin as an
        // ExitEvent.
        SuperSDK.call("exit");
        await(user, 1405);
        Host.idleUntil(() -> plugin().last(ExitEvent.class) != null);

        Map<String, String> args = new HashMap<String, String>();
        args.put("k", "v");
        // post passes its map to the plugin, where the ExtendEvent gives back k as v.
        SuperSDK.post("extend_call", args);
        Host.idleUntil(() -> plugin().last(ExtendEvent.class) != null);
        assertEquals("v", plugin().last(ExtendEvent.class).getData("k"));

        // callPlugin takes JSON text: type becomes the event type, and id is read back as a param.
        new PluginWrapper().callPlugin("{\"type\":\"share\",\"id\":\"7\"}");
        Host.idleUntil(() -> plugin().last(PluginEvent.class) != null);
        assertEquals("share", plugin().last(PluginEvent.class).getType());
        assertEquals("7", plugin().last(PluginEvent.class).getParams("id"));
    }

    @Test
    public void lifecycleReachesListenerAdapterAndPlugins() throws Exception {
        init();
        login();
        FloatViewManager floatView = FloatViewManager.getInstance(activity);
        // Pause answers 1301 and hides the float view; resume answers 1302 and shows it again.
        SuperSDKWrapper.onPause();
        await(user, 1301);
        assertFalse(floatView.isShowing());
        SuperSDKWrapper.onResume();
        await(user, 1302);
        assertTrue(floatView.isShowing());

        SuperSDKWrapper.onStart();
        SuperSDKWrapper.onStop();
        SuperSDKWrapper.onRestart();
        SuperSDKWrapper.onNewIntent(new Intent());
        SuperSDKWrapper.onActivityResult(1, 2, new Intent());
        SuperSDKWrapper.onSaveInstanceState(new Bundle());
        SuperSDKWrapper.onRestoreInstanceState(new Bundle());
        SuperSDKWrapper.onRequestPermissionsResult(3, new String[]{"p"}, new int[]{0});
        SuperSDKWrapper.onBackPressed();
        SuperSDKWrapper.onConfigurationChanged(new Configuration());
        // KeyDown with key code 4, the Android back key, and a null event returns false.
        assertFalse(SuperSDKWrapper.KeyDown(4, null));
        SuperSDKWrapper.onDestroy();
        assertFalse(floatView.isShowing());

        for (Class<?> type : new Class<?>[]{StartEvent.class, StopEvent.class, RestartEvent.class,
                NewIntentEvent.class, SaveInstanceStateEvent.class, RestoreInstanceStateEvent.class,
                RequestPermissionsResultEvent.class, BackPressedEvent.class, ConfigurationChangedEvent.class,
                DestroyEvent.class}) {
            // asSubclass lets last be called with each event class, and the simple name serves as
            // the message so a missing event is named.
            assertNotNull(type.getSimpleName(), plugin().last(type.asSubclass(com.fenmetix.libsupersdk.event.SuperSDKEvent.class)));
        }
        // The request code 1 given to onActivityResult reaches the plugin as the string 1.
        assertEquals("1", plugin().last(ActivityResultEvent.class).getData("request_code"));
    }

    @Test
    public void releaseVersionAndManifestHelpers() throws Exception {
        // Version code, version name and the SSDK_SDKID value are read without any init.
        assertEquals("1", SuperSDK.getVersionCode());
        assertEquals("1.0", SuperSDK.getVersionName(activity));
        assertEquals("Lehihi", SuperSDK.getUserDefinedValue("SSDK_SDKID"));
        assertTrue(SuperSDK.hasExitDialog());

        init();
        String uid = login();
        // After release, the exit dialog flag and login are cleared, so a pay with the old uid
        // fails with 2002 and a new login fails with 1102.
        SuperSDK.release();
        assertFalse(SuperSDK.hasExitDialog());
        assertFalse(SuperSDK.isLogin());
        SuperSDK.pay(payInfo(uid, "cp-released"));
        await(pay, 2002);
        assertEquals("请先登录", pay.data(2002, "error_msg"));
        SuperSDK.login("appdata");
        await(user, 1102);

        // restartApp must exit and leave an alarm scheduled, as Host.exits and the alarm shadow
        // show.
        assertTrue(Host.exits(SuperSDK::restartApp));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void serverHelpersHandTheAnswerToTheListener() throws Exception {
        init();
        final String uid = login();
        final Listener listener = new Listener();

        // answer runs each helper request and returns its first new reply from the server.
        assertFalse(answer(() -> UserInfoUtil.doRequest("lh-x", "tok", listener), listener)
                .getData("supersdk_uid").isEmpty());
        final PaymentData order = new PaymentData(payInfo(uid, "cp-h"));
        order.setSuperSDKUid(uid);
        final String orderId = answer(() -> PayInfoUtil.doRequest(order, listener), listener).getData("order_id");
        assertEquals("NEW", answer(() -> CheckOrderUtil.doRequest(uid, orderId,
                Collections.<String, String>emptyMap(), listener), listener).getData("pay_status"));

        String sUrl = DataManager.getInstance().getSUrl();
        // The bind request URLs are set from the server base URL before the bind calls.
        DataManager.getInstance().setInitReqUrl(sUrl + "user/initBindInfo");
        DataManager.getInstance().setCheckStatusReqUrl(sUrl + "user/checkBindStatus");
        DataManager.getInstance().setBindReqUrl(sUrl + "user/bindUser");
        final String sdkUid = user.data(1101, "sdk_uid");
        final LehihiUserSDK sdk = (LehihiUserSDK) SDKContainer.instance().getUserSDK();
        // In the bind flow the switch is on, verifying by channel uid gives back the same uid, the
        // account starts unbound, binding sets is_bind to 1, and a new check returns the bound id
        // wx-9.
        assertEquals("1", answer(() -> sdk.initBindInfo("app1", "1", listener), listener).getData("bind_switch"));
        assertEquals(uid, answer(() -> sdk.doVerifyBindUser(sdkUid, "tok", listener), listener)
                .getData("supersdk_uid"));
        assertEquals("0", answer(() -> sdk.doCheckBindStatus("wx", "app1", uid, "tok", listener), listener)
                .getData("is_bind"));
        assertEquals("1", answer(() -> sdk.doBindUser("wx", uid, "wx-9", "tok", listener), listener)
                .getData("is_bind"));
        assertEquals("wx-9", answer(() -> sdk.doCheckBindStatus("wx", "app1", uid, "tok", listener), listener)
                .getData("sdk_uid"));
    }
}
