/*
 * Reads unread counts from QfImCore and posts chat notifications. showMessageNotification makes
 * sure the channel exists, builds a notification from the sender's nickname and the message
 * content, and posts it tagged with the sender id.
 */
package com.qianfanyun.base.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quadalio.qfim.core.QfImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

/**
 * 未读消息数与新消息通知
 */
public class UnreadMessageUtils {
    public static final String CHANNEL_ID = "chat_message";
    private static final int NOTIFICATION_ID = 1;

    /** 登录用户所有会话的未读数 */
    public static int getTotalUnreadCount() {
        return QfImCore.INSTANCE.getTotalUnreadCount();
    }

    /**
     * 游客的未读数：游客没有 IM 账号，不会收到消息，所以总是 0
     */
    public static int getGuestUnreadCount() {
        return 0;
    }

    /**
     * 收到的聊天消息发到通知栏，每个发送者一条，点开打开应用
     */
    public static void showMessageNotification(QfMessage message, Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not reset choices the user made, so
            // repeating this for every message leaves the user's settings intact.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getFrom_nickname())
                .setContentText(message.getContent())
                .setAutoCancel(true);
        // When the package has no launcher entry, the result is null and the notification opens
        // nothing when tapped.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // FLAG_IMMUTABLE is required from Android 12 onward. Request code 0 with
            // FLAG_UPDATE_CURRENT makes all these notifications share one PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // The tag is the sender id and the id is fixed at 1, so a new message from the same sender
        // replaces that sender's notification while different senders stack. Example: two messages
        // from A and one from B leave two notifications.
        manager.notify(message.getFrom(), NOTIFICATION_ID, builder.build());
    }
}
