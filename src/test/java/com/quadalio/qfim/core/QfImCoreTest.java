package com.quadalio.qfim.core;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.util.UnreadMessageUtils;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ImServer;
import testsupport.Looper;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class QfImCoreTest {

    private ImServer im;
    private final List<QfMessage> received = new ArrayList<>();
    /**
     * Sampled inside each receive callback, to show the total already counts that message.
     */
    private final List<Integer> unreadAtReceive = new ArrayList<>();
    /**
     * Login makes it 1 and logout makes it 2.
     */
    private int connectionChanges;

    private final QfImCore.MessageListener listener = new QfImCore.MessageListener() {
        @Override
        public void onMessageUpdate(@NotNull QfMessage message) {
        }

        @Override
        public void onMessageReceive(@NotNull QfMessage message) {
            received.add(message);
            unreadAtReceive.add(UnreadMessageUtils.getTotalUnreadCount());
        }

        @Override
        public void onMessageSend(@NotNull QfMessage message) {
        }

        @Override
        public void onMessageDelete(@NotNull QfMessage message) {
        }

        @Override
        public void onConnectionChange() {
            connectionChanges++;
        }
    };

    @Before
    public void connect() throws Exception {
        im = StandIns.im();
        QfImCore.INSTANCE.addMessageListener(listener);
        QfImCore.INSTANCE.login("im_7");
        // Waits for both the server and the listener to see the login, so each test starts
        // connected with one change counted.
        Looper.idleUntil(() -> im.isConnected("im_7") && connectionChanges == 1);
    }

    @After
    public void disconnect() throws Exception {
        QfImCore.INSTANCE.removeMessageListener(listener);
        // Runs even after a test has logged out, so a second logout must not fail.
        QfImCore.INSTANCE.logout();
        im.stop();
    }

    /**
     * The nickname is 用户 followed by the sender id.
     */
    private static JSONObject message(String id, int chatType, String from, String to) {
        JSONObject message = new JSONObject();
        message.put("id", id);
        message.put("chat_type", chatType);
        message.put("from", from);
        message.put("from_nickname", "用户" + from);
        message.put("to", to);
        message.put("content", "你好");
        return message;
    }

    @Test
    public void receivesMessagesFromTheServerAndCountsThemUnreadPerConversation() {
        im.send("im_7", message("m1", 1, "im_3", "im_7"));
        im.send("im_7", message("m2", 1, "im_3", "im_7"));
        // With chat_type 2 the unread count is kept under the target group, while chat_type 1
        // counts under the sender.
        im.send("im_7", message("m3", 2, "im_4", "group_9"));
        Looper.idleUntil(() -> received.size() == 3);

        assertEquals("m1", received.get(0).getId());
        assertEquals("你好", received.get(0).getContent());
        // Each message is already in the total when its listener runs: 1, 2, 3.
        assertEquals(List.of(1, 2, 3), unreadAtReceive);
        assertEquals(2, QfImCore.INSTANCE.getUnreadCount("im_3"));
        assertEquals(1, QfImCore.INSTANCE.getUnreadCount("group_9"));
        assertEquals(3, UnreadMessageUtils.getTotalUnreadCount());
    }

    @Test
    public void logoutDisconnectsAndDropsTheMessages() {
        im.send("im_7", message("m1", 1, "im_3", "im_7"));
        Looper.idleUntil(() -> received.size() == 1);

        QfImCore.INSTANCE.logout();

        // Logout clears the counts and reports the change at once, before the server sees the
        // disconnect.
        assertEquals(0, QfImCore.INSTANCE.getTotalUnreadCount());
        assertEquals(2, connectionChanges);
        Looper.idleUntil(() -> !im.isConnected("im_7"));
        assertEquals(1, received.size());
    }
}
