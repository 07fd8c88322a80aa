/*
 * Drives AppConfigManager against a test server under Robolectric. load requests settings and
 * waits for the result callback. The tests then check the getters, the cache window, a failed load
 * and the refresh of the logged-in user. Each test begins with the held settings set to null.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.ForumServer;
import sp.SpUtils;
import testsupport.Looper;
import testsupport.Singletons;
import user.UserManager;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {

    private ForumServer server;
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandIns.server();
        Singletons.reset(AppConfigManager.class, UserManager.class, SpUtils.class);
        // With no held settings, the first load in every test goes to the server.
        AppConfigManager.setSettingData(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void load() {
        // Counting from the current size lets load be called several times in one test; it returns
        // only once one more result has arrived.
        int before = results.size();
        AppConfigManager.getInstance().requestSettings(results::add);
        Looper.idleUntil(() -> results.size() > before);
    }

    @Test
    public void loadsTheSettingsFromTheServerAndAnswersTheGetters() {
        // site_gray is set on the server before loading, and getSiteGray must return it
        // afterwards.
        server.settings.put("site_gray", 1);
        load();
        AppConfigManager config = AppConfigManager.getInstance();
        assertEquals(List.of(true), results);
        assertTrue(server.requests.containsAll(List.of("site/init-index", "user/info")));
        assertEquals(1, config.getOpenRadar());
        assertEquals(1, config.getSiteGray());
        assertEquals(server.baseUrl() + "search", config.getSearchUrl());
        assertEquals("站点维护中，请稍后再来", config.getCloseSiteTip());
        assertEquals("braveren_matchmaker", config.getMatchmakerWechatAccount());
        assertEquals(List.of("example.com"), config.getAllowedDomains());
        assertEquals("wap-0", config.getWapToken());
        assertEquals(0, config.getLoginStatus());

        // clearUserInfo empties the wap token but keeps site settings such as the radar flag.
        config.clearUserInfo();
        assertEquals("", config.getWapToken());
        assertEquals(1, config.getOpenRadar());
    }

    @Test
    public void completeHeldSettingsAnswerWithoutAServerCallUntilTheyExpire() {
        load();
        // calls is counted after the first load; the second load is answered from held settings,
        // so no request is added.
        int calls = server.requests.size();
        load();
        assertEquals(List.of(true, true), results);
        assertEquals(calls, server.requests.size());

        // Moving lastUpdateTime back by the expiry plus 1 ms makes the settings stale, so the next
        // load adds two requests.
        AppConfigManager.getInstance().lastUpdateTime -= AppConfigManager.CACHE_EXPIRE_MILLIS + 1;
        load();
        assertEquals(calls + 2, server.requests.size());
    }

    @Test
    public void aFailedLoadAnswersFalse() {
        // With the server stopped, the callback receives false and the settings stay incomplete.
        server.stop();
        load();
        assertEquals(List.of(false), results);
        assertFalse(AppConfigManager.getInstance().isSettingComplete());
    }

    @Test
    public void fetchUserDataRefreshesTheLoggedInUser() {
        // A user with id 7 and a token is stored first. After the load, the name becomes user7
        // while the token stays token-7, and exactly one UpdateUserInfoEvent is posted.
        UserDataEntity user = new UserDataEntity();
        user.user_id = 7;
        user.token = "token-7";
        user.avatar = server.baseUrl() + "avatar/old.png";
        UserManager.getInstance().updateUserData(user);
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        try {
            load();
            // Waits until user/data has been requested and needsRefresh has gone false;
            // unregistering in finally keeps the subscriber off the default bus in later tests.
            Looper.idleUntil(() -> server.requests.contains("user/data") && !AppConfigManager.getInstance().needsRefresh);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertEquals(1, AppConfigManager.getInstance().getLoginStatus());
        assertEquals("user7", UserManager.getInstance().getUserName());
        assertEquals("token-7", UserManager.getInstance().getToken());
        assertEquals(1, subscriber.events.size());
    }

    /**
     * This EventBus finds handlers by the onEvent method name, so the class and the method must
     * stay public.
     */
    public static class Subscriber {
        final List<UpdateUserInfoEvent> events = new ArrayList<>();

        public void onEvent(UpdateUserInfoEvent event) {
            events.add(event);
        }
    }
}
