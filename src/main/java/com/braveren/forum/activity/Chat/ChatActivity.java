/*
 * Chat screen for one conversation. It reads the peer's ids, name, avatar and chat type from the
 * intent and builds a ChatActivityAdapter around them. It keeps the list current by asking the
 * adapter to refresh: on the adapter's handler messages, on send results, on IM listener events,
 * after sending text, and on pull-to-refresh, which prepends up to 20 older cached messages. The
 * IM listener is registered in onCreate and removed in onDestroy.
 */
package com.braveren.forum.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braveren.forum.R;
import com.braveren.forum.activity.Chat.adapter.ChatActivityAdapter;
import com.quadalio.qfim.core.QfImCore;
import com.quadalio.qfim.core.QfImManager;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

import im.cache.MessageCacheManager;
import user.UserManager;

/**
 * 聊天页：消息列表和输入框。intent 带 uid（对方的 IM 账号，群聊为群 id）、user_id（对方的用户 id）、nickname、avatar、
 * chat_type（1 单聊，2 群聊），服务号的会话带 service_id
 */
public class ChatActivity extends AppCompatActivity {
    /**
     * Static, so it holds the user_id of the most recently created chat screen and can be read
     * from elsewhere.
     */
    public static String toUserUid;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private EditText contentEdit;
    private ChatActivityAdapter adapter;
    private String chatId;
    private int chatType;

    /** 列表要的动作：2 刷新（买礼物后），4 打开红包前刷新红包状态 */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 2) {
                adapter.restartRefresh();
            } else if (msg.what == 4) {
                adapter.scheduleRefresh();
            }
        }
    };

    /**
     * Success and error are handled alike: either one just schedules a list refresh.
     */
    private final QfImManager.SendCallback sendCallback = new QfImManager.SendCallback() {
        @Override
        public void onSuccess(@NonNull QfMessage message) {
            adapter.scheduleRefresh();
        }

        @Override
        public void onError(@NonNull QfMessage message, int code, @NonNull String description) {
            adapter.scheduleRefresh();
        }
    };

    private final QfImCore.MessageListener imListener = new QfImCore.MessageListener() {
        @Override
        public void onMessageUpdate(@NonNull QfMessage message) {
            adapter.scheduleRefresh();
        }

        @Override
        public void onMessageReceive(@NonNull QfMessage message) {
            // Only messages for this conversation trigger an immediate refresh, while updates and
            // deletes from any conversation still schedule one.
            if (TextUtils.equals(message.conversation, chatId)) {
                adapter.restartRefresh();
            }
        }

        @Override
        public void onMessageSend(@NonNull QfMessage message) {
        }

        @Override
        public void onMessageDelete(@NonNull QfMessage message) {
            adapter.scheduleRefresh();
        }

        @Override
        public void onConnectionChange() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than a null reference.
        chatId = "" + getIntent().getStringExtra("uid");
        String name = getIntent().getStringExtra("nickname");
        String avatar = getIntent().getStringExtra("avatar");
        // Falls back to single chat when the intent has no chat_type.
        chatType = getIntent().getIntExtra("chat_type", QfMessage.CHAT_TYPE_SINGLE);
        toUserUid = getIntent().getStringExtra("user_id");
        ((TextView) findViewById(R.id.tv_title)).setText(name);
        contentEdit = findViewById(R.id.et_content);
        recyclerView = findViewById(R.id.rv_chat);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Your own avatar comes from UserManager, and the peer's from the avatar extra.
        adapter = new ChatActivityAdapter(this, chatId, UserManager.getInstance().getAvatar(), toUserUid, avatar, avatar, chatType,
                name, handler, sendCallback, getIntent().getBooleanExtra("show_meet_tips", false));
        adapter.setMessageListener(message -> contentEdit.setText(message.getContent()));
        adapter.setOnStringActionListener(this::sendText);
        // Appends the nickname after an @ with a trailing space; for example, nickname Ann gives
        // "@Ann ".
        adapter.setMentionListener((uid, nickname) -> contentEdit.append("@" + nickname + " "));
        // -1 when the intent carries no service_id.
        adapter.setServiceId(getIntent().getIntExtra("service_id", -1));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String text = contentEdit.getText().toString().trim();
            // The trimmed text is sent and the box cleared; blank input sends nothing and leaves
            // the box as it is.
            if (!text.isEmpty()) {
                sendText(text);
                contentEdit.setText("");
            }
        });
        SwipeRefreshLayout refreshLayout = findViewById(R.id.srl_chat);
        refreshLayout.setOnRefreshListener(() -> {
            // 下拉：从缓存取第一条之前的消息
            if (adapter.getItemCount() > 0) {
                // Inserting at index 0 places up to 20 cached messages older than the current
                // first one above it. An empty list skips the load, since there is no first
                // message to anchor on.
                adapter.getConversation().getMessageList().addAll(0,
                        MessageCacheManager.INSTANCE.getMessagesBefore(chatId, adapter.getFirstMessage().getSend_time(), 20));
                adapter.scheduleRefresh();
            }
            // The spinner stops at once because the cache read finishes within this call.
            refreshLayout.setRefreshing(false);
        });
        // Registered only after the adapter exists, since every listener method calls into it.
        QfImCore.INSTANCE.addMessageListener(imListener);
        adapter.restartRefresh();
    }

    /** 发一条文本消息 */
    private void sendText(String text) {
        // Only the recipient and the text are set before the message is handed to the sender along
        // with the chat type.
        QfMessage message = new QfMessage();
        message.to = chatId;
        message.content = text;
        QfImManager.INSTANCE.getSender().sendText(chatType, message, sendCallback);
        // Refreshes right away; sendCallback refreshes again when the send result arrives.
        adapter.restartRefresh();
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onDestroy() {
        // Unregistering and dropping pending handler messages keeps IM events and queued actions
        // from reaching the adapter after the screen is gone.
        QfImCore.INSTANCE.removeMessageListener(imListener);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
