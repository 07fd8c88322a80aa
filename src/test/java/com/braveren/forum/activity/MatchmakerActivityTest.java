/*
 * Checks that the matchmaker screen shows the site's WeChat account from the loaded settings, that
 * a long press on the QR code image opens a QrCodeDialog, and that the back button finishes it.
 * The settings are fetched from the forum server before the activity starts, so the screen can
 * read them during setup. The server is stopped at the end of the test.
 */
package com.braveren.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.braveren.forum.R;
import com.braveren.forum.wedgit.dialog.QrCodeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConfigManager;
import server.ForumServer;
import testsupport.Looper;
import testsupport.Singletons;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MatchmakerActivityTest {

    @Test
    public void showsTheSiteWechatAccountOpensTheQrCodeOnLongPressAndGoesBack() throws Exception {
        ForumServer server = StandIns.server();
        // A one-element array lets the callback lambda record its result, since a plain local
        // would have to be effectively final.
        boolean[] loaded = new boolean[1];
        // The config singleton and its settings are cleared, then settings are requested; the test
        // idles until the callback reports success, so the account text comes from the server's
        // reply.
        Singletons.reset(AppConfigManager.class);
        AppConfigManager.setSettingData(null);
        AppConfigManager.getInstance().requestSettings(ok -> loaded[0] = ok);
        Looper.idleUntil(() -> loaded[0]);
        MatchmakerActivity activity = Robolectric.setupActivity(MatchmakerActivity.class);
        assertEquals("微信号：braveren_matchmaker", ((TextView) activity.findViewById(R.id.tv_wx_account)).getText().toString());

        activity.findViewById(R.id.iv_code_matchmaker).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a showing QrCodeDialog, not just any dialog.
        assertTrue(dialog instanceof QrCodeDialog && dialog.isShowing());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        server.stop();
    }
}
