/*
 * Checks that UnreadMessageUtils posts chat notifications on its own channel and keeps one
 * notification per sender, replacing the text when the same sender writes again.
 */
package com.qianfanyun.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnreadMessageUtilsTest {

    @Test
    public void showsOneNotificationPerSenderOnTheChatChannel() {
        Context context = RuntimeEnvironment.getApplication();
        QfMessage message = new QfMessage();
        message.chat_type = 1;
        // Both messages come from im_3, so the second call must replace the first notification
        // rather than add another one.
        message.from = "im_3";
        message.from_nickname = "user3";
        message.content = "你好";

        UnreadMessageUtils.showMessageNotification(message, context);
        message.content = "在吗";
        UnreadMessageUtils.showMessageNotification(message, context);

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The channel is created on first use under CHANNEL_ID.
        assertNotNull(manager.getNotificationChannel(UnreadMessageUtils.CHANNEL_ID));
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("user3", notifications.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The remaining notification shows the sender's nickname as title and the latest content,
        // 在吗, as text.
        assertEquals("在吗", notifications.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
