package com.braveren.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import callback.AddressCallback;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.h0_2;
import com.bumptech.glide.load.resource.bitmap.m_2;
import com.bumptech.glide.request.RequestListener;
import com.quadalio.qfim.core.QfImManager;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyHelper;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.ContextUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.braveren.forum.MyApplication;
import com.braveren.forum.util.LatLng;

import imageload.ImageLoader;
import imageload.ImageOptions;

import map.MapUtils;

import target.ImageTarget;

import transform.CombinedTransformation;

import uri.FileUriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONObject;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static String TAG = "ChatActivityAdapter";
    public static final int TYPE_INCOMING = 0;
    public static final int TYPE_OUTGOING = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_8 = 8;
    public static final int VIEW_TYPE_9 = 9;
    public static final int VIEW_TYPE_10 = 10;
    public static final int VIEW_TYPE_11 = 11;
    public static final int VIEW_TYPE_12 = 12;
    public static final int TYPE_IMAGE = 13;
    public static final int VIEW_TYPE_16 = 16;
    public static final int VIEW_TYPE_KEYWORD_REPLY = 18;
    public static final int TYPE_SYSTEM = 25;
    public static final int VIEW_TYPE_31 = 31;
    public static final int TYPE_FILE = 33;
    public static final int TYPE_LOCATION = 34;
    public static final int VIEW_TYPE_36 = 36;
    public static Context appContext;
    public final LayoutInflater inflater;

    public final AppCompatActivity activity;
    public final float bubbleHeight;
    public final String chatId;
    public final String chatId3;
    public final String chatId2;
    public final ClipboardManager clipboardManager;
    public final QfConversation conversation;
    public final QfImManager.SendCallback messageSendListener;
    public final String chatName;
    public final String avatarUrl;
    public final List<String> pendingIds = new ArrayList<String>();
    public final List<String> imageUrls = new ArrayList<>();
    public final Map<String, Timer> timers2 = new Hashtable<>();
    public final Drawable placeholderDrawable = ContextUtils.getContext().getDrawable(com.braveren.forum.R.drawable.corner_3_c3c3c3);// 图片加载完成前的占位图
    public final ColorDrawable transparentBackground = new ColorDrawable(Color.parseColor("#00000000"));
    public OnStringActionListener stringActionListener;
    public Map<String, VoicePlayer> voicePlayers = new HashMap();
    public MessageSendCallback copyListener;
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap();
    public List<QfMessage> messages = new ArrayList<>();
    public Custom2btnDialog confirmDialog;
    public ProgressDialog progressDialog;
    public String copiedText = "";
    public String lastText;
    public boolean autoPlay;
    /**
     * 位置消息点击，打开地图
     */
    public class LocationClickListener implements View.OnClickListener {

        public LatLng latLng;// 位置对象
        public String address;// 位置详细地址

        public LocationClickListener(LatLng latLng2, String address2) {
            latLng = latLng2;
            address = address2;
        }

        @Override
        public void onClick(View view) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            MapUtils.MapAddressLauncher.launch(ChatActivityAdapter.getContext2(), "" + latLng.latitude, "" + latLng.longitude, address, true, new AddressCallback<MapAddressResultData>() {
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
                    ChatActivityAdapter.invokeCopyContent(ChatActivityAdapter.this);
                }
            };
        }
    }
    /**
     * 菜单项
     */
    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final QfMessage message;

        public QuoteMenuItem(QfMessage message2) {
            message = message2;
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
                public void onClick(View v) {
                    ChatActivityAdapter.this.dismissFreeCopyPopups();
                    if (ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }
    /**
     * 菜单项
     */
    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final QfMessage message;

        public RecallMenuItem(QfMessage message2) {
            message = message2;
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
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                            QfImManager.INSTANCE.recallMessage(message);
                        } else {
                            QfImManager.INSTANCE.recallGroupMessage(message);
                        }
                    }

                }
            };
        }
    }
    public interface OnStringActionListener {
        void onClick2(String text);
    }

    public interface MessageSendCallback {

        void onPairAction(String bubbleId, String messageId);
    }
    /**
     * 图片尺寸
     */
    public class ImageSize {

        public float width;
        public float height;
    }
    /**
     * 位置消息
     */
    public static class LocationReceivedViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView avatar;
        public TextView locationText;
        public RelativeLayout locationLayout;
        public TextView receiveName;
        public LocationReceivedViewHolder(View itemView) {
            super(itemView);
            receiveName = itemView.findViewById(com.braveren.forum.R.id.tv_receive_name);
            timestamp = itemView.findViewById(com.braveren.forum.R.id.timestamp);
            avatar = itemView.findViewById(com.braveren.forum.R.id.iv_userhead);
            locationText = itemView.findViewById(com.braveren.forum.R.id.tv_location);
            locationLayout = itemView.findViewById(com.braveren.forum.R.id.rel_location);
        }
    }

    public final void bindSentPicture(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentPictureViewHolder pictureHolder = (SentPictureViewHolder) holder;
            showTime(pictureHolder.time, position);
            loadMyAvatar(pictureHolder.head);
            showReadStatus(pictureHolder.ack, pictureHolder.delivered, message);
            QfImageMessageContent contentObject = (QfImageMessageContent) message.getContentObject();
            String localPath = contentObject.getLocal_path();
            if (localPath != null && new File(localPath).exists()) {
                LogUtils.e("图片", "文件存在");
                // 只读取图片尺寸，不解码像素
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localPath, options);
                ImageSize size = new ImageSize();
                size.width = Float.valueOf(options.outWidth);
                size.height = Float.valueOf(options.outHeight);
                LogUtils.e("bitmap", "bitmapWidth==>" + size.width);
                LogUtils.e("bitmap", "bitmapHeight==>" + size.height);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    size = scaleImageSize(size);
                } else {
                    size.width = 200.0F;
                    size.height = 200.0F;
                }
                pictureHolder.pictureLayout.setGravity(5);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
                pictureHolder.picture.setLayoutParams(params);
                Uri uri = FileUriUtils.getUri(appContext, localPath);
                ImageLoader.INSTANCE.loadUri(pictureHolder.picture, uri, ImageOptions.Companion.builder().error(com.braveren.forum.R.color.color_c3c3c3).radius(3).placeholder(placeholderDrawable).build());
                pictureHolder.picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatActivityAdapter.invokeOpenImage(ChatActivityAdapter.this, localPath, message);
                    }
                });
                showReadStatus(pictureHolder.ack, pictureHolder.delivered, message);
            } else {
                String url = contentObject.getUrl();
                String cover = contentObject.getCover();
                String imageUrl = StringUtils.isEmpty(cover) ? url : cover;
                ImageSize size = new ImageSize();
                size.width = contentObject.getWidth();
                size.height = contentObject.getHeight();
                scaleImageSize(size);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
                pictureHolder.picture.setLayoutParams(params);
                Glide.with(pictureHolder.picture).load(Uri.parse(imageUrl)).z0(placeholderDrawable)
                        .z(com.braveren.forum.R.color.color_c3c3c3)
                        .p1(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, DataSource dataSource,
                            boolean isFirstResource) {
                        ChatActivityAdapter.invokeShowReadStatus(ChatActivityAdapter.this, pictureHolder.ack, pictureHolder.delivered, message);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).O0(new CombinedTransformation<>(new m_2(), new h0_2(DensityUtils.dp2px(appContext, 3.0F)))).into(pictureHolder.picture);
                pictureHolder.picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatActivityAdapter.invokeOpenImage(ChatActivityAdapter.this, url, message);
                    }
                });
            }
            pictureHolder.picture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext2()).addItem(new MessageActionItem(message))
                            .addItem(new QuoteMenuItem(message)).addItem(new RecallMenuItem(message))
                            .setStyle(2).show(pictureHolder.picture);
                    return true;
                }
            });
            updateSendStatus(position, pictureHolder.progress, pictureHolder.status);
            if (message.getSend_status() == 1) {
                pictureHolder.percentage.setVisibility(0);
                pictureHolder.percentage.setText("0%");
                message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                    @Override
                    public void onError(int code, String errorMessage) {
                        ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pictureHolder.progress.setVisibility(8);
                                pictureHolder.percentage.setVisibility(8);
                                pictureHolder.status.setVisibility(0);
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
                                pictureHolder.progress.setVisibility(8);
                                pictureHolder.percentage.setVisibility(8);
                            }
                        });
                    }
                });
            } else {
                pictureHolder.percentage.setVisibility(8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    public final void bindKeywordReply(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        KeywordReceiveViewHolder keywordHolder = (KeywordReceiveViewHolder) holder;
        List list = JSON.parseArray(message.getStringExt("showData"), KeyWordReplyEntity.class);
        showTime(keywordHolder.timestampText, position);
        loadSenderAvatar(message, keywordHolder.userHeadImage);
        showSenderName(message, keywordHolder.receiveNameText);
        if (list != null && list.size() > 0) {
            keywordHolder.keywordAdapter.setData(list);
            keywordHolder.keywordAdapter.setOnKeywordClickListener(keyword -> onKeywordClick(keyword));
        }
    }

    public final void resendMessage(QfMessage message, int position) {
        message.setSend_status(1);
        int type = message.getType();
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        if (type == 5) {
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
        refreshItem(position);
    }

    public final void bindSentClassify(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SentClassifyViewHolder classifyHolder = (SentClassifyViewHolder) holder;
        showTime(classifyHolder.timestampText, position);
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
                ImageLoader.INSTANCE.loadUrl(classifyHolder.classifyImage, image,
                        ImageOptions.Companion.placeholder(com.braveren.forum.R.mipmap.bg_classify_noimage)
                        .error(com.braveren.forum.R.mipmap.bg_classify_noimage).centerCrop().build());
                classifyHolder.classifyRow.setOnClickListener(new View.OnClickListener() {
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

    public void setupFreeCopy(QfMessage message, TextView textView, int position, boolean isSend) {
        try {
            new FreeCopyHelper.Builder(textView)
                    .setCursorHandleColor(ContextCompat.getColor(appContext, com.braveren.forum.R.color.color_ff5964)).setCursorHandleSize(12.0F)
                    .setSelectedColor(ContextCompat.getColor(appContext, com.braveren.forum.R.color.label_unselected)).setSelectAllEnabled(true).setScrollEnabled(false)
                    .setAutoSelectAll(false).setMagnifierEnabled(false).setPopupColumns(2).build().setOnFreeCopyListener(new FreeCopyHelper.OnFreeCopyListener() {
                @Override
                public void onShowCustomPop() {
                    // 自己发送的消息多一个撤回项
                    ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext2()).setStyle(isSend ? 2 : 1)
                            .addItem(new CopyMenuItem()).addItem(new QuoteMenuItem(message)).addItem(new MessageActionItem(message));
                    if (isSend) {
                        window.addItem(new RecallMenuItem(message));
                    }
                    window.show(textView);
                }

                @Override
                public void onDismissCustomPop() {
                    LogUtils.debug("====", "onDismissCustomPop--" + ChatActivityAdapter.getFreeCopyHelpers().size());
                }

                @Override
                public void onClickUrl(@Nullable String url) {
                    LogUtils.debug("====", "onClickUrl--" + ChatActivityAdapter.getFreeCopyHelpers().size());
                }

                @Override
                public void onTextSelected(@Nullable String text) {
                    ChatActivityAdapter.setCopiedText(ChatActivityAdapter.this, "" + text);
                }

                @Override
                public void onSelectAllShowCustomPop() {
                    LogUtils.debug("====", "onSelectAllShowCustomPop--" + ChatActivityAdapter.getFreeCopyHelpers().size());
                }

                @Override
                public void onLongClick(@Nullable View view, FreeCopyHelper helper) {
                    LogUtils.debug("====", "onLongClick--" + ChatActivityAdapter.getFreeCopyHelpers().size());
                    ChatActivityAdapter.getFreeCopyHelpers().add(helper);
                }

                @Override
                public void onScrolling() {
                    LogUtils.debug("====", "onScrolling--" + ChatActivityAdapter.getFreeCopyHelpers().size());
                }

                @Override
                public void onReset() {
                    LogUtils.debug("====", "onReset--" + ChatActivityAdapter.getFreeCopyHelpers().size());
                    ChatActivityAdapter.getFreeCopyHelpers().clear();
                }

                @Override
                public void onClick(@Nullable View view, @Nullable String text) {
                    LogUtils.debug("====", "onClick--" + ChatActivityAdapter.getFreeCopyHelpers().size());
                }

                @Override
                public void onDismiss() {
                    LogUtils.debug("====", "onDismiss--" + ChatActivityAdapter.getFreeCopyHelpers().size());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindReceivedLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        LocationReceivedViewHolder locationHolder = (LocationReceivedViewHolder) holder;
        showTime(locationHolder.timestamp, position);
        loadSenderAvatar(message, locationHolder.avatar);
        showSenderName(message, locationHolder.receiveName);
        QfLocationMessageContent contentObject = (QfLocationMessageContent) message.getContentObject();
        String address = contentObject.getAddress();
        double lng = contentObject.getLng();
        double lat = contentObject.getLat();
        locationHolder.locationText.setText(address);
        LatLng latLng = new LatLng(lat, lng);
        locationHolder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));
        locationHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext2()).setStyle(1).addItem(new QuoteMenuItem(message))
                        .addItem(new MessageActionItem(message)).show(locationHolder.locationLayout);
                return true;
            }
        });
    }

    public final void setVoiceBubbleWidth(int duration, RelativeLayout layout) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        int width = DensityUtils.dp2px(appContext, 60.0F);
        int step = DensityUtils.dp2px(appContext, 2.0F);
        // 超过2秒后按时长加宽，超过60秒固定为最大宽度
        if (duration > 2) {
            if (duration <= 60) {
                width += duration * step;
            } else {
                width = DensityUtils.dp2px(appContext, 180.0F);
            }
        }
        layoutParams.width = width;
        layout.setLayoutParams(layoutParams);
    }

    public final void bindSentLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        LocationSentViewHolder locationHolder = (LocationSentViewHolder) holder;
        showTime(locationHolder.time, position);
        loadMyAvatar(locationHolder.head);
        showReadStatus(locationHolder.ack, locationHolder.delivered, message);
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
                ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext2()).setStyle(2).addItem(new QuoteMenuItem(message))
                        .addItem(new MessageActionItem(message)).addItem(new RecallMenuItem(message))
                        .show(locationHolder.locationLayout);
                return true;
            }
        });
        updateSendStatus(position, locationHolder.sendingProgress, locationHolder.status);
    }

    public void setOnStringActionListener(OnStringActionListener listener) {
        stringActionListener = listener;
    }

    public final void updateSendStatus(int position, ProgressBar bar, ImageView view) {
        showSendStatus(position, bar, view);
    }

    public void setMessageSendCallback(MessageSendCallback callback) {
        copyListener = callback;
    }
}
