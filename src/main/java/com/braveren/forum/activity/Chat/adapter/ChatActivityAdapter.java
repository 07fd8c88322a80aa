package com.braveren.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.cache.MessageCacheManager;

import com.alibaba.fastjson.JSON;
import com.quadalio.qfim.core.ConversationManager;
import com.quadalio.qfim.core.MessageManager;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyItem;
import com.wangjing.utilslibrary.AppContextHolder;
import com.wangjing.utilslibrary.DensityUtil;
import com.braveren.forum.R;
import com.braveren.forum.activity.Chat.ChatActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Adapter for the message list of the chat screen.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";

    public final Map<String, Timer> timers = new Hashtable<>();

    public final ClipboardManager clipboardManager;
    public final float baseSize;
    public final float bubbleWidth;
    public final float bubbleHeight;
    public final float bubbleMinWidth;
    public final float bubbleMinHeight;

    public interface MessageSendCallback {
        void onPairAction(String messageId, String content);
    }

    public interface OnStringActionListener {
        void onAction(String string);
    }

    public interface MessageListener {
        void onQuote(QfMessage message);
    }

    public static final int TYPE_TIME_TIP = 0;
    public static final int TYPE_SYSTEM_TIP = 1;
    public static final int TYPE_RECALL_TIP = 2;
    public static final int TYPE_OUTGOING = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    public static final int VIEW_TYPE_4 = 4;
    public static final int VIEW_TYPE_5 = 5;
    public static final int VIEW_TYPE_6 = 6;
    public static final int VIEW_TYPE_7 = 7;
    public static final int VIEW_TYPE_8 = 8;
    public static final int VIEW_TYPE_9 = 9;
    public static final int VIEW_TYPE_10 = 10;
    public static final int VIEW_TYPE_11 = 11;
    public static final int VIEW_TYPE_12 = 12;
    public static final int TYPE_IMAGE = 13;
    public static final int VIEW_TYPE_14 = 14;
    public static final int VIEW_TYPE_15 = 15;
    public static final int VIEW_TYPE_16 = 16;
    public static final int TYPE_VIDEO = 17;
    public static final int VIEW_TYPE_KEYWORD_REPLY = 18;
    public static final int VIEW_TYPE_MEET = 19;
    public static final int VIEW_TYPE_20 = 20;
    public static final int TYPE_SENT_TEXT = 21;
    public static final int TYPE_RED_PACKET_RECEIVED = 22;
    public static final int TYPE_RED_PACKET_SENT = 23;
    public static final int VIEW_TYPE_24 = 24;
    public static final int TYPE_INCOMING = 0;
    public static final int TYPE_SYSTEM = 25;
    public static final int SENT_PACKET = 26;
    public static final int VIEW_TYPE_27 = 27;
    public static final int VIEW_TYPE_28 = 28;
    public static final int VIEW_TYPE_29 = 29;
    public static final int VIEW_TYPE_30 = 30;
    public static final int VIEW_TYPE_31 = 31;
    public static final int VIEW_TYPE_32 = 32;
    public static final int TYPE_FILE = 33;
    public static final int TYPE_LOCATION = 34;
    public static final int VIEW_TYPE_35 = 35;
    public static final int VIEW_TYPE_36 = 36;
    public static final int VIEW_TYPE_37 = 37;
    public static final int VIEW_TYPE_38 = 38;
    public static final int VIEW_TYPE_39 = 39;
    public static final int VIEW_TYPE_40 = 40;
    public static final int VIEW_TYPE_41 = 41;

    public static List<FreeCopyItem> freeCopyItems = new ArrayList<>();

    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String chatId;
    public final String userAvatarUrl;
    public String draftText;
    public final String avatarUrl;
    public final String targetAvatarUrl;
    public final String targetId;
    public static Context appContext;
    public ProgressDialog progressDialog;
    public Custom2btnDialog confirmDialog;

    public List<QfMessage> messages = new ArrayList<>();
    public final String chatName;
    public final QfConversation conversation;
    public int lastPosition;

    public int selectedPosition = -1;
    public boolean hasPendingScroll = false;
    public String replyText;

    public final MessageManager.MessageSendListener messageSendListener;
    public OnStringActionListener stringActionListener;
    public boolean autoPlay;
    public VoicePlayer currentPlayer = null;
    public Map<String, VoicePlayer> voicePlayers = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    public List<QfMessage> unlistenedVoiceMessages;
    public MessageSendCallback messageSendCallback;
    public final Handler handler;
    public MessageListener quoteListener;
    public final Drawable placeholderDrawable = AppContextHolder.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    public final ColorDrawable transparentBackground = new ColorDrawable(Color.parseColor("#00000000"));
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> imageUrls = new ArrayList<>();
    public String copiedText = "";

    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }

        @NonNull
        @Override
        public View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissFreeCopyPopups();
                    if (quoteListener != null) {
                        quoteListener.onQuote(message);
                    }
                }
            };
        }
    }

    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }

        @NonNull
        @Override
        public View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (conversation != null) {
                        if (conversation.getType() == 1) {
                            MessageManager.INSTANCE.recallPrivateMessage(message);
                        } else {
                            MessageManager.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }

    public Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    refreshList();
                    break;
                case 1:
                    try {
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager listView = ((ChatActivity) activity).getListView();
                            if (messages.size() > 0) {
                                listView.scrollToPositionWithOffset(messages.size() - 1, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        final int arg1 = msg.arg1;
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager listView = ((ChatActivity) activity).getListView();
                            listView.scrollToPosition(arg1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Refresh List
         */
        public final void refreshList() {
            try {
                pendingIds.clear();
                imageUrls.clear();
                unlistenedVoiceMessages = new ArrayList<>();
                if (conversation != null) {
                    messages = conversation.getMessageList();
                    sortMessages(messages);
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(MessageCacheManager.INSTANCE.getCurrentUid());
                    }
                }
                addMessages(messages);
                for (QfMessage message : messages) {
                    if ((message.getType() == 2)) {
                        QfImageMessageContent imageContent = (QfImageMessageContent) message.getContentObject();
                        if ((message.getDirect() == 0) || (message.getDirect() == 1 && message.getSend_status() == 2)) {
                            imageUrls.add(imageContent.getUrl());
                        } else {
                            imageUrls.add(imageContent.getLocal_path());
                        }
                        message.setImagePosition(imageUrls.size() - 1);
                    }
                    if (message.getType() == 1) {
                        if (message.containsKey("showType") && (message.getIntExt("showType") == 200)) {
                            ServicePushImageEntity entity = JSON.parseObject(message.getStringExt("showData"), ServicePushImageEntity.class);
                            imageUrls.add(entity.getIcon());
                        }
                        message.setImagePosition(imageUrls.size() - 1);
                    }

                    if ((message.getType() == 3) && (message.getDirect() == 0) && (!((QfVoiceMessageContent) message.getContentObject()).getListened())) {
                        unlistenedVoiceMessages.add(message);
                    }
                }

                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public ChatActivityAdapter(Context context, String chatId, String userAvatarUrl, String targetId,
                               String avatarUrl, String targetAvatarUrl, int chatType,
                               String chatName, Handler handler, MessageManager.MessageSendListener messageSendListener, boolean autoPlay) {
        inflater = LayoutInflater.from(context);
        appContext = context;
        activity = (AppCompatActivity) context;
        this.chatId = chatId;
        this.userAvatarUrl = userAvatarUrl;
        this.avatarUrl = avatarUrl;
        this.targetAvatarUrl = targetAvatarUrl;
        this.handler = handler;
        this.targetId = targetId;
        this.chatName = chatName;
        this.conversation = ConversationManager.INSTANCE.getConversation(chatId, chatType);
        this.autoPlay = autoPlay;
        if (conversation != null) {
            conversation.markAllMessageRead(MessageCacheManager.INSTANCE.getCurrentUid());
        }
        this.messageSendListener = messageSendListener;

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        baseSize = DensityUtil.dp2px(context, 145.0F);
        bubbleWidth = 1.094F * baseSize;
        bubbleHeight = baseSize * 1.25F;
        bubbleMinWidth = bubbleWidth / 2.5f;
        bubbleMinHeight = bubbleHeight / 2.5f;

        List<QfMessage> messages = conversation.getMessageList();
        if (messages == null) {
            messages = new ArrayList<>();
            lastPosition = 0;
        } else {
            lastPosition = messages.size();
        }
        addMessages(messages);
    }

    public static void runCopyText(ChatActivityAdapter adapter) {
        adapter.copyText();
    }

    public static void runDownloadVideo(ChatActivityAdapter adapter, String url, String name) {
        adapter.downloadVideo(url, name);
    }

    public static void runOpenImagePreview(ChatActivityAdapter adapter, String url, QfMessage message) {
        adapter.openImagePreview(url, message);
    }

    public static void runConfirmDeleteMessage(ChatActivityAdapter adapter, QfMessage message) {
        adapter.confirmDeleteMessage(message);
    }

    public static void runSendMessage(ChatActivityAdapter adapter, QfMessage message, int position) {
        adapter.sendMessage(message, position);
    }

    public static void runSendRefreshMessage(ChatActivityAdapter adapter) {
        adapter.sendRefreshMessage();
    }

    public static void runSaveRedPacket(ChatActivityAdapter adapter, QfMessage message) {
        adapter.saveRedPacket(message);
    }

    public static void runShowLongClickMenu(ChatActivityAdapter adapter, View view, String text, QfMessage message) {
        adapter.showLongClickMenu(view, text, message);
    }

    public static void runShowResendDialog(ChatActivityAdapter adapter, QfMessage message, int position) {
        adapter.showResendDialog(message, position);
    }

    public static void runPlayVoice(ChatActivityAdapter adapter, String url) {
        adapter.playVoice(url);
    }

    public static void runSaveImage(ChatActivityAdapter adapter, String url) {
        adapter.saveImage(url);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static List getFreeCopyItems() {
        return freeCopyItems;
    }

    private void notifyStringAction(String string) {
        if (stringActionListener != null) {
            stringActionListener.onAction(string);
        }
    }

    public static AppCompatActivity getActivity(ChatActivityAdapter adapter) {
        return adapter.activity;
    }

    public static MessageSendCallback getMessageSendCallback(ChatActivityAdapter adapter) {
        return adapter.messageSendCallback;
    }

    public static ClipboardManager getClipboardManager(ChatActivityAdapter adapter) {
        return adapter.clipboardManager;
    }

    public static Custom2btnDialog getConfirmDialog(ChatActivityAdapter adapter) {
        return adapter.confirmDialog;
    }

    public static String getUserAvatarUrl(ChatActivityAdapter adapter) {
        return adapter.userAvatarUrl;
    }

    public static List getPendingIds(ChatActivityAdapter adapter) {
        return adapter.pendingIds;
    }

    public static MessageListener getQuoteListener(ChatActivityAdapter adapter) {
        return adapter.quoteListener;
    }

    public static QfConversation getConversation(ChatActivityAdapter adapter) {
        return adapter.conversation;
    }

    public static List getMessages(ChatActivityAdapter adapter) {
        return adapter.messages;
    }

    public static int getSelectedPosition(ChatActivityAdapter adapter) {
        return adapter.selectedPosition;
    }

    public static ProgressDialog getProgressDialog(ChatActivityAdapter adapter) {
        return adapter.progressDialog;
    }

    public static List getImageUrls(ChatActivityAdapter adapter) {
        return adapter.imageUrls;
    }

    public static void setMessages(ChatActivityAdapter adapter, List messages) {
        adapter.messages = messages;
    }

    public static void setCopiedText(ChatActivityAdapter adapter, String text) {
        adapter.copiedText = text;
    }

    public static void runAddMessages(ChatActivityAdapter adapter, List list) {
        adapter.addMessages(list);
    }

    public static void runBindMessageStatus(ChatActivityAdapter adapter, TextView view, TextView view1, QfMessage message) {
        adapter.bindMessageStatus(view, view1, message);
    }

    public final void bindVoiceReceived(RecyclerView.ViewHolder viewHolder, final int i, final QfMessage message) {
        final ItemVoice_ReceivedViewHolder holder = (ItemVoice_ReceivedViewHolder) viewHolder;
        if (!voiceHolders.containsValue(message.getId())) {
            voiceHolders.put(message.getId(), holder);
        }

        bindTimestamp(holder.timestamp, i);
        bindSenderAvatar(message, holder.userHead);
        bindSenderName(message, holder.receiveName);

        if (holder.receiveName.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) holder.userHead.getLayoutParams()).topMargin = DensityUtil.dp2px(appContext, 7);
        } else {
            ((RelativeLayout.LayoutParams) holder.userHead.getLayoutParams()).topMargin = DensityUtil.dp2px(appContext, 0);
        }

        QfVoiceMessageContent voiceContent = (QfVoiceMessageContent) message.getContentObject();
        int length = voiceContent.getLength();
        if (length > 0) {
            holder.length.setText(length + "\"");
            holder.length.setVisibility(View.VISIBLE);
        } else {
            holder.length.setVisibility(View.INVISIBLE);
        }
        boolean listened = voiceContent.getListened();

        VoicePlayer voicePlayer = new VoicePlayer(message, holder.voiceIcon, holder.unreadVoice, this, !listened);

        voicePlayers.remove(message.getId());
        voicePlayers.put(message.getId(), voicePlayer);

        holder.voiceLayout.setOnClickListener(voicePlayer);
        holder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(appContext).setDirection(1).addItem(new QuoteMenuItem(message)).addItem(new CopyOption(message)).showAt(holder.voiceLayout);
                return true;
            }
        });

        boolean isPlaying = getSessionId() != null && getSessionId().equals(message.getId());
        // 设置播放动画
        if (isPlaying) {
            holder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_from_icon));
            ((AnimationDrawable) holder.voiceIcon.getDrawable()).start();
        } else {
            holder.voiceIcon.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03);
        }

        if (voiceContent.getListened()) {
            holder.unreadVoice.setVisibility(View.INVISIBLE);
        } else {
            holder.unreadVoice.setVisibility(View.VISIBLE);
        }

        int downloadStatus = voiceContent.getDownload_status();
        switch (downloadStatus) {
            case 0:
            case 3:
                holder.sendingProgress.setVisibility(View.GONE);
                resendMessage(message, i);
                break;
            case 1:
                // 下载中
                holder.sendingProgress.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 下载成功
                holder.sendingProgress.setVisibility(View.GONE);
                break;
        }
    }

    public final void bindVoiceSent(RecyclerView.ViewHolder viewHolder, final int i, final QfMessage message) {
        final SentVoiceViewHolder holder = (SentVoiceViewHolder) viewHolder;
        bindTimestamp(holder.timeText, i);
        bindMyAvatar(holder.headImage);
        bindMessageStatus(holder.ackText, holder.deliveredText, message);

        QfVoiceMessageContent voiceContent = (QfVoiceMessageContent) message.getContentObject();
        int length = voiceContent.getLength();
        if (length > 0) {
            holder.lengthText.setText(length + "\"");
            holder.lengthText.setVisibility(View.VISIBLE);
        } else {
            holder.lengthText.setVisibility(View.INVISIBLE);
        }

        setVoiceBubbleWidth(length, holder.voiceRow);

        VoicePlayer voicePlayer = new VoicePlayer(message, holder.voiceImage, holder.statusImage, this, false);
        voicePlayers.put(message.getId(), voicePlayer);
        holder.voiceRow.setOnClickListener(voicePlayer);
        holder.voiceRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(appContext).setDirection(2).addItem(new QuoteMenuItem(message)).addItem(new CopyOption(message)).addItem(new RecallMenuItem(message)).showAt(holder.voiceRow);
                return true;
            }
        });

        boolean isPlaying = getSessionId() != null && getSessionId().equals(message.getId());
        if (isPlaying) {
            holder.voiceImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_to_icon));
            ((AnimationDrawable) holder.voiceImage.getDrawable()).start();
        } else {
            holder.voiceImage.setImageResource(R.mipmap.icon_voice_chatto_playing_03);
        }

        bindLoadingState(i, holder.sendingProgress, holder.statusImage);
        // 设置状态监听
        if (message.getSend_status() == 1) {
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onSuccess() {
                    refreshSendState();
                }

                @Override
                public void onError(int code, String description) {
                    refreshSendState();
                }

                @Override
                public void onProgress(int progress) {
                    refreshSendState();
                }
            });
        }
    }

    public void clearFreeCopyItems() {
        if (!freeCopyItems.isEmpty()) {
            freeCopyItems.clear();
        }
    }

    public final void copyText() {
        ClipboardManager clipboard = clipboardManager;
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, "" + copiedText));
            Toast.makeText(appContext, "内容已复制", Toast.LENGTH_SHORT).show();
        }

        dismissFreeCopyPopups();
    }

    /**
     * 删除消息
     */
    public final void deleteMessage(QfMessage message, int position) {
        try {
            if (message != null) {
                conversation.getMessageList().remove(position);
                MessageCacheManager.INSTANCE.saveMessage(message);
            }
            refreshHandler.sendEmptyMessage(0);

            Message msg = refreshHandler.obtainMessage(2);
            msg.arg1 = getItemCount() - 1;
            refreshHandler.sendMessage(msg);

            dismissFreeCopyPopups();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
