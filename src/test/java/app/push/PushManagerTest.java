/*
 * Runs the app's push client against a test push server under Robolectric. Covers registration,
 * token changes, reconnects, the notify switch and the whole life of one pushed message. Each test
 * starts push and waits on state it can observe: the client token, the server's connection record
 * and the socket flag. tearDown clears the token, closes the socket, clears the detected
 * manufacturer and stops the server, so tests share no connection.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braveren.forum.MainTabActivity;
import com.braveren.forum.MyApplication;
import com.braveren.forum.R;
import com.braveren.forum.util.AppPushCallback;
import com.braveren.forum.util.PushUtils;
import com.braveren.forum.wedgit.dialog.UmengDialog;
import com.quadalio.push.bean.QFPushMsg;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.tencent.mmkv.MMKV;
import com.wangjing.utilslibrary.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.config.AppConfigManager;
import app.json.GsonUtils;
import app.push2.PushClient;
import app.push2.PushReporter;
import app.push2.RomDetector;
import callback.PushStatusCallback;
import push.PushRegistrar;
import server.ForumServer;
import server.PushServer;
import sp.SpUtils;
import testsupport.Looper;
import testsupport.Singletons;
import testsupport.StandIns;
import user.UserManager;

/** 推送 SDK：设备 Token 上报、厂商通道、长连接收消息与上报、重连、推送开关 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PushServer push;

    @Before
    public void setUp() throws Exception {
        push = StandIns.push();
    }

    @After
    public void tearDown() throws Exception {
        PushManager.setToken("");
        // 1000 is the normal WebSocket close code, the same code a test uses for a deliberate
        // close.
        PushClient.getInstance().closeSocket(1000, "");
        // Cleared so that manufacturer detection runs again against the next test's Build values.
        RomDetector.manufacturerName = "";
        push.stop();
    }

    /** The push start MyApplication runs, now against the stand-in; waits until both ends have the socket open. */
    private String start() {
        PushManager.initWithManifest(app, false, new AppPushCallback());
        Looper.idleUntil(() -> !TextUtils.isEmpty(PushManager.token) && push.isConnected(PushManager.token) && PushClient.socketOpen);
        return PushManager.token;
    }

    @Test
    public void theKeptDeviceIdIsReportedSignedAndTheServersTokenStoredAndConnected() {
        // Read before start, because the id the app already keeps is the one the server must
        // record as deviceToken.
        String deviceId = MMKV.defaultMMKV().getString("device_uniqueId", "");
        String token = start();
        assertEquals(deviceId, push.devices.get(token).getString("deviceToken"));
        // firm is 0 in this default start, while the manufacturer test expects 2.
        assertEquals(0, push.devices.get(token).getIntValue("firm"));
        // Both tokens are persisted in MMKV, under qf_token and devicetoken.
        assertEquals(token, MMKV.defaultMMKV().getString("qf_token", ""));
        assertEquals(deviceId, MMKV.defaultMMKV().getString("devicetoken", ""));
    }

    @Test
    public void onXiaomiTheMiPushIdIsReportedOnTheXiaomiChannel() {
        // 大写的厂商名，在土耳其语的默认语言下也认得出
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        ShadowBuild.setManufacturer("XIAOMI");
        RomDetector.manufacturerName = "";
        try {
            PushManager.initWithManifest(app, false, new AppPushCallback());
        } finally {
            // The default locale is restored in finally so later tests do not run under Turkish.
            Locale.setDefault(locale);
        }
        // After registering with the id and key from resources, the test waits for a connected
        // token; exactly one device with firm 2 must be recorded.
        PushRegistrar.register(app, app.getString(R.string.mipush_app_id), app.getString(R.string.mipush_app_key));
        Looper.idleUntil(() -> !TextUtils.isEmpty(PushManager.token) && push.isConnected(PushManager.token));
        assertEquals(1, push.devices.size());
        assertEquals(2, push.devices.get(PushManager.token).getIntValue("firm"));
    }

    @Test
    public void aNewDeviceTokenUnregistersTheOldPushTokenAndConnectsWithTheNewOne() {
        String old = start();
        // A new vendor token must replace the push token. Afterwards the server knows only the new
        // token, its deviceToken is the vendor value, and MMKV holds the new token.
        PushClient.getInstance().handleToken("vendor-token-2");
        Looper.idleUntil(() -> !old.equals(PushManager.token) && push.isConnected(PushManager.token));
        assertEquals(List.of(PushManager.token), new ArrayList<>(push.devices.keySet()));
        assertEquals("vendor-token-2", push.devices.get(PushManager.token).getString("deviceToken"));
        assertEquals(PushManager.token, MMKV.defaultMMKV().getString("qf_token", ""));
    }

    @Test
    public void aDroppedSocketReconnectsAndSendsWhatWasReportedMeanwhile() throws Exception {
        String token = start();
        // The server drops the link, and the click is reported while the socket is closed.
        push.drop(token);
        Looper.idleUntil(() -> !PushClient.socketOpen);
        PushReporter.reportPushClick(GsonUtils.fromJson("{\"task_id\":\"t2\",\"message_id\":\"m2\"}", QFPushMsg.class));
        // Polls on wall-clock time, with a 20-second limit and 100 ms sleeps, until a second
        // connection is open and at least one report has arrived.
        long deadline = System.currentTimeMillis() + 20_000;
        while (push.connections.get(token) < 2 || !push.isConnected(token) || push.reports.isEmpty()) {
            assertTrue(System.currentTimeMillis() < deadline);
            Thread.sleep(100);
        }
        // The click reported while offline arrives after the reconnect, with state 1.
        assertEquals("t2/m2/1", push.reports.get(0).getString("task_id") + "/"
                + push.reports.get(0).getString("message_id") + "/" + push.reports.get(0).get("state"));
    }

    @Test
    public void aSocketClosedOnPurposeStaysClosed() throws Exception {
        String token = start();
        PushClient.getInstance().closeSocket(1000, "");
        Looper.idleUntil(() -> !push.isConnected(token));
        // Sleeping one second past the reconnect delay gives any scheduled reconnect time to
        // happen; a count still at 1 shows none did.
        Thread.sleep(PushClient.reconnectDelayMs + 1000);
        assertEquals(1, (int) push.connections.get(token));
    }

    @Test
    public void theNotifySwitchIsSetAndReadAndAnUnknownTokenIsAnError() {
        String token = start();
        List<String> results = new ArrayList<>();
        PushStatusCallback callback = new PushStatusCallback() {
            public void onError(int code, String msg) {
                results.add("error " + code);
            }

            public void onStatus(int notify) {
                results.add("notify " + notify);
            }

            public void onSetSuccess() {
                results.add("set");
            }
        };
        // Each wait expects exactly one more result, which fixes the order: set, then status, then
        // error.
        PushManager.setNotify(token, 0, callback);
        Looper.idleUntil(() -> results.size() == 1);
        PushManager.queryPushStatus(token, callback);
        Looper.idleUntil(() -> results.size() == 2);
        PushManager.queryPushStatus("qf-unknown", callback);
        Looper.idleUntil(() -> results.size() == 3);
        assertEquals(List.of("set", "notify 0", "error 404"), results);
    }

    @Test
    public void aPushedMessageIsReportedReceivedShownOnTheMainScreenAndClicked() throws Exception {
        ForumServer server = StandIns.server();
        // The forum server and the singletons are prepared as in AppConfigManagerTest before the
        // main screen is built.
        Singletons.reset(AppConfigManager.class, UserManager.class, SpUtils.class);
        AppConfigManager.setSettingData(null);
        String token = start();
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        JSONObject msg = JSONObject.parseObject("{\"title\":\"新回复\",\"body\":\"有人回复了你\",\"extra\":\"type=20,id=1\",\"task_id\":\"t1\",\"message_id\":\"m1\"}");
        push.send(token, msg);
        // Each poll pauses and resumes the activity, so whatever it does on resume runs again,
        // until a dialog of the expected class is shown.
        Looper.idleUntil(() -> {
            main.pause().resume();
            return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UmengDialog);
        });
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UmengDialog).findFirst().get();
        assertEquals("新回复", ((TextView) dialog.findViewById(R.id.tv_umeng_title)).getText().toString());
        dialog.findViewById(R.id.tv_umeng_confirm).performClick();
        // Confirming the dialog leads to the third report; the reports come in with states 3, 2
        // and 1 in that order, all on channel 0.
        Looper.idleUntil(() -> push.reports.size() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("t1/m1/" + (3 - i) + "/0", push.reports.get(i).getString("task_id") + "/"
                    + push.reports.get(i).getString("message_id") + "/" + push.reports.get(i).get("state") + "/" + push.reports.get(i).get("channel"));
        }

        // 退出登录时解除本机推送与用户的绑定
        PushUtils.update(app, false);
        // The device id must first appear among the server's push devices, so that its removal
        // after LoginOutEvent can be seen.
        Looper.idleUntil(() -> server.pushDevices.containsKey(DeviceUtils.getDeviceId()));
        MyApplication.getBus().post(new LoginOutEvent());
        Looper.idleUntil(() -> !server.pushDevices.containsKey(DeviceUtils.getDeviceId()));
        // The activity is torn down and the forum server stopped here, since tearDown stops only
        // the push server.
        main.pause().stop().destroy();
        server.stop();
    }
}
