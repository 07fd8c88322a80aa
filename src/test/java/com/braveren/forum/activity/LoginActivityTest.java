/*
 * Tests of the login screen: password login, a frozen account's reason, QQ login for a bound
 * account, WeChat login for an unbound one, and a cancelled authorization. setUp starts a forum
 * server and an IM server from testsupport.StandIns. It resets the user, preference and
 * account-store singletons and clears the settings data, so no login or config from an earlier
 * test carries over. tearDown logs the IM core out, then stops the IM server and the forum server.
 * Tests that log in wait until the activity finishes, then check the stored user, the saved
 * account and the IM connection for uid 7.
 */
package com.braveren.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braveren.forum.MyApplication;
import com.braveren.forum.R;
import com.braveren.forum.activity.login.OneClickVerifyPhoneActivity;
import com.quadalio.qfim.core.QfImCore;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import account.AccountDao;
import app.config.AppConfigManager;
import events.LoginEvent;
import server.ForumServer;
import server.ImServer;
import sp.SpUtils;
import testsupport.Looper;
import testsupport.Singletons;
import user.UserManager;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ForumServer server;
    private ImServer im;

    @Before
    public void setUp() throws Exception {
        server = StandIns.server();
        im = StandIns.im();
        // Without this reset a user logged in by an earlier test would still count as logged in,
        // and the WeChat test's isLogin check would fail.
        Singletons.reset(UserManager.class, SpUtils.class, AccountDao.class);
        AppConfigManager.setSettingData(null);
    }

    @After
    public void tearDown() throws Exception {
        QfImCore.INSTANCE.logout();
        im.stop();
        server.stop();
    }

    @Test
    public void logsInSavesTheUserPostsLoginEventAndCloses() {
        // Registered before the click so the LoginEvent posted during login is caught;
        // unregistered in finally so a failed assertion never leaves it on the bus.
        Subscriber subscriber = new Subscriber();
        MyApplication.getBus().register(subscriber);
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_login_account)).setText("user7");
            ((EditText) activity.findViewById(R.id.et_login_password)).setText(ForumServer.PASSWORD);
            activity.findViewById(R.id.btn_login).performClick();

            // The screen finishes once login has completed, so the assertions below run only after
            // that.
            Looper.idleUntil(activity::isFinishing);
            assertEquals(7, UserManager.getInstance().getUid());
            assertEquals("token-7", UserManager.getInstance().getToken());
            // Exactly one LoginEvent must be posted, and it must ask for notifications to be
            // cleared.
            assertEquals(1, subscriber.events.size());
            assertTrue(subscriber.events.get(0).isClearNotification());
            // The account store keeps the user under uid 7 with the typed user name.
            assertEquals("user7", AccountDao.getInstance().get(7).getUserName());
            // After login the IM core must connect to the IM server as "im_7", the IM id for uid
            // 7.
            Looper.idleUntil(() -> im.isConnected("im_7"));
        } finally {
            MyApplication.getBus().unregister(subscriber);
        }
    }

    @Test
    public void showsTheFreezeReasonWhenStartedForAFrozenAccount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("account_freeze", true)
                .putExtra("account_freeze_reason", "违反社区规定，冻结 7 天");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        TextView reason = activity.findViewById(R.id.tv_login_freeze_reason);
        assertEquals(View.VISIBLE, reason.getVisibility());
        assertEquals("违反社区规定，冻结 7 天", reason.getText().toString());
    }

    private LoginActivity clickThirdLogin(int button) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(button).performClick();
        return activity;
    }

    @Test
    public void qqLoginLogsInTheUserBoundToTheQqAccount() {
        // Binds uid 7 under the key the server looks up for this QQ authorization, so the
        // third-party login answers with user 7.
        server.thirdBindings.put("qq:qq-com.braveren.forum", 7);
        LoginActivity activity = clickThirdLogin(R.id.btn_login_qq);

        Looper.idleUntil(activity::isFinishing);
        assertEquals("token-7", UserManager.getInstance().getToken());
        assertEquals("user7", AccountDao.getInstance().get(7).getUserName());
        Looper.idleUntil(() -> im.isConnected("im_7"));
    }

    @Test
    public void anUnboundWechatAccountOpensPhoneVerificationWithTheAccount() {
        // Registering a package named "com.tencent.mm" makes WeChat count as installed when the
        // WeChat button is handled.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        LoginActivity activity = clickThirdLogin(R.id.btn_login_wechat);

        // For an account with no binding, the screen finishes after handing over to phone
        // verification.
        Looper.idleUntil(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneClickVerifyPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("third_bindphone", intent.getStringExtra("comeType"));
        assertEquals("wechat", intent.getStringExtra("third_login_type"));
        // The open id, union id and user name from the authorization are passed on as extras, so
        // the verification screen can finish the binding.
        assertEquals("weixin-com.braveren.forum", intent.getStringExtra("third_login_open_id"));
        assertEquals("union-weixin-com.braveren.forum", intent.getStringExtra("third_login_unionId"));
        assertEquals("weixin用户", intent.getStringExtra("third_login_username"));
        // No user is logged in on this path.
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void aCancelledAuthorizationSaysSoAndStays() {
        // The next authorization answers with a cancel, so the login flow stops before any server
        // request.
        UMShareAPI.nextAnswer = UMShareAPI.Answer.CANCEL;
        LoginActivity activity = clickThirdLogin(R.id.btn_login_qq);

        Looper.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("授权操作已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The server's request log must not contain the third-party login call.
        assertFalse(server.requests.contains("user/third-party-login"));
    }

    /**
     * Public with a public onEvent(LoginEvent) so the bus can deliver to it; events keeps each
     * delivery in order.
     */
    public static class Subscriber {
        final List<LoginEvent> events = new ArrayList<>();

        public void onEvent(LoginEvent event) {
            events.add(event);
        }
    }
}
