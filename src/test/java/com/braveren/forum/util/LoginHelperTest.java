/*
 * Exercises login flows against a ForumServer and an ImServer from StandIns: automatic login with
 * a saved account, replacing an existing session, third-party account binding, login-state codes
 * in server replies, and the one-key login helper and its log. Each test resets the UserManager,
 * SpUtils, AccountDao and AppConfigManager singletons and registers a Subscriber on the app bus to
 * record login and logout events; teardown logs out of IM and stops both servers. Callback
 * outcomes are gathered as strings in results, and the main looper is idled until one arrives.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.webkit.CookieManager;

import com.braveren.forum.MainTabActivity;
import com.braveren.forum.MyApplication;
import com.braveren.forum.activity.LoginActivity;
import com.braveren.forum.activity.login.BindExceptionActivity;
import com.braveren.forum.activity.login.ThirdLoginBindPhoneActivity;
import com.braveren.forum.entity.login.v5_0.BindInfoEntity;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.quadalio.qfim.core.QfImCore;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import account.AccountDao;
import app.config.AppConfigManager;
import dialog.CustomDialog;
import events.LoginEvent;
import server.ForumServer;
import server.ImServer;
import sp.SpUtils;
import testsupport.Looper;
import testsupport.Singletons;
import user.UserManager;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {

    private ForumServer server;
    private ImServer im;
    /**
     * JUnit builds a new test object per test, so these event lists start empty each time.
     */
    private final Subscriber subscriber = new Subscriber();
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandIns.server();
        im = StandIns.im();
        // Resetting these singletons keeps a login or saved account from one test out of the next.
        Singletons.reset(UserManager.class, SpUtils.class, AccountDao.class, AppConfigManager.class);
        MyApplication.getBus().register(subscriber);
    }

    @After
    public void tearDown() throws Exception {
        MyApplication.getBus().unregister(subscriber);
        // QfImCore.INSTANCE outlives the test object, so logging it out here lets the next test
        // start without an IM session.
        QfImCore.INSTANCE.logout();
        im.stop();
        server.stop();
    }

    private void autoLogin(UserLoginEntity entity) {
        // Each outcome becomes one string: cancel, success, or failure with its message.
        LoginHelper.autoLogin(RuntimeEnvironment.getApplication(), entity, new LoginHelper.LoginCallback() {
            @Override
            public void onCancel() {
                results.add("cancel");
            }

            @Override
            public void onFailure(String msg) {
                results.add("failure:" + msg);
            }

            @Override
            public void onSuccess() {
                results.add("success");
            }
        });
        // autoLogin is asynchronous; idling until results has an entry waits for whichever
        // callback comes first.
        Looper.idleUntil(() -> !results.isEmpty());
    }

    @Test
    public void autoLoginLogsInAgainWithTheSavedAccount() {
        // ForumServer.PASSWORD is the password the server accepts; getLoginEntity reads this saved
        // entry back by uid.
        AccountDao.getInstance().save(new UserLoginEntity(7, "user7", ForumServer.PASSWORD, ""));

        autoLogin(LoginHelper.getLoginEntity(7));

        assertEquals(List.of("success"), results);
        assertTrue(server.requests.contains("user/login"));
        assertEquals(7, UserManager.getInstance().getUid());
        assertEquals("token-7", UserManager.getInstance().getToken());
        assertEquals(1, subscriber.events.size());
        // An automatic login posts exactly one LoginEvent, and it does not ask to clear
        // notifications.
        assertFalse(subscriber.events.get(0).isClearNotification());
        assertEquals("user7", SpUtils.getInstance().getString(LoginHelper.KEY_LAST_ACCOUNT, ""));
        // 登录后取 IM 账号并连上 IM
        Looper.idleUntil(() -> im.isConnected("im_7"));
        // The IM account is read only after the IM server sees im_7 connected, since that step
        // follows login asynchronously.
        assertEquals("im_7", UserManager.getInstance().getImAccount());

        // removeAccount deletes the saved entry, so getLoginEntity then answers null.
        LoginHelper.removeAccount(7);
        assertNull(LoginHelper.getLoginEntity(7));
    }

    @Test
    public void autoLoginWithAWrongPasswordFails() {
        autoLogin(new UserLoginEntity(7, "user7", "wrong", ""));

        // The callback carries the server's error text, the user stays logged out and no
        // LoginEvent is posted.
        assertEquals(List.of("failure:账号或密码错误"), results);
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(subscriber.events.isEmpty());
    }

    @Test
    public void aLoginWhileLoggedInEndsTheOldSessionFirst() {
        UserDataEntity old = new UserDataEntity();
        old.user_id = 8;
        old.token = "token-8";
        old.im_account = "im_8";
        // Sets up a logged-in user 8 with an IM account and a web token cookie, so the test can
        // see the new login end that session.
        UserManager.getInstance().updateUserData(old);
        CookieManager.getInstance().setCookie(server.baseUrl(), "wap_token=wap-8");

        autoLogin(new UserLoginEntity(7, "user7", ForumServer.PASSWORD, ""));

        assertEquals(List.of("success"), results);
        assertEquals(7, UserManager.getInstance().getUid());
        // The old session's cookie for the server base URL is gone after the new login.
        assertNull(CookieManager.getInstance().getCookie(server.baseUrl()));
        Looper.idleUntil(() -> "im_7".equals(UserManager.getInstance().getImAccount()));
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Marks uid as logged in with token "token-<uid>" and saves a matching account with an empty
     * password and that token.
     */
    private void logIn(int uid) {
        UserDataEntity user = new UserDataEntity();
        user.user_id = uid;
        user.token = "token-" + uid;
        UserManager.getInstance().updateUserData(user);
        AccountDao.getInstance().save(new UserLoginEntity(uid, "user" + uid, "", user.token));
    }

    /**
     * Records success as type:openId and failure with its message, sharing results with autoLogin.
     */
    private final ThirdPartyLoginUtil.ThirdLoginCallback bindCallback = new ThirdPartyLoginUtil.ThirdLoginCallback() {
        @Override
        public void onSuccess(String type, String unionId, String openId) {
            results.add(type + ":" + openId);
        }

        @Override
        public void onFailure(String errorMsg) {
            results.add("failure:" + errorMsg);
        }
    };

    @Test
    public void bindsTheQqAccountToTheLoggedInUser() {
        logIn(7);
        ThirdPartyLoginUtil.bindQq(Robolectric.buildActivity(LoginActivity.class).setup().get(), bindCallback);

        Looper.idleUntil(() -> !results.isEmpty());
        // The server records the binding under type:openId with the logged-in uid 7.
        assertEquals(List.of("qq:qq-com.braveren.forum"), results);
        assertEquals(7, (int) server.thirdBindings.get("qq:qq-com.braveren.forum"));
        // After binding the user data is fetched again, so the test waits for a user/data request.
        Looper.idleUntil(() -> server.requests.contains("user/data"));
    }

    @Test
    public void aWeiboAccountBoundElsewhereOpensTheBindException() {
        logIn(7);
        // Binding this account to user 8 beforehand makes the bind check find it taken by another
        // user.
        server.thirdBindings.put("weibo:sina-com.braveren.forum", 8);
        ThirdPartyLoginUtil.bindWeibo(Robolectric.buildActivity(LoginActivity.class).setup().get(), bindCallback);

        Looper.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BindExceptionActivity.class.getName(), intent.getComponent().getClassName());
        BindInfoEntity info = (BindInfoEntity) intent.getSerializableExtra("beanData");
        assertEquals(8, info.getUser_id());
        assertEquals("sina-com.braveren.forum", info.openId);
        // The bind stops at the exception page; no third-login request is sent.
        assertFalse(server.requests.contains("user/third-login"));
    }

    @Test
    public void aBindCheckThatCannotReachTheServerReachesTheCallback() {
        logIn(7);
        // With the server stopped the bind check fails, and the callback still gets the
        // network-failure message.
        server.stop();
        ThirdPartyLoginUtil.bindQq(Robolectric.buildActivity(LoginActivity.class).setup().get(), bindCallback);

        Looper.idleUntil(() -> !results.isEmpty());
        assertEquals(List.of("failure:网络请求失败"), results);
    }

    @Test
    public void aBindBegunOnTheWebIsFinishedHere() {
        logIn(7);
        // The event carries everything the bind needs, so no new sign-in runs; the result shows
        // the third argument used as the open ID and WEIXIN reported as wechat.
        ThirdPartyLoginUtil.handleWebThirdLogin(new Webview_ThirdWebLoginEvent("from_acc_set", SHARE_MEDIA.WEIXIN,
                "wx-open", "wx-union", "微信昵称"), bindCallback);

        Looper.idleUntil(() -> !results.isEmpty());
        assertEquals(List.of("wechat:wx-open"), results);
        assertEquals(7, (int) server.thirdBindings.get("wechat:wx-open"));
    }

    @Test
    public void anExpiredTokenInAReplyLogsOutAndGoesHome() {
        logIn(7);
        CookieManager.getInstance().setCookie(server.baseUrl(), "wap_token=wap-7");
        // With loginStateRet set to 401 the server's replies carry that state, and
        // getImAccount(true, -1) gives a request whose reply carries it.
        server.loginStateRet = 401;
        LoginActivity.getImAccount(true, -1);

        // Handling 401 logs out asynchronously: one LoginOutEvent, the web token cookie cleared
        // and MainTabActivity started.
        Looper.idleUntil(() -> !UserManager.getInstance().isLogin());
        assertEquals(1, subscriber.logouts.size());
        assertNull(CookieManager.getInstance().getCookie(server.baseUrl()));
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOtherLoginStateCodes() {
        // 2006：绑定手机号弹窗，去绑定打开绑定页
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The latest dialog is taken as a CustomDialog and its confirm button clicked to reach the
        // bind page.
        LoginStateHandler.dealWithResult(2006);
        ((CustomDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertEquals(ThirdLoginBindPhoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // 2007：登出，留在当前页
        logIn(7);
        LoginStateHandler.dealWithResult(2007);
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(1, subscriber.logouts.size());
        // getNextStartedActivity already consumed the bind page intent above, so null here means
        // 2007 started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // 2005：只清掉用户，回首页
        logIn(7);
        LoginStateHandler.dealWithResult(2005);
        assertFalse(UserManager.getInstance().isLogin());
        // The count is still one, so 2005 clears the user without posting a LoginOutEvent.
        assertEquals(1, subscriber.logouts.size());
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOneKeyLoginHelperIsReadyWithTheAppsSecret() {
        List<String> answers = new ArrayList<>();
        OneKeyLoginUtil.createVerifyHelper(app, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String result) {
                answers.add(result);
            }

            @Override
            public void onTokenFailed(String result) {
                answers.add("failed " + result);
            }
        }, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(String carrier) {
                answers.add(carrier);
            }

            @Override
            public void onTokenFailed(String carrier, String result) {
                answers.add("failed " + result);
            }
        }, (code, context, json) -> { });

        // Two answers arrive: first a token result containing code 600024, then the carrier name
        // from pre-login.
        Looper.idleUntil(() -> answers.size() == 2);
        assertTrue(answers.get(0), answers.get(0).contains("600024"));
        assertEquals("CMCC", answers.get(1));
    }

    @Test
    public void theOneKeyLoginLogIsSavedExceptForIgnoredCodes() throws Exception {
        File log = new File(app.getFilesDir(), "log/log.txt");
        // Code 700000 is ignored, so no log file is created.
        OneKeyLoginUtil.reportLoginLog(app, "2.12", "中国移动", "700000", "用户取消");
        assertFalse(log.exists());

        OneKeyLoginUtil.reportLoginLog(app, "2.12", "中国移动", "600011", "获取token失败");
        // The log holds key-->value lines for device, SIM, network, code and message; with no SIM
        // the SIM line reads the no-card text.
        String text = Files.readString(log.toPath());
        assertTrue(text, text.contains("device-->" + Build.MANUFACTURER + " " + Build.MODEL + "\n"));
        assertTrue(text, text.contains("sim_info-->无卡\nnetwork-->"));
        assertTrue(text, text.contains("code-->600011\nmsg-->获取token失败"));
    }

    /**
     * Handlers are onEvent methods typed by event, so one subscriber records logins and logouts in
     * separate lists.
     */
    public static class Subscriber {
        final List<LoginEvent> events = new ArrayList<>();
        final List<LoginOutEvent> logouts = new ArrayList<>();

        public void onEvent(LoginEvent event) {
            events.add(event);
        }

        public void onEvent(LoginOutEvent event) {
            logouts.add(event);
        }
    }
}
