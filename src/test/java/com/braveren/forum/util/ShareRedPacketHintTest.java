/*
 * Shows that the share red packet hint dialog appears only while the server setting open_pay is 1,
 * appears only once, and that its positive button leads to the explanation page. Each test points
 * the app at a ForumServer, clears cached settings and loads them through loadSettings before
 * asking for the hint.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.braveren.forum.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfigManager;
import dialog.InfoDialog;
import server.ForumServer;
import sp.SpUtils;
import testsupport.Looper;
import testsupport.Singletons;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ShareRedPacketHintTest {
    /**
     * Built and resumed before any hint is shown; the explanation page start is read from this
     * activity's shadow.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<Boolean> loaded = new ArrayList<>();
    private ForumServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIns.server();
        Singletons.reset(AppConfigManager.class, SpUtils.class);
        AppConfigManager.setSettingData(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets open_pay on the server, then requests settings and waits for their callback, so the
     * hint sees the freshly loaded value.
     */
    private void loadSettings(int openPay) {
        server.settings.put("open_pay", openPay);
        AppConfigManager.getInstance().requestSettings(loaded::add);
        Looper.idleUntil(() -> !loaded.isEmpty());
    }

    @Test
    public void shownOnceWhenPaymentsAreOnAndDetailsOpenTheExplanation() {
        loadSettings(1);
        ShareRedPacketHint.showShareRedPacketHint();
        InfoDialog dialog = (InfoDialog) ShadowDialog.getLatestDialog();
        // The title 设置分享红包 identifies the hint dialog.
        assertEquals("设置分享红包", dialog.getTitleView().getText().toString());
        dialog.findViewById(R.id.tv_confirm_positive).performClick();
        assertFalse(dialog.isShowing());
        // The page address is the host string resource followed by html/package_explain.php.
        assertEquals(activity.getString(R.string.host) + "html/package_explain.php",
                shadowOf(activity).getNextStartedActivity().getDataString());

        ShareRedPacketHint.showShareRedPacketHint();
        // A second call shows nothing new: the latest dialog is still the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void notShownWhilePaymentsAreOff() {
        loadSettings(0);
        ShareRedPacketHint.showShareRedPacketHint();
        // With open_pay 0 no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
