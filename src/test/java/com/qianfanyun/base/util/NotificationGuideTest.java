/*
 * Checks the dialog from NotificationGuide: showing it records the current time in SpUtils under
 * notificationTime, its positive button opens this app's notification settings, and its negative
 * button only closes it. SpUtils is reset before each test so the time read back is the one just
 * written.
 */
package com.qianfanyun.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dialogs.ConfirmDialog;
import sp.SpUtils;
import testsupport.Singletons;

@RunWith(RobolectricTestRunner.class)
public class NotificationGuideTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        Singletons.reset(SpUtils.class);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private ConfirmDialog show() {
        // Taken before showing, so the stored time must be no earlier than this.
        long before = System.currentTimeMillis();
        NotificationGuide.INSTANCE.showOpenNotificationDialog(activity, 0, true);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(SpUtils.getInstance().getLong("notificationTime", 0) >= before);
        return dialog;
    }

    @Test
    public void confirmOpensTheAppsNotificationSettingsAndTheTimeIsRecorded() {
        ConfirmDialog dialog = show();
        // The positive button reads 去开启, and clicking it both closes the dialog and starts the
        // settings screen.
        assertEquals("去开启", dialog.getPositiveView().getText().toString());
        dialog.getPositiveView().performClick();

        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        // The package extra names this app so the settings screen opens for its own notifications.
        assertEquals(activity.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void laterOnlyClosesTheDialog() {
        ConfirmDialog dialog = show();
        dialog.getNegativeView().performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
