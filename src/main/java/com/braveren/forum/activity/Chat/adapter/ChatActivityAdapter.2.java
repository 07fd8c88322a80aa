package com.braveren.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import account.UserManager;
import annotations.NotNullParam;
import chatmedia.DownloadCallback;
import chatmedia.MediaDownloader;
import com.quadalio.qfim.core.ImActions;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyItem;
import com.wangjing.utilslibrary.video.VideoUtils;
import com.braveren.forum.R;
import com.braveren.forum.activity.My.PersonHomeActivity;
import com.braveren.forum.activity.photo.PhotoSeeAndSaveChatActivity;
import com.braveren.forum.util.AppChannel;

import app.config.AppConfigManager;
import dialogs.LoadingDialogs;
import downloader.DownloadListener;
import downloader.DownloadManager;
import imageloader.DisplayOptionsBuilder;
import imageloader.ImageLoader;
import storage.StorageConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;

// RecyclerView adapter for the chat screen's message list.
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static String TAG = "ChatActivityAdapter";
    public static Context appContext;

    public final AppCompatActivity activity;
    public static List<FreeCopyItem> freeCopyItems = new ArrayList<>();
    public String draftText;
    public String sessionId;

    public final String chatName;
    public final String targetUid;
    public final String chatId;
    public final String avatarUrl;
    public final String targetAvatarUrl;
    public final LayoutInflater inflater;
    public final QfConversation conversation;
    public final ClipboardManager clipboardManager;
    public final Handler handler;
    public MessageSendCallback copyListener;
    public Custom2btnDialog confirmDialog;
    public ProgressDialog progressDialog;

    public final float baseSize;
    public final float bubbleWidth;
    public final float bubbleHeight;
    public final float bubbleMinWidth;
    public final float bubbleMinHeight;

    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();

    public final static int TYPE_INCOMING = 0;
    public final static int TYPE_OUTGOING = 1;
    public final static int TYPE_SHARE = 2;

    public final static int TYPE_IMAGE = 13;
    public final static int TYPE_VIDEO = 17;
    public final static int TYPE_SYSTEM = 25;
    public final static int TYPE_FILE = 33;
    public final static int TYPE_LOCATION = 34;

    public final List<String> imageUrls = new ArrayList<>();

    public boolean autoPlay;
    public ChatItemListener currentPlayer = null;
    public Map<String, ChatItemListener> voicePlayers = new HashMap<>();

    public final static int TYPE_TIME_TIP = 0;
    public final static int TYPE_SYSTEM_TIP = 1;
    public final static int TYPE_RECALL_TIP = 2;

    public List<QfMessage> messages = new ArrayList<>();
    public int lastPosition;

    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView, classifyImage;
        public TextView timeText, contentText;
        public LinearLayout classifyRow;

        public ReceivedClassifyViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_userhead);
            classifyImage = (ImageView) itemView.findViewById(R.id.sdv_classify);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            classifyRow = (LinearLayout) itemView.findViewById(R.id.row_recv_classify);
        }

    }

    public final void downloadVideo(final String videoUrl, final String videoFileName) {
        final String savePath = StorageConfig.SAVE_DIR + videoFileName + ".mp4";
        File file = new File(savePath);
        if (file.exists()) {
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }
        if (progressDialog == null) {
            progressDialog = LoadingDialogs.create(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("正在下载中" + "0%");
        DownloadManager.getInstance().download(videoUrl, new DownloadListener() {
            @Override
            public void onStartDownload(Call call) {
                getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProgressDialog(ChatActivityAdapter.this).show();
                    }
                });
            }

            @Override
            public void onDownloadSuccess(final String path) {
                getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VideoUtils.saveVideo(getContext2(), path, new VideoUtils.SaveCallback() {
                            @Override
                            public void onFail() {
                                if (getProgressDialog(ChatActivityAdapter.this) != null
                                        && getProgressDialog(ChatActivityAdapter.this).isShowing()) {
                                    getProgressDialog(ChatActivityAdapter.this).dismiss();
                                }
                                Toast.makeText(getContext2(), "保存失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                if (getProgressDialog(ChatActivityAdapter.this) != null
                                        && getProgressDialog(ChatActivityAdapter.this).isShowing()) {
                                    getProgressDialog(ChatActivityAdapter.this).dismiss();
                                }
                                Toast.makeText(getContext2(), "保存成功", Toast.LENGTH_SHORT).show();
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
                        if (getProgressDialog(ChatActivityAdapter.this) != null
                                && getProgressDialog(ChatActivityAdapter.this).isShowing()) {
                            getProgressDialog(ChatActivityAdapter.this).dismiss();
                        }
                        Toast.makeText(getContext2(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public final void resendMessage(QfMessage message, int position) {
        MediaDownloader.INSTANCE.downloadMedia(message, new DownloadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(@NotNullParam String filePath) {
                notifyItemChanged(position);
            }

            @Override
            public void onFailure(@NotNullParam String error) {

            }
        });
    }

    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        public @NonNull String getText() {
            return "撤回";
        }

        @Override
        public @NonNull View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getConversationOf(ChatActivityAdapter.this) == null) {
                        return;
                    }
                    if (getConversationOf(ChatActivityAdapter.this).getType() == 1) {
                        ImActions.INSTANCE.groupRecall(message);
                    } else {
                        ImActions.INSTANCE.singleRecall(message);
                    }
                }
            };
        }

    }

    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        public @NonNull String getText() {
            return "引用";
        }

        @Override
        public @NonNull View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissFreeCopyPopups();
                    if (getQuoteListener(ChatActivityAdapter.this) != null) {
                        getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }

    }

    public QfMessage getFirstMessage() {
        return messages.get(0);
    }

    public class ImageSize {
        public float width;
        public float height;
    }

    // Fits an image's size into the chat bubble bounds, keeping its aspect ratio and a minimum short side.
    public ImageSize computeScaledSize(ImageSize sizeObj) {
        float w = sizeObj.width;
        float h = sizeObj.height;
        if (w == 0) {
            w = baseSize;
        }
        if (h == 0) {
            h = baseSize;
        }

        float newWidth;
        float newHeight;
        if (w - h > 0) {
            float ratio = (w / h);
            if (ratio <= 2.f) {
                newWidth = baseSize;
                newHeight = (newWidth / ratio);
            } else {
                newWidth = bubbleWidth;
                newHeight = newWidth / ratio;
                if (newHeight < bubbleMinWidth) {
                    newHeight = bubbleMinWidth;
                }
            }
        } else {
            float ratio = (h / w);
            if (ratio < 2.f) {
                newHeight = baseSize;
                newWidth = (newHeight / ratio);
            } else {
                newHeight = bubbleHeight;
                newWidth = newHeight / ratio;
                if (newWidth < bubbleMinHeight) {
                    newWidth = bubbleMinHeight;
                }
            }
        }
        sizeObj.height = newHeight;
        sizeObj.width = newWidth;
        return sizeObj;
    }

    public boolean hasSessionId() {
        return sessionId != null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public QfConversation getConversation() {
        return conversation;
    }

    public ChatItemListener getQuoteTarget() {
        return currentPlayer;
    }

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
        synchronized (messages) {
            try {
                if (autoPlay) {
                    QfMessage tips2 = new QfMessage();
                    tips2.putExt("meet_tips", "tips");
                    if (messages.contains(tips2)) {
                        messages.remove(tips2);
                    }
                    messages.add(lastPosition, tips2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void bindSenderName(QfMessage message, TextView subscription_name) {
        if (message != null && message.getChat_type() == 1) {
            subscription_name.setVisibility(View.GONE);
        } else {
            if (message != null) {
                subscription_name.setVisibility(View.VISIBLE);
                subscription_name.setText(message.getStringExt("from_nickname"));
            }
        }
    }

    public final void bindMessageStatus(@Nullable TextView acknowledge, @Nullable TextView delivered, QfMessage message) {
        updateSendStatus(acknowledge, delivered, message);
    }

    public final boolean isMeetingMode() {
        return AppConfigManager.getInstance().getInformationIsShowCall() == 1;
    }

    public final void bindIncomingMessage(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        try {
            final ReceivedClassifyViewHolder holder1 = (ReceivedClassifyViewHolder) holder;

            bindTimestamp(holder1.timeText, position);
            bindAvatar(message, holder1.avatarView);

            try {
                JSONObject object = null;
                if (message.containsKey("classify_info")) {
                    object = message.getJsonObjectExt("classify_info");
                }
                if (object != null) {
                    String contentText = object.has("classify_info_content") ? object.getString("classify_info_content") : "";
                    String contentImage = object.has("classify_info_image") ? object.getString("classify_info_image") : "";
                    String contentDirect = object.has("classify_info_direct") ? object.getString("classify_info_direct") : "";

                    holder1.contentText.setText(contentText);
                    if (!TextUtils.isEmpty(contentImage)) {
                        ImageLoader.INSTANCE.displayImage(holder1.classifyImage,
                                contentImage, DisplayOptionsBuilder.Companion.newBuilder()
                                        .placeholder(R.color.color_c3c3c3)
                                        .error(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.displayResource(holder1.classifyImage,
                                R.mipmap.bg_classify_noimage, DisplayOptionsBuilder.Companion.newBuilder()
                                        .placeholder(R.color.color_c3c3c3)
                                        .error(R.color.color_c3c3c3).build());
                    }
                    holder1.classifyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppChannel.openLink(getContext2(), contentDirect, false);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            holder1.classifyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getContext2())
                            .setMode(1)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteMenuItem(message))
                            .show(holder1.classifyRow);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindOutgoingMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentClassifyViewHolder holder1 = (SentClassifyViewHolder) holder;

            bindTimestamp(holder1.timestampText, position);
            bindSelfAvatar(holder1.userHeadImage);
            bindMessageStatus(holder1.ackText, holder1.deliveredText, message);
            bindLoadingState(position, holder1.sendingProgress, holder1.statusImage);

            try {
                JSONObject object = null;
                if (message.containsKey("classify_info")) {
                    object = message.getJsonObjectExt("classify_info");
                }

                if (object != null) {
                    String contentText = object.has("classify_info_content") ? object.getString("classify_info_content") : "";
                    String contentImage = object.has("classify_info_image") ? object.getString("classify_info_image") : "";
                    String contentDirect = object.has("classify_info_direct") ? object.getString("classify_info_direct") : "";
                    holder1.contentText.setText(contentText);
                    if (!TextUtils.isEmpty(contentImage)) {
                        ImageLoader.INSTANCE.displayImage(holder1.classifyImage, contentImage, DisplayOptionsBuilder.Companion.newBuilder()
                                .error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3)
                                .build());
                    } else {
                        ImageLoader.INSTANCE.displayResource(holder1.classifyImage,
                                R.mipmap.bg_classify_noimage, DisplayOptionsBuilder.Companion.newBuilder()
                                        .error(R.color.color_c3c3c3)
                                        .placeholder(R.color.color_c3c3c3)
                                        .build());
                    }
                    holder1.sentClassifyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppChannel.openLink(getContext2(), contentDirect, false);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            holder1.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext2(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                    getContext2().startActivity(intent);
                }
            });

            holder1.sentClassifyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getContext2())
                            .setMode(2)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message))
                            .show(holder1.sentClassifyRow);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    public final void bindCardMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedGiftViewHolder holder1 = (ReceivedGiftViewHolder) holder;

            bindTimestamp(holder1.timestamp, position);
            bindAvatar(message, holder1.userHead);
            // Fields read before a parse error keep their values; the rest stay empty.
            String icon = "", title = "", content = "", right = "", detail = "", url = "";
            int btnType = 0;

            try {
                JSONObject object = message.getJsonObjectExt("card");
                icon = object.has("icon") ? object.getString("icon") : "";
                title = object.has("title") ? object.getString("title") : "";
                content = object.has("desc") ? object.getString("desc") : "";
                right = object.has("right") ? object.getString("right") : "";
                detail = object.has("bottom") ? object.getString("bottom") : "";
                url = object.has("url") ? object.getString("url") : "";
                btnType = object.has("type") ? object.getInt("type") : 0;

            } catch (JSONException e) {
                btnType = 0;
                e.printStackTrace();
            }

            ImageLoader.INSTANCE.displayImage(holder1.picture,
                    icon, DisplayOptionsBuilder.Companion.newBuilder()
                            .placeholder(R.color.color_c3c3c3)
                            .error(R.color.color_c3c3c3).build());

            holder1.giftName.setText(title);
            holder1.giftHot.setText(content);
            holder1.giftValue.setText(right);

            if (!TextUtils.isEmpty(detail)) {
                holder1.detail.setVisibility(View.VISIBLE);
                holder1.detail.setText(detail);
                holder1.detailLine.setVisibility(View.VISIBLE);
            } else {
                holder1.detail.setVisibility(View.GONE);
                holder1.detailLine.setVisibility(View.GONE);
            }

            final String finalUrl = url;
            holder1.pictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppChannel.openLink(getContext2(), finalUrl, false);
                }
            });

            if (btnType == 1) {
                holder1.buyGiftLayout.setVisibility(View.VISIBLE);
                holder1.buyGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invokeRefreshList(ChatActivityAdapter.this);
                    }
                });
            } else {
                holder1.buyGiftLayout.setVisibility(View.GONE);
            }

            holder1.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(getContext2())
                            .setMode(1)
                            .addItem(new DeleteMenuItem(message))
                            .show(holder1.pictureRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
