/*
 * Exercises the YW middleware against the channel API and the test server under Robolectric. setUp
 * gives each test a new YW singleton, a default channel account and a hidden float view; the
 * helpers run init, login and pay and wait for their answers. The tests cover the user JSON after
 * login, login before init finishes, failure and cancel, missing channel params, config flags, pay
 * requests, order validation, the float view across the lifecycle, exit strategies and the debug
 * flag.
 */
package com.dratedex.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;

import com.torvedor.stubs.Host;
import com.torvedor.stubs.StubServer;
import com.zqhy.sdk.platform.lehihi.LehihiSDKApi;
import com.zqhy.sdk.ui.FloatViewManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YWTest {

    /**
     * Keeps the last success or failure and counts both, so a test can tell one answer from none
     * or from two.
     */
    static class Answer<T> implements Response<T> {
        T success;
        String failure;
        int count;

        @Override
        public void onSuccess(T t) {
            success = t;
            count++;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
            count++;
        }
    }

    /** A game activity whose assets can be taken away, as in a package without the params file. */
    public static class GameActivity extends Activity {
        boolean noAssets;

        @Override
        public AssetManager getAssets() {
            // With noAssets set, the system AssetManager is returned, which holds none of the
            // app's own assets, so YW cannot read its channel params.
            return noAssets ? Resources.getSystem().getAssets() : super.getAssets();
        }
    }

    private StubServer server;
    private GameActivity activity;
    private IMiddleware yw;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // The singleton field is reset before getInstance below, so login or init state from an
        // earlier test does not carry over.
        Host.reset(YW.class, "mInstance");
        // Each test starts with a channel account and unpaid orders; tests that need a failed
        // login, a cancel or a paid order change these.
        LehihiSDKApi.getInstance().setAccount("player");
        LehihiSDKApi.getInstance().setPaid(false);
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The float view is hidden up front, since several tests assert that it shows only after
        // login.
        FloatViewManager.getInstance(activity).hideFloat();
        yw = YW.getInstance();
    }

    private void init() {
        yw.init(activity, "appKey");
        // Idling the main looper lets init work queued there run, so later calls see a finished
        // init.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Answer<String> login() throws Exception {
        final Answer<String> login = new Answer<String>();
        yw.login(login);
        // Waits until the Answer has got either callback; the caller then reads success or
        // failure.
        Host.idleUntil(() -> login.count > 0);
        return login;
    }

    private static Order order(String id, String name, String money) {
        Order order = new Order();
        order.setOrderId(id);
        order.setProductName(name);
        order.setMoney(money);
        return order;
    }

    private Answer<Null> pay(Order order) throws Exception {
        final Answer<Null> pay = new Answer<Null>();
        yw.pay(order, pay);
        Host.idleUntil(() -> pay.count > 0);
        return pay;
    }

    @Test
    public void loginAfterInitGivesChannelUserAndShowsFloat() throws Exception {
        init();
        Answer<String> login = login();

        // The login success value is JSON text: appid and channel_id come from the channel config,
        // and username comes from the account set in setUp.
        JSONObject user = new JSONObject(login.success);
        assertEquals("10001", user.getString("appid"));
        assertEquals("lehihi", user.getString("channel_id"));
        assertEquals("player", user.getString("username"));
        assertFalse(user.getString("puid").isEmpty());
        assertFalse(user.getString("ptoken").isEmpty());
        assertTrue(FloatViewManager.getInstance(activity).isShowing());
    }

    @Test
    public void loginBeforeInitSucceededInitsThenLogsInOnce() throws Exception {
        // init is not idled here, so login starts while init may still be pending; the idle
        // afterwards would expose a second callback.
        yw.init(activity, "appKey");
        Answer<String> login = login();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, login.count);
        assertEquals("player", new JSONObject(login.success).getString("username"));
    }

    @Test
    public void loginFailureAndCancelReachOnFailure() throws Exception {
        init();
        LehihiSDKApi.getInstance().setAccount("");
        // An empty account gives the login failure text and a null account gives the cancel text;
        // neither shows the float view.
        assertEquals("登录失败", login().failure);
        LehihiSDKApi.getInstance().setAccount(null);
        assertEquals("登录取消", login().failure);
        assertFalse(FloatViewManager.getInstance(activity).isShowing());
    }

    @Test
    public void missingChannelParamsShowToast() {
        activity.noAssets = true;
        // init is expected to throw once the params cannot be read, but only after the toast
        // checked below has been shown.
        try {
            yw.init(activity, "appKey");
        } catch (NumberFormatException expected) {
            // no pid to parse
        }
        assertEquals("渠道参数读取出错！！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getConfigGivesChannelFlags() {
        init();
        Config config = yw.getConfig();
        assertTrue(config.isSupportLogin());
        assertTrue(config.isSupportPay());
        assertTrue(config.isSupportFloat());
        assertFalse(config.isSupportSwitchAccount());
        assertFalse(config.isSupportLogout());
    }

    @Test
    public void paidOrderSucceedsAndSendsSubmittedRole() throws Exception {
        init();
        login();
        PlayerInfo player = new PlayerInfo();
        player.setRoleName("hero");
        player.setServerName("S1");
        player.setServerID(3);
        Answer<String> submit = new Answer<String>();
        yw.submitPlayerInfo(player, submit);
        // submitPlayerInfo answers at once, so no idling is needed before this check.
        assertEquals("游戏信息提交成功", submit.success);

        LehihiSDKApi.getInstance().setPaid(true);
        Answer<Null> pay = pay(order("cp-1", "gold", "600"));

        assertNotNull(pay.success);
        // The role, server name and server id in the pay request are the ones submitted above;
        // server id 3 is sent as the string 3.
        Map<String, String> sent = server.lastPayRequest();
        assertEquals("cp-1", sent.get("cp_order_id"));
        assertEquals("gold", sent.get("product_name"));
        assertEquals("600", sent.get("money"));
        assertEquals("hero", sent.get("role_name"));
        assertEquals("S1", sent.get("server_name"));
        assertEquals("3", sent.get("server_id"));
    }

    @Test
    public void unpaidOrderFailsAndSendsDefaultRole() throws Exception {
        init();
        login();
        Answer<Null> pay = pay(order("cp-2", "gold", "100"));

        assertEquals("支付失败", pay.failure);
        Map<String, String> sent = server.lastPayRequest();
        // With no role submitted, the request carries placeholder text for both names and 0 for
        // the server id.
        assertEquals("无", sent.get("role_name"));
        assertEquals("无", sent.get("server_name"));
        assertEquals("0", sent.get("server_id"));
    }

    @Test
    public void invalidOrderIsRefusedWithoutRequest() throws Exception {
        init();
        login();
        Map<String, String> before = server.lastPayRequest();
        // Each order breaks one rule: empty id, empty name, or money that is 0, negative, not a
        // whole number or null.
        Order[] invalid = {order("", "gold", "100"), order("cp-3", "", "100"), order("cp-3", "gold", "0"),
                order("cp-3", "gold", "-5"), order("cp-3", "gold", "1.5"), order("cp-3", "gold", null)};
        for (Order order : invalid) {
            ShadowToast.reset();
            Answer<Null> pay = new Answer<Null>();
            yw.pay(order, pay);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("支付参数异常", ShadowToast.getTextOfLatestToast());
            assertEquals(0, pay.count);
        }
        // The server still returns the same map object, so no pay request was recorded while these
        // orders were refused.
        assertSame(before, server.lastPayRequest());
    }

    @Test
    public void refusedServerReplyShowsBusyToast() throws Exception {
        init();
        Answer<Null> pay = new Answer<Null>();
        // No login comes before this pay, so the request goes without a ptoken, the server refuses
        // it and only the busy toast appears; pay gets no callback.
        yw.pay(order("cp-4", "gold", "100"), pay);
        Host.idleUntil(() -> "服务器繁忙，请重试".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(server.lastPayRequest().get("ptoken"));
        assertEquals(0, pay.count);
    }

    @Test
    public void lifecycleDrivesFloatViewAfterLogin() throws Exception {
        FloatViewManager floatView = FloatViewManager.getInstance(activity);
        init();
        // Resume before login must not show the float view; after login, pause hides it and resume
        // shows it, and after destroy, resume leaves it hidden.
        yw.onActivityResume();
        assertFalse(floatView.isShowing());

        login();
        yw.onActivityPause();
        assertFalse(floatView.isShowing());
        yw.onActivityResume();
        assertTrue(floatView.isShowing());

        yw.onActivityDestroy();
        assertFalse(floatView.isShowing());
        yw.onActivityResume();
        assertFalse(floatView.isShowing());
    }

    @Test
    public void tryExitRunsStrategyOrFinishes() {
        init();
        final int[] exits = new int[1];
        yw.setExitStrategy(new YW.IExitStrategy() {
            @Override
            public void onShowExitDialog() {
            }

            @Override
            public void onExitDirectly() {
                exits[0]++;
            }
        });
        // With a strategy set, tryExit calls onExitDirectly once and leaves the activity running.
        yw.tryExit(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, exits[0]);
        assertFalse(activity.isFinishing());

        yw.setExitStrategy(null);
        // Without a strategy, tryExit must finish the activity and Host.exits must report an exit;
        // the strategy count stays at 1.
        assertTrue(Host.exits(() -> {
            yw.tryExit(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }));
        assertTrue(activity.isFinishing());
        assertEquals(1, exits[0]);
    }

    @Test
    public void enableDebugSetsFlag() {
        // The static YWLog.debug flag is checked both ways, and the test ends with it false.
        YW.enableDebug(true);
        assertTrue(YWLog.debug);
        YW.enableDebug(false);
        assertFalse(YWLog.debug);
    }
}
