/*
 * Checks how BuryPointManager keeps its records in SpUtils under bury_point_records and sends them
 * with upload to the server's buryPoints list. Records survive a failed upload and go out with the
 * next one. A second upload made while one is pending sends nothing, and records made after a send
 * remain stored once its answer arrives.
 */
package com.qianfanyidong.bury_point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /**
     * Replaces the server field, so tearDown stops only the server held at the end; an earlier one
     * has to be stopped by the test.
     */
    private void pointAtNewServer() throws Exception {
        server = StandIns.server();
    }

    // a new process: the next start records its launch
    private void restart() {
        Singletons.reset(BuryPointManager.class);
        BuryPointManager.getInstance().upload();
    }

    @Test
    public void aFailedUploadKeepsTheRecordsUntilTheNextOneSendsThem() throws Exception {
        // With the server down the first upload fails, leaving its record stored.
        server.stop();
        BuryPointManager.getInstance().upload();
        pointAtNewServer();
        restart();
        // Two records arrive, the one kept from the failed upload and the restart's launch, and
        // the store then empties to [].
        Looper.idleUntil(() -> server.buryPoints.size() == 2);
        Looper.idleUntil(() -> "[]".equals(SpUtils.getInstance().getString("bury_point_records", "")));
    }

    @Test
    public void aSecondUploadBeforeTheAnswerSendsNothingAgainAndKeepsNewerRecords() throws Exception {
        BuryPointManager points = BuryPointManager.getInstance();
        points.upload();
        points.upload();
        // the answers wait for the main looper: a record made now is newer than what was sent
        Thread.sleep(500);
        points.toutiaoClick(7, "m1");
        // Waiting until the launch record is gone means the first upload's answer has been
        // handled.
        Looper.idleUntil(() -> !SpUtils.getInstance().getString("bury_point_records", "").contains("launch"));
        // Only the first upload reached the server; the second, made before its answer, sent
        // nothing.
        assertEquals(1, server.buryPoints.size());
        assertTrue(SpUtils.getInstance().getString("bury_point_records", "").contains("toutiao_click"));
    }
}
