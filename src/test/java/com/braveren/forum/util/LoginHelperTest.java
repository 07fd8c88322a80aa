package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.braveren.forum.MyApplication;
import com.quadalio.qfim.core.QfImCore;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
public class LoginHelperTest {

    private ForumServer server;
    private ImServer im;
    private final Subscriber subscriber = new Subscriber();
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandIns.server();
        im = StandIns.im();
        Singletons.reset(UserManager.class, SpUtils.class, AccountDao.class, AppConfigManager.class);
        MyApplication.getBus().register(subscriber);
    }

    @After
    public void tearDown() throws Exception {
        MyApplication.getBus().unregister(subscriber);
        QfImCore.INSTANCE.logout();
        im.stop();
        server.stop();
    }

    private void autoLogin(UserLoginEntity entity) {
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
        Looper.idleUntil(() -> !results.isEmpty());
    }

    @Test
    public void autoLoginLogsInAgainWithTheSavedAccount() {
        AccountDao.getInstance().save(new UserLoginEntity(7, "user7", ForumServer.PASSWORD, ""));

        autoLogin(LoginHelper.getLoginEntity(7));

        assertEquals(List.of("success"), results);
        assertTrue(server.requests.contains("user/login"));
        assertEquals(7, UserManager.getInstance().getUid());
        assertEquals("token-7", UserManager.getInstance().getToken());
        assertEquals(1, subscriber.events.size());
        assertFalse(subscriber.events.get(0).isClearNotification());
        assertEquals("user7", SpUtils.getInstance().getString(LoginHelper.KEY_LAST_ACCOUNT, ""));
        // 登录后取 IM 账号并连上 IM
        Looper.idleUntil(() -> im.isConnected("im_7"));
        assertEquals("im_7", UserManager.getInstance().getImAccount());

        LoginHelper.removeAccount(7);
        assertNull(LoginHelper.getLoginEntity(7));
    }

    @Test
    public void autoLoginWithAWrongPasswordFails() {
        autoLogin(new UserLoginEntity(7, "user7", "wrong", ""));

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
        UserManager.getInstance().updateUserData(old);
        CookieManager.getInstance().setCookie(server.baseUrl(), "wap_token=wap-8");

        autoLogin(new UserLoginEntity(7, "user7", ForumServer.PASSWORD, ""));

        assertEquals(List.of("success"), results);
        assertEquals(7, UserManager.getInstance().getUid());
        assertNull(CookieManager.getInstance().getCookie(server.baseUrl()));
        Looper.idleUntil(() -> "im_7".equals(UserManager.getInstance().getImAccount()));
    }

    public static class Subscriber {
        final List<LoginEvent> events = new ArrayList<>();

        public void onEvent(LoginEvent event) {
            events.add(event);
        }
    }
}
