/*
 * Drives ChatActivity under Robolectric against an ImServer that setUp starts and logs "me" into.
 * Messages for the conversation "peer" are built from string rows by message() and received(),
 * saved to MessageCacheManager before the activity opens, or pushed by im.send once it is open.
 * Because the list refreshes on a delay, every check waits through waitFor, which advances the
 * main looper clock until the adapter reaches the expected state. shown() scrolls the real list to
 * a row before touching it, while row() binds a fresh holder without scrolling. Tests that need
 * uploads, downloads or favourites start a ForumServer too and stop it in a finally block.
 */
package com.braveren.forum.activity.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braveren.forum.MainTabActivity;
import com.braveren.forum.MyApplication;
import com.braveren.forum.R;
import com.braveren.forum.activity.My.PersonHomeActivity;
import com.braveren.forum.activity.Chat.adapter.ChatActivityAdapter;
import com.braveren.forum.activity.Pai.VideoPlayActivity;
import com.braveren.forum.activity.photo.PhotoSeeAndSaveChatActivity;
import com.quadalio.qfim.core.ConversationManager;
import com.quadalio.qfim.core.QfImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import im.cache.MessageCacheManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import server.ForumServer;
import server.ImServer;
import sp.SpUtils;
import testsupport.Looper;
import testsupport.Singletons;
import testsupport.StandIns;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Base send time in milliseconds; message() spaces messages one minute apart from it.
     */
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

    /**
     * Replaced within aFailedSendIsResentFromItsIcon, so tearDown stops whichever server is
     * current.
     */
    private ImServer im;

    @Before
    public void setUp() throws Exception {
        // Clears the tap guard's state so a tap left over from an earlier test does not swallow
        // the first tap here.
        Singletons.resetTapGuard();
        im = StandIns.im();
        QfImCore.INSTANCE.login("me");
        // Tests start only once the server reports "me" as connected, so sends at the start are
        // not lost.
        Looper.idleUntil(() -> im.isConnected("me"));
    }

    @After
    public void tearDown() throws Exception {
        QfImCore.INSTANCE.logout();
        im.stop();
        // aGroupTextCarriesItsSenderAndOthersShowInTheirBubbles changes the current user, so
        // UserManager and SpUtils are reset for the next test.
        Singletons.reset(UserManager.class, SpUtils.class);
    }

    /**
     * Builds a one-to-one message with "peer" from a KINDS-style row: only "s" is sent by "me",
     * both "r" and "i" are received. Send time is T0 plus one minute per index, plus ten minutes
     * for "i" rows; e.g. KINDS[17] (sent) is T0 + 1,020,000 and KINDS[18] (from the IM server) is
     * T0 + 18 * 60,000 + 600,000 = T0 + 1,680,000, an eleven-minute gap.
     */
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
        // Columns from index 5 are read as key/value pairs; a row of 7 gives one ext, a row of 9
        // gives two, and an odd last element would be skipped by the i + 1 bound.
        for (int i = 5; i + 1 < kind.length; i += 2) {
            message.putExt(kind[i], kind[i + 1]);
        }
        return message;
    }

    /** Opens the chat of "peer" with these messages in the cache. */
    private static ChatActivity open(boolean meetTips, QfMessage... cached) {
        // With show_meet_tips true the list gets one extra row with no message id, which openKinds
        // and the paging test count.
        return open(new Intent().putExtra("show_meet_tips", meetTips), cached);
    }

    /** Opens the chat of "peer" (user 42) with these extras and these messages in the cache. */
    private static ChatActivity open(Intent extras, QfMessage... cached) {
        // Saved before the activity is built so the chat finds them in the cache on its first
        // load.
        for (QfMessage message : cached) {
            MessageCacheManager.INSTANCE.saveMessage(message);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(extras)
                .putExtra("uid", "peer").putExtra("user_id", "42").putExtra("nickname", "小王").putExtra("chat_type", 1);
        // setup() runs the lifecycle through resume, so the chat has loaded before this returns.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static ChatActivityAdapter adapter(ChatActivity activity) {
        return (ChatActivityAdapter) ((RecyclerView) activity.findViewById(R.id.rv_chat)).getAdapter();
    }

    /** Runs the looper, and its clock (the list refreshes 50 ms after a change), until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Each poll advances the clock by 60 ms, more than the 50 ms refresh delay, so a pending
        // refresh can run between checks.
        Looper.idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            return condition.getAsBoolean();
        });
    }

    /** Opens the chat with the cached kinds (saved out of order, then the given changes) and the IM server's. */
    private ChatActivity openKinds(QfMessage... changed) {
        List<QfMessage> cached = new ArrayList<>();
        // Cached kinds are saved from last index to first, so the send-time order the first test
        // expects comes from sorting, not save order.
        for (int i = KINDS.length - 1; i >= 0; i--) {
            if (!KINDS[i][2].equals("i")) {
                cached.add(message(KINDS[i], i));
            }
        }
        // The changed messages share ids with kinds already in the list and are saved after them,
        // so they are the last saves for those ids.
        cached.addAll(java.util.Arrays.asList(changed));
        // Meet tips are on, so the awaited count is KINDS.length + 1: every kind plus the tips
        // row.
        ChatActivity activity = open(true, cached.toArray(new QfMessage[0]));
        for (int i = 0; i < KINDS.length; i++) {
            if (KINDS[i][2].equals("i")) {
                // IM-server kinds arrive only after the chat is open, through the live connection
                // and not the cache.
                im.send("me", (JSONObject) JSONObject.toJSON(message(KINDS[i], i)));
            }
        }
        // the list holds the conversation's own messages: wait for the refresh that marks them read, too
        waitFor(() -> adapter(activity).getItemCount() == KINDS.length + 1 && !adapter(activity).refreshHandler.hasMessages(0));
        return activity;
    }

    /** The row the list shows at a position. */
    private static View shown(ChatActivity activity, int position) {
        // Scrolling happens inside the poll so the row is laid out and a holder exists before it
        // is returned.
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        waitFor(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses a view and clicks the item of the menu that opens. */
    private static void menu(View view, String item) {
        // The long press must open a popup whose children are TextViews; clicking the matching one
        // returns at once.
        view.performLongClick();
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(item)) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        // A missing item fails the test with its label instead of silently doing nothing.
        throw new AssertionError("no " + item);
    }

    /** Binds the row at a position into a new holder, as the list does when it shows the row. */
    private static View row(ChatActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        ChatActivityAdapter adapter = (ChatActivityAdapter) list.getAdapter();
        // Creates and binds a detached holder of the row's view type, so any position can be
        // checked without scrolling; binding errors surface here.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void everyKindShowsInItsRowInSendTimeOrder() {
        // Expected order is the KINDS order, each id paired with its view type column.
        ChatActivity activity = openKinds();
        ChatActivityAdapter adapter = adapter(activity);
        List<String> expected = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (String[] kind : KINDS) {
            expected.add(kind[0] + ":" + kind[3]);
        }
        // The tips row sits at position 18, after the 18 cached kinds (indices 0 to 17) and before
        // the first IM-server message, ten minutes later.
        expected.add(18, "tips:41");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            QfMessage message = adapter.messages.get(i);
            shown.add((message.id == null ? "tips" : message.id) + ":" + adapter.getItemViewType(i));
            // Binding every row checks that each view type can be bound, not only the ones
            // asserted below.
            row(activity, i);
        }
        assertEquals(expected, shown);

        TextView text = row(activity, 0).findViewById(R.id.tv_chatcontent);
        assertEquals(KINDS[0][4], text.getText().toString());
        // The text with an address in it gets exactly one clickable span.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class).length);
        // KINDS[31] sits at position 32 because the tips row shifts every later kind by one.
        assertEquals(KINDS[31][4], ((TextView) row(activity, 32).findViewById(R.id.tv_recall)).getText().toString());
        assertTrue(((TextView) row(activity, 18).findViewById(R.id.tv_tips1)).getText().toString().contains("资金财产安全"));
        // Every received message with an id in the conversation must have a status other than 0
        // once the refresh has run; the id is the failure message.
        for (QfMessage message : ConversationManager.INSTANCE.getConversation("peer", 1).getMessageList()) {
            if (message.direct == 0 && message.id != null) {
                // Arguments are message, unexpected value, actual, so a failure names the message
                // id.
                assertNotEquals(message.id, 0, message.status);
            }
        }
    }

    @Test
    public void sentRowsShowTheirSendStateAndTimeStampsFollowGaps() {
        // Same id and index as KINDS[1] and KINDS[3], so these replace those kinds at positions 1
        // and 3.
        QfMessage failed = message(KINDS[1], 1);
        failed.send_status = QfMessage.SEND_STATUS_FAIL;
        QfMessage sending = message(KINDS[3], 3);
        sending.send_status = QfMessage.SEND_STATUS_SENDING;
        ChatActivity activity = openKinds(failed, sending);

        // Positions 0 to 17 match KINDS indices because the tips row comes only at 18.
        View failedRow = row(activity, 1);
        assertEquals(View.VISIBLE, failedRow.findViewById(R.id.imv_send_fail).getVisibility());
        assertEquals(View.GONE, failedRow.findViewById(R.id.pb_sending).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 3).findViewById(R.id.pb_sending).getVisibility());
        // Position 2 is the sent image a3, saved without a send status change, so its upload
        // progress bar is hidden.
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.progressBar).getVisibility());

        // The first row of the list always shows its time; the one-minute gap to row 1 hides that
        // row's time.
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.timestamp).getVisibility());
        assertEquals(View.GONE, failedRow.findViewById(R.id.tv_time).getVisibility());
        // the first message from the IM server comes 10 minutes later
        assertEquals(View.VISIBLE, row(activity, 19).findViewById(R.id.timestamp).getVisibility());
        // Row 20 is KINDS[19], one minute after KINDS[18], so it shows no time stamp.
        assertEquals(View.GONE, row(activity, 20).findViewById(R.id.timestamp).getVisibility());
    }

    private static QfMessage text(String id, int direct, String content) {
        // A plain text at index 0, so its send time is T0; tests that need a second one add to
        // send_time.
        return message(new String[]{id, "1", direct == 1 ? "s" : "r", "", content}, 0);
    }

    @Test
    public void theCachedMessagesShowAsTheChatOpens() {
        ChatActivity activity = open(false, text("a2", 1, "你好"));
        // Meet tips are off, so the count is just the one cached message.
        assertEquals(1, adapter(activity).getItemCount());
    }

    @Test
    public void theLongPressMenuQuotesAndCopies() {
        ChatActivity activity = open(false, text("a2", 1, "你好"));
        TextView content = shown(activity, 0).findViewById(R.id.tv_chatcontent);
        // The quote action puts the quoted text into the input box.
        menu(content, "引用");
        assertEquals("你好", ((TextView) activity.findViewById(R.id.et_content)).getText().toString());
        menu(content, "复制");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aRecallIsAnsweredByTheImServer() {
        ChatActivity activity = open(false, text("a2", 1, "你好"));
        menu(shown(activity, 0).findViewById(R.id.tv_chatcontent), "撤回");
        // View type 40 is the recall notice row, the same type d5 has in KINDS.
        waitFor(() -> adapter(activity).getItemViewType(0) == 40);
        assertEquals("你撤回了一条消息", ((TextView) shown(activity, 0).findViewById(R.id.tv_recall)).getText().toString());
    }

    @Test
    public void aReceivedMessageRecalledByItsSenderShowsTheNotice() {
        QfMessage received = text("r1", 0, "你好");
        received.from_nickname = "小王";
        ChatActivity activity = open(false, received);
        shown(activity, 0);
        // A recall command from the IM server for the received message r1.
        im.send("me", JSON.parseObject("{\"cmd\":\"recall\",\"id\":\"r1\"}"));
        waitFor(() -> adapter(activity).getItemViewType(0) == 40);
        QfMessage recalled = adapter(activity).messages.get(0);
        // The notice names the sender by from_nickname, in quotes.
        assertEquals("\"小王\"撤回了一条消息", ((com.quadalio.qfim.db.dbhelper.model.im.content.QfTextMessageContent) recalled.getContentObject()).getMessageText());
    }

    @Test
    public void deleteTakesTheMessageOutOfTheListAndTheCache() {
        QfMessage second = text("a3", 1, "再见");
        // One minute later than the first, so it sorts to position 1.
        second.send_time += 60_000L;
        ChatActivity activity = open(false, text("a2", 1, "你好"), second);
        menu(shown(activity, 1).findViewById(R.id.tv_chatcontent), "删除");
        waitFor(() -> adapter(activity).getItemCount() == 1);
        assertEquals("a2", adapter(activity).messages.get(0).id);
        // Deleting removes the message from the cache as well as the list, while the other stays.
        assertEquals(false, MessageCacheManager.INSTANCE.hasMessage("a3"));
        assertEquals(true, MessageCacheManager.INSTANCE.hasMessage("a2"));
        assertNull(MessageCacheManager.INSTANCE.getMessageById("a3"));
    }

    @Test
    public void aFailedSendIsResentFromItsIcon() throws Exception {
        ChatActivity activity = open(false);
        // The server goes away while the chat is open.
        im.stop();
        // Polls until a send fails, so the client has seen the connection drop before the message
        // is sent.
        waitFor(() -> !QfImCore.INSTANCE.send("{}"));
        ((TextView) activity.findViewById(R.id.et_content)).setText("在吗");
        activity.findViewById(R.id.btn_send).performClick();
        // The message is still added to the list, marked as failed.
        waitFor(() -> adapter(activity).getItemCount() == 1);
        QfMessage sent = adapter(activity).messages.get(0);
        assertEquals(QfMessage.SEND_STATUS_FAIL, sent.send_status);
        View failIcon = shown(activity, 0).findViewById(R.id.imv_send_fail);
        assertEquals(View.VISIBLE, failIcon.getVisibility());

        // the chat connects again by itself once the IM server is back
        im = StandIns.im();
        waitFor(() -> im.isConnected("me"));
        // The fail icon opens a two-button dialog; its OK button triggers the resend.
        failIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((com.qianfanyun.base.wedgit.dialog.Custom2btnDialog) dialog).getOkView().performClick();
        // The status turns to success only after the resend reaches the restarted server.
        waitFor(() -> sent.send_status == QfMessage.SEND_STATUS_SUCCESS);
        waitFor(() -> shown(activity, 0).findViewById(R.id.imv_send_fail).getVisibility() == View.GONE);
    }

    @Test
    public void aGroupTextCarriesItsSenderAndOthersShowInTheirBubbles() {
        // The current user is 5, so the sent group message must carry that user's id, name and
        // avatar.
        UserManager.getInstance().updateUserData(JSON.parseObject("{user_id:5,username:'小李',avatar:'/5.jpg',token:'t5'}", UserDataEntity.class));
        List<String> toPeer = new java.util.concurrent.CopyOnWriteArrayList<>();
        // A raw OkHttp WebSocket logs in as "peer" to capture what the IM server delivers to that
        // account.
        new OkHttpClient().newWebSocket(new Request.Builder().url(im.url() + "im?account=peer").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                toPeer.add(text);
            }
        });
        Looper.idleUntil(() -> im.isConnected("peer"));
        // Group chat g1 with chat_type 2 and no cached messages.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("uid", "g1").putExtra("chat_type", 2);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.et_content)).setText("大家好");
        activity.findViewById(R.id.btn_send).performClick();
        Looper.idleUntil(() -> toPeer.size() == 1);
        QfMessage sent = JSON.parseObject(toPeer.get(0), QfMessage.class);
        assertEquals("小李", sent.from_nickname);
        // Sender details travel in ext under from_uid, from_nickname and from_avatar.
        assertEquals("5 小李 /5.jpg", sent.getStringExt("from_uid") + " " + sent.getStringExt("from_nickname") + " " + sent.getStringExt("from_avatar"));

        // A message from group member 7, one second after the sent one so it sorts second.
        QfMessage other = received("h1", 1, "你好", "from_uid", "7", "from_nickname", "小张", "from_avatar", "/7.jpg");
        other.chat_type = 2;
        other.to = "g1";
        other.send_time = sent.send_time + 1000;
        im.send("me", (JSONObject) JSONObject.toJSON(other));
        waitFor(() -> adapter(activity).getItemCount() == 2);
        // View type 1 for the sent text, 0 for the received one.
        assertEquals(1, adapter(activity).getItemViewType(0));
        assertEquals(0, adapter(activity).getItemViewType(1));
        // Tapping the member's avatar opens a page for uid 7, the sender, not the group.
        shown(activity, 1).findViewById(R.id.iv_userhead).performClick();
        assertEquals("7", shadowOf(activity).getNextStartedActivity().getStringExtra("uid"));
    }

    @Test
    public void aKeywordIsSentThroughTheChat() {
        // A received message with showType 300 and one keyword in showData.
        QfMessage reply = message(new String[]{"k1", "1", "r", "", "", "showType", "300", "showData", "[{\"keyword\":\"价格\"}]"}, 0);
        ChatActivity activity = open(false, reply);
        RecyclerView keywords = shown(activity, 0).findViewById(R.id.rlv_keyword_list);
        waitFor(() -> keywords.findViewHolderForAdapterPosition(0) != null);
        // Tapping a keyword sends it as a new text message, which lands after the reply at
        // position 1.
        keywords.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> adapter(activity).getItemCount() == 2);
        QfMessage sent = adapter(activity).messages.get(1);
        assertEquals("价格", sent.content);
        waitFor(() -> sent.send_status == QfMessage.SEND_STATUS_SUCCESS);
    }

    @Test
    public void tappingAReceivedImageOpensThePreview() {
        // KINDS[18] is an "i" row, so it is built as received; index 0 places it at T0.
        ChatActivity activity = open(false, message(KINDS[18], 0));
        shown(activity, 0).findViewById(R.id.iv_receive_Picture).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoSeeAndSaveChatActivity.class.getName(), preview.getComponent().getClassName());
        // The preview opens at position 0, the only image in the chat.
        assertEquals(0, preview.getIntExtra("position", -1));
    }

    @Test
    public void playingAReceivedVoiceMarksItListened() {
        // the voice has only its address on the server: the player fetches it in 2 s
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/a.amr"), new ShadowMediaPlayer.MediaInfo(3000, 2000));
        // KINDS[19] is a received voice with download status 2.
        ChatActivity activity = open(false, message(KINDS[19], 0));
        View row = shown(activity, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_unread_voice).getVisibility());
        long tapped = android.os.SystemClock.uptimeMillis();
        row.findViewById(R.id.ll_voice).performClick();
        // The click itself must return before the two-second preparation delay has passed.
        assertTrue(android.os.SystemClock.uptimeMillis() - tapped < 2000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // VoicePlayer holds its player in a static field, read here by reflection.
        assertTrue(((android.media.MediaPlayer) org.robolectric.util.ReflectionHelpers.getStaticField(
                com.braveren.forum.activity.Chat.adapter.VoicePlayer.class, "mediaPlayer")).isPlaying());
        QfMessage voice = adapter(activity).messages.get(0);
        assertTrue(((com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent) voice.getContentObject()).getListened());
        waitFor(() -> shown(activity, 0).findViewById(R.id.iv_unread_voice).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void tappingAVideoPlaysItAndALocationOpensTheMap() {
        // KINDS[7] is a received video and KINDS[4] a received location, placed at indices 0 and
        // 1.
        ChatActivity activity = open(false, message(KINDS[7], 0), message(KINDS[4], 1));
        shown(activity, 0).findViewById(R.id.sdv_cover).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/a.mp4", video.getStringExtra("video_path"));
        // the tap guard ignores a second tap within its interval
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        shown(activity, 1).findViewById(R.id.rel_location).performClick();
        // The map is opened by a geo URI built from lat, lng and the encoded address.
        assertEquals("geo:31.2,121.4?q=" + android.net.Uri.encode("人民广场"), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aReceivedImageIsAddedToTheFavouriteEmoji() throws Exception {
        ForumServer server = StandIns.server();
        try {
            // The image address holds bigface in its path; it is the one added to the favourite
            // emoji.
            String bigEmoji = "http://127.0.0.1:1/bigface/1.gif";
            ChatActivity activity = open(false, message(new String[]{"e1", "2", "r", "", "{\"url\":\"" + bigEmoji + "\"}"}, 0));
            // A long press on a received image opens a popup whose first item adds it to the
            // emoji.
            shown(activity, 0).findViewById(R.id.iv_receive_Picture).performLongClick();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals("添加到表情", ((TextView) items.getChildAt(0)).getText().toString());
            items.getChildAt(0).performClick();
            // Passes once the ForumServer has recorded the address among its favourite
            // expressions.
            waitFor(() -> server.favoriteExpressions.contains(bigEmoji));
        } finally {
            server.stop();
        }
    }

    /** A received message of a type with this content and ext. */
    private static QfMessage received(String id, int type, String content, String... ext) {
        // The first five columns are fixed and the ext pairs follow them, as message() expects.
        String[] kind = new String[5 + ext.length];
        System.arraycopy(new String[]{id, "" + type, "r", "", content}, 0, kind, 0, 5);
        System.arraycopy(ext, 0, kind, 5, ext.length);
        // The part of the id after its first character must be a number; it gives the send-time
        // index, e.g. "m12" is T0 + 12 minutes.
        return message(kind, Integer.parseInt(id.substring(1)));
    }

    private static void tap(View view) {
        // Advances the clock one second first so the tap guard does not drop a tap that follows
        // another.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void aReceivedImageAndVideoAreSavedToTheGallery() throws Exception {
        ForumServer server = StandIns.server();
        try {
            // Files the ForumServer serves under qiniu/file/ by name.
            server.qiniuFiles.put("p.jpg", "JPG".getBytes());
            server.qiniuFiles.put("v.mp4", "MP4".getBytes());
            String files = server.baseUrl() + "qiniu/file/";
            ChatActivity activity = open(false, received("e1", 2, "{\"url\":\"" + files + "p.jpg\"}"),
                    received("e2", 4, "{\"url\":\"" + files + "v.mp4\",\"cover\":\"/c.jpg\"}"));
            // the gallery's files for the first image it takes, then the video after it
            java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
            shadowOf(activity.getContentResolver()).registerOutputStream(
                    android.net.Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), image);
            menu(shown(activity, 0).findViewById(R.id.iv_receive_Picture), "保存");
            // Waits for the success toast, which comes only after the download and write have
            // finished.
            waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("JPG", image.toString());

            java.io.ByteArrayOutputStream gallery = new java.io.ByteArrayOutputStream();
            shadowOf(activity.getContentResolver()).registerOutputStream(
                    android.net.Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "2"), gallery);
            // Clears the earlier toast so the wait below needs a new success toast from the video.
            ShadowToast.reset();
            menu(shown(activity, 1).findViewById(R.id.sdv_cover), "保存");
            waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("MP4", gallery.toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void receivedVoiceIsDownloadedAndAFailedDownloadIsMarked() throws Exception {
        ForumServer server = StandIns.server();
        try {
            server.qiniuFiles.put("v.amr", "AMR".getBytes());
            server.qiniuFiles.put("d/w.amr", "AMR2".getBytes());
            // Status 0 means not downloaded yet; the test expects 2 on success and 3 on failure.
            String voice = "{\"url\":\"%s\",\"length\":3,\"download_status\":0}";
            ChatActivity activity = open(false, received("v1", 3, String.format(voice, server.baseUrl() + "qiniu/file/v.amr")),
                    received("v2", 3, String.format(voice, "http://127.0.0.1:1/b.amr")),
                    received("v3", 3, String.format(voice, server.baseUrl() + "qiniu/file/d%2Fw.amr")));
            // Scrolling to the last row makes all three voice rows show, which starts their
            // downloads.
            shown(activity, 2);
            QfVoiceMessageContent loaded = (QfVoiceMessageContent) adapter(activity).messages.get(0).getContentObject();
            QfVoiceMessageContent failed = (QfVoiceMessageContent) adapter(activity).messages.get(1).getContentObject();
            QfVoiceMessageContent slashed = (QfVoiceMessageContent) adapter(activity).messages.get(2).getContentObject();
            // v2's address is not on the ForumServer, and its download must end in status 3 while
            // the others reach 2.
            waitFor(() -> loaded.getDownload_status() == 2 && failed.getDownload_status() == 3 && slashed.getDownload_status() == 2);
            assertEquals("AMR", new String(java.nio.file.Files.readAllBytes(new java.io.File(loaded.getLocal_path()).toPath())));
            // a name holding an encoded slash is saved by its last part, in the download folder
            assertEquals(new java.io.File(activity.getCacheDir(), "download/w.amr").getPath(), slashed.getLocal_path());
        } finally {
            server.stop();
        }
    }

    @Test
    public void linksProfilesAndServicePagesOpenFromTheRows() {
        // The greeting gets a redirect_url, so its view button follows that link instead of the
        // profile.
        String greet = PERSON.replace("}", ",\"redirect_url\":\"braveren://main?tabindex=3\"}");
        ChatActivity activity = open(false, received("g1", 1, KINDS[0][4]), received("g2", 1, "", "sayHi", PERSON),
                received("g3", 1, "", "sayHi", greet));
        TextView text = shown(activity, 0).findViewById(R.id.tv_chatcontent);
        // a long press selects the text for free copy; a menu item dismisses it
        text.performLongClick();
        assertEquals(text.length(), android.text.Selection.getSelectionEnd(text.getText()));
        menu(text, "引用");
        // Selection end -1 means no selection is left after the menu item.
        assertEquals(-1, android.text.Selection.getSelectionEnd(text.getText()));
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        // The clickable span opens the address in the text.
        assertEquals("https://braveren.com/t/1", shadowOf(activity).getNextStartedActivity().getDataString());
        shown(activity, 1).findViewById(R.id.bt_view).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), profile.getComponent().getClassName());
        // Without a redirect the profile opened is user 42, the user_id passed by open().
        assertEquals("42", profile.getStringExtra("uid"));
        shown(activity, 2).findViewById(R.id.bt_view).performClick();
        Intent deepLink = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), deepLink.getComponent().getClassName());
        assertEquals("braveren://main?tabindex=3", deepLink.getDataString());

        // No new messages are cached; the rows are those this test already saved for peer.
        ChatActivity service = open(new Intent().putExtra("service_id", 7));
        // In a chat with a service_id, tapping the avatar opens the service page with that id.
        shown(service, 0).findViewById(R.id.iv_userhead).performClick();
        Intent page = shadowOf(service).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(7, page.getIntExtra("service_id", -1));
    }

    /**
     * Counts SendClassifyEvent posts while registered on the application bus.
     */
    public static class ClassifyEvents {
        public int count;

        public void onEvent(SendClassifyEvent event) {
            count++;
        }
    }

    @Test
    public void aRedPacketAQuotedImageAndAClassifyCardOpen() {
        QfMessage quoting = text("q2", 1, "看这张");
        // Two minutes after T0 puts it between r1 (index 1, T0 + 60,000) and r3 (index 3, T0 +
        // 180,000), so the rows are 0, 1 and 2.
        quoting.send_time += 120_000L;
        quoting.putExt("reference_message", JSONObject.toJSONString(message(KINDS[18], 0)));
        ChatActivity activity = open(false, received("r1", 1, "", "red_packet", "{\"red_packet_id\":2,\"red_packet_msg\":\"恭喜发财\"}"),
                quoting, received("r3", 1, "", "classify_temp", "{\"classify_info_content\":\"发布的信息\"}"));
        tap(shown(activity, 0).findViewById(R.id.row_rec_pic));
        // Tapping the red packet shows its red_packet_msg as a toast.
        assertEquals("恭喜发财", ShadowToast.getTextOfLatestToast());
        tap(shown(activity, 1).findViewById(R.id.fl_chat_reference));
        // The quote holds KINDS[18], an image, so tapping it opens the photo preview.
        assertEquals(PhotoSeeAndSaveChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ClassifyEvents events = new ClassifyEvents();
        MyApplication.getBus().register(events);
        // The classify card's send button posts exactly one event while the counter is registered.
        tap(shown(activity, 2).findViewById(R.id.btn_send));
        MyApplication.getBus().unregister(events);
        assertEquals(1, events.count);
    }

    @Test
    public void aQuotedVoiceThatCannotBePlayedLeavesTheChatOpen() throws Exception {
        java.io.File voice = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "q.amr");
        java.nio.file.Files.write(voice.toPath(), "AMR".getBytes());
        // Preparing this file makes the player throw an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(voice.getPath()), new java.io.IOException("Prepare failed"));
        QfMessage quoting = text("q2", 1, "听这段");
        quoting.putExt("reference_message", JSONObject.toJSONString(received("v1", 3, "{\"url\":\"" + voice.getPath() + "\",\"length\":3}")));
        ChatActivity activity = open(false, quoting);
        // Tapping the quoted voice tries to play it; the test passes as long as idling below
        // throws nothing.
        tap(shown(activity, 0).findViewById(R.id.fl_chat_reference));
        // the player's failure is caught on the main thread
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void pullingDownLoadsOlderMessagesAndTheMeetTipsGo() {
        // 22 received messages m10 to m31, one minute apart.
        QfMessage[] cached = new QfMessage[22];
        for (int i = 0; i < cached.length; i++) {
            cached[i] = received("m" + (10 + i), 1, "第" + i + "条");
        }
        ChatActivity activity = open(true, cached);
        ChatActivityAdapter adapter = adapter(activity);
        // The first load shows 20 messages plus the tips row, so m10 and m11 are left out.
        waitFor(() -> adapter.getItemCount() == 21);
        adapter.removeMeetTips();
        assertEquals(20, adapter.getItemCount());
        // m12 is the oldest of the 20 loaded.
        assertEquals("m12", adapter.getFirstMessage().id);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers
                .getField(activity.findViewById(R.id.srl_chat), "mListener")).onRefresh();
        // The refresh listener is read by reflection and called directly; loading older messages
        // brings m10 to the top.
        waitFor(() -> "m10".equals(adapter.getFirstMessage().id));
    }
}
