package com.qianfanyidong.bury_point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ForumServer;
import sp.SpUtils;
import testsupport.Looper;
import testsupport.Singletons;
import user.UserManager;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class BuryPointManagerTest {

    private ForumServer server;

    @Before
    public void startServer() throws Exception {
        Singletons.reset(UserManager.class, SpUtils.class, BuryPointManager.class);
        pointAtNewServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void pointAtNewServer() throws Exception {
        server = StandIns.server();
    }

    // a new process: the next start records its launch
    private void restart() {
        Singletons.reset(BuryPointManager.class);
        BuryPointManager.getInstance().upload();
    }

    @Test
    public void uploadSendsTheLaunchRecordThenForgetsIt() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        Singletons.reset(BuryPointManager.class);
        BuryPointManager.getInstance().upload();
        Looper.idleUntil(() -> server.buryPoints.size() == 1);
        JSONObject launch = server.buryPoints.get(0);
        assertEquals("launch", launch.getString("type"));
        assertTrue(launch.getLongValue("time") > 0);
        assertEquals("device-1", launch.getString("device_id"));
        Looper.idleUntil(() -> "[]".equals(SpUtils.getInstance().getString("bury_point_records", "")));

        restart();
        Looper.idleUntil(() -> server.buryPoints.size() == 2);
        assertEquals(2, server.requests.stream().filter("bury-point/upload"::equals).count());
    }

    @Test
    public void aFailedUploadKeepsTheRecordsForTheNextOne() throws Exception {
        server.stop();
        BuryPointManager.getInstance().upload();
        pointAtNewServer();
        restart();
        Looper.idleUntil(() -> server.buryPoints.size() == 2);
    }
}
