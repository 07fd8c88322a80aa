package com.braveren.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.LinkSpanUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ContextHolder;
import com.wangjing.utilslibrary.DisplayUtils;
import com.wangjing.utilslibrary.ResourceUtils;
import com.braveren.forum.R;
import com.braveren.forum.activity.Chat.ServiceDetailActivity;
import com.braveren.forum.activity.My.PersonHomeActivity;
import com.braveren.forum.activity.Pai.VideoPlayActivity;
import com.braveren.forum.entity.chat.ChatAdminDirectEntity;
import com.braveren.forum.util.SmileUtils;
import com.braveren.forum.util.AppChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;

import download.DownloadUtil;
import fileutil.FileSizeUtils;
import imageloader.DisplayOptions;
import imageloader.ImageDisplayer;
import limit.MessageLimitUtils;
import timeutil.TimeUtils;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static Context appContext;
    public static final String TAG = "ChatActivityAdapter";
    public static final int VIEW_TYPE_2 = 2;
    public static final int TYPE_IMAGE = 13;
    public static final int VIEW_TYPE_MEET = 19;
    public static final int VIEW_TYPE_24 = 24;
    public static final int TYPE_SYSTEM = 25;
    public static final int VIEW_TYPE_30 = 30;
    public static final int VIEW_TYPE_31 = 31;
    public static final int VIEW_TYPE_32 = 32;
    public static final int TYPE_FILE = 33;
    public static final int TYPE_LOCATION = 34;
    public static final int VIEW_TYPE_35 = 35;
    public static final int VIEW_TYPE_36 = 36;
    public MessageListener quoteListener;
    public Custom2btnDialog confirmDialog;
    public String chatId2;
    public ProgressDialog progressDialog;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> imageUrls = new ArrayList<>();
    public int selectedPosition = -1;
    public boolean hasPendingScroll = false;
    public ChatItemListener currentPlayer = null;
    public Map<String, ChatItemListener> voicePlayers = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    public final Drawable placeholderDrawable = ContextHolder.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String chatId;
    public final String chatName;
    public final String chatAvatar;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final String chatId3;
    public final ImCore.MessageCallback messageSendListener;
    public final ClipboardManager clipboardManager;
    public final float baseSize;
    public int lastPosition;

    public final void bindServicePushMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        ServicePushViewHolder servicePushViewHolder = (ServicePushViewHolder) holder;
        bindTimestamp(servicePushViewHolder.timestampText, position);
        ServicePushTemplateEntity entity = JSON.parseObject(message.getStringExt("showData"),
                ServicePushTemplateEntity.class);
        servicePushViewHolder.titleText.setText(entity.getTitle());
        servicePushViewHolder.dateText.setText(entity.getDate());

        if (entity.getSetting() != null && entity.getSetting().size() > 0) {
            servicePushViewHolder.recyclerView.setVisibility(View.VISIBLE);
            servicePushViewHolder.getTemplateAdapter().setData(entity.getSetting());
        } else {
            servicePushViewHolder.recyclerView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getContent())) {
            servicePushViewHolder.contentText.setVisibility(View.VISIBLE);
            servicePushViewHolder.contentText.setText(entity.getContent());

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) servicePushViewHolder.contentText.getLayoutParams();
            if (servicePushViewHolder.recyclerView.getVisibility() == View.GONE) {
                linearParams.topMargin = 0;
            } else {
                linearParams.topMargin = DisplayUtils.dp2px(appContext, ResourceUtils.getDimension(R.dimen.template_content_margin_top));
            }

        } else {
            servicePushViewHolder.contentText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getUrl())) {
            servicePushViewHolder.detailLayout.setVisibility(View.VISIBLE);
            servicePushViewHolder.dividerView.setVisibility(View.VISIBLE);
            servicePushViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppChannel.openUrl(ChatActivityAdapter.getContext2(), entity.getUrl(), false);
                }
            });
        } else {
            servicePushViewHolder.detailLayout.setVisibility(View.GONE);
            servicePushViewHolder.dividerView.setVisibility(View.GONE);
        }
    }

    public final void bindTextMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            ReceivedReferenceViewHolder receivedReferenceViewHolder = (ReceivedReferenceViewHolder) holder;
            bindTimestamp(receivedReferenceViewHolder.timestamp, position);
            bindSenderAvatar(message, receivedReferenceViewHolder.userHead);
            bindSenderName(message, receivedReferenceViewHolder.receiveName);
            SpannableStringBuilder span = new SpannableStringBuilder();
            String chatContent = "";
            int viewType = getItemViewType(position);
            if (viewType == 0) {
                if (message.getContentObject() instanceof QfTextMessageContent) {
                    QfTextMessageContent explainContent = (QfTextMessageContent) message.getContentObject();
                    chatContent = explainContent.getMessageText();
                }
            } else {
                ServicePushTextEntity servicePushTextEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushTextEntity.class);
                chatContent = servicePushTextEntity.getContent();
            }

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
                JSONArray redirects = message.getJsonArrayExt("redirct");
                try {
                    if (redirects != null) {
                        List<ChatAdminDirectEntity> entity2 = JSON.parseArray(redirects.toString(), ChatAdminDirectEntity.class);
                        for (ChatAdminDirectEntity d : entity2) {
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
            showTextSelectMenu(message, receivedReferenceViewHolder.chatContent, position, false);
            bindReferenceLayout(receivedReferenceViewHolder.referenceLayout, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSpecialMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentFailedTextViewHolder sentFailedTextViewHolder = (SentFailedTextViewHolder) holder;
            bindTimestamp(sentFailedTextViewHolder.time, position);
            bindAvatar(sentFailedTextViewHolder.head);
            bindMessageStatus(sentFailedTextViewHolder.ack, sentFailedTextViewHolder.delivered, message);
            bindLoadingState(position, sentFailedTextViewHolder.sendingProgress, sentFailedTextViewHolder.sendFailIcon);
            bindReferenceLayout(sentFailedTextViewHolder.referenceLayout, message);
            QfTextMessageContent content = (QfTextMessageContent) message.getContentObject();
            String text = content.getMessageText();
            SpannableStringBuilder messageContent;
            if (text.matches(appContext.getResources().getString(R.string.chat_file))) {
                String content2 = text.replace(
                        appContext.getResources().getString(R.string.chat_file),
                        appContext.getResources().getString(R.string.replace_chat_error));
                messageContent = SmileUtils.getSmiledText(appContext, content2);
            } else if (text.matches(appContext.getResources().getString(R.string.chat_map))) {
                String content2 = text.replace(
                        appContext.getResources().getString(R.string.chat_map),
                        appContext.getResources().getString(R.string.replace_chat_error));
                messageContent = SmileUtils.getSmiledText(appContext, content2);
            } else if (text.matches(appContext.getResources().getString(R.string.chat_picture))) {
                String content2 = text.replace(
                        appContext.getResources().getString(R.string.chat_picture),
                        appContext.getResources().getString(R.string.replace_chat_error));
                messageContent = SmileUtils.getSmiledText(appContext, content2);
            } else if (text.matches(appContext.getResources().getString(R.string.chat_voice))) {
                String content2 = text.replace(
                        appContext.getResources().getString(R.string.chat_voice),
                        appContext.getResources().getString(R.string.replace_chat_error));
                messageContent = SmileUtils.getSmiledText(appContext, content2);
            } else if (text.matches(appContext.getResources().getString(R.string.chat_video))) {
                String content2 = text.replace(
                        appContext.getResources().getString(R.string.chat_video),
                        appContext.getResources().getString(R.string.replace_chat_error));
                messageContent = SmileUtils.getSmiledText(appContext, content2);
            } else if (MessageLimitUtils.isLimited(message)) {
                String limitedStr = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(limitedStr)) {
                    limitedStr = "暂不支持此类型消息";
                }
                messageContent = SmileUtils.getSmiledText(appContext, limitedStr);
            } else {
                messageContent = SmileUtils.getSmiledText(appContext, text, sentFailedTextViewHolder.chatContent, R.color.color_b0edff);
            }

            sentFailedTextViewHolder.chatContent.setText(messageContent, TextView.BufferType.SPANNABLE);
            showTextSelectMenu(message, sentFailedTextViewHolder.chatContent, position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindTimestamp(TextView view, int position) {
        bindTime(view, position);
    }

    public final void bindSenderAvatar(QfMessage message, ImageView view) {
        String fromAvatar = message.getStringExt("from_avatar");
        if (!TextUtils.isEmpty(chatAvatar) && message.getChat_type() == 1) {
            ImageLoader.INSTANCE.loadAvatar(view, Uri.parse("" + chatAvatar));
        } else {
            ImageLoader.INSTANCE.loadAvatar(view, Uri.parse("" + fromAvatar));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative id means a user chat, otherwise the service detail page is opened
                if (ChatActivityAdapter.getSelectedPosition(ChatActivityAdapter.this) < 0) {
                    Intent intent = new Intent(ChatActivityAdapter.getContext2(), PersonHomeActivity.class);
                    intent.putExtra("uid", message.getStringExt("from_uid"));
                    ChatActivityAdapter.getContext2().startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityAdapter.getContext2(), ServiceDetailActivity.class);
                    intent.putExtra("service_id", ChatActivityAdapter.getSelectedPosition(ChatActivityAdapter.this));
                    ChatActivityAdapter.getContext2().startActivity(intent);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (message.getChat_type() != 1) {
                    String nickname = message.getStringExt("from_nickname");
                    String uid = message.getStringExt("from_uid");
                    if (ChatActivityAdapter.getCopyListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getCopyListener(ChatActivityAdapter.this).onAvatarLongClick(uid, nickname);
                    }
                }
                return true;
            }
        });
    }

    public final void bindVideoReceivedMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        ReceivedMediaViewHolder receivedMediaViewHolder = (ReceivedMediaViewHolder) holder;
        bindTimestamp(receivedMediaViewHolder.timestampText, position);
        bindSenderAvatar(message, receivedMediaViewHolder.userHeadImage);
        bindSenderName(message, receivedMediaViewHolder.receiveNameText);

        receivedMediaViewHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext2())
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
            String time = TimeUtils.formatDuration((int) length);
            receivedMediaViewHolder.lengthText.setText("" + time);
        }
        if (size > 0) {
            String file_size = FileSizeUtils.formatSize(size);
            receivedMediaViewHolder.sizeText.setText(file_size);
        }
        receivedMediaViewHolder.contentImage.setVisibility(View.GONE);
        receivedMediaViewHolder.coverImage.setVisibility(View.VISIBLE);
        Uri uriLocal = Uri.parse(cover);
        ImageDisplayer.INSTANCE.display(receivedMediaViewHolder.coverImage, uriLocal,
                DisplayOptions.Companion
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
                ChatActivityAdapter.invokeDeleteMessage(ChatActivityAdapter.this, message);
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
            }
        });

    }

    public final void bindFileHolder(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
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
        Uri uriLocal = !TextUtils.isEmpty(local_cover)
                ? Uri.parse("file://" + DownloadUtil.getFilePath(local_cover))
                : Uri.parse(cover);
        ImageDisplayer.INSTANCE.display(sentMediaViewHolder.coverImage, uriLocal,
                DisplayOptions.Companion.placeholder(placeholderDrawable)
                        .error(placeholderDrawable).cornerRadius(3).build());

        sentMediaViewHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = url;
                String localCover = cover;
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
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext2())
                        .setType(2)
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteMenuItem(message))
                        .addItem(new RecallMenuItem(message))
                        .show(sentMediaViewHolder.contentImage);
                return true;
            }
        });
        bindLoadingState(position, sentMediaViewHolder.progressBar, sentMediaViewHolder.statusImage);
        if (message.getSend_status() == 1) {//该视频正在发送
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

    public interface MessageListener {
        void onQuote(QfMessage message);
    }

    public class CopyMenuItem implements ChatLongClickPopupWindow.MenuItem {
        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivityAdapter.invokeCopyContent(ChatActivityAdapter.this);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u590d\u5236";
        }
    }

    public class SaveVideoMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public SaveVideoMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = ((QfVideoMessageContent) SaveVideoMenuItem.this.message.getContentObject()).getUrl();
                    String fileName = "qf_im_video_" + System.currentTimeMillis();
                    ChatActivityAdapter.invokeSendPair(ChatActivityAdapter.this, url, fileName);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u4fdd\u5b58";
        }
    }

    public class AddEmojiMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final String url;

        public AddEmojiMenuItem(String url) {
            this.url = url;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivityAdapter.invokeStartVoice(ChatActivityAdapter.this, AddEmojiMenuItem.this.url);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u6dfb\u52a0\u5230\u8868\u60c5";
        }
    }

    public class SaveMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final String url;

        public SaveMenuItem(String url) {
            this.url = url;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivityAdapter.invokeStopVoice(ChatActivityAdapter.this, SaveMenuItem.this.url);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u4fdd\u5b58";
        }
    }

    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImCore.INSTANCE.recallSingleMessage(RecallMenuItem.this.message);
                        } else {
                            ImCore.INSTANCE.recallGroupMessage(RecallMenuItem.this.message);
                        }
                    }
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u64a4\u56de";
        }
    }

    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatActivityAdapter.this.dismissFreeCopyPopups();
                    if (ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this).onQuote(QuoteMenuItem.this.message);
                    }
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u5f15\u7528";
        }
    }
}
