/*
 * Checks that PushUtils reports this device to the server and that RefreshHandler reloads
 * settings, each by waiting on the looper until the ForumServer's state changes. Setup resets the
 * user, preference and config singletons and drops any cached settings, so each test starts with
 * nothing loaded.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfigManager;
import server.ForumServer;
import sp.SpUtils;
import testsupport.Looper;
import testsupport.Singletons;
import user.UserManager;
import testsupport.StandIns;

/** PushUtils 与 RefreshHandler：把本机状态告诉服务端、从服务端重新加载 */
@RunWith(RobolectricTestRunner.class)
public class ServerUpdatesTest {

    private ForumServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIns.server();
        Singletons.reset(UserManager.class, SpUtils.class, AppConfigManager.class);
        AppConfigManager.setSettingData(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pushUpdateBindsThisDeviceToTheUserAndUnbindsItOnLogout() {
        Context context = RuntimeEnvironment.getApplication();
        // Fixes ANDROID_ID so the device key sent to the server is known as device-1.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        UserDataEntity user = new UserDataEntity();
        user.user_id = 7;
        user.token = "token-7";
        UserManager.getInstance().updateUserData(user);

        PushUtils.update(context, false);
        Looper.idleUntil(() -> server.pushDevices.containsKey("device-1"));
        // The server maps the device id to the id of the logged-in user, 7.
        assertEquals(7, (int) server.pushDevices.get("device-1"));

        // Passing true unbinds, so the device entry must disappear from the server.
        PushUtils.update(context, true);
        Looper.idleUntil(() -> !server.pushDevices.containsKey("device-1"));
    }

    @Test
    public void refreshReloadsTheSettingsFromTheServer() {
        // The first load must complete before the server value changes, so that only the refresh
        // can pick up site_gray 1.
        AppConfigManager.getInstance().requestSettings(success -> {
        });
        Looper.idleUntil(() -> AppConfigManager.getInstance().isSettingComplete());
        server.settings.put("site_gray", 1);

        RefreshHandler.getInstance().handle();

        Looper.idleUntil(() -> AppConfigManager.getInstance().getSiteGray() == 1);
    }
}
