package com.braveren.forum.activity.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.braveren.forum.R;
import com.braveren.forum.activity.Chat.adapter.ChatActivityAdapter;
import com.quadalio.qfim.core.ConversationManager;
import com.quadalio.qfim.core.QfImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import im.cache.MessageCacheManager;
import server.ImServer;
import testsupport.Looper;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private static final long T0 = 1_700_000_000_000L;
    private static final String IMG = "{\"url\":\"http://127.0.0.1:1/a.jpg\",\"local_path\":\"/a.jpg\",\"width\":100,\"height\":50}";
    private static final String VOICE = "{\"url\":\"http://127.0.0.1:1/a.amr\",\"length\":3,\"download_status\":2}";
    private static final String VIDEO = "{\"url\":\"http://127.0.0.1:1/a.mp4\",\"cover\":\"http://127.0.0.1:1/c.jpg\",\"length\":9,\"size\":2048}";
    private static final String PERSON = "{\"age\":\"20岁\",\"distance\":\"1km\",\"height\":\"170cm\",\"image\":\"/s.jpg\",\"msg\":\"你好\"}";
    private static final String LOC = "{\"address\":\"人民广场\",\"lat\":31.2,\"lng\":121.4}";

    /** id, type, direct (s sent, r received in the cache, i received from the IM server), view type, content, ext key, ext value */
    private static final String[][] KINDS = {
            {"a1", "1", "r", "0", "看看 https://braveren.com/t/1"},
            {"a2", "1", "s", "1", "好的"},
            {"a3", "2", "s", "2", IMG},
            {"a4", "5", "s", "4", LOC},
            {"a5", "5", "r", "5", LOC},
            {"a6", "3", "s", "6", VOICE},
            {"a7", "4", "s", "8", VIDEO},
            {"a8", "4", "r", "9", VIDEO},
            {"a9", "1", "r", "18", "", "encounter", PERSON},
            {"b1", "1", "s", "19", "", "encounter", PERSON},
            {"b2", "1", "r", "20", "", "sayHi", PERSON},
            {"b3", "1", "s", "21", "", "sayHi", PERSON},
            {"b4", "1", "r", "23", "", "card", "{\"name\":\"礼物\"}"},
            {"b5", "1", "s", "24", "", "card", "{\"name\":\"礼物\"}"},
            {"b6", "1", "s", "26", "", "red_packet", "{\"red_packet_id\":1}"},
            {"b7", "1", "s", "29", "", "shareInfo", "{\"shareType\":1,\"shareTitle\":\"帖子\"}"},
            {"b8", "1", "s", "31", "", "shareInfo", "{\"shareType\":5,\"shareTitle\":\"名片\"}"},
            {"b9", "1", "s", "32", "", "classify_info", "{\"classify_info_content\":\"二手车\"}"},
            {"c1", "2", "i", "3", IMG},
            {"c2", "3", "i", "7", VOICE},
            {"c3", "1", "i", "25", "", "red_packet", "{\"red_packet_id\":2}"},
            {"c4", "0", "i", "27", "", "sys_msg", "{\"type\":0,\"text\":\"系统消息\"}"},
            {"c5", "1", "i", "28", "", "shareInfo", "{\"shareType\":1,\"shareTitle\":\"帖子\"}"},
            {"c6", "1", "i", "30", "", "shareInfo", "{\"shareType\":5,\"shareTitle\":\"名片\"}"},
            {"c7", "1", "i", "33", "", "classify_info", "{\"classify_info_content\":\"二手房\"}"},
            {"c8", "1", "i", "34", "", "classify_temp", "{\"classify_info_content\":\"发布的信息\"}"},
            {"c9", "1", "i", "35", "", "showType", "100", "showData", "{\"content\":\"服务通知\"}"},
            {"d1", "1", "i", "36", "", "showType", "200", "showData", "{\"icon\":\"/p.jpg\",\"width\":10,\"height\":10}"},
            {"d2", "1", "i", "37", "", "showType", "101", "showData", "{\"title\":\"模板\",\"setting\":[{\"key\":\"k\",\"value\":\"v\"}]}"},
            {"d3", "1", "i", "38", "", "showType", "201", "showData", "[{\"id\":1,\"title\":\"头条\"}]"},
            {"d4", "1", "i", "39", "", "showType", "300", "showData", "[{\"keyword\":\"价格\"}]"},
            {"d5", "-1", "i", "40", "对方撤回了一条消息"},
    };

    private ImServer im;

    @Before
    public void setUp() throws Exception {
        im = StandIns.im();
        QfImCore.INSTANCE.login("me");
        Looper.idleUntil(() -> im.isConnected("me"));
    }

    @After
    public void tearDown() throws Exception {
        QfImCore.INSTANCE.logout();
        im.stop();
    }

    private static QfMessage message(String[] kind, int index) {
        QfMessage message = new QfMessage();
        message.id = kind[0];
        message.type = Integer.parseInt(kind[1]);
        message.direct = kind[2].equals("s") ? 1 : 0;
        message.chat_type = 1;
        message.conversation = "peer";
        message.from = message.direct == 1 ? "me" : "peer";
        message.to = message.direct == 1 ? "peer" : "me";
        message.content = kind[4];
        // the IM server's messages come 10 minutes after the cached ones
        message.send_time = T0 + index * 60_000L + (kind[2].equals("i") ? 600_000L : 0);
        for (int i = 5; i + 1 < kind.length; i += 2) {
            message.putExt(kind[i], kind[i + 1]);
        }
        return message;
    }

    /** Opens the chat with the cached kinds (saved out of order, then the given changes) and the IM server's. */
    private ChatActivity open(QfMessage... changed) {
        for (int i = KINDS.length - 1; i >= 0; i--) {
            if (!KINDS[i][2].equals("i")) {
                MessageCacheManager.INSTANCE.saveMessage(message(KINDS[i], i));
            }
        }
        for (QfMessage message : changed) {
            MessageCacheManager.INSTANCE.saveMessage(message);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", "peer").putExtra("nickname", "小王").putExtra("chat_type", 1).putExtra("show_meet_tips", true);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        for (int i = 0; i < KINDS.length; i++) {
            if (KINDS[i][2].equals("i")) {
                im.send("me", (JSONObject) JSONObject.toJSON(message(KINDS[i], i)));
            }
        }
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        // the list refreshes 50 ms after a message arrives: let the looper's clock run
        Looper.idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            return list.getAdapter().getItemCount() == KINDS.length + 1;
        });
        return activity;
    }

    /** Binds the row at a position into a new holder, as the list does when it shows the row. */
    private static View row(ChatActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        ChatActivityAdapter adapter = (ChatActivityAdapter) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void everyKindShowsInItsRowInSendTimeOrder() {
        ChatActivity activity = open();
        ChatActivityAdapter adapter = (ChatActivityAdapter) ((RecyclerView) activity.findViewById(R.id.rv_chat)).getAdapter();
        List<String> expected = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (String[] kind : KINDS) {
            expected.add(kind[0] + ":" + kind[3]);
        }
        expected.add(18, "tips:41");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            QfMessage message = adapter.messages.get(i);
            shown.add((message.id == null ? "tips" : message.id) + ":" + adapter.getItemViewType(i));
            row(activity, i);
        }
        assertEquals(expected, shown);

        TextView text = row(activity, 0).findViewById(R.id.tv_chatcontent);
        assertEquals(KINDS[0][4], text.getText().toString());
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class).length);
        assertEquals(KINDS[31][4], ((TextView) row(activity, 32).findViewById(R.id.tv_recall)).getText().toString());
        assertTrue(((TextView) row(activity, 18).findViewById(R.id.tv_tips1)).getText().toString().contains("资金财产安全"));
        for (QfMessage message : ConversationManager.INSTANCE.getConversation("peer", 1).getMessageList()) {
            if (message.direct == 0 && message.id != null) {
                assertNotEquals(message.id, 0, message.status);
            }
        }
    }

    @Test
    public void sentRowsShowTheirSendStateAndTimeStampsFollowGaps() {
        QfMessage failed = message(KINDS[1], 1);
        failed.send_status = QfMessage.SEND_STATUS_FAIL;
        QfMessage sending = message(KINDS[3], 3);
        sending.send_status = QfMessage.SEND_STATUS_SENDING;
        ChatActivity activity = open(failed, sending);

        View failedRow = row(activity, 1);
        assertEquals(View.VISIBLE, failedRow.findViewById(R.id.imv_send_fail).getVisibility());
        assertEquals(View.GONE, failedRow.findViewById(R.id.pb_sending).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 3).findViewById(R.id.pb_sending).getVisibility());
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.progressBar).getVisibility());

        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.timestamp).getVisibility());
        assertEquals(View.GONE, failedRow.findViewById(R.id.tv_time).getVisibility());
        // the first message from the IM server comes 10 minutes later
        assertEquals(View.VISIBLE, row(activity, 19).findViewById(R.id.timestamp).getVisibility());
        assertEquals(View.GONE, row(activity, 20).findViewById(R.id.timestamp).getVisibility());
    }
}
