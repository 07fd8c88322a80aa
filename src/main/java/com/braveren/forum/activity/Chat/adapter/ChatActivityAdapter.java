/*
 * Renders one conversation's QfMessage list as chat rows. getItemViewType classifies each message
 * by its type, its direction and its ext keys, onCreateViewHolder inflates the matching row
 * layout, and onBindViewHolder sends each holder to its bind method. refreshHandler rebuilds the
 * list from the conversation on its looper thread: it sorts by send time, rebuilds the image index
 * used for previews and, when autoPlay is set, re-inserts the meet tips row. Long presses open
 * ChatLongClickPopupWindow menus built from the inner MenuItem classes, whose delete, recall and
 * quote actions go back to the conversation, QfImManager or the listeners set on the adapter. The
 * static appContext and freeCopyItems are shared by every instance.
 */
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
import android.view.Gravity;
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
import com.quadalio.qfim.core.QfImManager;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyItem;
import com.wangjing.utilslibrary.ContextHolder;
import com.wangjing.utilslibrary.DisplayUtils;
import com.braveren.forum.R;
import com.braveren.forum.activity.Chat.ChatActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import user.UserManager;
import org.jetbrains.annotations.NotNull;
import chatmedia.DownloadCallback;
import chatmedia.MediaDownloader;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.wangjing.utilslibrary.video.VideoUtils;
import com.braveren.forum.activity.My.PersonHomeActivity;
import com.braveren.forum.activity.photo.PhotoSeeAndSaveChatActivity;
import com.braveren.forum.util.AppChannel;
import app.config.AppConfigManager;
import dialogs.LoadingDialogs;
import download.FileDownloader;
import imageloader.DisplayOptionsBuilder;
import imageloader.ImageLoader;
import storage.StorageConfig;
import java.io.File;
import org.json.JSONException;
import org.json.JSONObject;
import android.net.Uri;
import android.widget.ProgressBar;
import imageurl.ImageUrlHelper;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import android.graphics.BitmapFactory;
import callback.AddressCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyHelper;
import com.wangjing.utilslibrary.ClickUtils;
import com.braveren.forum.MyApplication;
import com.braveren.forum.util.LatLng;
import imageload.ImageOptions;
import map.MapUtils;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.MultiTransformation;
import uri.FileUriUtils;
import android.text.Html;
import android.text.Spanned;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.RedPacketHelper;
import com.braveren.forum.util.DateFormatUtil;
import msgutil.MessageUtils;
import timeutil.TimeUtils;
import java.util.Date;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import api.ExpressionApi;
import http.BaseHttpCallback;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.LinkSpanUtils;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import com.wangjing.utilslibrary.ResourceUtils;
import com.braveren.forum.entity.chat.ChatAdminDirectEntity;
import com.braveren.forum.util.SmileUtils;
import java.util.Collections;
import java.util.Comparator;
import listener.NoDoubleClickListener;
import network.ApiClient;
import org.json.JSONArray;
import retrofit2.Call;
import android.media.MediaPlayer;
import audio.AudioHelper;
import com.qianfanyun.base.util.FileSaver;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.braveren.forum.activity.Pai.VideoPlayActivity;
import com.braveren.forum.util.MessageSummaryUtil;
import com.braveren.forum.wedgit.dialog.DisplayTextDialog;
import java.io.IOException;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.braveren.forum.activity.Chat.ServiceDetailActivity;
import download.DownloadUtil;
import fileutil.FileSizeUtils;
import limit.MessageLimitUtils;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.Button;
import com.braveren.forum.wedgit.Button.VariableStateButton;
import com.braveren.forum.wedgit.FullyLinearLayoutManager;
import com.braveren.forum.wedgit.MaxWidthRecyclerView;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Adapter for the message list of the chat screen.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";

    public final Map<String, Timer> timers = new Hashtable<>();

    /**
     * Taken from the constructor's context. copyText and the copy entry of showPopupMenu both
     * check it for null before writing a clip, so a missing clipboard service only skips the copy.
     */
    public final ClipboardManager clipboardManager;
    public final float baseSize;
    /**
     * Width cap for images more than twice as wide as tall: 1.094 × baseSize, about 317px when
     * baseSize is 290px.
     */
    public final float bubbleWidth;
    /**
     * Height cap for images at least twice as tall as wide: 1.25 × baseSize, 362.5px when baseSize
     * is 290px.
     */
    public final float bubbleHeight;
    /**
     * bubbleWidth / 2.5, about 127px for a 290px baseSize. computeScaledSize uses it as the floor
     * for the height of very wide images, so a thin panorama keeps a tappable height.
     */
    public final float bubbleMinWidth;
    /**
     * bubbleHeight / 2.5, 145px for a 290px baseSize. computeScaledSize uses it as the floor for
     * the width of very tall images.
     */
    public final float bubbleMinHeight;

    /**
     * Called from a long press on a sender's avatar in chats that are not single chats. It
     * receives that message's from_uid and from_nickname ext values; it is set through
     * setMentionListener.
     */
    public interface MentionListener {
        void onMention(String uid, String nickname);
    }

    /**
     * Receives the keyword text a user taps in a keyword reply row, through notifyStringAction; it
     * is set through setOnStringActionListener.
     */
    public interface OnStringActionListener {
        void onAction(String string);
    }

    /**
     * Receives the message picked with a QuoteMenuItem; it is set through setMessageListener. When
     * it is null, quoting only closes the selection popups.
     */
    public interface MessageListener {
        void onQuote(QfMessage message);
    }

    /**
     * View type ids. Values repeat across these constants, so a row's layout follows only from the
     * value getItemViewType returns and the case in onCreateViewHolder that matches it.
     */
    public static final int TYPE_TIME_TIP = 0;
    public static final int TYPE_SYSTEM_TIP = 1;
    public static final int TYPE_RECALL_TIP = 2;
    /**
     * Returned for text and unclassified messages whose direct is not 0. onCreateViewHolder builds
     * it from row_sent_message with a SentReferenceViewHolder.
     */
    public static final int TYPE_OUTGOING = 1;
    public static final int TYPE_SENT_IMAGE = 2;
    /**
     * Returned for image messages with direct 0; it shares row_received_picture with
     * TYPE_SERVICE_IMAGE.
     */
    public static final int TYPE_RECEIVED_IMAGE = 3;
    public static final int TYPE_SENT_LOCATION = 4;
    public static final int TYPE_RECEIVED_LOCATION = 5;
    /**
     * Voice rows by direction; bindVoiceSent and bindVoiceReceived fill them.
     */
    public static final int TYPE_SENT_VOICE = 6;
    public static final int TYPE_RECEIVED_VOICE = 7;
    public static final int TYPE_SENT_VIDEO = 8;
    public static final int TYPE_RECEIVED_VIDEO = 9;
    public static final int TYPE_SENT_FILE = 10;
    public static final int TYPE_RECEIVED_FILE = 11;
    public static final int TYPE_SENT_VOICE_CALL = 12;
    public static final int TYPE_RECEIVED_VOICE_CALL = 13;
    public static final int TYPE_SENT_VIDEO_CALL = 14;
    public static final int TYPE_RECEIVED_VIDEO_CALL = 15;
    public static final int VIEW_TYPE_16 = 16;
    public static final int TYPE_VIDEO = 17;
    /**
     * Encounter rows, chosen when the encounter ext is a non-empty JSON object.
     */
    public static final int TYPE_RECEIVED_PAIR = 18;
    public static final int TYPE_SENT_PAIR = 19;
    /**
     * Greeting rows, chosen when the sayHi ext is a non-empty string.
     */
    public static final int TYPE_RECEIVED_GREET = 20;
    public static final int TYPE_SENT_GREET = 21;
    /**
     * Group hint rows, chosen for group messages without from_uid or with group_notice 1.
     */
    public static final int TYPE_GROUP_HINT = 22;
    /**
     * Card rows, chosen when a message carries the card ext.
     */
    public static final int TYPE_RECEIVED_GIFT = 23;
    public static final int TYPE_SENT_GIFT = 24;
    /**
     * Returned for received text and unclassified messages (direct 0). It shares
     * row_received_message with TYPE_SERVICE_TEXT.
     */
    public static final int TYPE_INCOMING = 0;
    /**
     * Red packet rows, chosen when a message carries the red_packet ext; the value ahead of it is
     * the sent side.
     */
    public static final int TYPE_RECEIVED_PACKET = 25;
    public static final int SENT_PACKET = 26;
    /**
     * System rows, chosen by the sys_msg ext; bindSystemMessage renders them.
     */
    public static final int TYPE_SYSTEM_MESSAGE = 27;
    /**
     * Share rows; shareType 5 in shareInfo selects the _USER pair instead.
     */
    public static final int TYPE_RECEIVED_SHARE = 28;
    public static final int TYPE_SENT_SHARE = 29;
    public static final int TYPE_RECEIVED_SHARE_USER = 30;
    public static final int TYPE_SENT_SHARE_USER = 31;
    /**
     * Classify card rows; TYPE_LOCAL_CLASSIFY is the classify_temp preview and takes precedence
     * over the sent and received pair.
     */
    public static final int TYPE_SENT_CLASSIFY = 32;
    public static final int TYPE_RECEIVED_CLASSIFY = 33;
    public static final int TYPE_LOCAL_CLASSIFY = 34;
    /**
     * Service push types, chosen from the showType ext: 100 is text, 101 template, 200 image, 201
     * mixed and 300 keyword reply.
     */
    public static final int TYPE_SERVICE_TEXT = 35;
    public static final int TYPE_SERVICE_IMAGE = 36;
    public static final int TYPE_SERVICE_TEMPLATE = 37;
    public static final int TYPE_SERVICE_MIXED = 38;
    public static final int TYPE_KEYWORD_REPLY = 39;
    /**
     * Recall rows for messages whose type is QfMessage.TYPE_RECALL.
     */
    public static final int TYPE_RECALL = 40;
    /**
     * Returned before any other check for a message with a non-empty meet_tips ext, which
     * addMessages inserts when autoPlay is set.
     */
    public static final int TYPE_MEET_TIPS = 41;

    /**
     * Static, so it is shared by all adapters. setupFreeCopy's onLongClick adds each active
     * FreeCopyHelper and its onReset clears the list; dismissFreeCopyPopups closes every entry
     * before menu actions and deletes run.
     */
    public static List<FreeCopyItem> freeCopyItems = new ArrayList<>();

    /**
     * Taken from the constructor's context; onCreateViewHolder inflates every row with it, without
     * attaching to the parent.
     */
    public final LayoutInflater inflater;
    /**
     * The constructor casts its context to AppCompatActivity, so the adapter needs an activity
     * context. It is used for runOnUiThread, the fragment manager of DisplayTextDialog, video
     * playback and ChatActivity's layout manager.
     */
    public final AppCompatActivity activity;
    /**
     * Conversation id passed to ConversationManager; openRedPacket also stores it as the packet's
     * eid.
     */
    public final String chatId;
    /**
     * Current user's avatar URL. It is drawn on every sent row through bindAvatar and as the
     * user's own face in encounter and greeting rows.
     */
    public final String userAvatarUrl;
    public String draftText;
    /**
     * Used as the other party's avatar when a received single-chat red packet is opened, and for
     * the head image of received encounter rows.
     */
    public final String avatarUrl;
    /**
     * When non-empty, bindSenderAvatar draws it on every single-chat received row in place of the
     * message's from_avatar ext.
     */
    public final String targetAvatarUrl;
    /**
     * Other party's uid as given to the constructor. getChatUid exposes it to the greeting and
     * encounter listeners that open that user's profile.
     */
    public final String targetId;
    /**
     * Static and overwritten by each constructor call, so every adapter reads the context of the
     * one built last. Holders, menus, toasts and intents all go through it.
     */
    public static Context appContext;
    /**
     * Built lazily by downloadVideo and reused, with its message reset, by every later download.
     */
    public ProgressDialog progressDialog;
    /**
     * Built lazily by showResendDialog and reused; each call sets fresh button listeners for the
     * current message.
     */
    public Custom2btnDialog confirmDialog;

    /**
     * The rows shown, in display order. refreshList reassigns it to the conversation's list;
     * getItemCount, getItemViewType and every bind method index into it by adapter position.
     */
    public List<QfMessage> messages = new ArrayList<>();
    public final String chatName;
    /**
     * Looked up once in the constructor from chatId and the chat type. refreshList reads its
     * message list; the recall actions pick single or group recall from its type.
     */
    public final QfConversation conversation;
    /**
     * Index where addMessages inserts the meet tips row. It is set once in the constructor to the
     * initial message count and never changed here, so each insertion targets that same index.
     */
    public int lastPosition;

    /**
     * -1 until setServiceId is called. While it is negative, tapping a sender's avatar opens a
     * profile; otherwise it opens the service detail page.
     */
    public int serviceId = -1;
    public boolean hasPendingScroll = false;
    public String replyText;

    /**
     * Passed to every send call in resendMessage, so a resent message reports back to the same
     * callback as a new one.
     */
    public final QfImManager.SendCallback messageSendListener;
    public OnStringActionListener stringActionListener;
    /**
     * Gates the meet tips row: addMessages and removeMeetTips do nothing unless it is true.
     */
    public boolean autoPlay;
    public VoicePlayer currentPlayer = null;
    /**
     * VoicePlayer for each message id, replaced on every bind of a voice row. bindReference plays
     * a quoted voice through this entry when one exists.
     */
    public Map<String, VoicePlayer> voicePlayers = new HashMap<>();
    /**
     * The first received voice holder seen for each message id. Later binds of the same id to
     * another holder leave the earlier entry in place.
     */
    public Map<String, ReceivedVoiceViewHolder> voiceHolders = new HashMap<>();
    /**
     * Rebuilt by refreshList: every received voice message whose content is not marked listened,
     * in display order.
     */
    public List<QfMessage> unlistenedVoiceMessages;
    public MentionListener mentionListener;
    /**
     * Handler supplied by the activity. sendRefreshMessage and the card buy button post what 2 to
     * it, and openRedPacket posts what 4; how they are handled is up to that handler.
     */
    public final Handler handler;
    public MessageListener quoteListener;
    /**
     * Read through ContextHolder when the adapter is built. This one Drawable serves as the
     * placeholder for received and sent pictures and for video covers.
     */
    public final Drawable placeholderDrawable = ContextHolder.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * Fully transparent placeholder, so greeting pictures show nothing until they load.
     */
    public final ColorDrawable transparentBackground = new ColorDrawable(Color.parseColor("#00000000"));
    /**
     * Cleared on every refreshList and exposed through getPendingIds.
     */
    public final List<String> pendingIds = new ArrayList<>();
    /**
     * Preview gallery for openImagePreview. refreshList rebuilds it so that each image message's
     * imagePosition indexes its own entry.
     */
    public final List<String> imageUrls = new ArrayList<>();
    /**
     * Latest selection reported by FreeCopyHelper.onTextSelected; copyText puts it on the
     * clipboard.
     */
    public String copiedText = "";

    /**
     * Long-press menu entry that closes any free-copy selection and hands its message to
     * quoteListener, if one is set.
     */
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
    /**
     * 菜单项
     */
    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {

        /**
         * Message to recall when the entry is clicked; bound at the time the menu is built.
         */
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
                public void onClick(View v) {
                    // Nothing happens when the adapter has no conversation. Single chats use
                    // recallMessage and any other conversation type uses recallGroupMessage; the
                    // list is not changed here.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == QfMessage.CHAT_TYPE_SINGLE) {
                            QfImManager.INSTANCE.recallMessage(message);
                        } else {
                            QfImManager.INSTANCE.recallGroupMessage(message);
                        }
                    }

                }
            };
        }
    }

    /**
     * Update queue keyed by what: 0 rebuilds the list, 1 scrolls to the last message,
     * MSG_SCROLL_TO_POSITION (2) scrolls to arg1. It is bound to the looper of the thread that
     * builds the adapter, so send callbacks and menu clicks all run their list work there.
     */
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
                            // Scrolling needs ChatActivity's layout manager, so other hosts get no
                            // scroll. Offset 0 puts the last item's start at the start edge of the
                            // list; an empty list is not scrolled.
                            LinearLayoutManager layoutManager = ((ChatActivity) activity).getLayoutManager();
                            if (messages.size() > 0) {
                                layoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // arg1 is the adapter position to bring into view. Senders compute it when
                // posting, before any refresh queued ahead of it has run.
                case MSG_SCROLL_TO_POSITION:
                    try {
                        final int arg1 = msg.arg1;
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager layoutManager = ((ChatActivity) activity).getLayoutManager();
                            layoutManager.scrollToPosition(arg1);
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
            // Rebuilds all derived state from the conversation and redraws everything. Messages
            // are sorted before the meet tips row goes in and before imageUrls is filled, so image
            // indexes follow the displayed order. Any exception is logged and the adapter is not
            // notified.
            try {
                // The three derived collections are reset before refilling, so no entry from the
                // previous pass stays.
                pendingIds.clear();
                imageUrls.clear();
                unlistenedVoiceMessages = new ArrayList<>();
                if (conversation != null) {
                    // When conversation is null the current list is kept and only the derived
                    // state is rebuilt from it.
                    messages = conversation.getMessageList();
                    sortMessages(messages);
                    // Read marks are skipped once the activity is destroyed, so a refresh that
                    // arrives after the screen closes marks nothing read.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(MessageCacheManager.INSTANCE.getImId());
                    }
                }
                // The tips row is inserted after sorting, so it lands at lastPosition in the
                // sorted order.
                addMessages(messages);
                for (QfMessage message : messages) {
                    if (message.getType() == QfMessage.TYPE_IMAGE) {
                        QfImageMessageContent imageContent = (QfImageMessageContent) message.getContentObject();
                        // Received images (direct 0) and sent images that finished sending use the
                        // server URL; images still sending or failed use the local path. For
                        // example, [received A, text, failed sent B] yields imageUrls [A.url,
                        // B.local_path] with positions 0, 0 and 1.
                        if ((message.getDirect() == 0) || (message.getDirect() == 1 && message.getSend_status() == QfMessage.SEND_STATUS_SUCCESS)) {
                            imageUrls.add(imageContent.getUrl());
                        } else {
                            imageUrls.add(imageContent.getLocal_path());
                        }
                        message.setImagePosition(imageUrls.size() - 1);
                    }
                    if (message.getType() == QfMessage.TYPE_TEXT) {
                        // A service image push (showType 200) arrives as a text message; its icon
                        // joins the gallery so tapping it pages through it together with the real
                        // images.
                        if (message.containsKey("showType") && (message.getIntExt("showType") == 200)) {
                            ServicePushImageEntity entity = JSON.parseObject(message.getStringExt("showData"), ServicePushImageEntity.class);
                            imageUrls.add(entity.getIcon());
                        }
                        // Every text message gets the index of the last gallery entry added so
                        // far, or -1 when none has been added yet; openImagePreview ignores
                        // negative positions.
                        message.setImagePosition(imageUrls.size() - 1);
                    }

                    // Collects received voice messages whose content is not marked listened.
                    if ((message.getType() == QfMessage.TYPE_VOICE) && (message.getDirect() == 0) && (!((QfVoiceMessageContent) message.getContentObject()).getListened())) {
                        unlistenedVoiceMessages.add(message);
                    }
                }

                // A full notify, since sorting, tips insertion and deletions can move any row.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Binds the adapter to one conversation: it looks the conversation up by chatId and chatType,
     * marks its messages read, derives the bubble sizes from a 145dp base and inserts the meet
     * tips row when autoPlay is set. The context must be an AppCompatActivity.
     */
    public ChatActivityAdapter(Context context, String chatId, String userAvatarUrl, String targetId,
                               String avatarUrl, String targetAvatarUrl, int chatType,
                               String chatName, Handler handler, QfImManager.SendCallback messageSendListener, boolean autoPlay) {
        inflater = LayoutInflater.from(context);
        // Written to the static field, so adapters built earlier now see this context too.
        appContext = context;
        activity = (AppCompatActivity) context;
        this.chatId = chatId;
        this.userAvatarUrl = userAvatarUrl;
        this.avatarUrl = avatarUrl;
        this.targetAvatarUrl = targetAvatarUrl;
        this.handler = handler;
        this.targetId = targetId;
        this.chatName = chatName;
        // The conversation reference is fixed for the adapter's life; refreshes re-read its
        // message list rather than looking it up again.
        this.conversation = ConversationManager.INSTANCE.getConversation(chatId, chatType);
        this.autoPlay = autoPlay;
        if (conversation != null) {
            // Marking uses the IM id from MessageCacheManager; refreshList marks again on each
            // rebuild.
            conversation.markAllMessageRead(MessageCacheManager.INSTANCE.getImId());
        }
        this.messageSendListener = messageSendListener;

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Example at density 2.0: baseSize 290px, bubbleWidth about 317px, bubbleHeight 362.5px,
        // bubbleMinWidth about 127px, bubbleMinHeight 145px.
        baseSize = DisplayUtils.dp2px(context, 145.0F);
        bubbleWidth = 1.094F * baseSize;
        bubbleHeight = baseSize * 1.25F;
        bubbleMinWidth = bubbleWidth / 2.5f;
        bubbleMinHeight = bubbleHeight / 2.5f;

        // A null message list is replaced by an empty one with lastPosition 0, so the tips row
        // then goes first; otherwise it goes right after the messages loaded at open time.
        messages = conversation.getMessageList();
        if (messages == null) {
            messages = new ArrayList<>();
            lastPosition = 0;
        } else {
            lastPosition = messages.size();
        }
        addMessages(messages);
    }

    /**
     * The static forwarders and getters below take the adapter as an argument; the anonymous
     * listeners reach this adapter's members through them by passing ChatActivityAdapter.this.
     */
    public static void runCopyText(ChatActivityAdapter adapter) {
        adapter.copyText();
    }

    public static void runDownloadVideo(ChatActivityAdapter adapter, String url, String name) {
        adapter.downloadVideo(url, name);
    }

    public static void runOpenImagePreview(ChatActivityAdapter adapter, String url, QfMessage message) {
        adapter.openImagePreview(url, message);
    }

    public static String getChatUid(ChatActivityAdapter adapter) {
        return adapter.targetId;
    }

    /**
     * 打开收到的视频前：这条消息已看，发已读回执
     */
    public void markVideoRead(QfMessage message) {
        // Sends the single-chat read receipt through markAsRead; group messages and status 2 are
        // skipped there.
        markAsRead(message);
    }

    public static void runMarkVideoRead(ChatActivityAdapter adapter, QfMessage message) {
        adapter.markVideoRead(message);
    }

    public static void runResendMessage(ChatActivityAdapter adapter, QfMessage message, int position) {
        adapter.resendMessage(message, position);
    }

    public static void runSendRefreshMessage(ChatActivityAdapter adapter) {
        adapter.sendRefreshMessage();
    }

    public static void runOpenRedPacket(ChatActivityAdapter adapter, QfMessage message) {
        adapter.openRedPacket(message);
    }

    public static void runShowLongClickMenu(ChatActivityAdapter adapter, View view, String text, QfMessage message) {
        adapter.showLongClickMenu(view, text, message);
    }

    public static void runShowResendDialog(ChatActivityAdapter adapter, QfMessage message, int position) {
        adapter.showResendDialog(message, position);
    }

    public static void runAddFavoriteExpression(ChatActivityAdapter adapter, String url) {
        adapter.addFavoriteExpression(url);
    }

    public static void runSaveImage(ChatActivityAdapter adapter, String url) {
        adapter.saveImage(url);
    }

    /**
     * Returns the static context of the adapter built most recently, which need not be this one's.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the shared static list itself, so callers that add or clear change it for every
     * adapter.
     */
    public static List getFreeCopyItems() {
        return freeCopyItems;
    }

    /**
     * Forwards only when a listener is set; otherwise the text is dropped.
     */
    private void notifyStringAction(String string) {
        if (stringActionListener != null) {
            stringActionListener.onAction(string);
        }
    }

    public static AppCompatActivity getActivity(ChatActivityAdapter adapter) {
        return adapter.activity;
    }

    public static MentionListener getMentionListener(ChatActivityAdapter adapter) {
        return adapter.mentionListener;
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

    /**
     * Returns the live list, not a copy made here.
     */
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

    public static int getServiceId(ChatActivityAdapter adapter) {
        return adapter.serviceId;
    }

    public static ProgressDialog getProgressDialog(ChatActivityAdapter adapter) {
        return adapter.progressDialog;
    }

    public static List getImageUrls(ChatActivityAdapter adapter) {
        return adapter.imageUrls;
    }

    /**
     * Replaces the list reference without notifying; nothing is redrawn until a notify or refresh
     * follows.
     */
    public static void setMessages(ChatActivityAdapter adapter, List messages) {
        adapter.messages = messages;
    }

    public static void setCopiedText(ChatActivityAdapter adapter, String text) {
        adapter.copiedText = text;
    }

    public static void runAddMessages(ChatActivityAdapter adapter, List list) {
        adapter.addMessages(list);
    }

    public static void runBindMessageStatus(ChatActivityAdapter adapter, TextView ack, TextView delivered, QfMessage message) {
        adapter.bindMessageStatus(ack, delivered, message);
    }

    /**
     * Binds a received voice row: sender info, duration label, a fresh VoicePlayer, the playing
     * animation and the unread dot, then starts a download when the audio is not yet local.
     */
    public final void bindVoiceReceived(RecyclerView.ViewHolder viewHolder, final int i, final QfMessage message) {
        final ReceivedVoiceViewHolder holder = (ReceivedVoiceViewHolder) viewHolder;
        // Only the first holder bound for a message id is kept; rebinding the same id to another
        // recycled holder leaves the old entry.
        if (!voiceHolders.containsKey(message.getId())) {
            voiceHolders.put(message.getId(), holder);
        }

        bindTimestamp(holder.timestamp, i);
        bindSenderAvatar(message, holder.userHead);
        bindSenderName(message, holder.receiveName);

        // The avatar gets a 7dp top margin when the sender name is shown, as in group chats, and 0
        // otherwise, so it lines up with the bubble.
        if (holder.receiveName.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) holder.userHead.getLayoutParams()).topMargin = DisplayUtils.dp2px(appContext, 7);
        } else {
            ((RelativeLayout.LayoutParams) holder.userHead.getLayoutParams()).topMargin = DisplayUtils.dp2px(appContext, 0);
        }

        QfVoiceMessageContent voiceContent = (QfVoiceMessageContent) message.getContentObject();
        int length = voiceContent.getLength();
        // Lengths of 0 or less hide the label but keep its space (INVISIBLE). A length of 12 shows
        // 12 followed by a double quote mark.
        if (length > 0) {
            holder.length.setText(length + "\"");
            holder.length.setVisibility(View.VISIBLE);
        } else {
            holder.length.setVisibility(View.INVISIBLE);
        }
        boolean listened = voiceContent.getListened();

        // The last argument passes whether the message is still unlistened; a new player is built
        // on every bind.
        VoicePlayer voicePlayer = new VoicePlayer(message, holder.voiceIcon, holder.unreadVoice, this, !listened);

        // The new player takes this id's slot, so bindReference always finds the player of the
        // latest bind.
        voicePlayers.remove(message.getId());
        voicePlayers.put(message.getId(), voicePlayer);

        holder.voiceLayout.setOnClickListener(voicePlayer);
        holder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Received rows use menu type 1 with quote and delete; sent rows use type 2 and
                // add recall.
                ChatLongClickPopupWindow.create(appContext).setType(1).addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message)).show(holder.voiceLayout);
                return true;
            }
        });

        // Only the message whose id equals playingVoiceId animates; every other row shows the
        // still icon.
        boolean isPlaying = getPlayingVoiceId() != null && getPlayingVoiceId().equals(message.getId());
        // 设置播放动画
        if (isPlaying) {
            // The drawable is set anew before start so each bind gets a fresh animation; the cast
            // requires voice_from_icon to be an AnimationDrawable.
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
        // Download status 0 and 3 start MediaDownloader and hide the spinner, 1 shows the spinner,
        // and 2 hides it.
        switch (downloadStatus) {
            case 0:
            case 3:
                holder.sendingProgress.setVisibility(View.GONE);
                // On success downloadMedia redraws this position, which rebinds the row with the
                // new download status.
                downloadMedia(message, i);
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

    /**
     * Binds a sent voice row: own avatar, delivery marks, duration label and bubble width, a
     * VoicePlayer created with the unread flag false, and a send listener while the message is
     * still sending.
     */
    public final void bindVoiceSent(RecyclerView.ViewHolder viewHolder, final int i, final QfMessage message) {
        final SentVoiceViewHolder holder = (SentVoiceViewHolder) viewHolder;
        bindTimestamp(holder.timeText, i);
        bindAvatar(holder.headImage);
        bindMessageStatus(holder.ackText, holder.deliveredText, message);

        QfVoiceMessageContent voiceContent = (QfVoiceMessageContent) message.getContentObject();
        int length = voiceContent.getLength();
        if (length > 0) {
            holder.lengthText.setText(length + "\"");
            holder.lengthText.setVisibility(View.VISIBLE);
        } else {
            holder.lengthText.setVisibility(View.INVISIBLE);
        }

        // The bubble widens with the duration; see setVoiceBubbleWidth for the dp rule.
        setVoiceBubbleWidth(length, holder.voiceRow);

        // Sent voice has no unread dot, so the status image goes in that slot and the unread flag
        // is false.
        VoicePlayer voicePlayer = new VoicePlayer(message, holder.voiceImage, holder.statusImage, this, false);
        voicePlayers.put(message.getId(), voicePlayer);
        holder.voiceRow.setOnClickListener(voicePlayer);
        holder.voiceRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Sent rows add recall after quote and delete, with menu type 2.
                ChatLongClickPopupWindow.create(appContext).setType(2).addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message)).addItem(new RecallMenuItem(message)).show(holder.voiceRow);
                return true;
            }
        });

        boolean isPlaying = getPlayingVoiceId() != null && getPlayingVoiceId().equals(message.getId());
        if (isPlaying) {
            holder.voiceImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_to_icon));
            ((AnimationDrawable) holder.voiceImage.getDrawable()).start();
        } else {
            holder.voiceImage.setImageResource(R.mipmap.icon_voice_chatto_playing_03);
        }

        // Spinner, failure icon and resend tap are set from the send status of the message at
        // position i.
        bindSendProgress(i, holder.sendingProgress, holder.statusImage);
        // 设置状态监听
        if (message.getSend_status() == QfMessage.SEND_STATUS_SENDING) {
            // While sending, every progress, success or error callback asks for a refresh;
            // scheduleRefresh keeps at most one pending, so a burst of progress events produces a
            // single rebuild.
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onSuccess() {
                    scheduleRefresh();
                }

                @Override
                public void onError(int code, String description) {
                    scheduleRefresh();
                }

                @Override
                public void onProgress(int progress) {
                    scheduleRefresh();
                }
            });
        }
    }

    /**
     * Empties the shared static list without dismissing the popups; call dismissFreeCopyPopups
     * first to close them.
     */
    public void clearFreeCopyItems() {
        if (!freeCopyItems.isEmpty()) {
            freeCopyItems.clear();
        }
    }

    /**
     * Puts copiedText on the clipboard as plain text with no label and shows a toast, then closes
     * the selection popups even when no clipboard is available.
     */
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
        // Removes the message from the conversation list and the message cache, then queues a full
        // refresh and a scroll. The scroll target, getItemCount() - 1, is taken now, before the
        // queued refresh runs; a null message still refreshes and scrolls.
        try {
            if (message != null) {
                conversation.getMessageList().remove(message);
                MessageCacheManager.INSTANCE.deleteMessage(message);
            }
            refreshHandler.sendEmptyMessage(0);

            // Queued after what 0, so the scroll runs once the list has been rebuilt.
            Message msg = refreshHandler.obtainMessage(MSG_SCROLL_TO_POSITION);
            msg.arg1 = getItemCount() - 1;
            refreshHandler.sendMessage(msg);

            dismissFreeCopyPopups();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Id of the voice being played, or null. hasPlayingVoice and the voice binders read it to
     * choose between the animated and the still icon.
     */
    public String playingVoiceId;
    public final static int TYPE_SHARE = 2;

    /**
     * Holder for TYPE_RECEIVED_CLASSIFY, inflated from row_recv_classify_item; classifyRow takes
     * both the tap and the long press.
     */
    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;

        public ImageView avatarView;

        public ImageView classifyImage;

        public TextView contentText;

        public LinearLayout classifyRow;

        public ReceivedClassifyViewHolder(View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.timestamp);
            avatarView = (ImageView) view.findViewById(R.id.iv_userhead);
            classifyImage = (ImageView) view.findViewById(R.id.sdv_classify);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            classifyRow = (LinearLayout) view.findViewById(R.id.row_recv_classify);
        }
    }

    /**
     * Downloads a video into StorageConfig.SAVE_DIR as the given name plus .mp4, showing percent
     * progress, then hands the file to VideoUtils.saveVideo. Each callback switches to the UI
     * thread through the activity before touching the dialog or showing a toast.
     */
    public final void downloadVideo(final String videoUrl, final String videoFileName) {
        final String savePath = StorageConfig.SAVE_DIR + videoFileName + ".mp4";
        File file = new File(savePath);
        // An existing file with this name counts as already saved: the success toast shows and
        // nothing is downloaded.
        if (file.exists()) {
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is created once per adapter and then reused with a spinner style.
        if (progressDialog == null) {
            progressDialog = LoadingDialogs.create(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // The message is reset to 0% before each download, because the dialog is reused.
        progressDialog.setMessage("正在下载中" + "0%");
        FileDownloader.getInstance().download(videoUrl, new download.DownloadCallback() {
            @Override
            public void onStartDownload(okhttp3.Call call) {
                getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog appears only once the download has actually started.
                        getProgressDialog(ChatActivityAdapter.this).show();
                    }
                });
            }

            @Override
            public void onDownloadSuccess(final String path) {
                getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // saveVideo receives the downloaded path; the dialog closes on its success
                        // or failure rather than on the download finishing.
                        VideoUtils.saveVideo(getAppContext(), path, new VideoUtils.SaveCallback() {
                            @Override
                            public void onFail() {
                                if (getProgressDialog(ChatActivityAdapter.this) != null
                                        && getProgressDialog(ChatActivityAdapter.this).isShowing()) {
                                    getProgressDialog(ChatActivityAdapter.this).dismiss();
                                }
                                Toast.makeText(getAppContext(), "保存失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                if (getProgressDialog(ChatActivityAdapter.this) != null
                                        && getProgressDialog(ChatActivityAdapter.this).isShowing()) {
                                    getProgressDialog(ChatActivityAdapter.this).dismiss();
                                }
                                Toast.makeText(getAppContext(), "保存成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

            @Override
            public void onDownloadProgress(final long currentLength, final long totalLength, boolean done) {
                getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Percent is current / total × 100, truncated to an int: 2,500,000 of
                        // 10,000,000 bytes shows 25%.
                        getProgressDialog(ChatActivityAdapter.this)
                                .setMessage("正在下载中" + (int) (currentLength * 1.0f / totalLength * 100) + "%");
                    }
                });
            }

            @Override
            public void onDownloadFailure(String error) {
                getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is closed only if it exists and is showing, so a failure
                        // before start needs no extra guard.
                        if (getProgressDialog(ChatActivityAdapter.this) != null
                                && getProgressDialog(ChatActivityAdapter.this).isShowing()) {
                            getProgressDialog(ChatActivityAdapter.this).dismiss();
                        }
                        Toast.makeText(getAppContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Fetches a message's media; on success only the given position is redrawn, so that position
     * should still hold this message. Start, progress and failure are ignored.
     */
    public final void downloadMedia(QfMessage message, int position) {
        MediaDownloader.INSTANCE.downloadMedia(message, new DownloadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(@NotNull String filePath) {
                notifyItemChanged(position);
            }

            @Override
            public void onFailure(@NotNull String error) {

            }
        });
    }

    /**
     * The list must not be empty.
     */
    public QfMessage getFirstMessage() {
        return messages.get(0);
    }

    /**
     * Mutable width and height pair in pixels that computeScaledSize rewrites in place.
     */
    public class ImageSize {
        public float width;
        public float height;
    }

    // Fits an image's size into the chat bubble bounds, keeping its aspect ratio and a minimum short side.
    public ImageSize computeScaledSize(ImageSize sizeObj) {
        // Works on the raw pixel size; the result is written back into the same object.
        float w = sizeObj.width;
        float h = sizeObj.height;
        // A missing dimension (0) is taken as baseSize. At density 2, width 0 and height 800
        // becomes 290 × 800 before scaling.
        if (w == 0) {
            w = baseSize;
        }
        if (h == 0) {
            h = baseSize;
        }

        float newWidth;
        float newHeight;
        // Strictly wider images scale by width; square and taller images take the else branch.
        if (w - h > 0) {
            float ratio = (w / h);
            // Up to 2:1 the width becomes baseSize and the height follows the ratio: 400 × 300 has
            // ratio 1.33, giving 290 × 217.5 at density 2.
            if (ratio <= 2.f) {
                newWidth = baseSize;
                newHeight = (newWidth / ratio);
            } else {
                // Wider than 2:1 the width becomes bubbleWidth and the height follows the ratio
                // but never drops below bubbleMinWidth: 1000 × 100 gives 317.3 × 31.7, raised to
                // 317.3 × 126.9.
                newWidth = bubbleWidth;
                newHeight = newWidth / ratio;
                if (newHeight < bubbleMinWidth) {
                    newHeight = bubbleMinWidth;
                }
            }
        } else {
            float ratio = (h / w);
            // Below 2:1 the height becomes baseSize: 300 × 400 gives 217.5 × 290, and a square
            // gives 290 × 290. Exactly 2:1 tall takes the other branch, while exactly 2:1 wide
            // stays in the baseSize branch above.
            if (ratio < 2.f) {
                newHeight = baseSize;
                newWidth = (newHeight / ratio);
            } else {
                // At 2:1 or taller the height becomes bubbleHeight and the width is floored at
                // bubbleMinHeight: 100 × 1000 gives 36.25, raised to 145, so 145 × 362.5; 300 ×
                // 600 gives 181.25 × 362.5.
                newHeight = bubbleHeight;
                newWidth = newHeight / ratio;
                if (newWidth < bubbleMinHeight) {
                    newWidth = bubbleMinHeight;
                }
            }
        }
        // The argument is updated and also returned, so callers may use either reference.
        sizeObj.height = newHeight;
        sizeObj.width = newWidth;
        return sizeObj;
    }

    public boolean hasPlayingVoice() {
        // True while any voice is marked as playing, whatever row it belongs to.
        return playingVoiceId != null;
    }

    public String getPlayingVoiceId() {
        return playingVoiceId;
    }

    public QfConversation getConversation() {
        return conversation;
    }

    public VoicePlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * Dismisses every helper in the shared list but leaves them in it. An exception from one
     * helper is logged and ends the loop, leaving later helpers open.
     */
    public void dismissFreeCopyPopups() {
        try {
            if (!freeCopyItems.isEmpty() && freeCopyItems.size() > 0) {
                for (FreeCopyItem copyItem : freeCopyItems) {
                    copyItem.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Puts the meet tips entry at lastPosition, replacing one added before.
    public final synchronized void addMessages(List<QfMessage> messages) {
        // Holds the list's lock as well as the adapter's, so other code synchronizing on the same
        // list cannot run between the remove and the insert.
        synchronized (messages) {
            try {
                if (autoPlay) {
                    // A fresh marker is matched with contains and remove, which rely on
                    // QfMessage.equals; only an earlier entry equal to it is replaced.
                    QfMessage tips = new QfMessage();
                    tips.putExt("meet_tips", "tips");
                    if (messages.contains(tips)) {
                        messages.remove(tips);
                    }
                    // lastPosition must lie between 0 and the list size. An index past the end
                    // throws, the catch logs it, and no tips row is added.
                    messages.add(lastPosition, tips);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Single chats hide the name; other chats show the from_nickname ext. A null message leaves
     * the view as it was.
     */
    public final void bindSenderName(QfMessage message, TextView subscription_name) {
        if (message != null && message.getChat_type() == QfMessage.CHAT_TYPE_SINGLE) {
            subscription_name.setVisibility(View.GONE);
        } else {
            if (message != null) {
                subscription_name.setVisibility(View.VISIBLE);
                subscription_name.setText(message.getStringExt("from_nickname"));
            }
        }
    }

    /**
     * Thin wrapper so listeners can reach updateSendStatus through runBindMessageStatus.
     */
    public final void bindMessageStatus(@Nullable TextView acknowledge, @Nullable TextView delivered, QfMessage message) {
        updateSendStatus(acknowledge, delivered, message);
    }

    /**
     * True when the app config's information-show-call flag is 1; updateSendStatus reads the same
     * flag directly.
     */
    public final boolean isMeetingMode() {
        return AppConfigManager.getInstance().getInformationIsShowCall() == 1;
    }

    /**
     * Binds a received classify card from the classify_info ext: text, image or the bundled
     * no-image picture, a jump to classify_info_direct on tap, and a quote and delete menu.
     */
    public final void bindReceivedClassify(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            final ReceivedClassifyViewHolder classifyHolder = (ReceivedClassifyViewHolder) holder;

            bindTimestamp(classifyHolder.timeText, position);
            bindSenderAvatar(message, classifyHolder.avatarView);

            try {
                JSONObject object = null;
                // Missing keys fall back to empty strings; without a classify_info object the
                // content and the tap target are not set.
                if (message.containsKey("classify_info")) {
                    object = message.getJsonObjectExt("classify_info");
                }
                if (object != null) {
                    String contentText = object.has("classify_info_content") ? object.getString("classify_info_content") : "";
                    String contentImage = object.has("classify_info_image") ? object.getString("classify_info_image") : "";
                    String contentDirect = object.has("classify_info_direct") ? object.getString("classify_info_direct") : "";

                    classifyHolder.contentText.setText(contentText);
                    // An empty image URL loads the bundled bg_classify_noimage picture instead.
                    if (!TextUtils.isEmpty(contentImage)) {
                        ImageLoader.INSTANCE.loadImage(classifyHolder.classifyImage,
                                contentImage, DisplayOptionsBuilder.Companion.newBuilder()
                                        .placeholder(R.color.color_c3c3c3)
                                        .error(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(classifyHolder.classifyImage,
                                R.mipmap.bg_classify_noimage, DisplayOptionsBuilder.Companion.newBuilder()
                                        .placeholder(R.color.color_c3c3c3)
                                        .error(R.color.color_c3c3c3).build());
                    }
                    classifyHolder.classifyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The jump target is the classify_info_direct value read at bind time;
                            // the last argument false is passed the same way by every
                            // AppChannel.jump call in this adapter.
                            AppChannel.jump(getAppContext(), contentDirect, false);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The long press is set even when the JSON could not be read, so a broken card can
            // still be quoted or deleted.
            classifyHolder.classifyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setType(1)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteMenuItem(message))
                            .show(classifyHolder.classifyRow);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent counterpart of bindReceivedClassify, adding own avatar, delivery marks, send progress,
     * a tap on the avatar that opens the user's own profile, and a recall entry in the menu.
     */
    public final void bindSentClassify(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentClassifyViewHolder classifyHolder = (SentClassifyViewHolder) holder;

            bindTimestamp(classifyHolder.timestampText, position);
            bindAvatar(classifyHolder.userHeadImage);
            bindMessageStatus(classifyHolder.ackText, classifyHolder.deliveredText, message);
            bindSendProgress(position, classifyHolder.sendingProgress, classifyHolder.statusImage);

            try {
                JSONObject object = null;
                if (message.containsKey("classify_info")) {
                    object = message.getJsonObjectExt("classify_info");
                }

                if (object != null) {
                    String contentText = object.has("classify_info_content") ? object.getString("classify_info_content") : "";
                    String contentImage = object.has("classify_info_image") ? object.getString("classify_info_image") : "";
                    String contentDirect = object.has("classify_info_direct") ? object.getString("classify_info_direct") : "";
                    classifyHolder.contentText.setText(contentText);
                    if (!TextUtils.isEmpty(contentImage)) {
                        ImageLoader.INSTANCE.loadImage(classifyHolder.classifyImage, contentImage, DisplayOptionsBuilder.Companion.newBuilder()
                                .error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3)
                                .build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(classifyHolder.classifyImage,
                                R.mipmap.bg_classify_noimage, DisplayOptionsBuilder.Companion.newBuilder()
                                        .error(R.color.color_c3c3c3)
                                        .placeholder(R.color.color_c3c3c3)
                                        .build());
                    }
                    classifyHolder.sentClassifyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppChannel.jump(getAppContext(), contentDirect, false);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Tapping the own avatar opens the current user's profile page with their uid as a
            // string.
            classifyHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                    getAppContext().startActivity(intent);
                }
            });

            classifyHolder.sentClassifyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setType(2)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .show(classifyHolder.sentClassifyRow);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the gallery with every entry of imageUrls, starting at the message's imagePosition.
     * Nothing opens when the gallery is empty or the position is negative, as for text messages
     * before any image.
     */
    public final void openImagePreview(String url, QfMessage message) {
        if (imageUrls.size() > 0) {
            if (message.getImagePosition() >= 0) {
                List<PhotoPreviewEntity> photos = new ArrayList<>();

                for (int i = 0; i < imageUrls.size(); i++) {
                    PhotoPreviewEntity entity = new PhotoPreviewEntity();
                    entity.src = imageUrls.get(i);
                    photos.add(entity);
                }
                if (photos.size() > 0) {
                    PhotoSeeAndSaveChatActivity.navToActivity(appContext, photos, message.getImagePosition(), true);
                }
            }
        }
    }

    /**
     * Binds a received card from the card ext: icon, title, desc, right text and an optional
     * bottom line, with a tap that jumps to url and a buy button shown only when type is 1.
     */
    public final void bindReceivedGift(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedGiftViewHolder giftHolder = (ReceivedGiftViewHolder) holder;

            bindTimestamp(giftHolder.timestamp, position);
            bindSenderAvatar(message, giftHolder.userHead);
            // Fields read before a parse error keep their values; the rest stay empty.
            String icon = "", title = "", content = "", right = "", detail = "", url = "";
            // Stays 0 unless the card has a type field, so the buy button is hidden by default.
            int btnType = 0;

            try {
                // Keys are read in order; missing ones give empty strings.
                JSONObject object = message.getJsonObjectExt("card");
                icon = object.has("icon") ? object.getString("icon") : "";
                title = object.has("title") ? object.getString("title") : "";
                content = object.has("desc") ? object.getString("desc") : "";
                right = object.has("right") ? object.getString("right") : "";
                detail = object.has("bottom") ? object.getString("bottom") : "";
                url = object.has("url") ? object.getString("url") : "";
                // Type 1 shows the buy button; any other value, or a parse failure, hides it.
                btnType = object.has("type") ? object.getInt("type") : 0;

            } catch (JSONException e) {
                btnType = 0;
                e.printStackTrace();
            }

            ImageLoader.INSTANCE.loadImage(giftHolder.picture,
                    icon, DisplayOptionsBuilder.Companion.newBuilder()
                            .placeholder(R.color.color_c3c3c3)
                            .error(R.color.color_c3c3c3).build());

            giftHolder.giftName.setText(title);
            giftHolder.giftHot.setText(content);
            giftHolder.giftValue.setText(right);

            // The bottom text and its divider line are shown together, only when bottom text
            // exists.
            if (!TextUtils.isEmpty(detail)) {
                giftHolder.detail.setVisibility(View.VISIBLE);
                giftHolder.detail.setText(detail);
                giftHolder.detailLine.setVisibility(View.VISIBLE);
            } else {
                giftHolder.detail.setVisibility(View.GONE);
                giftHolder.detailLine.setVisibility(View.GONE);
            }

            final String finalUrl = url;
            giftHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppChannel.jump(getAppContext(), finalUrl, false);
                }
            });

            // Visibility is set on both paths, so a recycled row never keeps another card's
            // button.
            if (btnType == 1) {
                giftHolder.buyGiftLayout.setVisibility(View.VISIBLE);
                giftHolder.buyGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The buy button posts what 2 to the activity handler, the same message
                        // sendRefreshMessage sends.
                        runSendRefreshMessage(ChatActivityAdapter.this);
                    }
                });
            } else {
                giftHolder.buyGiftLayout.setVisibility(View.GONE);
            }

            // Card rows offer delete only, without quote.
            giftHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getAppContext())
                            .setType(1)
                            .addItem(new DeleteMenuItem(message))
                            .show(giftHolder.pictureRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片----收
     */
    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView pictureView, avatarView;
        public ProgressBar progressBar;
        public TextView timeText, receiveName, percentText;

        /**
         * Used for TYPE_RECEIVED_IMAGE and TYPE_SERVICE_IMAGE, inflated from row_received_picture.
         */
        public ReceivedPictureViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_userhead);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

            percentText = (TextView) itemView.findViewById(R.id.percentage);
        }
    }

    /**
     * 系统消息
     */
    public static class SystemNoticeViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public TextView groupNotice;
        /**
         * Used for TYPE_GROUP_HINT rows, inflated from row_group_hint.
         */
        public SystemNoticeViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            groupNotice = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * 卡片消息
     */
    public final void bindSentGift(RecyclerView.ViewHolder holder, int pos, QfMessage message) {

        // Binds a sent card like bindReceivedGift but without the buy button or delivery marks;
        // its menu offers delete and recall with type 2.
        try {
            SentGiftViewHolder mHolder = (SentGiftViewHolder) holder;
            bindTimestamp(mHolder.timestamp, pos);
            bindAvatar(mHolder.userHead);
            bindSendProgress(pos, mHolder.sendingProgress, mHolder.status);

            String icon = "";
            String title = "";
            String desc = "";
            String right = "";
            String bottom = "";
            String url = "";

            try {
                // Each key is copied only when present, so missing ones keep the empty defaults
                // declared above.
                JSONObject cardJson = message.getJsonObjectExt("card");

                if(cardJson.has("icon")) {icon = cardJson.getString("icon");}//图标

                if(cardJson.has("title")) {title = cardJson.getString("title");}//标题

                if(cardJson.has("desc")) {desc = cardJson.getString("desc");}//描述

                if(cardJson.has("right")) {right = cardJson.getString("right");}//右侧文本

                if(cardJson.has("bottom")) {bottom = cardJson.getString("bottom");}//底部文本

                if(cardJson.has("url")) {url = cardJson.getString("url");}

                if(cardJson.has("type")) {cardJson.getInt("type");

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            ImageLoader.INSTANCE.loadImage(mHolder.picture, icon, DisplayOptionsBuilder.newBuilder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());

            mHolder.giftName.setText( title);
            mHolder.giftHot.setText(desc);
            mHolder.giftValue.setText(right);

            // The bottom text and its divider appear together only when bottom text exists.
            if (!TextUtils.isEmpty(bottom)) {
                mHolder.sendMore.setVisibility(View.VISIBLE);
                mHolder.detailLine.setVisibility(View.VISIBLE);
                mHolder.sendMore.setText(bottom);
            }else {
                mHolder.sendMore.setVisibility(View.GONE);
                mHolder.detailLine.setVisibility(View.GONE);
            }
            String finalUrl = url;
            mHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppChannel.jump(getAppContext(), finalUrl,false);
                }
            });
            mHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    ChatLongClickPopupWindow.create(getAppContext()).setType(2)
                            .addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .show(mHolder.pictureRow);

                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记消息已读
     */
    public final void markAsRead(QfMessage message) {
        // Sends a read receipt only for single-chat messages whose status is not 2.
        // onBindViewHolder calls it on each bind of a received row, so it runs again on every
        // rebind while the status stays other than 2.
        if (message != null && message.getStatus() != 2) {
            if (message.getChat_type() == QfMessage.CHAT_TYPE_SINGLE) {
                QfImManager.INSTANCE.sendReadReceipt(message);
            }
        }
    }

    /**
     * 接收的打招呼消息
     */
    public final void bindReceivedGreet(RecyclerView.ViewHolder holder, int pos, QfMessage msg) {
        // Binds a received greeting from the sayHi ext: picture, message text, and a button that
        // jumps to redirect_url or, without one, opens the other user's profile with enter_type
        // enter_jiayou.
        ReceivedGreetViewHolder mHolder = (ReceivedGreetViewHolder) holder;

        try {
            bindTimestamp(mHolder.timestampText, pos);
            bindSenderAvatar(msg, mHolder.userHeadImage);
            // A null sayHi object leaves the image, text and redirect empty.
            JSONObject sayhiObject = msg.getJsonObjectExt("sayHi");
            msg.getStringExt("from_nickname");
            String image="";
            String msgContent="";
            String redirectUrl="";
            if(sayhiObject!=null){
                // age, distance, height, image and msg are read with getString, so a missing one
                // throws JSONException and the outer catch skips the rest of this binding; only
                // redirect_url is optional.
                sayhiObject.getString("age");
                sayhiObject.getString("distance");
                sayhiObject.getString("height");
                image = sayhiObject.getString("image");
                msgContent = sayhiObject.getString("msg");
                if(sayhiObject.has("redirect_url")) {
                    redirectUrl = sayhiObject.getString("redirect_url");
                }


                if(image==null){image="";}
                if(msgContent==null){msgContent="";}

            }

            // The image value is passed through ImageUrlHelper.resolve before loading; a failed
            // load shows icon_pai_friend_failure.
            String imgUrl=ImageUrlHelper.resolve(image);
            ImageLoader.INSTANCE.loadImage(mHolder.receivePicImage, imgUrl, DisplayOptionsBuilder.newBuilder().placeholder(transparentBackground).error(R.mipmap.icon_pai_friend_failure).build());
            String finalRedirectUrl = redirectUrl;
            mHolder.viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   try{
                       if (StringUtils.isEmpty(finalRedirectUrl)) {
                           Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                           intent.putExtra("uid",getChatUid(ChatActivityAdapter.this));
                           intent.putExtra("enter_type","enter_jiayou");
                           getAppContext().startActivity(intent);
                       } else {
                           AppChannel.jump(getAppContext(), finalRedirectUrl,false);
                       }
                   }catch (Exception e){
                       e.printStackTrace();
                   }
                }
            });
            // The avatar opens the other user's profile without the enter_type extra used by the
            // button.
            mHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", ""+getChatUid(ChatActivityAdapter.this));
                    getAppContext().startActivity(intent);
                }
            });

            mHolder.progressBar.setTag(pos);
            mHolder.contentText.setText(msgContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshSelectLast(QfMessage message) {

    }

    /**
     * 发送的打招呼消息
     */
    public final void bindSentGreet(RecyclerView.ViewHolder holder, int pos, QfMessage msg) {
        // Binds a sent greeting: picture from sayHi, own avatar, send state, and a tap that opens
        // redirect_url or the current user's own profile with enter_type enter_jiayou.
        SentGreetViewHolder mHolder = (SentGreetViewHolder) holder;
        try {
            bindTimestamp(mHolder.timestampText, pos);
            bindSendProgress(pos, mHolder.progressBar, mHolder.statusImage);

            bindMessageStatus(mHolder.ackText, mHolder.deliveredText, msg);
            JSONObject sayhiObject = msg.getJsonObjectExt("sayHi");
            String image="";
            String redirectUrl="";
            if(sayhiObject!=null){
                // The same keys as the received greeting are required; a missing one aborts the
                // binding through the outer catch.
                sayhiObject.getString("age");
                sayhiObject.getString("distance");
                sayhiObject.getString("height");
                image = sayhiObject.getString("image");
                sayhiObject.getString("msg");
                if(sayhiObject.has("redirect_url")) {
                    redirectUrl = sayhiObject.getString("redirect_url");
                }

                if(image==null){image="";}
            }
            // The own avatar is loaded directly here and gets its own profile listener below
            // instead of going through bindAvatar.
            ImageLoader.INSTANCE.loadImage(mHolder.userHeadImage, Uri.parse("" + userAvatarUrl));//加载头像

            String imgUrl=ImageUrlHelper.resolve(image);
            ImageLoader.INSTANCE.loadImage(mHolder.sendPicImage, imgUrl, DisplayOptionsBuilder.newBuilder().placeholder(transparentBackground).error(R.mipmap.icon_pai_friend_failure).build());

            String finalRedirectUrl = redirectUrl;
            mHolder.sentPicRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        if (StringUtils.isEmpty(finalRedirectUrl)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid",String.valueOf(UserManager.getInstance().getUid()));
                            intent.putExtra("enter_type","enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            AppChannel.jump(getAppContext(), finalRedirectUrl,false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            mHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid()));
                    getAppContext().startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Group hint row: timestamp plus the raw message content, with no links or smileys.
     */
    public final void bindSystemNotice(RecyclerView.ViewHolder holder, final int pos, QfMessage msg) {
        try {
            SystemNoticeViewHolder mHolder = (SystemNoticeViewHolder) holder;
            bindTimestamp(mHolder.timestamp, pos);

            String msgTxt = msg.getContent();
            mHolder.groupNotice.setText(msgTxt);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送一次刷新消息，已有待处理的刷新时跳过
     */
    public void scheduleRefresh() {
        // Coalesces requests: 50 progress callbacks that arrive before the looper runs produce one
        // rebuild, because later calls find what 0 already pending.
        if (refreshHandler.hasMessages(0)) {
            return;
        }
        final Message msg = refreshHandler.obtainMessage(0);
        refreshHandler.sendMessage(msg);
    }

    /**
     * 延迟 50ms 重新发送刷新消息
     */
    public void restartRefresh() {
        // Cancelling first means repeated calls within 50ms keep pushing the refresh back. Both
        // messages share the delay and 0 is queued first, so the list is rebuilt before it scrolls
        // to the last row.
        refreshHandler.removeMessages(0);
        refreshHandler.removeMessages(1);
        refreshHandler.sendEmptyMessageDelayed(0, 50L);
        refreshHandler.sendEmptyMessageDelayed(1, 50L);
    }


    /**
     * 刷新列表并通知指定位置
     * @param pos
     */
    public void notifyItemChangedAt(int pos) {


        // Rebuilds the whole list, not only pos; the scroll is queued behind the refresh so it
        // runs against the rebuilt list.
        final Message refreshMsg = refreshHandler.obtainMessage(0);
        refreshHandler.sendMessage(refreshMsg);
        final Message msg = refreshHandler.obtainMessage(MSG_SCROLL_TO_POSITION);
        msg.arg1 = pos;
        refreshHandler.sendMessage(msg);

    }

    /**
     * 接收图片消息
     */
    public final void bindReceivedImage(RecyclerView.ViewHolder holder, int pos, QfMessage msg) {
        // Binds a received picture or a service image push: sizes the view with computeScaledSize,
        // loads the cover with 3px corners, previews on tap and opens a menu on long press.
        ReceivedPictureViewHolder mHolder = (ReceivedPictureViewHolder) holder;
        try {
            bindTimestamp(mHolder.timeText, pos);
            bindSenderAvatar(msg, mHolder.avatarView);
            bindSenderName(msg, mHolder.receiveName);
            mHolder.progressBar.setTag(pos);
            int width;
            int height;
            String cover;
            String url;
            // Service image pushes reuse this layout; their size and icon come from the showData
            // JSON rather than the image content.
            if (getItemViewType(pos) == TYPE_RECEIVED_IMAGE) {
                QfImageMessageContent content = (QfImageMessageContent) msg.getContentObject();
                width = content.getWidth();
                height = content.getHeight();
                cover = content.getCover();
                url = content.getUrl();
                // Without a cover the full image URL also serves as the thumbnail.
                if (StringUtils.isEmpty(cover)) {
                    cover = url;
                }
            } else {
                ServicePushImageEntity entity = JSON.parseObject(msg.getStringExt("showData"),
                        ServicePushImageEntity.class);
                width = entity.getWidth();
                height = entity.getHeight();
                cover = entity.getIcon();
                url = entity.getIcon();
            }
            ImageSize size = new ImageSize();
            size.width = width;
            size.height = height;
            ImageSize scaledSize = computeScaledSize(size);
            // Example at density 2: a 1200 × 900 image scales to 290 × 217.5 and the int cast
            // gives a 290 × 217 view.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) scaledSize.width, (int) scaledSize.height);
            mHolder.pictureView.setLayoutParams(params);
            Uri uri = Uri.parse("" + cover);
            ImageLoader.INSTANCE.loadImage(mHolder.pictureView, uri, DisplayOptionsBuilder.newBuilder().cornerRadius(3).placeholder(placeholderDrawable).error(R.color.color_c3c3c3).build());
            String finalUrl = url;
            mHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runOpenImagePreview(ChatActivityAdapter.this, finalUrl, msg);
                }
            });
            mHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUtils.e("setOnLongClickListener", "iv_receive_Picture");
                    // URLs containing bigface go through showLongClickMenu, which asks the server
                    // whether the expression is collected before any menu shows; other images get
                    // save, quote and delete at once.
                    if (finalUrl.contains("bigface")) {
                        runShowLongClickMenu(ChatActivityAdapter.this, mHolder.pictureView, finalUrl, msg);
                    } else {
                        ChatLongClickPopupWindow.create(getAppContext()).setType(1)
                                .addItem(new SaveMenuItem(finalUrl))
                                .addItem(new QuoteMenuItem(msg))
                                .addItem(new DeleteMenuItem(msg))
                                .show(mHolder.pictureView);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Menu entry that saves an image through saveImage; the stored string is the image URL the
     * binders pass in.
     */
    public class SaveMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final String chatId;

        public SaveMenuItem(String chatId) {
            this.chatId = chatId;
        }

        @NonNull
        @Override
        public View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runSaveImage(ChatActivityAdapter.this, chatId);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }
    }
    public final Map<String, Timer> timers2 = new Hashtable<>();
    public String lastText;
    /**
     * 位置消息点击，打开地图
     */
    public class LocationClickListener implements View.OnClickListener {

        /**
         * Coordinates and address are fixed when the row is bound.
         */
        public LatLng latLng;// 位置对象
        public String address;// 位置详细地址

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View view) {
            // Rapid repeat taps are dropped by ClickUtils.isFastClick before the map opens.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Coordinates go to the map launcher as strings, and its result callback is ignored.
            MapUtils.MapAddressLauncher.launch(ChatActivityAdapter.getAppContext(), "" + latLng.latitude, "" + latLng.longitude, address, true, new AddressCallback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData addressResultData) {
                }
            });
        }
    }
    /**
     * 菜单项
     */
    public class CopyMenuItem implements ChatLongClickPopupWindow.MenuItem {

        @NonNull
        @Override
        public String getText() {
            return "复制";
        }

        @NonNull
        @Override
        public View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies copiedText, the latest free-copy selection, through copyText, which
                    // also closes the selection popups.
                    ChatActivityAdapter.runCopyText(ChatActivityAdapter.this);
                }
            };
        }
    }

    /**
     * 地理位置----收
     */
    public static class LocationReceivedViewHolder extends RecyclerView.ViewHolder {

        public TextView receiveName, timestamp, locationText;
        public ImageView avatar;
        public RelativeLayout locationLayout;

        /**
         * Holder for TYPE_RECEIVED_LOCATION, inflated from row_received_location.
         */
        public LocationReceivedViewHolder(View itemView) {
            super(itemView);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            locationLayout = (RelativeLayout) itemView.findViewById(R.id.rel_location);
        }


    }

    /**
     * Binds a sent picture, preferring the local file while it still exists and falling back to
     * the remote cover or URL; it also wires the preview, a delete, quote and recall menu, and
     * upload progress.
     */
    public final void bindSentPicture(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentPictureViewHolder pictureHolder = (SentPictureViewHolder) holder;
            bindTimestamp(pictureHolder.time, position);
            bindAvatar(pictureHolder.head);
            bindMessageStatus(pictureHolder.ack, pictureHolder.delivered, message);
            QfImageMessageContent contentObject = (QfImageMessageContent) message.getContentObject();
            String localPath = contentObject.getLocal_path();
            // A local file still present sizes and fills the view from its own pixels, and a tap
            // previews it through its local path.
            if (localPath != null && new File(localPath).exists()) {
                LogUtils.e("图片", "文件存在");
                // 只读取图片尺寸，不解码像素
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localPath, options);
                ImageSize size = new ImageSize();
                size.width = options.outWidth;
                size.height = options.outHeight;
                LogUtils.e("bitmap", "bitmapWidth==>" + size.width);
                LogUtils.e("bitmap", "bitmapHeight==>" + size.height);
                // Unreadable files report non-positive bounds; they get a fixed 200 × 200 px box
                // instead of being scaled.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    size = computeScaledSize(size);
                } else {
                    size.width = 200.0F;
                    size.height = 200.0F;
                }
                pictureHolder.pictureLayout.setGravity(Gravity.RIGHT);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
                pictureHolder.picture.setLayoutParams(params);
                // The local path is turned into a Uri through FileUriUtils before loading.
                Uri uri = FileUriUtils.getUri(appContext, localPath);
                ImageLoader.INSTANCE.loadImage(pictureHolder.picture, uri, DisplayOptionsBuilder.newBuilder().error(R.color.color_c3c3c3).cornerRadius(3).placeholder(placeholderDrawable).build());
                pictureHolder.picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatActivityAdapter.runOpenImagePreview(ChatActivityAdapter.this, localPath, message);
                    }
                });
                bindMessageStatus(pictureHolder.ack, pictureHolder.delivered, message);
            } else {
                String url = contentObject.getUrl();
                String cover = contentObject.getCover();
                // Remote branch: the cover is used first and the full URL when the cover is empty.
                String imageUrl = StringUtils.isEmpty(cover) ? url : cover;
                ImageSize size = new ImageSize();
                size.width = contentObject.getWidth();
                size.height = contentObject.getHeight();
                // computeScaledSize changes size in place, so ignoring its return value still
                // applies the scaled values.
                computeScaledSize(size);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
                pictureHolder.picture.setLayoutParams(params);
                // Glide loads the remote picture with the shared placeholder, center-crops it and
                // then rounds 3dp corners, in that order, through MultiTransformation.
                Glide.with(pictureHolder.picture).load(Uri.parse(imageUrl)).placeholder(placeholderDrawable)
                        .error(R.color.color_c3c3c3)
                        .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                            boolean isFirstResource) {
                        // Delivery marks are refreshed once the image is ready; returning false
                        // lets Glide put the drawable into the view itself.
                        ChatActivityAdapter.runBindMessageStatus(ChatActivityAdapter.this, pictureHolder.ack, pictureHolder.delivered, message);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(appContext, 3.0F)))).into(pictureHolder.picture);
                pictureHolder.picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatActivityAdapter.runOpenImagePreview(ChatActivityAdapter.this, url, message);
                    }
                });
            }
            pictureHolder.picture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.create(ChatActivityAdapter.getAppContext()).addItem(new DeleteMenuItem(message))
                            .addItem(new QuoteMenuItem(message)).addItem(new RecallMenuItem(message))
                            .setType(2).show(pictureHolder.picture);
                    return true;
                }
            });
            // Spinner, failure icon and resend tap follow the message's send status.
            bindSendProgress(position, pictureHolder.progress, pictureHolder.status);
            // While sending, a percentage label starts at 0% and the send listener updates it on
            // the UI thread; on error the failure icon appears, on success both progress views
            // hide.
            if (message.getSend_status() == QfMessage.SEND_STATUS_SENDING) {
                pictureHolder.percentage.setVisibility(View.VISIBLE);
                pictureHolder.percentage.setText("0%");
                message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                    @Override
                    public void onError(int code, String errorMessage) {
                        ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pictureHolder.progress.setVisibility(View.GONE);
                                pictureHolder.percentage.setVisibility(View.GONE);
                                pictureHolder.status.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                        ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pictureHolder.percentage.setText(progress + "%");
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pictureHolder.progress.setVisibility(View.GONE);
                                pictureHolder.percentage.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            } else {
                pictureHolder.percentage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the tips marker matched through QfMessage.equals. It does nothing unless autoPlay is
     * set, and it does not notify the adapter.
     */
    public void removeMeetTips() {
        if (!autoPlay) {
            return;
        }
        QfMessage message = new QfMessage();
        message.putExt("meet_tips", "tips");
        List<QfMessage> list = messages;
        if (list != null && list.contains(message)) {
            messages.remove(message);
        }
    }

    /**
     * Parses showData into KeyWordReplyEntity items for the nested list; keyword taps reach
     * stringActionListener through notifyStringAction.
     */
    public final void bindKeywordReply(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        KeywordReceiveViewHolder keywordHolder = (KeywordReceiveViewHolder) holder;
        List list = JSON.parseArray(message.getStringExt("showData"), KeyWordReplyEntity.class);
        bindTimestamp(keywordHolder.timestampText, position);
        bindSenderAvatar(message, keywordHolder.userHeadImage);
        bindSenderName(message, keywordHolder.receiveNameText);
        if (list != null && list.size() > 0) {
            keywordHolder.keywordAdapter.setData(list);
            keywordHolder.keywordAdapter.setOnKeywordClickListener(keyword -> notifyStringAction(keyword));
        }
    }

    /**
     * Marks the message as sending and routes it to the sender method for its type, using the
     * conversation's chat type. Types other than text, image, voice, video and location only get
     * the status change. It then refreshes and scrolls to position.
     */
    public final void resendMessage(QfMessage message, int position) {
        message.setSend_status(QfMessage.SEND_STATUS_SENDING);
        int type = message.getType();
        if (type != QfMessage.TYPE_TEXT) {
            if (type != QfMessage.TYPE_IMAGE) {
                if (type != QfMessage.TYPE_VOICE) {
                    if (type != QfMessage.TYPE_VIDEO) {
                        if (type == QfMessage.TYPE_LOCATION) {
                            QfImManager.INSTANCE.getSender().sendLocation(conversation.getType(), message, messageSendListener);
                        }
                    } else {
                        QfImManager.INSTANCE.getSender().sendVideo(conversation.getType(), message, messageSendListener);
                    }
                } else {
                    QfImManager.INSTANCE.getSender().sendVoice(conversation.getType(), message, messageSendListener);
                }
            } else {
                QfImManager.INSTANCE.getSender().sendImage(conversation.getType(), message, messageSendListener);
            }
        } else {
            QfImManager.INSTANCE.getSender().sendText(conversation.getType(), message, messageSendListener);
        }
        notifyItemChangedAt(position);
    }

    /**
     * Binds the local classify preview from classify_temp; its send button posts SendClassifyEvent
     * on the app bus, with fast repeat taps ignored.
     */
    public final void bindLocalClassify(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        LocalClassifyViewHolder classifyHolder = (LocalClassifyViewHolder) holder;
        bindTimestamp(classifyHolder.timestampText, position);
        try {
            JSONObject jsonObjectExt;
            if (message.containsKey("classify_temp")) {
                jsonObjectExt = message.getJsonObjectExt("classify_temp");
            } else {
                jsonObjectExt = null;
            }
            if (jsonObjectExt != null) {
                String content = jsonObjectExt.has("classify_info_content")
                        ? jsonObjectExt.getString("classify_info_content") : "";
                String image = jsonObjectExt.has("classify_info_image") ? jsonObjectExt.getString("classify_info_image")
                        : "";
                if (jsonObjectExt.has("classify_info_direct")) {
                    jsonObjectExt.getString("classify_info_direct");
                }
                classifyHolder.contentText.setText("" + content);
                ImageLoader.INSTANCE.loadImage(classifyHolder.contentImage, image,
                        DisplayOptionsBuilder.newBuilder().placeholder(R.mipmap.bg_classify_noimage)
                        .error(R.mipmap.bg_classify_noimage).centerCrop().build());
                classifyHolder.sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isFastClick()) {
                            MyApplication.getBus().post(new SendClassifyEvent());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches a FreeCopyHelper to a text bubble for selection: color_ff5964 handles of size 12,
     * no magnifier, no scrolling, select-all allowed but not automatic, and a two-column popup.
     * Its custom popup offers copy, quote and delete, plus recall for the user's own messages.
     */
    public void setupFreeCopy(QfMessage message, TextView textView, int position, boolean isSend) {
        try {
            new FreeCopyHelper.Builder(textView)
                    .setCursorHandleColor(ContextCompat.getColor(appContext, R.color.color_ff5964)).setCursorHandleSize(12.0F)
                    .setSelectedColor(ContextCompat.getColor(appContext, R.color.label_unselected)).setSelectAllEnabled(true).setScrollEnabled(false)
                    .setAutoSelectAll(false).setMagnifierEnabled(false).setPopupColumns(2).build().setOnFreeCopyListener(new FreeCopyHelper.OnFreeCopyListener() {
                @Override
                public void onShowCustomPop() {
                    // 自己发送的消息多一个撤回项
                    ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(ChatActivityAdapter.getAppContext()).setType(isSend ? 2 : 1)
                            .addItem(new CopyMenuItem()).addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message));
                    // Recall is added only for the user's own messages, after the shared entries.
                    if (isSend) {
                        window.addItem(new RecallMenuItem(message));
                    }
                    window.show(textView);
                }

                @Override
                public void onDismissCustomPop() {
                    LogUtils.debug("====", "onDismissCustomPop--" + ChatActivityAdapter.getFreeCopyItems().size());
                }

                @Override
                public void onClickUrl(@Nullable String url) {
                    LogUtils.debug("====", "onClickUrl--" + ChatActivityAdapter.getFreeCopyItems().size());
                }

                @Override
                public void onTextSelected(@Nullable String text) {
                    // Each selection change overwrites copiedText, so CopyMenuItem always copies
                    // the latest one.
                    ChatActivityAdapter.setCopiedText(ChatActivityAdapter.this, "" + text);
                }

                @Override
                public void onSelectAllShowCustomPop() {
                    LogUtils.debug("====", "onSelectAllShowCustomPop--" + ChatActivityAdapter.getFreeCopyItems().size());
                }

                @Override
                public void onLongClick(@Nullable View view, FreeCopyHelper helper) {
                    LogUtils.debug("====", "onLongClick--" + ChatActivityAdapter.getFreeCopyItems().size());
                    // Registers the helper so dismissFreeCopyPopups can close it when menus,
                    // quotes and deletes run.
                    ChatActivityAdapter.getFreeCopyItems().add(helper);
                }

                @Override
                public void onScrolling() {
                    LogUtils.debug("====", "onScrolling--" + ChatActivityAdapter.getFreeCopyItems().size());
                }

                @Override
                public void onReset() {
                    LogUtils.debug("====", "onReset--" + ChatActivityAdapter.getFreeCopyItems().size());
                    // A reset empties the shared list for all adapters.
                    ChatActivityAdapter.getFreeCopyItems().clear();
                }

                @Override
                public void onClick(@Nullable View view, @Nullable String text) {
                    LogUtils.debug("====", "onClick--" + ChatActivityAdapter.getFreeCopyItems().size());
                }

                @Override
                public void onDismiss() {
                    LogUtils.debug("====", "onDismiss--" + ChatActivityAdapter.getFreeCopyItems().size());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Received location: address text, a tap that opens the map at the message's latitude and
     * longitude, and a quote and delete menu.
     */
    public final void bindReceivedLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        LocationReceivedViewHolder locationHolder = (LocationReceivedViewHolder) holder;
        bindTimestamp(locationHolder.timestamp, position);
        bindSenderAvatar(message, locationHolder.avatar);
        bindSenderName(message, locationHolder.receiveName);
        QfLocationMessageContent contentObject = (QfLocationMessageContent) message.getContentObject();
        String address = contentObject.getAddress();
        double lng = contentObject.getLng();
        double lat = contentObject.getLat();
        locationHolder.locationText.setText(address);
        // LatLng takes latitude first; the content stores the two values separately.
        LatLng latLng = new LatLng(lat, lng);
        locationHolder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));
        locationHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.create(ChatActivityAdapter.getAppContext()).setType(1).addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteMenuItem(message)).show(locationHolder.locationLayout);
                return true;
            }
        });
    }

    /**
     * Sets the voice bubble width from the duration in seconds. Up to 2s it is 60dp; from 3s to
     * 60s it is 60dp plus 2dp per second; over 60s it is 180dp. At density 2, a 10s clip is 120 +
     * 10 × 4 = 160px, and 60s already gives 180dp, so the cap joins the slope smoothly.
     */
    public final void setVoiceBubbleWidth(int duration, RelativeLayout layout) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        int width = DisplayUtils.dp2px(appContext, 60.0F);
        int step = DisplayUtils.dp2px(appContext, 2.0F);
        // 超过2秒后按时长加宽，超过60秒固定为最大宽度
        if (duration > 2) {
            if (duration <= 60) {
                width += duration * step;
            } else {
                width = DisplayUtils.dp2px(appContext, 180.0F);
            }
        }
        layoutParams.width = width;
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Sent location: address, map tap, own avatar, delivery marks, send progress, and a quote,
     * delete and recall menu.
     */
    public final void bindSentLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SentLocationViewHolder locationHolder = (SentLocationViewHolder) holder;
        bindTimestamp(locationHolder.time, position);
        bindAvatar(locationHolder.head);
        bindMessageStatus(locationHolder.ack, locationHolder.delivered, message);
        QfLocationMessageContent contentObject = (QfLocationMessageContent) message.getContentObject();
        String address = contentObject.getAddress();
        double lng = contentObject.getLng();
        double lat = contentObject.getLat();
        locationHolder.location.setText(address);
        LatLng latLng = new LatLng(lat, lng);
        locationHolder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));
        locationHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.create(ChatActivityAdapter.getAppContext()).setType(2).addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteMenuItem(message)).addItem(new RecallMenuItem(message))
                        .show(locationHolder.locationLayout);
                return true;
            }
        });
        bindSendProgress(position, locationHolder.sendingProgress, locationHolder.status);
    }

    public void setOnStringActionListener(OnStringActionListener listener) {
        stringActionListener = listener;
    }

    public void setMentionListener(MentionListener callback) {
        mentionListener = callback;
    }

    /**
     * Holder for TYPE_RECALL, inflated from row_recall; it is an inner class extending BaseView.
     */
    public class RecallViewHolder extends BaseView {
        public TextView timeText;

        public TextView recallText;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            recallText = (TextView) itemView.findViewById(R.id.tv_recall);
        }
    }

    /**
     * Binds a mixed push from the showData JSON array: entry 0 fills the top image and title, and
     * the rest go to the nested MixedItemAdapter. With three entries the top shows entry 0 and the
     * list shows entries 1 and 2. An empty array binds nothing beyond the timestamp.
     */
    public final void bindServicePushMixed(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        MixedViewHolder mixedHolder = (MixedViewHolder) holder;
        List<ServicePushMixedEntity> list = JSON.parseArray(message.getStringExt("showData"), ServicePushMixedEntity.class);
        bindTimestamp(mixedHolder.timestampText, position);
        String serviceMessageId = message.getStringExt("service_message_id");
        // Each entry is tagged with the message's service_message_id, which the click reporting
        // below sends with the entry id.
        for (ServicePushMixedEntity entity : list) {
            entity.setService_message_id(serviceMessageId);
        }
        if (list.size() > 0) {
            ServicePushMixedEntity first = list.get(0);
            ImageLoader.INSTANCE.loadImage(mixedHolder.topImage, first.getIcon(),
                    DisplayOptionsBuilder.newBuilder().placeholder(R.color.color_c3c3c3)
                            .error(R.color.color_c3c3c3).crossFade(true).build());
            mixedHolder.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap is reported through BuryPointManager with the entry id and service
                    // message id before jumping to the entry's direct target.
                    BuryPointManager.getInstance().toutiaoClick(first.getId(), "" + first.getService_message_id());
                    AppChannel.jump(ChatActivityAdapter.getAppContext(), first.getDirect(), false);
                }
            });
            // A single entry puts its title inside the image and hides the list; two or more put
            // the title outside and list the rest.
            if (list.size() == 1) {
                mixedHolder.topOuterTitleText.setVisibility(View.GONE);
                mixedHolder.topInnerTitleText.setVisibility(View.VISIBLE);
                mixedHolder.topInnerTitleText.setText(first.getTitle());
                mixedHolder.topInnerTitleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BuryPointManager.getInstance().toutiaoClick(first.getId(), "" + first.getService_message_id());
                        AppChannel.jump(ChatActivityAdapter.getAppContext(), first.getDirect(), false);
                    }
                });
                mixedHolder.itemRecyclerView.setVisibility(View.GONE);
            } else {
                mixedHolder.topInnerTitleText.setVisibility(View.GONE);
                mixedHolder.topOuterTitleText.setVisibility(View.VISIBLE);
                mixedHolder.topOuterTitleText.setText(first.getTitle());
                mixedHolder.itemRecyclerView.setVisibility(View.VISIBLE);
                // subList(1, size) skips the entry already shown on top.
                mixedHolder.getMixedAdapter().setData(list.subList(1, list.size()));
            }
        }
    }

    public void setMessageListener(MessageListener listener) {
        quoteListener = listener;
    }

    /**
     * Binds a received mutual-match card from the encounter ext. Nickname and avatar start from
     * chatName and the message's from_avatar and are replaced by from_nickname and from_avatar
     * inside encounter when present.
     */
    public final void bindReceivedEncounter(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedPairViewHolder encounterHolder = (ReceivedPairViewHolder) holder;
            String nickname = chatName;
            bindTimestamp(encounterHolder.timestampText, position);
            JSONObject encounter = message.getJsonObjectExt("encounter");
            String avatar = message.getStringExt("from_avatar");
            String age;
            String height;
            String redirectUrl;
            if (encounter != null) {
                // age, distance and height are required keys; a missing one throws and the outer
                // catch abandons the rest of the binding.
                age = encounter.getString("age");
                encounter.getString("distance");
                height = encounter.getString("height");
                if (encounter.has("from_nickname")) {
                    nickname = encounter.getString("from_nickname");
                }
                if (encounter.has("from_avatar")) {
                    avatar = encounter.getString("from_avatar");
                }
                redirectUrl = encounter.has("redirect_url") ? encounter.getString("redirect_url") : "";
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }
            } else {
                redirectUrl = "";
                age = "";
                height = "";
            }
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            // myHeaderImage gets the user's own avatar, heHeaderImage the sender's, and
            // userHeadImage the adapter's avatarUrl.
            imageLoader.loadImage(encounterHolder.myHeaderImage, Uri.parse("" + userAvatarUrl));
            imageLoader.loadImage(encounterHolder.heHeaderImage, Uri.parse("" + avatar));
            imageLoader.loadImage(encounterHolder.userHeadImage, Uri.parse("" + avatarUrl));
            encounterHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + ChatActivityAdapter.getChatUid(ChatActivityAdapter.this));
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            });
            // A tap opens redirect_url, or the other user's profile with enter_type enter_jiayou
            // when there is none.
            String url = redirectUrl;
            encounterHolder.sentPicRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (StringUtils.isEmpty(url)) {
                            Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", ChatActivityAdapter.getChatUid(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            ChatActivityAdapter.getAppContext().startActivity(intent);
                        } else {
                            AppChannel.jump(ChatActivityAdapter.getAppContext(), url, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Age and its icon are hidden when age is empty or equals one fixed literal; otherwise
            // the age text is shown.
            if (!"0\u5c81".equals(age) && !StringUtils.isEmpty(age)) {
                encounterHolder.ageText.setVisibility(View.VISIBLE);
                encounterHolder.ageIcon.setVisibility(View.VISIBLE);
                encounterHolder.ageText.setText(age);
            } else {
                encounterHolder.ageText.setVisibility(View.GONE);
                encounterHolder.ageIcon.setVisibility(View.GONE);
            }
            // The nickname is wrapped in bold tags inside a fixed template and parsed as HTML.
            Spanned spanned = Html.fromHtml("\u4f60\u548c <b><font>" + nickname
                    + "</font></b> \u4e92\u76f8\u559c\u6b22\u4e86\u5bf9\u65b9");
            encounterHolder.pairDescText.setText(spanned);
            encounterHolder.heightText.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    /**
     * Sent counterpart of bindReceivedEncounter: the own avatar fills both the head and
     * myHeaderImage, the partner's comes from to_avatar, and chatName goes into the text.
     */
    public final void bindSentEncounter(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SelfEncounterViewHolder encounterHolder = (SelfEncounterViewHolder) holder;
            bindTimestamp(encounterHolder.timestampText, position);
            bindMessageStatus(encounterHolder.ackText, encounterHolder.deliveredText, message);
            bindSendProgress(position, encounterHolder.sendingProgress, encounterHolder.statusImage);
            JSONObject encounter = message.getJsonObjectExt("encounter");
            String age;
            String height;
            String redirectUrl;
            if (encounter != null) {
                // The same three keys are required here; a missing one aborts through the outer
                // catch.
                age = encounter.getString("age");
                encounter.getString("distance");
                height = encounter.getString("height");
                redirectUrl = encounter.has("redirect_url") ? encounter.getString("redirect_url") : "";
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }
            } else {
                redirectUrl = "";
                age = "";
                height = "";
            }
            String toAvatar = message.getStringExt("to_avatar");
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            imageLoader.loadImage(encounterHolder.userHeadImage, Uri.parse("" + userAvatarUrl));
            imageLoader.loadImage(encounterHolder.myHeaderImage, Uri.parse("" + userAvatarUrl));
            imageLoader.loadImage(encounterHolder.heHeaderImage, Uri.parse("" + toAvatar));
            encounterHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            });
            String url = redirectUrl;
            encounterHolder.sentPicRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (StringUtils.isEmpty(url)) {
                            Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", ChatActivityAdapter.getChatUid(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            ChatActivityAdapter.getAppContext().startActivity(intent);
                        } else {
                            AppChannel.jump(ChatActivityAdapter.getAppContext(), url, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            if (!"0\u5c81".equals(age) && !StringUtils.isEmpty(age)) {
                encounterHolder.ageText.setVisibility(View.VISIBLE);
                encounterHolder.ageIcon.setVisibility(View.VISIBLE);
                encounterHolder.ageText.setText(age);
            } else {
                encounterHolder.ageText.setVisibility(View.GONE);
                encounterHolder.ageIcon.setVisibility(View.GONE);
            }
            Spanned spanned = Html.fromHtml("\u4f60\u548c <b><font>" + chatName
                    + "</font></b> \u4e92\u76f8\u559c\u6b22\u4e86\u5bf9\u65b9");
            encounterHolder.pairDescText.setText(spanned);
            encounterHolder.heightText.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    /*绑定状态*/
    public final void updateSendStatus(TextView ack, TextView read_status, QfMessage message) {
        // Shows at most one of the two marks. Only when the config flag is 1, the chat is single
        // and sending succeeded: status 1 shows read_status and any other status shows ack. Every
        // other case hides both. Either view may be null and is then skipped.
        if (AppConfigManager.getInstance().getInformationIsShowCall() == 1) {
            if (message.getChat_type() == QfMessage.CHAT_TYPE_SINGLE && message.getSend_status() == QfMessage.SEND_STATUS_SUCCESS) {/*只在单聊的时候显示*/
                if (message.getStatus() != 1) {
                    if (read_status != null) read_status.setVisibility(View.INVISIBLE);
                    if (ack != null) ack.setVisibility(View.VISIBLE);
                } else {
                    if (ack != null) ack.setVisibility(View.INVISIBLE);
                    if (read_status != null) read_status.setVisibility(View.VISIBLE);
                }
            } else {
                if (ack != null) ack.setVisibility(View.INVISIBLE);
                if (read_status != null) read_status.setVisibility(View.INVISIBLE);
            }
        } else {
            if (ack != null) ack.setVisibility(View.INVISIBLE);
            if (read_status != null) read_status.setVisibility(View.INVISIBLE);
        }
    }

    public void setCurrentPlayer(VoicePlayer currentPlayer) {
        this.currentPlayer = currentPlayer;
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Classifies a message in a fixed order: meet tips, then text types, then the message
        // type, then ext keys. The ext checks run only when the switch breaks, that is for type 0
        // without sys_msg and for QfMessage.TYPE_TEXT not already caught by isTextType.
        QfMessage message = messages.get(position);
        // A null entry gets -1, which matches no case in onCreateViewHolder.
        if (message == null) {
            return -1;
        }

        try {
            // Checked first so the tips marker is never classified by its other fields; a lookup
            // error is logged and classification goes on.
            if (!StringUtils.isEmpty(message.getStringExt("meet_tips"))) {
                return TYPE_MEET_TIPS;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Text types decided by MessageUtils go straight to the plain incoming and outgoing rows,
        // ahead of every ext key.
        if (MessageUtils.isTextType(message))
            return message.getDirect() == 0 ? TYPE_INCOMING : TYPE_OUTGOING;

        switch (message.getType()) {
            case QfMessage.TYPE_RECALL: {
                return TYPE_RECALL;
            }
            // Type 0 with sys_msg is a system row; without it, it falls through to the ext checks.
            case 0: {
                if (message.containsKey("sys_msg")) {
                    return TYPE_SYSTEM_MESSAGE;
                }
                break;
            }
            case QfMessage.TYPE_TEXT: {
                break;
            }
            case QfMessage.TYPE_IMAGE: {
                return message.getDirect() == 0 ? TYPE_RECEIVED_IMAGE : TYPE_SENT_IMAGE;
            }
            case QfMessage.TYPE_VOICE: {
                return message.getDirect() == 0 ? TYPE_RECEIVED_VOICE : TYPE_SENT_VOICE;
            }
            case QfMessage.TYPE_VIDEO: {
                return message.getDirect() == 0 ? TYPE_RECEIVED_VIDEO : TYPE_SENT_VIDEO;
            }
            case QfMessage.TYPE_LOCATION: {
                return message.getDirect() == 0 ? TYPE_RECEIVED_LOCATION : TYPE_SENT_LOCATION;
            }
            // Any other message type uses the plain text rows by direction.
            default:
                return message.getDirect() == 0 ? TYPE_INCOMING : TYPE_OUTGOING;
        }

        // types 0 and 1 are told apart by their ext keys
        if (message.containsKey("red_packet")) {
            // The ext checks run in order and the first match wins: red_packet, card, sayHi,
            // encounter, sys_msg, group hint, showType, classify_temp, classify_info, shareInfo,
            // group_notice.
            return message.getDirect() == 0 ? TYPE_RECEIVED_PACKET : SENT_PACKET;
        }
        if (message.containsKey("card")) {
            return message.getDirect() == 0 ? TYPE_RECEIVED_GIFT : TYPE_SENT_GIFT;
        }
        if (message.containsKey("sayHi")) {
            // sayHi must be non-empty and encounter a non-empty JSON object; otherwise the next
            // keys are tried.
            if (!TextUtils.isEmpty(message.getStringExt("sayHi"))) {
                return message.getDirect() == 0 ? TYPE_RECEIVED_GREET : TYPE_SENT_GREET;
            }
        }
        if (message.containsKey("encounter")) {
            if (message.getJsonObjectExt("encounter") != null) {
                if (message.getJsonObjectExt("encounter").length() > 0) {
                    return message.getDirect() == 0 ? TYPE_RECEIVED_PAIR : TYPE_SENT_PAIR;
                }
            }
        }
        if (message.containsKey("sys_msg")) {
            return TYPE_SYSTEM_MESSAGE;
        }
        // Group messages (chat type 2) with no from_uid are hints.
        if (message.getChat_type() == 2) {
            if (TextUtils.isEmpty(message.getStringExt("from_uid"))) {
                return TYPE_GROUP_HINT;
            }
        }
        // showType selects a service push layout; unknown values fall through to the classify and
        // share checks.
        if (message.containsKey("showType")) {
            int type = message.getIntExt("showType");
            switch (type) {
                case 100:
                    return TYPE_SERVICE_TEXT;
                case 101:
                    return TYPE_SERVICE_TEMPLATE;
                case 200:
                    return TYPE_SERVICE_IMAGE;
                case 201:
                    return TYPE_SERVICE_MIXED;
                case 300:
                    return TYPE_KEYWORD_REPLY;

                default:
                    break;

            }
        }

        // The local classify preview (classify_temp) is checked before a real classify card.
        if (message.containsKey("classify_temp")) {
            return TYPE_LOCAL_CLASSIFY;
        }
        if (message.containsKey("classify_info")) {
            return message.getDirect() == 0 ? TYPE_RECEIVED_CLASSIFY : TYPE_SENT_CLASSIFY;
        }
        if (message.containsKey("shareInfo")) {
            boolean isTaskCard = false;
            com.alibaba.fastjson.JSONObject shareInfo = message.getFastJsonObjectExt("shareInfo");
            // shareType 5 selects the user-card layout; any other value is a plain share card.
            if (shareInfo.getInteger("shareType").intValue() == 5) {
                isTaskCard = true;
            }
            if (isTaskCard) {
                return message.getDirect() == 0 ? TYPE_RECEIVED_SHARE_USER : TYPE_SENT_SHARE_USER;
            } else {
                return message.getDirect() == 0 ? TYPE_RECEIVED_SHARE : TYPE_SENT_SHARE;
            }
        }

        // Group messages with group_notice 1 are hints; everything else is a plain text row by
        // direction.
        if (message.getChat_type() == 2 && message.getIntExt("group_notice") == 1) {
            return TYPE_GROUP_HINT;
        }
        return message.getDirect() == 0 ? TYPE_INCOMING : TYPE_OUTGOING;
    }

    /*发送中*/
    public final void bindSendProgress(int position, ProgressBar pb, ImageView statusView) {
        // Only sent messages (direct 1) are touched: success hides both views, failure shows the
        // status icon, which opens the resend dialog on tap, and any other status shows the
        // spinner. Received messages leave both views unchanged.
        QfMessage message = messages.get(position);
        if (1 == message.getDirect()) {
            switch (message.getSend_status()) {
                case QfMessage.SEND_STATUS_SUCCESS:
                    pb.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;

                case QfMessage.SEND_STATUS_FAIL:
                    pb.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    // The listener captures this message and position; the resend dialog later
                    // refreshes and scrolls to that position.
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatActivityAdapter.runShowResendDialog(ChatActivityAdapter.this, message, position);
                        }
                    });

                    break;
                default: {
                    pb.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    public final void sendRefreshMessage() {
        // Posts what 2 to the activity's handler, not to refreshHandler.
        handler.sendEmptyMessage(2);
    }

    /*绑定时间*/
    public final void bindTime(TextView textView, int position) {
        // Shows a time label on the first row and on every row whose send time is not within
        // TimeUtils.isWithinInterval of the row above; otherwise hides it. The label is
        // DateFormatUtil.formatRelativeTime of the send time.
        long timeMili = messages.get(position).getSend_time();

        if (position == 0) {
            textView.setText(DateFormatUtil.formatRelativeTime(new Date(timeMili)));
            textView.setVisibility(View.VISIBLE);
        } else {
            QfMessage lastMessage = messages.get(position - 1);
            // A null previous row always shows the label.
            if (lastMessage != null && TimeUtils.isWithinInterval(timeMili, lastMessage.getSend_time())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(DateFormatUtil.formatRelativeTime(new Date(timeMili)));
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a ChatRedPacketEntity from the red_packet ext and the sender's side, then opens it
     * through RedPacketHelper. Handler what 4 is posted before the fast-click check, so even a
     * dropped tap sends it.
     */
    public final void openRedPacket(QfMessage message) {
        handler.sendEmptyMessage(4);
        if (ClickUtils.isFastClick()) {
            return;
        }
        try {
            JSONObject redPacketContent = null;
            if (message.containsKey("red_packet")) {
                redPacketContent = message.getJsonObjectExt("red_packet");
            }
            // Without a red_packet object nothing opens.
            if (redPacketContent == null) {
                return;
            }
            // A missing id or status defaults to 0, and missing texts to empty strings.
            int packetId = redPacketContent.has("red_packet_id") ? redPacketContent.getInt("red_packet_id") : 0;
            String packetMsg = redPacketContent.has("red_packet_msg") ? redPacketContent.getString("red_packet_msg") : "";
            int packetStatus = redPacketContent.has("red_packet_status") ? redPacketContent.getInt("red_packet_status") : 0;
            String packetFailureMsg = redPacketContent.has("red_packet_failure_msg") ? redPacketContent.getString("red_packet_failure_msg") : "";

            ChatRedPacketEntity entity = new ChatRedPacketEntity();
            entity.setEmMessageId(message.getId());
            entity.setEid(chatId);
            if (message.getChat_type() == QfMessage.CHAT_TYPE_SINGLE) {
                //单聊
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                // Sent packets carry the current user; received single-chat packets use
                // ChatActivity.toUserUid, chatName and avatarUrl. A uid that is not a number
                // throws NumberFormatException, which is logged, and nothing opens.
                if (message.getDirect() == 1) {
                    entity.setUid(UserManager.getInstance().getUid());
                    entity.setUserName(UserManager.getInstance().getUserName());
                    entity.setUserAvatar(userAvatarUrl);
                } else {
                    entity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                    entity.setUserName(chatName);
                    entity.setUserAvatar(avatarUrl);
                }
            } else {
                //群聊
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if (message.getDirect() == 1) {
                    entity.setUid(UserManager.getInstance().getUid());
                    entity.setUserName(UserManager.getInstance().getUserName());
                    entity.setUserAvatar(userAvatarUrl);
                } else {
                    // Group packets from others take uid, name and avatar from the message's
                    // from_uid, from_nickname and from_avatar ext values.
                    entity.setUid(Integer.parseInt(message.getStringExt("from_uid")));
                    entity.setUserName(message.getStringExt("from_nickname"));
                    entity.setUserAvatar(message.getStringExt("from_avatar"));
                }
            }
            entity.setPid(packetId);
            entity.setStatus(packetStatus);
            entity.setMsg(packetMsg);
            entity.setFailureMsg(packetFailureMsg);
            RedPacketHelper.openRedPacket(entity);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Own recalled messages show the send_recall string; recalls by others show the message
     * content as delivered.
     */
    public final void bindRecall(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        RecallViewHolder recallHolder = (RecallViewHolder) holder;
        bindTimestamp(recallHolder.timeText, position);
        if (message.getDirect() == 1) {
            recallHolder.recallText.setText(appContext.getString(R.string.send_recall));
        } else {
            String content = message.getContent();
            recallHolder.recallText.setText(content);
        }
    }

    public static final int TYPE_TEXT = 2;

    /**
     * Same resource as placeholderDrawable, loaded into a separate Drawable.
     */
    public final Drawable cornerDrawable = ContextHolder.getContext().getDrawable(R.drawable.corner_3_c3c3c3);


    /**
     * Older full-width popup for the row at position. menuType picks the first action: 1 copies
     * the content, 2 cancels, 3 adds the expression or saves the image depending on the URL, 4
     * saves the video, 5 and 6 show none, anything else cancels. Sent rows also get recall and
     * every row gets delete.
     */
    public final void showPopupMenu(View itemView, final String url, int menuType, int position) {
        dismissFreeCopyPopups();

        final QfMessage message = messages.get(position);
        View popView = LayoutInflater.from(appContext).inflate(R.layout.chat_popwindow_choose, null);
        final TextView item_menu_copy = (TextView) popView.findViewById(R.id.tv_copy);
        final TextView item_menu_delete = (TextView) popView.findViewById(R.id.tv_delete);
        final TextView add_smile = (TextView) popView.findViewById(R.id.tv_add_smile);
        View add_divier = popView.findViewById(R.id.add_smile_divier);
        add_smile.setOnClickListener(new NoDoubleClickListener() {
                                         @Override
                                         public void onNoDoubleClick(View v) {

                                         }
                                     }
        );
        View divier = popView.findViewById(R.id.divier);
        // Focusable, touchable and closed by outside touches; a background drawable is set so
        // those outside touches reach the window.
        final PopupWindow popw = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popw.setTouchable(true);
        popw.setOutsideTouchable(true);
        popw.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        // The item's screen position decides where the popup opens.
        itemView.getLocationOnScreen(location);
        switch (menuType) {
            case 1:
                item_menu_copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                item_menu_copy.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (getClipboardManager(ChatActivityAdapter.this) != null) {
                            try {
                                if (message != null) {
                                    // Copies the raw message content, not a selection, and closes
                                    // the popup either way.
                                    getClipboardManager(ChatActivityAdapter.this).setPrimaryClip(ClipData.newPlainText(null, message.getContent() + ""));
                                    Toast.makeText(item_menu_copy.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        popw.dismiss();
                    }
                });
                break;

            case 2:
                item_menu_copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                item_menu_copy.setText("取消");
                item_menu_copy.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        popw.dismiss();
                    }
                });
                break;

            case 3:
                // bigface URLs can be added to the expression collection; other images are saved.
                if (url.contains("bigface")) {
                    item_menu_copy.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    item_menu_copy.setText("添加到表情");
                    item_menu_copy.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            runAddFavoriteExpression(ChatActivityAdapter.this, url);
                            popw.dismiss();
                        }
                    });
                } else {
                    item_menu_copy.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    item_menu_copy.setText("保存");
                    item_menu_copy.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            runSaveImage(ChatActivityAdapter.this, url);
                            popw.dismiss();
                        }
                    });
                }
                break;


            case 4:
                item_menu_copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                item_menu_copy.setText("保存");
                item_menu_copy.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        popw.dismiss();
                        // The video name carries the current time in ms, so each save writes a new
                        // file.
                        QfVideoMessageContent qfVideoMessageContent = (QfVideoMessageContent) message.getContentObject();
                        String url = qfVideoMessageContent.getUrl();
                        String name = "qf_im_video_" + System.currentTimeMillis();
                        runDownloadVideo(ChatActivityAdapter.this, url, name);
                    }
                });
                break;


            case 5:
                item_menu_copy.setVisibility(View.GONE);
                divier.setVisibility(View.GONE);
                break;


            case 6:
                item_menu_copy.setVisibility(View.GONE);
                divier.setVisibility(View.GONE);
                break;


            default:
                item_menu_copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                item_menu_copy.setText("取消");
                item_menu_copy.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        popw.dismiss();
                    }
                });
                break;
        }
        View divier2 = popView.findViewById(R.id.divier_recall);
        TextView recall_s = (TextView) popView.findViewById(R.id.tv_recall);
        // Recall is offered only for the user's own messages (direct 1).
        if (message.getDirect() == 1) {
            divier2.setVisibility(View.VISIBLE);
            recall_s.setVisibility(View.VISIBLE);
            recall_s.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Single chats recall with recallMessage and all others with
                    // recallGroupMessage.
                    if (getConversation(ChatActivityAdapter.this).getType() == QfMessage.CHAT_TYPE_SINGLE) {
                        QfImManager.INSTANCE.recallMessage(message);
                    } else {
                        QfImManager.INSTANCE.recallGroupMessage(message);
                    }
                    popw.dismiss();
                }
            });
        } else {
            divier2.setVisibility(View.GONE);
            recall_s.setVisibility(View.GONE);
        }
        item_menu_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Same delete path as DeleteMenuItem and deleteMessage: conversation list,
                    // cache, refresh, then a scroll to the old last index.
                    if (message != null) {
                        getConversation(ChatActivityAdapter.this).getMessageList().remove(message);
                        MessageCacheManager.INSTANCE.deleteMessage(message);
                    }
                    refreshHandler.sendEmptyMessage(0);
                    Message msg = refreshHandler.obtainMessage(MSG_SCROLL_TO_POSITION);
                    msg.arg1 = getItemCount() - 1;
                    refreshHandler.sendMessage(msg);

                    popw.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Opens at the item's left edge, offset vertically from its top by the height the window
        // was built with.
        popw.showAtLocation(itemView, Gravity.NO_GRAVITY, location[0], (location[1] - popw.getHeight()));
    }

    /**
     * Binds a system row: text from sys_msg's text field or the message content, a red packet icon
     * when sys_msg type is 1, smiley replacement, and clickable links from the redirct array.
     */
    public final void bindSystemMessage(RecyclerView.ViewHolder holder, int position, QfMessage entity) {
        try {

            SystemMessageViewHolder timeHolder = (SystemMessageViewHolder) holder;
            bindTimestamp(timeHolder.timeText, position);

            String content = entity.getContent();
            int msgType = 0;
            try {
                if (entity.containsKey("sys_msg")) {
                    JSONObject object = entity.getJsonObjectExt("sys_msg");
                    // A missing type throws before text is read, leaving the message content and
                    // type 0; a missing text keeps the type already read.
                    msgType = object.getInt("type");
                    content = object.getString("text");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Type 0 clears any icon a recycled row left; type 1 adds the red packet icon at its
            // natural size with 14px padding.
            if (msgType == 0) {
                timeHolder.groupNotice.setCompoundDrawables(null, null, null, null);
            } else if (msgType == 1) {
                //system  红包
                Drawable red = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                // Bounds must be set before setCompoundDrawables, which does not size the drawable
                // itself.
                red.setBounds(0, 0, red.getMinimumWidth(), red.getMinimumHeight());
                timeHolder.groupNotice.setCompoundDrawables(red, null, null, null); //设置左图标
                timeHolder.groupNotice.setCompoundDrawablePadding(14); //设置标签到图标的距离
            }

            // 替换表情
            SpannableStringBuilder spannableString = SmileUtils.getSmiledText(appContext, content, timeHolder.groupNotice, R.color.color_15bfff);


            JSONArray redirect = null;

            // The ext key is spelled redirct, matching how messages store it.
            if (entity.containsKey("redirct")) {
                try {
                    redirect = entity.getJsonArrayExt("redirct");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (redirect != null) {
                String jsonStr = redirect.toString();
                // Each entry adds a link for its redirect_name text pointing at its redirct_url,
                // all into the same span.
                List<ChatAdminDirectEntity> list = JSON.parseArray(jsonStr, ChatAdminDirectEntity.class);
                for (ChatAdminDirectEntity item : list) {
                    // 可选的a标签
                    LinkSpanUtils.addLink(appContext,
                            timeHolder.groupNotice,
                            spannableString,
                            item.getRedirect_name(),
                            item.getRedirct_url(),
                            R.color.color_15bfff);

                }
            }

            timeHolder.groupNotice.setText(spannableString);


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Holder for TYPE_SYSTEM_MESSAGE rows, inflated from row_hint_red_packet.
     */
    public static class SystemMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView groupNotice;

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            groupNotice = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }


    /**
     * One shared dialog: confirm dismisses it and resends the captured message at the captured
     * position, cancel only dismisses.
     */
    public final void showResendDialog(final QfMessage message, final int position) {
        if (null == confirmDialog) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("", "重发该消息？", "重发", "取消");
        confirmDialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConfirmDialog(ChatActivityAdapter.this).dismiss();
                runResendMessage(ChatActivityAdapter.this, message, position);
            }
        });
        confirmDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConfirmDialog(ChatActivityAdapter.this).dismiss();
            }
        });

    }

    /**
     * Binds a sent red packet from the red_packet ext: message text, a status label and tint, open
     * on tap, and delete and recall on long press. Any exception is swallowed without logging.
     */
    public final void bindRedPacketSent(RecyclerView.ViewHolder holder, int position, QfMessage entity) {

        try {
            RedPacketSentViewHolder msgHolder = (RedPacketSentViewHolder) holder;
            bindTimestamp(msgHolder.timestamp, position);
            bindAvatar(msgHolder.userHead);
            bindSendProgress(position, msgHolder.sendingProgress, msgHolder.status);
            String msg = "";
            int status = 0;

            JSONObject object = null;
            try {
                if (entity.containsKey("red_packet")) {
                    object = entity.getJsonObjectExt("red_packet");

                }
                if (object.has("red_packet_msg")) {
                    msg = object.getString("red_packet_msg");

                }
                if (object.has("red_packet_status")) {
                    status = object.getInt("red_packet_status");
                }
                LogUtils.d("绑定红包状态 -->" + object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msgHolder.message.setText(msg);


            // Status 2, 3 and 4 use the faded tint with their own labels; any other status,
            // including the 0 used when it is missing, uses the full tint and the open label.
            switch (status) {
                case 2:
                    msgHolder.statusText.setText("已领取");
                    msgHolder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));

                    break;
                case 3:
                    msgHolder.statusText.setText("红包已领完");
                    msgHolder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));

                    break;
                case 4:
                    msgHolder.statusText.setText("红包已失效");
                    msgHolder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                default:
                    msgHolder.statusText.setText("查看红包");
                    msgHolder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));

                    break;

            }

            msgHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runOpenRedPacket(ChatActivityAdapter.this, entity);
                }
            });
            msgHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    ChatLongClickPopupWindow.create(getAppContext())
                            .setType(2)
                            .addItem(new DeleteMenuItem(entity))
                            .addItem(new RecallMenuItem(entity))
                            .show(msgHolder.pictureRow);
                    return true;
                }
            });


        } catch (Exception e) {

        }


    }


    /**
     * Asks ExpressionApi whether the expression at content is collected, then shows the menu:
     * status 0 adds the add-to-expressions entry before quote, save and delete. No menu appears if
     * the reply has no data or the call fails.
     */
    public final void showLongClickMenu(View itemView, String content, QfMessage message) {


        //获取表情收藏状态

        Call<BaseEntity<ExpressionCollectionState>> collectionState = ApiClient.getInstance().create(ExpressionApi.class).getCollectionState(content);
        collectionState.enqueue(new BaseHttpCallback<BaseEntity<ExpressionCollectionState>>() {
            @Override
            public void onSuc(BaseEntity<ExpressionCollectionState> data) {

                List<String> smileCollectionIDList = new ArrayList<>();
                if (data.getData() != null) {
                    // Status 0 means not yet collected, so only then is adding offered.
                    if (data.getData().getStatus() == 0) {

                        ChatLongClickPopupWindow.create(getAppContext())
                                .setType(1)
                                .addItem(new AddEmojiMenuItem(content))
                                .addItem(new QuoteMenuItem(message))
                                .addItem(new SaveMenuItem(content))
                                .addItem(new DeleteMenuItem(message))
                                .show(itemView);
                    } else {
                        ChatLongClickPopupWindow.create(getAppContext())
                                .setType(1)
                                .addItem(new QuoteMenuItem(message))
                                .addItem(new SaveMenuItem(content))
                                .addItem(new DeleteMenuItem(message))
                                .show(itemView);
                    }


                }


            }

            @Override
            public void onOtherRet(BaseEntity<ExpressionCollectionState> entity, int code) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<ExpressionCollectionState>> call, Throwable t, int code) {
            }
        });


    }

    /**
     * Received counterpart of bindRedPacketSent, reading red_packet through fastjson. A missing
     * status counts as 0, and the menu offers only delete.
     */
    public final void bindRedPacketReceived(RecyclerView.ViewHolder holder, int position, QfMessage entity) {
        try {
            ReceivedPacketViewHolder msgHolder = (ReceivedPacketViewHolder) holder;
            bindTimestamp(msgHolder.timestamp, position);
            bindSenderAvatar(entity, msgHolder.userHead);
            bindSenderName(entity, msgHolder.receiveName);


            // Reads red_packet as a fastjson object, unlike the sent side which uses org.json.
            com.alibaba.fastjson.JSONObject object = entity.getFastJsonObjectExt("red_packet");
            String msg = object.getString("red_packet_msg");
            int status = 0;

            if (object.containsKey("red_packet_status")) {
                status = object.getIntValue("red_packet_status");
            }

            msgHolder.message.setText(msg);


            switch (status) {
                case 2:
                    msgHolder.statusText.setText("已领取");
                    msgHolder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));

                    break;
                case 3:
                    msgHolder.statusText.setText("红包已领完");
                    msgHolder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));

                    break;
                case 4:
                    msgHolder.statusText.setText("红包已失效");
                    msgHolder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                default:
                    msgHolder.statusText.setText("查看红包");
                    msgHolder.pictureRow.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));

                    break;

            }

            msgHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runOpenRedPacket(ChatActivityAdapter.this, entity);

                }
            });
            msgHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    ChatLongClickPopupWindow.create(getAppContext())
                            .setType(1)
                            .addItem(new DeleteMenuItem(entity))
                            .show(msgHolder.pictureRow);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // Sorts the messages by send time, oldest first
    public void sortMessages(List<QfMessage> list) {
        // Collections.sort is stable, so messages with equal send times keep their current order.
        // Comparing the longs directly avoids the overflow that subtracting them could cause.
        Collections.sort(list, new Comparator<QfMessage>() {
            @Override
            public int compare(QfMessage first, QfMessage second) {
                if (first.getSend_time() > second.getSend_time()) {
                    return 1;
                }
                if (first.getSend_time() == second.getSend_time()) {
                    return 0;
                }
                return -1;
            }
        });
    }

    /**
     * Menu entry that adds the expression at text to favourites through addFavoriteExpression.
     */
    public class AddEmojiMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final String text;

        public AddEmojiMenuItem(String text) {
            this.text = text;
        }

        @NonNull
        @Override
        public View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runAddFavoriteExpression(ChatActivityAdapter.this, text);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "添加到表情";
        }
    }
    public final List<String> stringList = new ArrayList<>();

    /**
     * Holder for TYPE_MEET_TIPS, inflated from row_meet_tips; its text is filled by the first
     * check in onBindViewHolder.
     */
    public static class TipsViewHolder extends BaseView {
        public TextView tipsText;

        public TipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = (TextView) itemView.findViewById(R.id.tv_tips1);
        }
    }

    // Shows the quoted message, if any, and opens it by its type on click
    public final void bindReference(ViewGroup viewGroup, QfMessage qfMessage) {
        // Without a reference_message ext the quote box is hidden. The ext holds a whole QfMessage
        // as JSON; its sender nickname and summary are joined and shown with smileys.
        if(qfMessage.containsKey("reference_message")){
            String reference_message = qfMessage.getStringExt("reference_message");
            QfMessage referMessage = JSON.parseObject(reference_message, QfMessage.class);

            viewGroup.setVisibility(View.VISIBLE);
            TextView tv_reference = viewGroup.findViewById(R.id.tv_reference);
            String referencePersonName = referMessage.getStringExt("from_nickname");

            String referenceContent = MessageSummaryUtil.getSummary(referMessage);
            String combinedText = referencePersonName + "：" + referenceContent;

            tv_reference.setText(SmileUtils.getSmiledText(appContext,combinedText,tv_reference,R.color.color_15bfff));
            // The tap action follows the quoted message's type; types not listed below do nothing.
            viewGroup.setOnClickListener(v -> {
                switch (referMessage.getType()) {
                    case QfMessage.TYPE_TEXT:
                        // Text quotes: a classify card jumps to classify_info_direct, a share
                        // jumps to shareDirect (falling back to shareURL unless shareType is 5),
                        // and plain text opens in DisplayTextDialog. A JSONException in these
                        // branches is rethrown unchecked.
                        if (referMessage.containsKey("classify_info")) {
                            if (referMessage.containsKey("classify_info")) {
                                JSONObject classifyInfo = referMessage.getJsonObjectExt("classify_info");
                                if (classifyInfo != null) {
                                    // 获取并处理classify_info中的数据
                                    String classify_info_content = null;
                                    String classify_info_image = null;
                                    try {
                                        if (classifyInfo.has("classify_info_content")) {
                                            classify_info_content = classifyInfo.getString("classify_info_content");
                                        }
                                        if (classifyInfo.has("classify_info_image")) {
                                            classify_info_image = classifyInfo.getString("classify_info_image");
                                        }
                                        String classify_info_direct = "";
                                        if (classifyInfo.has("classify_info_direct")) {
                                            classify_info_direct = classifyInfo.getString("classify_info_direct");
                                        }
                                        AppChannel.jump(getAppContext(), classify_info_direct, false);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                        } else if (referMessage.containsKey("shareInfo")) {
                            com.alibaba.fastjson.JSONObject shareInfo1 = referMessage.getFastJsonObjectExt("shareInfo");
                            int shareType = shareInfo1.getInteger("shareType");
                            if(shareType == 5){

                                if (referMessage.containsKey("shareInfo")) {
                                    JSONObject shareInfo = referMessage.getJsonObjectExt("shareInfo");
                                    try {
                                        String shareDirect = "";
                                        if (shareInfo.has("shareDirect")) {
                                            shareDirect = shareInfo.getString("shareDirect");
                                        }
                                        AppChannel.jump(getAppContext(), shareDirect, false);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }


                            }else {
                                if (referMessage.containsKey("shareInfo")) {
                                    JSONObject shareInfo = referMessage.getJsonObjectExt("shareInfo");
                                    if (shareInfo != null) {
                                        // 获取并处理shareInfo中的数据
                                        String shareTitle = null;
                                        String shareContent = "";
                                        String shareImageURL = null;
                                        try {
                                            if (shareInfo.has("shareTitle")) {
                                                shareTitle = shareInfo.getString("shareTitle");
                                            }
                                            if (shareInfo.has("shareContent")) {
                                                shareContent = shareInfo.getString("shareContent");
                                            }
                                            if (shareInfo.has("shareImageURL")) {
                                                shareImageURL = shareInfo.getString("shareImageURL");
                                            }
                                            String shareURL = "";
                                            if (shareInfo.has("shareDirect")) {
                                                shareURL = shareInfo.getString("shareDirect");
                                            }
                                            String shareH5URL = "";
                                            if (shareInfo.has("shareURL")) {
                                                shareH5URL = shareInfo.getString("shareURL");
                                            }
                                            if(TextUtils.isEmpty(shareContent)){

                                            }
                                            if(TextUtils.isEmpty(shareURL)){
                                                shareURL=shareH5URL;
                                            }

                                            AppChannel.jump(getAppContext(), shareURL, false);

                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }


                            }

                        } else {
                            DisplayTextDialog displayTextDialog = new DisplayTextDialog();
                            displayTextDialog.setContent(referMessage.getContent());
                            displayTextDialog.show(getActivity(ChatActivityAdapter.this).getSupportFragmentManager(), "");
                        }
                        break;
                    case QfMessage.TYPE_IMAGE:
                        // Image quotes preview only the quoted picture, at index 0.
                        String imageUrl = ((QfImageMessageContent) referMessage.getContentObject()).getUrl();
                        List<PhotoPreviewEntity> list = new ArrayList<>();
                        PhotoPreviewEntity localMedia = new PhotoPreviewEntity();
                        localMedia.src = imageUrl;
                        list.add(localMedia);
                        PhotoSeeAndSaveChatActivity.navToActivity(getAppContext(), list, 0, true);
                        break;
                    case QfMessage.TYPE_VIDEO:
                        QfVideoMessageContent videoMessageContent = (QfVideoMessageContent) referMessage.getContentObject();
                        String videoUrl = videoMessageContent.getUrl();
                        // Video quotes open the player with the remote URL and cover and looping
                        // left on.
                        Intent intent = new Intent(getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                        intent.putExtra("video_path", videoUrl);
                        intent.putExtra("show_long_click_dialog", false);
                        intent.putExtra("cover_url", videoMessageContent.getCover());
                        intent.putExtra("width", videoMessageContent.getWidth());
                        intent.putExtra("height", videoMessageContent.getHeight());
                        intent.putExtra("no_loop", false);
                        getActivity(ChatActivityAdapter.this).startActivity(intent);
                        break;
                    case QfMessage.TYPE_VOICE:
                        // A voice bound in this list plays through its VoicePlayer; otherwise it
                        // is downloaded and played by a new MediaPlayer after all other audio is
                        // stopped, and released when it completes or fails to load.
                        if (voicePlayers.containsKey(referMessage.getId())) {
                            VoicePlayer voicePlayer = voicePlayers.get(referMessage.getId());
                            voicePlayer.setPlaying(true);
                            voicePlayer.play();
                        } else {
                            MediaDownloader.INSTANCE.downloadMedia(referMessage, new DownloadCallback() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onProgress(int progress) {
                                }

                                @Override
                                public void onSuccess(@NonNull String filePath) {
                                    AudioHelper.INSTANCE.stopAll(ContextHolder.getContext());
                                    MediaPlayer mediaPlayer = new MediaPlayer();
                                    try {
                                        mediaPlayer.setDataSource(filePath);
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();

                                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                mediaPlayer.release();
                                            }
                                        });
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        mediaPlayer.release();
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull String error) {
                                }
                            });
                        }
                        break;
                    case QfMessage.TYPE_LOCATION:
                        // Location quotes open the map at the quoted coordinates, ignoring the
                        // result.
                        QfLocationMessageContent locationMessageContent = (QfLocationMessageContent) referMessage.getContentObject();
                        String address = locationMessageContent.getAddress();
                        double lng = locationMessageContent.getLng();
                        double lat = locationMessageContent.getLat();

                        MapUtils.MapAddressLauncher.launch(getAppContext(), lat + "", lng + "", address, true, new AddressCallback<MapAddressResultData>() {
                            @Override
                            public void getData(MapAddressResultData data) {
                            }
                        });
                        break;
                    default:
                        break;
                }
            });
        }else {
            viewGroup.setVisibility(View.GONE);
        }


    }

    /**
     * Loads the current user's avatar and opens their own profile on tap.
     */
    public final void bindAvatar(ImageView avatar) {
        ImageLoader.INSTANCE.loadImage(avatar, Uri.parse(""+userAvatarUrl));
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                intent.putExtra("uid", ""+ UserManager.getInstance().getUid());
                getAppContext().startActivity(intent);
            }
        });
    }

    /**
     * Saves the image URL through FileSaver; success and the error text both appear as long
     * toasts.
     */
    public final void saveImage(String imgUrl) {
        FileSaver.save(imgUrl, new FileSaver.SaveCallback() {
            @Override
            public void onSuccess(String filePath) {
                Toast.makeText(getAppContext(),"保存成功",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(getAppContext(),error,Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class. Received rows of text, picture, location, red packet,
        // greeting, encounter, gift, share, user card and classify also send a read receipt
        // through markAsRead on every bind.
        QfMessage message=messages.get(position);

        // The tips check stands apart from the chain below, which no tips holder matches.
        if ( holder instanceof TipsViewHolder) {
            TipsViewHolder viewHolder = (TipsViewHolder) holder;
            // Fixed HTML notice with grey and red segments, parsed on every bind.
            String tipsData = "<font color='#666666'>在交友过程中，需注意</font><font color='#FF3939'>资金财产安全</font><font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>";

            Spanned spanned = Html.fromHtml(tipsData);

            viewHolder.tipsText.setText(spanned);
        }
        if (holder instanceof SentReferenceViewHolder) {
            bindSentTextMessage(holder, position, message);
        } else if (holder instanceof ReceivedReferenceViewHolder) {
            bindTextMessage(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof SentPictureViewHolder) {
            bindSentPicture(holder, position, message);
        } else if (holder instanceof ReceivedPictureViewHolder) {
            bindReceivedImage(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof SentVoiceViewHolder) {
            bindVoiceSent(holder, position, message);
        } else if (holder instanceof ReceivedVoiceViewHolder) {
            bindVoiceReceived(holder, position, message);
        } else if (holder instanceof SentMediaViewHolder) {
            bindVideoSentMessage(holder, position, message);
        } else if (holder instanceof ReceivedMediaViewHolder) {
            bindVideoReceivedMessage(holder, position, message);
        } else if (holder instanceof SentLocationViewHolder) {
            bindSentLocation(holder, position, message);
        } else if (holder instanceof LocationReceivedViewHolder) {
            bindReceivedLocation(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof RecallViewHolder) {
            bindRecall(holder, position, message);
        } else if (holder instanceof ReceivedPacketViewHolder) {
            bindRedPacketReceived(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof RedPacketSentViewHolder) {
            bindRedPacketSent(holder, position, message);
        } else if(holder instanceof ReceivedGreetViewHolder){
            bindReceivedGreet(holder, position, message);
            markAsRead(message);
        }else if(holder instanceof SentGreetViewHolder){

            bindSentGreet(holder, position, message);
        } else if (holder instanceof ReceivedPairViewHolder) {
            bindReceivedEncounter(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof SelfEncounterViewHolder) {
            bindSentEncounter(holder, position, message);
        } else if (holder instanceof SystemNoticeViewHolder) {
            bindSystemNotice(holder, position, message);
        } else if (holder instanceof SystemMessageViewHolder) {
            bindSystemMessage(holder, position, message);
        } else if (holder instanceof ReceivedGiftViewHolder) {
            bindReceivedGift(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof SentGiftViewHolder) {
            bindSentGift(holder, position, message);
        } else if (holder instanceof ReceivedShareViewHolder) {
            bindReceivedShare(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof SentShareViewHolder) {
            bindSentShare(holder, position, message);
        } else if (holder instanceof ReceivedShareUserViewHolder) {
            bindReceivedShareUser(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof SentShareUserViewHolder) {
            bindSentShareUser(holder, position, message);
        } else if (holder instanceof LocalClassifyViewHolder) {
            bindLocalClassify(holder, position, message);
        } else if (holder instanceof ReceivedClassifyViewHolder) {
            bindReceivedClassify(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof SentClassifyViewHolder) {
            bindSentClassify(holder, position, message);
        } else if (holder instanceof ServicePushViewHolder) {
            bindServicePushMessage(holder, position, message);
        } else if (holder instanceof MixedViewHolder) {
            bindServicePushMixed(holder, position, message);
        } else if (holder instanceof KeywordReceiveViewHolder) {
            bindKeywordReply(holder, position, message);
        }

    }

    /**
     * Adds the expression by id to favourites; only success shows a toast, and other replies and
     * failures are silent.
     */
    public final void addFavoriteExpression(String id) {
        ApiClient.getInstance().create(ExpressionApi.class).addFavorite(id).enqueue(new BaseHttpCallback<BaseEntity<EveryBigSmileExpression>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(BaseEntity<EveryBigSmileExpression> data) {
                Toast.makeText(getAppContext(),"收藏成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<EveryBigSmileExpression> data, int retCode) {

            }

            @Override
            public void onFail(Call<BaseEntity<EveryBigSmileExpression>> call, Throwable t, int errorType) {

            }
        });

    }
    public static final int SENT_PICTURE = 2;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int vType) {
        RecyclerView.ViewHolder holder = null;
        // Inflates the layout for a view type without attaching it. TYPE_INCOMING and
        // TYPE_SERVICE_TEXT share the received text layout, and TYPE_RECEIVED_IMAGE and
        // TYPE_SERVICE_IMAGE share the received picture layout. An unlisted type returns null.
        switch (vType) {
            case TYPE_INCOMING:
            case TYPE_SERVICE_TEXT:
                holder = new ReceivedReferenceViewHolder(inflater.inflate(R.layout.row_received_message, viewGroup,
                        false));
                break;
            case TYPE_OUTGOING:
                holder = new SentReferenceViewHolder(inflater.inflate(R.layout.row_sent_message, viewGroup,
                        false));
                break;
            case TYPE_SENT_IMAGE:
                holder = new SentPictureViewHolder(inflater.inflate(R.layout.row_sent_picture, viewGroup,
                        false));
                break;
            case TYPE_RECEIVED_IMAGE:
            case TYPE_SERVICE_IMAGE:
                holder = new ReceivedPictureViewHolder(inflater.inflate(R.layout.row_received_picture, viewGroup,
                        false));
                break;
            case TYPE_SENT_LOCATION:
                holder = new SentLocationViewHolder(inflater.inflate(R.layout.row_sent_location, viewGroup,
                        false));
                break;
            case TYPE_RECEIVED_LOCATION:
                holder = new LocationReceivedViewHolder(inflater.inflate(R.layout.row_received_location, viewGroup,
                        false));
                break;
            case TYPE_SENT_VOICE:
                holder = new SentVoiceViewHolder(inflater.inflate(R.layout.row_sent_voice, viewGroup,
                        false));
                break;
            case TYPE_RECEIVED_VOICE:
                holder = new ReceivedVoiceViewHolder(inflater.inflate(R.layout.row_received_voice, viewGroup,
                        false));
                break;
            case TYPE_SENT_VIDEO:
                holder = new SentMediaViewHolder(inflater.inflate(R.layout.row_sent_video, viewGroup, false));
                break;
            case TYPE_RECEIVED_VIDEO:
                holder = new ReceivedMediaViewHolder(inflater.inflate(R.layout.row_received_video, viewGroup,
                        false));
                break;
            case TYPE_SENT_FILE:
                holder = new SentFileViewHolder(inflater.inflate(R.layout.row_sent_file, viewGroup, false));
                break;
            case TYPE_RECEIVED_FILE:
                holder = new ReceivedFileViewHolder(inflater.inflate(R.layout.row_received_file, viewGroup, false));
                break;
            case TYPE_SENT_VOICE_CALL:
                holder = new SentVoiceCallViewHolder(inflater.inflate(R.layout.row_sent_voice_call, viewGroup,
                        false));
                break;
            case TYPE_RECEIVED_VOICE_CALL:
                holder = new ReceivedVoiceCallViewHolder(inflater.inflate(R.layout.row_received_voice_call, viewGroup,
                        false));
                break;
            case TYPE_SENT_VIDEO_CALL:
                holder = new SentVideoCallViewHolder(inflater.inflate(R.layout.row_sent_video_call, viewGroup,
                        false));
                break;
            case TYPE_RECEIVED_VIDEO_CALL:
                holder = new ReceivedVideoCallViewHolder(inflater.inflate(R.layout.row_received_video_call, viewGroup,
                        false));
                break;
            case TYPE_RECEIVED_PAIR:
                holder = new ReceivedPairViewHolder(inflater.inflate(R.layout.row_received_cmd_pair, viewGroup,
                        false));
                break;
            case TYPE_SENT_PAIR:
                holder = new SelfEncounterViewHolder(inflater.inflate(R.layout.row_sent_cmd_pair, viewGroup,
                        false));
                break;
            case TYPE_RECEIVED_GREET:
                holder = new ReceivedGreetViewHolder(inflater.inflate(R.layout.row_received_cmd_greet, viewGroup,
                        false));
                break;
            case TYPE_SENT_GREET:
                holder = new SentGreetViewHolder(inflater.inflate(R.layout.row_sent_cmd_greet, viewGroup,
                        false));
                break;
            case TYPE_GROUP_HINT:
                holder = new SystemNoticeViewHolder(inflater.inflate(R.layout.row_group_hint, viewGroup,
                        false));
                break;
            case TYPE_RECEIVED_GIFT:
                holder = new ReceivedGiftViewHolder(inflater.inflate(R.layout.row_received_gift, viewGroup,
                        false));
                break;
            case TYPE_SENT_GIFT:
                holder = new SentGiftViewHolder(inflater.inflate(R.layout.row_sent_gift, viewGroup,
                        false));
                break;
            case TYPE_RECEIVED_PACKET:
                holder = new ReceivedPacketViewHolder(inflater.inflate(R.layout.row_received_packet, viewGroup,
                        false));
                break;
            case SENT_PACKET:
                holder = new RedPacketSentViewHolder(inflater.inflate(R.layout.row_sent_packet, viewGroup,
                        false));
                break;
            case TYPE_SYSTEM_MESSAGE:
                holder = new SystemMessageViewHolder(inflater.inflate(R.layout.row_hint_red_packet, viewGroup,
                        false));
                break;
            case TYPE_RECEIVED_SHARE:
                holder = new ReceivedShareViewHolder(inflater.inflate(R.layout.row_received_chat_share, viewGroup,
                        false));
                break;
            case TYPE_SENT_SHARE:
                holder = new SentShareViewHolder(inflater.inflate(R.layout.row_sent_chat_share, viewGroup,
                        false));
                break;
            case TYPE_RECEIVED_SHARE_USER:
                holder = new ReceivedShareUserViewHolder(inflater.inflate(R.layout.row_received_chat_share_user, viewGroup,
                        false));
                break;
            case TYPE_SENT_SHARE_USER:
                holder = new SentShareUserViewHolder(inflater.inflate(R.layout.row_sent_chat_share_user, viewGroup,
                        false));
                break;
            case TYPE_SENT_CLASSIFY:
                holder = new SentClassifyViewHolder(inflater.inflate(R.layout.row_send_classify_item, viewGroup, false));
                break;
            case TYPE_RECEIVED_CLASSIFY:
                holder = new ReceivedClassifyViewHolder(inflater.inflate(R.layout.row_recv_classify_item, viewGroup, false));
                break;
            case TYPE_LOCAL_CLASSIFY:
                holder = new LocalClassifyViewHolder(inflater.inflate(R.layout.raw_local_classify_info, viewGroup,
                        false));
                break;
            case TYPE_SERVICE_TEMPLATE:
                holder = new ServicePushViewHolder(inflater.inflate(R.layout.row_push_template, viewGroup, false));
                break;
            case TYPE_SERVICE_MIXED:
                holder = new MixedViewHolder(inflater.inflate(R.layout.row_mixed_push, viewGroup, false));
                break;
            case TYPE_KEYWORD_REPLY:
                holder = new KeywordReceiveViewHolder(inflater.inflate(R.layout.row_keyword_reply, viewGroup,
                        false));
                break;
            case TYPE_RECALL:
                holder = new RecallViewHolder(inflater.inflate(R.layout.row_recall, viewGroup,
                        false));
                break;
            case TYPE_MEET_TIPS:
                holder = new TipsViewHolder(inflater.inflate(R.layout.row_meet_tips, viewGroup,
                        false));
                break;
            default:
                break;
        }
        return holder;
    }
    /**
     * Holder for TYPE_RECEIVED_VIDEO_CALL, inflated from row_received_video_call.
     */
    public static class ReceivedVideoCallViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView headImage;
        public TextView chatContent;


        public ReceivedVideoCallViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.timestamp);
            headImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            chatContent = (TextView) itemView.findViewById(R.id.tv_chatcontent);

        }
    }
    /**
     * Holder for TYPE_RECEIVED_VOICE_CALL, inflated from row_received_voice_call.
     */
    public static class ReceivedVoiceCallViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView headImage;
        public TextView chatContent;

        public ReceivedVoiceCallViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.timestamp);
            headImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            chatContent = (TextView) itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Holder for TYPE_SENT_VIDEO_CALL, inflated from row_sent_video_call.
     */
    public static class SentVideoCallViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView headImage;
        public TextView chatContent;
        public ImageView status;
        public TextView ack;

        public SentVideoCallViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.timestamp);
            headImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            chatContent = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            status = (ImageView) itemView.findViewById(R.id.msg_status);
            ack = (TextView) itemView.findViewById(R.id.tv_ack);
        }
    }
    /**
     * Holder for TYPE_SENT_VOICE_CALL, inflated from row_sent_voice_call.
     */
    public static class SentVoiceCallViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView headImage;
        public TextView chatContent;
        public ImageView status;
        public TextView ack;

        public SentVoiceCallViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.timestamp);
            headImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            chatContent = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            status = (ImageView) itemView.findViewById(R.id.msg_status);
            ack = (TextView) itemView.findViewById(R.id.tv_ack);
        }
    }

    /**
     * Binds a received share card from shareInfo: title, content or a fixed caption when empty,
     * the image or the launcher icon, and a tap target, plus a quote and delete menu.
     */
    public final void bindReceivedShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedShareViewHolder shareHolder = (ReceivedShareViewHolder) holder;
            bindTimestamp(shareHolder.timestamp, position);
            bindSenderAvatar(message, shareHolder.userHead);
            bindSenderName(message, shareHolder.receiveName);
            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");
                    if (shareInfo != null) {
                        boolean hasTitle = shareInfo.has("shareTitle");
                        String shareUrl = "";
                        String shareTitle = hasTitle ? shareInfo.getString("shareTitle") : "";
                        String shareContent;
                        if (shareInfo.has("shareContent")) {
                            shareContent = shareInfo.getString("shareContent");
                        } else {
                            shareContent = "";
                        }
                        String shareImageUrl;
                        if (shareInfo.has("shareImageURL")) {
                            shareImageUrl = shareInfo.getString("shareImageURL");
                        } else {
                            shareImageUrl = "";
                        }
                        String shareDirect = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";
                        if (shareInfo.has("shareURL")) {
                            shareUrl = shareInfo.getString("shareURL");
                        }
                        // Empty shareContent shows a fixed default caption.
                        String contentText = TextUtils.isEmpty(shareContent) ? "\u70b9\u51fb\u67e5\u770b\u8be6\u60c5" : shareContent;
                        shareHolder.shareTitle.setText(shareTitle);
                        shareHolder.shareContent.setText(contentText);
                        if (!TextUtils.isEmpty(shareImageUrl)) {
                            ImageLoader.INSTANCE.loadImage(shareHolder.image, shareImageUrl,
                                    DisplayOptionsBuilder.newBuilder().placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        } else {
                            // Without an image URL the app's launcher icon fills the picture.
                            ImageLoader.INSTANCE.loadResource(shareHolder.image, R.mipmap.ic_launcher,
                                    DisplayOptionsBuilder.newBuilder().placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        }
                        String direct = shareDirect;
                        String url = shareUrl;
                        shareHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // the in-app jump target wins over the plain share URL
                                AppChannel.jump(ChatActivityAdapter.getContext(), !TextUtils.isEmpty(direct) ? direct : url, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The long press is set even when shareInfo could not be read.
            shareHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext()).setType(1)
                            .addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message))
                            .show(shareHolder.pictureRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent counterpart of bindReceivedShare, adding own avatar, delivery marks, send progress, a
     * profile tap on the avatar and a recall entry.
     */
    public final void bindSentShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentShareViewHolder shareHolder = (SentShareViewHolder) holder;
            bindTimestamp(shareHolder.timestamp, position);
            bindAvatar(shareHolder.userHead);
            bindMessageStatus(shareHolder.ack, shareHolder.delivered, message);
            bindSendProgress(position, shareHolder.sendingProgress, shareHolder.status);
            try {
                JSONObject shareInfo;
                if (message.containsKey("shareInfo")) {
                    shareInfo = message.getJsonObjectExt("shareInfo");
                } else {
                    shareInfo = null;
                }
                if (shareInfo != null) {
                    boolean hasTitle = shareInfo.has("shareTitle");
                    String shareUrl = "";
                    String shareTitle = hasTitle ? shareInfo.getString("shareTitle") : "";
                    String shareContent;
                    if (shareInfo.has("shareContent")) {
                        shareContent = shareInfo.getString("shareContent");
                    } else {
                        shareContent = "";
                    }
                    String shareImageUrl;
                    if (shareInfo.has("shareImageURL")) {
                        shareImageUrl = shareInfo.getString("shareImageURL");
                    } else {
                        shareImageUrl = "";
                    }
                    String shareDirect = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";
                    if (shareInfo.has("shareURL")) {
                        shareUrl = shareInfo.getString("shareURL");
                    }
                    String contentText = TextUtils.isEmpty(shareContent) ? "\u70b9\u51fb\u67e5\u770b\u8be6\u60c5" : shareContent;
                    shareHolder.shareTitle.setText(shareTitle);
                    shareHolder.shareContent.setText(contentText);
                    if (!TextUtils.isEmpty(shareImageUrl)) {
                        ImageLoader.INSTANCE.loadImage(shareHolder.image, shareImageUrl,
                                DisplayOptionsBuilder.newBuilder().error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(shareHolder.image, R.mipmap.ic_launcher,
                                DisplayOptionsBuilder.newBuilder().error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3).build());
                    }
                    String direct = shareDirect;
                    String url = shareUrl;
                    shareHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // the in-app jump target wins over the plain share URL
                            AppChannel.jump(ChatActivityAdapter.getContext(), !TextUtils.isEmpty(direct) ? direct : url, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            shareHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ChatActivityAdapter.getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                    ChatActivityAdapter.getContext().startActivity(intent);
                }
            });
            shareHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext()).setType(2)
                            .addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message)).show(shareHolder.pictureRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a received user or company card from shareInfo: title as the name, image as the
     * avatar, the card kind label, and a tap that jumps to shareDirect.
     */
    public final void bindReceivedShareUser(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedShareUserViewHolder cardHolder = (ReceivedShareUserViewHolder) holder;
            bindTimestamp(cardHolder.timestamp, position);
            bindSenderAvatar(message, cardHolder.userHead);
            bindSenderName(message, cardHolder.receiveName);
            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");
                    if (shareInfo != null) {
                        boolean hasTitle = shareInfo.has("shareTitle");
                        String shareDirect = "";
                        String shareTitle = hasTitle ? shareInfo.getString("shareTitle") : "";
                        String shareImageUrl;
                        if (shareInfo.has("shareImageURL")) {
                            shareImageUrl = shareInfo.getString("shareImageURL");
                        } else {
                            shareImageUrl = "";
                        }
                        // is_user 1 (or missing) is a personal card, anything else a company card
                        if ((shareInfo.has("is_user") ? shareInfo.getInt("is_user") : 1) == 1) {
                            cardHolder.message.setText("\u4e2a\u4eba\u540d\u7247");
                        } else {
                            cardHolder.message.setText("\u4f01\u4e1a\u540d\u7247");
                        }
                        if (shareInfo.has("shareDirect")) {
                            shareDirect = shareInfo.getString("shareDirect");
                        }
                        cardHolder.userName.setText(shareTitle);
                        if (!TextUtils.isEmpty(shareImageUrl)) {
                            ImageLoader.INSTANCE.loadImage(cardHolder.avatar, shareImageUrl,
                                    DisplayOptionsBuilder.newBuilder().placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.loadResource(cardHolder.avatar, R.mipmap.ic_launcher,
                                    DisplayOptionsBuilder.newBuilder().placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        }
                        String direct = shareDirect;
                        cardHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppChannel.jump(ChatActivityAdapter.getContext(), direct, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cardHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext()).setType(1)
                            .addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message))
                            .show(cardHolder.pictureRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent counterpart of bindReceivedShareUser, adding own avatar, send progress and a recall
     * entry.
     */
    public final void bindSentShareUser(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentShareUserViewHolder cardHolder = (SentShareUserViewHolder) holder;
            bindTimestamp(cardHolder.timestamp, position);
            bindAvatar(cardHolder.userHead);
            bindSendProgress(position, cardHolder.sendingProgress, cardHolder.status);
            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");
                    if (shareInfo != null) {
                        boolean hasTitle = shareInfo.has("shareTitle");
                        String shareDirect = "";
                        String shareTitle = hasTitle ? shareInfo.getString("shareTitle") : "";
                        String shareImageUrl;
                        if (shareInfo.has("shareImageURL")) {
                            shareImageUrl = shareInfo.getString("shareImageURL");
                        } else {
                            shareImageUrl = "";
                        }
                        // is_user 1 (or missing) is a personal card, anything else a company card
                        if ((shareInfo.has("is_user") ? shareInfo.getInt("is_user") : 1) == 1) {
                            cardHolder.message.setText("\u4e2a\u4eba\u540d\u7247");
                        } else {
                            cardHolder.message.setText("\u4f01\u4e1a\u540d\u7247");
                        }
                        if (shareInfo.has("shareDirect")) {
                            shareDirect = shareInfo.getString("shareDirect");
                        }
                        cardHolder.userName.setText(shareTitle);
                        if (!TextUtils.isEmpty(shareImageUrl)) {
                            ImageLoader.INSTANCE.loadImage(cardHolder.avatar, shareImageUrl,
                                    DisplayOptionsBuilder.newBuilder().error(R.color.color_c3c3c3)
                                    .placeholder(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.loadResource(cardHolder.avatar, R.mipmap.ic_launcher,
                                    DisplayOptionsBuilder.newBuilder().error(R.color.color_c3c3c3)
                                    .placeholder(R.color.color_c3c3c3).build());
                        }
                        String direct = shareDirect;
                        cardHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppChannel.jump(ChatActivityAdapter.getContext(), direct, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cardHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext()).setType(2)
                            .addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message)).show(cardHolder.pictureRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a template push from showData: title, date, setting rows in a nested list, optional
     * content, and a detail area with a tap that jumps to url.
     */
    public final void bindServicePushMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        ServicePushViewHolder servicePushViewHolder = (ServicePushViewHolder) holder;
        bindTimestamp(servicePushViewHolder.timestampText, position);
        ServicePushTemplateEntity entity = JSON.parseObject(message.getStringExt("showData"),
                ServicePushTemplateEntity.class);
        servicePushViewHolder.titleText.setText(entity.getTitle());
        servicePushViewHolder.dateText.setText(entity.getDate());

        // Setting rows appear only when the list has entries.
        if (entity.getSetting() != null && entity.getSetting().size() > 0) {
            servicePushViewHolder.recyclerView.setVisibility(View.VISIBLE);
            servicePushViewHolder.getTemplateAdapter().setData(entity.getSetting());
        } else {
            servicePushViewHolder.recyclerView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getContent())) {
            servicePushViewHolder.contentText.setVisibility(View.VISIBLE);
            servicePushViewHolder.contentText.setText(entity.getContent());

            // Content sits flush when there are no setting rows and gets the
            // template_content_margin_top spacing below them otherwise.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) servicePushViewHolder.contentText.getLayoutParams();
            if (servicePushViewHolder.recyclerView.getVisibility() == View.GONE) {
                linearParams.topMargin = 0;
            } else {
                linearParams.topMargin = DisplayUtils.dp2px(appContext, ResourceUtils.getDimension(R.dimen.template_content_margin_top));
            }

        } else {
            servicePushViewHolder.contentText.setVisibility(View.GONE);
        }

        // The detail area and its divider appear only when a url exists, and only then is the tap
        // set.
        if (!TextUtils.isEmpty(entity.getUrl())) {
            servicePushViewHolder.detailLayout.setVisibility(View.VISIBLE);
            servicePushViewHolder.dividerView.setVisibility(View.VISIBLE);
            servicePushViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppChannel.jump(ChatActivityAdapter.getAppContext(), entity.getUrl(), false);
                }
            });
        } else {
            servicePushViewHolder.detailLayout.setVisibility(View.GONE);
            servicePushViewHolder.dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a received text or service text row: it picks the text by view type, replaces it for
     * limited messages, adds smileys and redirct links, then enables free copy and the quote box.
     */
    public final void bindTextMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            ReceivedReferenceViewHolder receivedReferenceViewHolder = (ReceivedReferenceViewHolder) holder;
            bindTimestamp(receivedReferenceViewHolder.timestamp, position);
            bindSenderAvatar(message, receivedReferenceViewHolder.userHead);
            bindSenderName(message, receivedReferenceViewHolder.receiveName);
            SpannableStringBuilder span = new SpannableStringBuilder();
            String chatContent = "";
            int viewType = getItemViewType(position);
            // TYPE_INCOMING reads QfTextMessageContent, and non-text content keeps an empty
            // string; TYPE_SERVICE_TEXT reads its content from showData.
            if (viewType == TYPE_INCOMING) {
                if (message.getContentObject() instanceof QfTextMessageContent) {
                    QfTextMessageContent explainContent = (QfTextMessageContent) message.getContentObject();
                    chatContent = explainContent.getMessageText();
                }
            } else {
                ServicePushTextEntity servicePushTextEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushTextEntity.class);
                chatContent = servicePushTextEntity.getContent();
            }

            // Limited messages show their limitedStr ext, or a fixed fallback when it is empty,
            // instead of the content.
            if (MessageLimitUtils.isLimited(message)) {
                String limitedStr = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(limitedStr)) {
                    limitedStr = "暂不支持此类型消息";
                }
                span = SmileUtils.getSmiledText(appContext, limitedStr);
            } else {
                span = SmileUtils.getSmiledText(appContext, chatContent, receivedReferenceViewHolder.chatContent, R.color.color_15bfff);
            }

            try {
                // Each redirct entry adds a link into the same span before it is set on the view.
                JSONArray redirects = message.getJsonArrayExt("redirct");
                try {
                    if (redirects != null) {
                        List<ChatAdminDirectEntity> directs = JSON.parseArray(redirects.toString(), ChatAdminDirectEntity.class);
                        for (ChatAdminDirectEntity d : directs) {
                            LinkSpanUtils.addLink(appContext, receivedReferenceViewHolder.chatContent, span, d.getRedirect_name(), d.getRedirct_url(), R.color.color_15bfff);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            receivedReferenceViewHolder.chatContent.setText(span, TextView.BufferType.SPANNABLE);
            // Received text has no recall entry in its selection menu.
            setupFreeCopy(message, receivedReferenceViewHolder.chatContent, position, false);
            bindReference(receivedReferenceViewHolder.referenceLayout, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds an own text row. A text that wholly matches one of the chat_file, chat_map,
     * chat_picture, chat_voice or chat_video patterns has that part replaced by
     * replace_chat_error; the checks run in that order and the first match wins.
     */
    public final void bindSentTextMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentReferenceViewHolder sentReferenceViewHolder = (SentReferenceViewHolder) holder;
            bindTimestamp(sentReferenceViewHolder.time, position);
            bindAvatar(sentReferenceViewHolder.head);
            bindMessageStatus(sentReferenceViewHolder.ack, sentReferenceViewHolder.delivered, message);
            bindSendProgress(position, sentReferenceViewHolder.sendingProgress, sentReferenceViewHolder.sendFailIcon);
            bindReference(sentReferenceViewHolder.referenceLayout, message);
            QfTextMessageContent content = (QfTextMessageContent) message.getContentObject();
            String text = content.getMessageText();
            SpannableStringBuilder messageContent;
            // matches treats the resource string as a regular expression that must cover the whole
            // text.
            if (text.matches(appContext.getResources().getString(R.string.chat_file))) {
                String shownText = text.replace(
                        appContext.getResources().getString(R.string.chat_file),
                        appContext.getResources().getString(R.string.replace_chat_error));
                messageContent = SmileUtils.getSmiledText(appContext, shownText);
            } else if (text.matches(appContext.getResources().getString(R.string.chat_map))) {
                String shownText = text.replace(
                        appContext.getResources().getString(R.string.chat_map),
                        appContext.getResources().getString(R.string.replace_chat_error));
                messageContent = SmileUtils.getSmiledText(appContext, shownText);
            } else if (text.matches(appContext.getResources().getString(R.string.chat_picture))) {
                String shownText = text.replace(
                        appContext.getResources().getString(R.string.chat_picture),
                        appContext.getResources().getString(R.string.replace_chat_error));
                messageContent = SmileUtils.getSmiledText(appContext, shownText);
            } else if (text.matches(appContext.getResources().getString(R.string.chat_voice))) {
                String shownText = text.replace(
                        appContext.getResources().getString(R.string.chat_voice),
                        appContext.getResources().getString(R.string.replace_chat_error));
                messageContent = SmileUtils.getSmiledText(appContext, shownText);
            } else if (text.matches(appContext.getResources().getString(R.string.chat_video))) {
                String shownText = text.replace(
                        appContext.getResources().getString(R.string.chat_video),
                        appContext.getResources().getString(R.string.replace_chat_error));
                messageContent = SmileUtils.getSmiledText(appContext, shownText);
            } else if (MessageLimitUtils.isLimited(message)) {
                String limitedStr = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(limitedStr)) {
                    limitedStr = "暂不支持此类型消息";
                }
                messageContent = SmileUtils.getSmiledText(appContext, limitedStr);
            } else {
                // Ordinary text gets color_b0edff for links, not the color_15bfff used on received
                // rows.
                messageContent = SmileUtils.getSmiledText(appContext, text, sentReferenceViewHolder.chatContent, R.color.color_b0edff);
            }

            sentReferenceViewHolder.chatContent.setText(messageContent, TextView.BufferType.SPANNABLE);
            setupFreeCopy(message, sentReferenceViewHolder.chatContent, position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindTimestamp(TextView view, int position) {
        // Forwards to bindTime.
        bindTime(view, position);
    }

    /**
     * Loads the sender's avatar, opens a profile or the service page on tap, and offers a mention
     * on long press in non-single chats.
     */
    public final void bindSenderAvatar(QfMessage message, ImageView view) {
        String fromAvatar = message.getStringExt("from_avatar");
        // In single chats a non-empty targetAvatarUrl wins over the message's own from_avatar.
        if (!TextUtils.isEmpty(targetAvatarUrl) && message.getChat_type() == QfMessage.CHAT_TYPE_SINGLE) {
            ImageLoader.INSTANCE.loadImage(view, Uri.parse("" + targetAvatarUrl));
        } else {
            ImageLoader.INSTANCE.loadImage(view, Uri.parse("" + fromAvatar));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative id means a user chat, otherwise the service detail page is opened
                if (ChatActivityAdapter.getServiceId(ChatActivityAdapter.this) < 0) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", message.getStringExt("from_uid"));
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), ServiceDetailActivity.class);
                    intent.putExtra("service_id", ChatActivityAdapter.getServiceId(ChatActivityAdapter.this));
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only non-single chats trigger a mention; the long press is consumed either way.
                if (message.getChat_type() != QfMessage.CHAT_TYPE_SINGLE) {
                    String nickname = message.getStringExt("from_nickname");
                    String uid = message.getStringExt("from_uid");
                    if (ChatActivityAdapter.getMentionListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getMentionListener(ChatActivityAdapter.this).onMention(uid, nickname);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Binds a received video: cover image, duration and size labels when positive, a save, quote
     * and delete menu, and a tap that sends a read receipt and opens VideoPlayActivity with the
     * remote URL.
     */
    public final void bindVideoReceivedMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        ReceivedMediaViewHolder receivedMediaViewHolder = (ReceivedMediaViewHolder) holder;
        bindTimestamp(receivedMediaViewHolder.timestampText, position);
        bindSenderAvatar(message, receivedMediaViewHolder.userHeadImage);
        bindSenderName(message, receivedMediaViewHolder.receiveNameText);

        receivedMediaViewHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.create(ChatActivityAdapter.getAppContext())
                        .setType(1)
                        .addItem(new SaveVideoMenuItem(message))
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteMenuItem(message))
                        .show(receivedMediaViewHolder.contentImage);
                return true;
            }
        });
        final QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
        content.getLocal_path();
        content.getLocal_cover();
        final String url = content.getUrl();
        final String cover = content.getCover();
        final float length = content.getLength();
        final long size = content.getSize();
        if (length > 0) {
            // formatDuration receives whole seconds, since the float length is truncated.
            String time = TimeUtils.formatDuration((int) length);
            receivedMediaViewHolder.lengthText.setText("" + time);
        }
        if (size > 0) {
            // Byte size formatted by FileSizeUtils; zero and negative sizes leave the label
            // unchanged.
            String file_size = FileSizeUtils.formatSize(size);
            receivedMediaViewHolder.sizeText.setText(file_size);
        }
        // The content image is hidden and the cover image shows the thumbnail.
        receivedMediaViewHolder.contentImage.setVisibility(View.GONE);
        receivedMediaViewHolder.coverImage.setVisibility(View.VISIBLE);
        Uri uriLocal = Uri.parse(cover);
        ImageLoader.INSTANCE.loadImage(receivedMediaViewHolder.coverImage, uriLocal,
                DisplayOptionsBuilder.newBuilder()
                        .fallback(placeholderDrawable)
                        .placeholder(placeholderDrawable)
                        .cornerRadius(3)
                        .build());

        receivedMediaViewHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = url;
                String localCover = cover;
                Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", path);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", localCover);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                ChatActivityAdapter.runMarkVideoRead(ChatActivityAdapter.this, message);
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
            }
        });

    }

    /**
     * Binds a sent video: cover, duration and size, a quote, delete and recall menu, playback
     * preferring local files, and percent progress while uploading.
     */
    public final void bindVideoSentMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        SentMediaViewHolder sentMediaViewHolder = (SentMediaViewHolder) holder;
        bindTimestamp(sentMediaViewHolder.timeText, position);
        bindAvatar(sentMediaViewHolder.headImage);
        bindMessageStatus(sentMediaViewHolder.ackText, sentMediaViewHolder.deliveredText, message);
        final QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
        final String local_path = content.getLocal_path(); //本地保存路径
        final String local_cover = content.getLocal_cover(); //本地缩略图路径
        final String url = content.getUrl();
        final String cover = content.getCover();
        final float length = content.getLength();
        final long size = content.getSize();
        sentMediaViewHolder.contentImage.setVisibility(View.GONE);
        sentMediaViewHolder.coverImage.setVisibility(View.VISIBLE);
        // A local cover path is resolved through DownloadUtil.getFilePath and loaded as a file
        // URI; otherwise the remote cover is used.
        Uri uriLocal = !TextUtils.isEmpty(local_cover)
                ? Uri.parse("file://" + DownloadUtil.getFilePath(local_cover))
                : Uri.parse(cover);
        ImageLoader.INSTANCE.loadImage(sentMediaViewHolder.coverImage, uriLocal,
                DisplayOptionsBuilder.newBuilder().placeholder(placeholderDrawable)
                        .error(placeholderDrawable).cornerRadius(3).build());

        sentMediaViewHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = url;
                String localCover = cover;
                // Playback prefers the local file and the local cover when they are present.
                if (!TextUtils.isEmpty(local_path)) {
                    path = local_path;
                }
                if (!TextUtils.isEmpty(local_cover)) {
                    localCover = local_cover;
                }
                Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", path);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", localCover);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
            }
        });
        if (length > 0) {
            String time = TimeUtils.formatDuration((int) length);
            sentMediaViewHolder.lengthText.setText(time);
        }
        if (size > 0) {
            String file_size = FileSizeUtils.formatSize(size);
            sentMediaViewHolder.sizeText.setText(file_size);
        }
        sentMediaViewHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.create(ChatActivityAdapter.getAppContext())
                        .setType(2)
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteMenuItem(message))
                        .addItem(new RecallMenuItem(message))
                        .show(sentMediaViewHolder.contentImage);
                return true;
            }
        });
        bindSendProgress(position, sentMediaViewHolder.progressBar, sentMediaViewHolder.statusImage);
        // While sending, a percent label starts at 0% and follows upload progress on the UI
        // thread; an error hides the progress and reveals the failure icon.
        if (message.getSend_status() == QfMessage.SEND_STATUS_SENDING) {//该视频正在发送
            sentMediaViewHolder.percentageText.setVisibility(View.VISIBLE);
            sentMediaViewHolder.percentageText.setText("0%");
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onProgress(final int progress) {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sentMediaViewHolder.percentageText.setText(progress + "%");
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sentMediaViewHolder.progressBar.setVisibility(View.GONE);
                            sentMediaViewHolder.percentageText.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sentMediaViewHolder.progressBar.setVisibility(View.GONE);
                            sentMediaViewHolder.percentageText.setVisibility(View.GONE);
                            sentMediaViewHolder.statusImage.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        } else {
            sentMediaViewHolder.percentageText.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads the message's video under a time-stamped name through downloadVideo.
     */
    public class SaveVideoMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public SaveVideoMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = ((QfVideoMessageContent) SaveVideoMenuItem.this.message.getContentObject()).getUrl();
                    String fileName = "qf_im_video_" + System.currentTimeMillis();
                    ChatActivityAdapter.runDownloadVideo(ChatActivityAdapter.this, url, fileName);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u4fdd\u5b58";
        }
    }

    /**
     * refreshHandler code for scrolling to arg1; only refreshHandler reads it.
     */
    public static final int MSG_SCROLL_TO_POSITION = 2;

    /**
     * Delete entry used by the long-press menus.
     */
    public class DeleteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public DeleteMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "删除";
        }


        @Override
        @NonNull
        public View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Drop the message from the conversation and the cache, then refresh the list
                        if (message != null) {
                            getConversation(ChatActivityAdapter.this).getMessageList().remove(message);
                            MessageCacheManager.INSTANCE.deleteMessage(message);
                        }
                        refreshHandler.sendEmptyMessage(0);
                        // The scroll target is the item count before the queued refresh runs.
                        Message msg = refreshHandler.obtainMessage(MSG_SCROLL_TO_POSITION);
                        msg.arg1 = getItemCount() - 1;
                        refreshHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }


    }


    /**
     * Clickable span drawn in the paint's link colour without an underline; its own click does
     * nothing.
     */
    public class NoUnderlineSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint textPaint) {
            textPaint.setColor(textPaint.linkColor);
            textPaint.setUnderlineText(false);
        }
    }


    /**
     * Holder for TYPE_SENT_PAIR, inflated from row_sent_cmd_pair; as a non-static inner class it
     * keeps a reference to the adapter.
     */
    public class SelfEncounterViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;

        public ImageView userHeadImage;

        public ImageView myHeaderImage;

        public ImageView heHeaderImage;

        public TextView ageText;

        public TextView heightText;

        public TextView pairDescText;

        public RelativeLayout sentPicRow;

        public View dividerLine;

        public View ageIcon;

        public ImageView statusImage;

        public TextView ackText;

        public TextView deliveredText;

        public ProgressBar sendingProgress;

        public SelfEncounterViewHolder(View view) {
            super(view);
            timestampText = (TextView) view.findViewById(R.id.timestamp);
            userHeadImage = (ImageView) view.findViewById(R.id.iv_userhead);
            myHeaderImage = (ImageView) view.findViewById(R.id.smv_my_header);
            heHeaderImage = (ImageView) view.findViewById(R.id.smv_he_header);
            ageText = (TextView) view.findViewById(R.id.tv_age);
            heightText = (TextView) view.findViewById(R.id.tv_height);
            pairDescText = (TextView) view.findViewById(R.id.tv_pair_des);
            statusImage = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            dividerLine = view.findViewById(R.id.line1);
            ageIcon = view.findViewById(R.id.iv_age);
            sentPicRow = (RelativeLayout) view.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Holder for TYPE_RECEIVED_PAIR, inflated from row_received_cmd_pair.
     */
    public class ReceivedPairViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;

        public ImageView userHeadImage;

        public ImageView myHeaderImage;

        public ImageView heHeaderImage;

        public TextView ageText;

        public View dividerLine;

        public View ageIcon;

        public TextView heightText;

        public TextView pairDescText;

        public RelativeLayout sentPicRow;

        public ReceivedPairViewHolder(View view) {
            super(view);
            timestampText = (TextView) view.findViewById(R.id.timestamp);
            userHeadImage = (ImageView) view.findViewById(R.id.iv_userhead);
            myHeaderImage = (ImageView) view.findViewById(R.id.smv_my_header);
            heHeaderImage = (ImageView) view.findViewById(R.id.smv_he_header);
            ageText = (TextView) view.findViewById(R.id.tv_age);
            dividerLine = view.findViewById(R.id.line1);
            ageIcon = view.findViewById(R.id.iv_age);
            heightText = (TextView) view.findViewById(R.id.tv_height);
            pairDescText = (TextView) view.findViewById(R.id.tv_pair_des);
            sentPicRow = (RelativeLayout) view.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Holder for TYPE_SENT_GREET, inflated from row_sent_cmd_greet.
     */
    public class SentGreetViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;

        public ImageView userHeadImage;

        public RelativeLayout sentPicRow;

        public ImageView sendPicImage;

        public TextView contentText;

        public VariableStateButton viewButton;

        public ProgressBar progressBar;

        public TextView percentageText;

        public ImageView statusImage;

        public TextView ackText;

        public TextView deliveredText;

        public SentGreetViewHolder(View view) {
            super(view);
            timestampText = (TextView) view.findViewById(R.id.timestamp);
            userHeadImage = (ImageView) view.findViewById(R.id.iv_userhead);
            sendPicImage = (ImageView) view.findViewById(R.id.iv_send_Picture);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            viewButton = (VariableStateButton) view.findViewById(R.id.bt_view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            percentageText = (TextView) view.findViewById(R.id.percentage);
            statusImage = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            sentPicRow = (RelativeLayout) view.findViewById(R.id.row_sent_pic);
        }
    }


    /**
     * Holder for TYPE_RECEIVED_GREET, inflated from row_received_cmd_greet.
     */
    public class ReceivedGreetViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;

        public ImageView userHeadImage;

        public ImageView receivePicImage;

        public TextView nameText;

        public TextView contentText;

        public VariableStateButton viewButton;

        public ProgressBar progressBar;

        public TextView percentageText;

        public RelativeLayout recvPicRow;

        public ReceivedGreetViewHolder(View view) {
            super(view);
            timestampText = (TextView) view.findViewById(R.id.timestamp);
            userHeadImage = (ImageView) view.findViewById(R.id.iv_userhead);
            receivePicImage = (ImageView) view.findViewById(R.id.iv_receive_Picture);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            viewButton = (VariableStateButton) view.findViewById(R.id.bt_view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            percentageText = (TextView) view.findViewById(R.id.percentage);
            recvPicRow = (RelativeLayout) view.findViewById(R.id.row_recv_pic);
        }
    }

    /**
     * Holder for TYPE_SENT_FILE, inflated from row_sent_file.
     */
    public static class SentFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;

        public ImageView userHeadImage;

        public LinearLayout fileContainer;

        public TextView fileNameText;

        public TextView fileSizeText;

        public TextView fileStateText;

        public ImageView statusImage;

        public TextView ackText;

        public TextView deliveredText;

        public ProgressBar sendingProgress;

        public TextView percentageText;

        public ImageView gifImage;
        public LinearLayout gifContainer;

        public SentFileViewHolder(View view) {
            super(view);
            timestampText = (TextView) view.findViewById(R.id.timestamp);
            userHeadImage = (ImageView) view.findViewById(R.id.iv_userhead);
            fileContainer = (LinearLayout) view.findViewById(R.id.ll_file_container);
            fileNameText = (TextView) view.findViewById(R.id.tv_file_name);
            fileSizeText = (TextView) view.findViewById(R.id.tv_file_size);
            fileStateText = (TextView) view.findViewById(R.id.tv_file_state);
            statusImage = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            percentageText = (TextView) view.findViewById(R.id.percentage);
            gifContainer = (LinearLayout) view.findViewById(R.id.fl_gif);
            gifImage = (ImageView) view.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * Holder for TYPE_RECEIVED_FILE, inflated from row_received_file.
     */
    public static class ReceivedFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;

        public TextView receiveNameText;

        public ImageView userHeadImage;

        public LinearLayout fileContainer;

        public TextView fileNameText;

        public TextView fileSizeText;

        public TextView fileStateText;

        public ProgressBar sendingProgress;

        public ImageView gifImage;

        public ReceivedFileViewHolder(View view) {
            super(view);
            timestampText = (TextView) view.findViewById(R.id.timestamp);
            receiveNameText = (TextView) view.findViewById(R.id.tv_receive_name);
            userHeadImage = (ImageView) view.findViewById(R.id.iv_userhead);
            fileContainer = (LinearLayout) view.findViewById(R.id.ll_file_container);
            fileNameText = (TextView) view.findViewById(R.id.tv_file_name);
            fileSizeText = (TextView) view.findViewById(R.id.tv_file_size);
            fileStateText = (TextView) view.findViewById(R.id.tv_file_state);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            gifImage = (ImageView) view.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * Holder for TYPE_SENT_VIDEO, inflated from row_sent_video; bindVideoSentMessage shows
     * coverImage and hides contentImage.
     */
    public static class SentMediaViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;

        public ImageView headImage;

        public ImageView contentImage;

        public TextView sizeText;

        public TextView lengthText;

        public ImageView statusButton;

        public ProgressBar progressBar;

        public TextView percentageText;

        public ImageView statusImage;

        public TextView ackText;

        public TextView deliveredText;

        public ImageView coverImage;

        public SentMediaViewHolder(View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            headImage = (ImageView) view.findViewById(R.id.sdv_head);
            contentImage = (ImageView) view.findViewById(R.id.chatting_content_iv);
            sizeText = (TextView) view.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) view.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) view.findViewById(R.id.chatting_status_btn);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            percentageText = (TextView) view.findViewById(R.id.percentage);
            statusImage = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            coverImage = (ImageView) view.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * Holder for TYPE_RECEIVED_VIDEO, inflated from row_received_video.
     */
    public static class ReceivedMediaViewHolder extends RecyclerView.ViewHolder {
        public TextView receiveNameText;

        public TextView timestampText;

        public ImageView userHeadImage;

        public ImageView contentImage;

        public TextView sizeText;

        public TextView lengthText;

        public ImageView statusButton;

        public ImageView coverImage;

        public ReceivedMediaViewHolder(View view) {
            super(view);
            receiveNameText = (TextView) view.findViewById(R.id.tv_receive_name);
            timestampText = (TextView) view.findViewById(R.id.timestamp);
            userHeadImage = (ImageView) view.findViewById(R.id.iv_userhead);
            contentImage = (ImageView) view.findViewById(R.id.chatting_content_iv);
            sizeText = (TextView) view.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) view.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) view.findViewById(R.id.chatting_status_btn);
            coverImage = (ImageView) view.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * Holder for TYPE_SENT_VOICE, inflated from row_sent_voice; voiceRow is resized by
     * setVoiceBubbleWidth.
     */
    public static class SentVoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;

        public ImageView headImage;

        public RelativeLayout voiceRow;

        public ImageView voiceImage;

        public TextView lengthText;

        public ImageView statusImage;

        public TextView ackText;

        public TextView deliveredText;

        public ProgressBar sendingProgress;

        public SentVoiceViewHolder(View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            headImage = (ImageView) view.findViewById(R.id.sdv_head);
            voiceRow = (RelativeLayout) view.findViewById(R.id.ll_voice);
            voiceImage = (ImageView) view.findViewById(R.id.iv_voice);
            lengthText = (TextView) view.findViewById(R.id.tv_length);
            statusImage = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Holder for TYPE_SENT_CLASSIFY, inflated from row_send_classify_item.
     */
    public static class SentClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;

        public ImageView userHeadImage;

        public LinearLayout sentClassifyRow;

        public ImageView classifyImage;

        public TextView contentText;

        public ImageView statusImage;

        public TextView ackText;

        public TextView deliveredText;

        public ProgressBar sendingProgress;

        public SentClassifyViewHolder(View view) {
            super(view);
            timestampText = (TextView) view.findViewById(R.id.timestamp);
            userHeadImage = (ImageView) view.findViewById(R.id.iv_userhead);
            sentClassifyRow = (LinearLayout) view.findViewById(R.id.row_sent_classify);
            classifyImage = (ImageView) view.findViewById(R.id.sdv_classify);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            statusImage = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Holder for TYPE_LOCAL_CLASSIFY, inflated from raw_local_classify_info.
     */
    public static class LocalClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;

        public ImageView statusImage;

        public TextView ackText;

        public TextView deliveredText;

        public ProgressBar sendingProgress;

        public ImageView contentImage;

        public TextView contentText;

        public Button sendButton;

        public LocalClassifyViewHolder(View view) {
            super(view);
            timestampText = (TextView) view.findViewById(R.id.timestamp);
            statusImage = (ImageView) view.findViewById(R.id.msg_status);
            ackText = (TextView) view.findViewById(R.id.tv_ack);
            deliveredText = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            contentImage = (ImageView) view.findViewById(R.id.imageView);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            sendButton = (Button) view.findViewById(R.id.btn_send);
        }
    }

    /**
     * Holder for TYPE_SERVICE_TEMPLATE, inflated from row_push_template; it builds its nested
     * TemplateItemAdapter once.
     */
    public class ServicePushViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;

        public TextView titleText;

        public TextView dateText;

        public RecyclerView recyclerView;

        public TextView contentText;

        public RelativeLayout detailLayout;

        public View dividerView;

        public final TemplateItemAdapter templateAdapter;

        public ServicePushViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = (TextView) itemView.findViewById(R.id.tv_timestamp);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            detailLayout = (RelativeLayout) itemView.findViewById(R.id.rl_detail);
            dividerView = itemView.findViewById(R.id.divider);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(getAppContext()));
            // Nested scrolling is off so the setting rows move with the chat list instead of
            // scrolling on their own.
            recyclerView.setNestedScrollingEnabled(false);
            templateAdapter = new TemplateItemAdapter(getAppContext());
            recyclerView.setAdapter(templateAdapter);
        }

        public TemplateItemAdapter getTemplateAdapter() {
            return templateAdapter;
        }
    }

    /**
     * Holder for TYPE_SERVICE_MIXED, inflated from row_mixed_push; the nested list gets a divider
     * decoration and its own adapter once.
     */
    public class MixedViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;

        public TextView topInnerTitleText;

        public ImageView topImage;

        public TextView topOuterTitleText;

        public RecyclerView itemRecyclerView;

        public MixedItemAdapter mixedAdapter;

        public MixedViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = (TextView) itemView.findViewById(R.id.tv_timestamp);
            topImage = (ImageView) itemView.findViewById(R.id.sdv_top);
            topInnerTitleText = (TextView) itemView.findViewById(R.id.tv_top_inner_title);
            topOuterTitleText = (TextView) itemView.findViewById(R.id.tv_top_outer_title);
            itemRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
            mixedAdapter = new MixedItemAdapter(getAppContext());
            itemRecyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(getAppContext()));
            itemRecyclerView.setNestedScrollingEnabled(false);
            itemRecyclerView.setAdapter(mixedAdapter);
        }

        public MixedItemAdapter getMixedAdapter() {
            return mixedAdapter;
        }
    }

    /**
     * Holder for TYPE_KEYWORD_REPLY, inflated from row_keyword_reply; views are found through
     * BaseView.getView.
     */
    public class KeywordReceiveViewHolder extends BaseView {
        public TextView timestampText;

        public ImageView userHeadImage;

        public TextView receiveNameText;

        public RelativeLayout recvPicRow;

        public LinearLayout receivedMessageLayout;

        public MaxWidthRecyclerView keywordList;

        public LinearLayoutManager keywordLayoutManager;

        public KeyWordReplyAdapter keywordAdapter;

        public KeywordReceiveViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = (TextView) getView(R.id.timestamp);
            userHeadImage = (ImageView) getView(R.id.iv_userhead);
            receiveNameText = (TextView) getView(R.id.tv_receive_name);
            recvPicRow = (RelativeLayout) getView(R.id.row_recv_pic);
            receivedMessageLayout = (LinearLayout) getView(R.id.ll_received_message);
            keywordList = (MaxWidthRecyclerView) getView(R.id.rlv_keyword_list);
            // Each holder gets its own layout manager and KeyWordReplyAdapter, which
            // bindKeywordReply fills with data.
            keywordLayoutManager = new LinearLayoutManager(getAppContext());
            keywordList.setLayoutManager(keywordLayoutManager);
            keywordAdapter = new KeyWordReplyAdapter(getAppContext());
            keywordList.setAdapter(keywordAdapter);
        }
    }



    /**
     * 文字----收：
     */
    public static class ReceivedTextViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView, chatContent;
        public ImageView headImage;

        public ReceivedTextViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.timestamp);
            headImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            chatContent = (TextView) itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * 语音---收
     */
    public static class ReceivedVoiceViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp, length, receiveName;
        public ImageView voiceIcon, unreadVoice, userHead;
        public RelativeLayout voiceLayout;
        public ProgressBar sendingProgress;

        /**
         * Holder for TYPE_RECEIVED_VOICE, inflated from row_received_voice.
         */
        public ReceivedVoiceViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            voiceLayout = (RelativeLayout) itemView.findViewById(R.id.ll_voice);
            voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
            length = (TextView) itemView.findViewById(R.id.tv_length);
            unreadVoice = (ImageView) itemView.findViewById(R.id.iv_unread_voice);
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * 图片---发
     */
    public static class SentPictureViewHolder extends RecyclerView.ViewHolder {

        public TextView time;
        public ImageView head, picture;
        public ImageView status;
        public TextView ack, delivered;
        public ProgressBar progress;
        public TextView percentage;
        public LinearLayout pictureLayout, messageLayout;

        /**
         * Holder for TYPE_SENT_IMAGE, inflated from row_sent_picture.
         */
        public SentPictureViewHolder(View itemView) {
            super(itemView);
            messageLayout = (LinearLayout) itemView.findViewById(R.id.ll_sent_message);
            time = itemView.findViewById(R.id.tv_time);
            head = itemView.findViewById(R.id.sdv_head);
            pictureLayout = itemView.findViewById(R.id.rl_picture);
            picture = itemView.findViewById(R.id.iv_sendPicture);
            progress = itemView.findViewById(R.id.progressBar);
            percentage = itemView.findViewById(R.id.percentage);
            status = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);

        }
    }

    /**
     * 地理位置---发
     */
    public static class SentLocationViewHolder extends RecyclerView.ViewHolder {

        public TextView time, location;
        public ImageView head, status;
        public TextView ack, delivered;
        public ProgressBar sendingProgress;
        public RelativeLayout locationLayout;

        /**
         * Holder for TYPE_SENT_LOCATION, inflated from row_sent_location.
         */
        public SentLocationViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            head = (ImageView) itemView.findViewById(R.id.sdv_head);
            location = (TextView) itemView.findViewById(R.id.tv_location);
            status = (ImageView) itemView.findViewById(R.id.msg_status);
            ack = (TextView) itemView.findViewById(R.id.tv_ack);
            delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            locationLayout = itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * 文字 ----- 发
     */
    public static class SentTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView, chatContent, ack;
        public ImageView headImage;
        public ImageView status;

        public SentTextViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.timestamp);
            headImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            chatContent = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            status = (ImageView) itemView.findViewById(R.id.msg_status);
            ack = (TextView) itemView.findViewById(R.id.tv_ack);
        }
    }

    public static class SentTextAckViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView, chatContent, ack;
        public ImageView headImage;
        public ImageView status;

        public SentTextAckViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.timestamp);
            headImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            chatContent = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            status = (ImageView) itemView.findViewById(R.id.msg_status);
            ack = (TextView) itemView.findViewById(R.id.tv_ack);
        }
    }

    /**
     * 文字 ----- 收
     */
    public static class ReceivedChatViewHolder extends RecyclerView.ViewHolder {
        public TextView chatContent;
        public TextView timestamp;
        public ImageView userHead;

        public ReceivedChatViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            chatContent = (TextView) itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * 分享---发
     */
    public static class SentShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, delivered, ack;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView userHead;
        public ImageView image;
        public LinearLayout pictureRow;
        public ProgressBar sendingProgress;
        public ImageView status;

        /**
         * Holder for TYPE_SENT_SHARE, inflated from row_sent_chat_share.
         */
        public SentShareViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            status = (ImageView) itemView.findViewById(R.id.msg_status);
            ack = (TextView) itemView.findViewById(R.id.tv_ack);
            delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            pictureRow = (LinearLayout) itemView.findViewById(R.id.row_sent_pic);
            shareTitle = (TextView) itemView.findViewById(R.id.tv_share_title);
            shareContent = (TextView) itemView.findViewById(R.id.tv_share_content);
            image = (ImageView) itemView.findViewById(R.id.smv_image);
        }
    }

    /**
     * 分享---收
     */
    public static class ReceivedShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, receiveName;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView userHead;
        public ImageView image;
        public LinearLayout pictureRow;

        /**
         * Holder for TYPE_RECEIVED_SHARE, inflated from row_received_chat_share.
         */
        public ReceivedShareViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            pictureRow = (LinearLayout) itemView.findViewById(R.id.row_rec_pic);
            shareTitle = (TextView) itemView.findViewById(R.id.tv_share_title);
            shareContent = (TextView) itemView.findViewById(R.id.tv_share_content);
            image = (ImageView) itemView.findViewById(R.id.smv_image);
        }
    }

    /**
     * 礼物---发
     */
    public static class SentGiftViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, delivered, ack;
        public TextView giftName, giftHot, sendMore, giftValue;
        public View detailLine;
        public ImageView userHead;
        public ImageView picture, status;
        public LinearLayout pictureRow;
        public ProgressBar sendingProgress;


        /**
         * Holder for TYPE_SENT_GIFT, inflated from row_sent_gift.
         */
        public SentGiftViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            status = (ImageView) itemView.findViewById(R.id.msg_status);
            ack = (TextView) itemView.findViewById(R.id.tv_ack);
            delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            picture = (ImageView) itemView.findViewById(R.id.iv_send_Picture);
            giftName = (TextView) itemView.findViewById(R.id.tv_gift_name);
            giftHot = (TextView) itemView.findViewById(R.id.tv_gift_hot);
            giftValue = (TextView) itemView.findViewById(R.id.tv_gift_value);
            sendMore = (TextView) itemView.findViewById(R.id.tv_send_more);
            detailLine = itemView.findViewById(R.id.detail_line);
            pictureRow = (LinearLayout) itemView.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * 礼物---收
     */
    public static class ReceivedGiftViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, receiveName, chatContent, giftName, giftHot;
        public ImageView userHead;
        public ImageView picture;
        public View detailLine;
        public LinearLayout pictureRow,messageLayout;
        public TextView detail, giftValue, buyGift;
        public FrameLayout buyGiftLayout;


        /**
         * Holder for TYPE_RECEIVED_GIFT, inflated from row_received_gift.
         */
        public ReceivedGiftViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            chatContent = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            picture = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
            pictureRow = (LinearLayout) itemView.findViewById(R.id.row_recv_pic);
            giftName = (TextView) itemView.findViewById(R.id.tv_gift_name);
            giftHot = (TextView) itemView.findViewById(R.id.tv_gift_hot);
            giftValue = (TextView) itemView.findViewById(R.id.tv_gift_value);
            detail = (TextView) itemView.findViewById(R.id.tv_detail);
            buyGift = (TextView) itemView.findViewById(R.id.tv_buy_gift);
            detailLine = itemView.findViewById(R.id.detail_line);
            buyGiftLayout = (FrameLayout) itemView.findViewById(R.id.fl_buy_gift);
        }
    }

    /**
     * 红包---发
     */
    public static class RedPacketSentViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, delivered, ack, message, statusText;
        public ImageView userHead;
        public ImageView status;
        public LinearLayout pictureRow;
        public ProgressBar sendingProgress;
        public ConstraintLayout packetLayout;

        /**
         * Holder for SENT_PACKET, inflated from row_sent_packet.
         */
        public RedPacketSentViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            status = (ImageView) itemView.findViewById(R.id.msg_status);
            ack = (TextView) itemView.findViewById(R.id.tv_ack);
            delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            message = (TextView) itemView.findViewById(R.id.tv_msg);
            pictureRow = (LinearLayout) itemView.findViewById(R.id.row_sent_pic);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            packetLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_bg_packet);

        }
    }

    /**
     * 红包---收
     */
    public static class ReceivedPacketViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, receiveName;
        public TextView message;
        public ImageView userHead;
        public LinearLayout pictureRow;
        public ConstraintLayout packetLayout;
        public TextView statusText;

        /**
         * Holder for TYPE_RECEIVED_PACKET, inflated from row_received_packet.
         */
        public ReceivedPacketViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            message = (TextView) itemView.findViewById(R.id.tv_msg);
            pictureRow = (LinearLayout) itemView.findViewById(R.id.row_rec_pic);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            packetLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    public static class ReceivedShareUserViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, userName, receiveName;
        public TextView message;
        public ImageView userHead, avatar;
        public LinearLayout pictureRow;

        /**
         * Holder for TYPE_RECEIVED_SHARE_USER, inflated from row_received_chat_share_user.
         */
        public ReceivedShareUserViewHolder(View itemView) {
            super(itemView);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.smv_avatar);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            pictureRow = (LinearLayout) itemView.findViewById(R.id.row_recv_pic);
            message = (TextView) itemView.findViewById(R.id.tv_msg);
        }
    }

    public static class SentShareUserViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, userName, message, ack, delivered;
        public ImageView userHead, avatar;
        public ImageView status;
        public LinearLayout pictureRow;
        public ProgressBar sendingProgress;

        /**
         * Holder for TYPE_SENT_SHARE_USER, inflated from row_sent_chat_share_user.
         */
        public SentShareUserViewHolder(View itemView) {
            super(itemView);
            message = (TextView) itemView.findViewById(R.id.tv_msg);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            status = (ImageView) itemView.findViewById(R.id.msg_status);
            ack = (TextView) itemView.findViewById(R.id.tv_ack);
            delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            pictureRow = (LinearLayout) itemView.findViewById(R.id.row_sent_pic);
            avatar = (ImageView) itemView.findViewById(R.id.smv_avatar);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);

        }
    }

    /**
     * 带引用的文字---发
     */
    public static class SentReferenceViewHolder extends RecyclerView.ViewHolder {
        public TextView time, chatContent, ack, delivered;
        public ImageView head;
        public ImageView sendFailIcon;
        public ProgressBar sendingProgress;
        public FrameLayout referenceLayout;

        /**
         * Holder for TYPE_OUTGOING, inflated from row_sent_message; referenceLayout hosts the
         * quote box filled by bindReference.
         */
        public SentReferenceViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            head = itemView.findViewById(R.id.sdv_head);
            chatContent = itemView.findViewById(R.id.tv_chatcontent);
            sendFailIcon = itemView.findViewById(R.id.imv_send_fail);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            referenceLayout = itemView.findViewById(R.id.fl_chat_reference);
        }
    }

    /**
     * 带引用的文字---收
     */
    public static class ReceivedReferenceViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp,receiveName,chatContent;
        public ImageView userHead;
        public RelativeLayout pictureRow;
        public LinearLayout messageLayout;
        public FrameLayout referenceLayout;

        /**
         * Holder for TYPE_INCOMING and TYPE_SERVICE_TEXT, inflated from row_received_message;
         * referenceLayout hosts the quote box.
         */
        public ReceivedReferenceViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            chatContent = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            pictureRow = (RelativeLayout) itemView.findViewById(R.id.row_recv_pic);
            messageLayout = (LinearLayout) itemView.findViewById(R.id.ll_received_message);
            referenceLayout = (FrameLayout) itemView.findViewById(R.id.fl_chat_reference);
        }
    }
}
