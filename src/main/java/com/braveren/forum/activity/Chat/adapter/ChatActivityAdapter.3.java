package com.braveren.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import account.UserManager;
import imageloader.DisplayOptionsBuilder;
import imageloader.ImageLoader;
import imageurl.ImageUrlHelper;

import com.alibaba.fastjson.JSON;
import com.quadalio.qfim.core.QfImClient;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.util.AvatarLoader;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ContextHolder;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.braveren.forum.R;
import com.braveren.forum.activity.My.PersonHomeActivity;
import com.braveren.forum.util.AppChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";
    public final AppCompatActivity activity;
    public final LayoutInflater inflater;
    public final Handler handler;
    public final ClipboardManager clipboardManager;

    public final String chatId2;
    public final String chatId, chatName, chatAvatar;
    public final String avatarUrl;
    public final String avatarUrl2;
    public String chatId3;
    public final float scale;
    public Custom2btnDialog confirmDialog;
    public ProgressDialog progressDialog;
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> imageUrls = new ArrayList<>();
    public Map<String, VoicePlayer> voicePlayers = new HashMap<>();
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    public static final int VIEW_TYPE_4 = 4;
    public static final int VIEW_TYPE_5 = 5;
    public final static int VIEW_TYPE_6 = 6;
    public final static int VIEW_TYPE_7 = 7;

    public static final int TYPE_IMAGE = 13;

    public static final int TYPE_SYSTEM = 25;

    public static final int TYPE_FILE = 33;
    public static final int TYPE_LOCATION = 34;

    public final Drawable placeholderDrawable = ContextHolder.getContext().getDrawable(R.drawable.corner_3_c3c3c3);//占位图
    public final ColorDrawable transparentBackground = new ColorDrawable(Color.parseColor("#00000000"));//透明图

    public class ImageSize {
        public float width;
        public float height;
    }

    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView receiveName;
        public ImageView avatarView;
        public ImageView pictureView;
        public ProgressBar progressBar;
        public TextView percentText;

        public ReceivedPictureViewHolder(View v) {
            super(v);
            timeText = (TextView) v.findViewById(R.id.timestamp);
            receiveName = (TextView) v.findViewById(R.id.tv_receive_name);
            avatarView = (ImageView) v.findViewById(R.id.iv_userhead);
            pictureView = (ImageView) v.findViewById(R.id.iv_receive_Picture);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            percentText = (TextView) v.findViewById(R.id.percentage);
        }
    }

    /**
     * 系统消息
     */
    public static class SystemNoticeViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public TextView groupNotice;
        public SystemNoticeViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            groupNotice = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * 卡片消息
     */
    public final void bindCardMessage(RecyclerView.ViewHolder holder, int pos, QfMessage massage) {

        try {
            SentGiftViewHolder mHolder = (SentGiftViewHolder) holder;
            bindTimestamp(mHolder.timestamp, pos);
            bindSelfAvatar(mHolder.userHead);
            bindLoadingState(pos, mHolder.sendingProgress, mHolder.status);

            String icon = "";
            String title = "";
            String desc = "";
            String right = "";
            String bottom = "";
            String url = "";

            try {
                JSONObject cardJson = massage.getJsonObjectExt("card");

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

            ImageLoader.INSTANCE.loadUrl(mHolder.picture, icon, DisplayOptionsBuilder.Companion.create().setErrorImage(R.color.color_c3c3c3).setPlaceholderImage(R.color.color_c3c3c3).build());

            mHolder.giftName.setText( title);
            mHolder.giftHot.setText(desc);
            mHolder.giftValue.setText(right);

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
                    AppChannel.openUrl(getContext2(), finalUrl,false);
                }
            });
            mHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    ChatLongClickPopupWindow.with(getContext2()).setType(2)
                            .addItem(new CopyOption(massage))
                            .addItem(new RecallMenuItem(massage))
                            .showAt(mHolder.pictureRow);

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
        if (message != null && message.getStatus() != 2) {
            if (message.getChat_type() == 1) {
                QfImClient.INSTANCE.sendReadReceipt(message);
            }
        }
    }

    /**
     * 接收的打招呼消息
     */
    public final void bindReceivedPicture(RecyclerView.ViewHolder holder, int pos, QfMessage msg) {
        ReceivedPictureViewHolder2 mHolder = (ReceivedPictureViewHolder2) holder;

        try {
            bindTimestamp(mHolder.timestampText, pos);
            bindAvatar(msg, mHolder.userHeadImage);
            JSONObject sayhiObject = msg.getJsonObjectExt("sayHi");
            msg.getStringExt("from_nickname");
            String image="";
            String msgContent="";
            String redirectUrl="";
            if(sayhiObject!=null){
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

            String imgUrl=ImageUrlHelper.resolve(image);
            ImageLoader.INSTANCE.loadUrl(mHolder.receivePicImage, imgUrl, DisplayOptionsBuilder.Companion.create().setPlaceholderDrawable(transparentBackground).setErrorImage(R.mipmap.icon_pai_friend_failure).build());
            String finalRedirectUrl = redirectUrl;
            mHolder.viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   try{
                       if (StringUtils.isEmpty(finalRedirectUrl)) {
                           Intent intent = new Intent(getContext2(), PersonHomeActivity.class);
                           intent.putExtra("uid",getUserId(ChatActivityAdapter.this));
                           intent.putExtra("enter_type","enter_jiayou");
                           getContext2().startActivity(intent);
                       } else {
                           AppChannel.openUrl(getContext2(), finalRedirectUrl,false);
                       }
                   }catch (Exception e){
                       e.printStackTrace();
                   }
                }
            });
            mHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext2(), PersonHomeActivity.class);
                    intent.putExtra("uid", ""+getUserId(ChatActivityAdapter.this));
                    getContext2().startActivity(intent);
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
    public final void bindSentPicture(RecyclerView.ViewHolder holder, int pos, QfMessage msg) {
        SentPictureViewHolder2 mHolder = (SentPictureViewHolder2) holder;
        try {
            bindTimestamp(mHolder.timestampText, pos);
            bindLoadingState(pos, mHolder.progressBar, mHolder.statusImage);

            bindMessageStatus(mHolder.ackText, mHolder.deliveredText, msg);
            JSONObject sayhiObject = msg.getJsonObjectExt("sayHi");
            String image="";
            String redirectUrl="";
            if(sayhiObject!=null){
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
            AvatarLoader.INSTANCE.load(mHolder.userHeadImage, Uri.parse("" + avatarUrl2));//加载头像

            String imgUrl=ImageUrlHelper.resolve(image);
            ImageLoader.INSTANCE.loadUrl(mHolder.sendPicImage, imgUrl, DisplayOptionsBuilder.Companion.create().setPlaceholderDrawable(transparentBackground).setErrorImage(R.mipmap.icon_pai_friend_failure).build());

            String finalRedirectUrl = redirectUrl;
            mHolder.sentPicRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        if (StringUtils.isEmpty(finalRedirectUrl)) {
                            Intent intent = new Intent(getContext2(), PersonHomeActivity.class);
                            intent.putExtra("uid",String.valueOf(UserManager.getInstance().getUid()));
                            intent.putExtra("enter_type","enter_jiayou");
                            getContext2().startActivity(intent);
                        } else {
                            AppChannel.openUrl(getContext2(), finalRedirectUrl,false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            mHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext2(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid()));
                    getContext2().startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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


        final Message msg1 = refreshHandler.obtainMessage(0);
        refreshHandler.sendMessage(msg1);
        final Message msg = refreshHandler.obtainMessage(2);
        msg.arg1 = pos;
        refreshHandler.sendMessage(msg);

    }

    /**
     * 接收图片消息
     */
    public final void bindReceivedImage(RecyclerView.ViewHolder holder, int pos, QfMessage msg) {
        ReceivedPictureViewHolder mHolder = (ReceivedPictureViewHolder) holder;
        try {
            bindTimestamp(mHolder.timeText, pos);
            bindAvatar(msg, mHolder.avatarView);
            bindSenderName(msg, mHolder.receiveName);
            mHolder.progressBar.setTag(pos);
            int width;
            int height;
            String cover;
            String url;
            if (getItemViewType(pos) == VIEW_TYPE_3) {
                QfImageMessageContent content = (QfImageMessageContent) msg.getContentObject();
                width = content.getWidth();
                height = content.getHeight();
                cover = content.getCover();
                url = content.getUrl();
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
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) scaledSize.width, (int) scaledSize.height);
            mHolder.pictureView.setLayoutParams(params);
            Uri uri = Uri.parse("" + cover);
            ImageLoader.INSTANCE.loadUri(mHolder.pictureView, uri, DisplayOptionsBuilder.Companion.create().setRoundCorner(3).setPlaceholderDrawable(placeholderDrawable).setErrorImage(R.color.color_c3c3c3).build());
            String finalUrl = url;
            mHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invokeQuoteText(ChatActivityAdapter.this, finalUrl, msg);
                }
            });
            mHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUtils.e("setOnLongClickListener", "iv_receive_Picture");
                    if (finalUrl.contains("bigface")) {
                        invokeShowMenu(ChatActivityAdapter.this, mHolder.pictureView, finalUrl, msg);
                    } else {
                        ChatLongClickPopupWindow.with(getContext2()).setType(1)
                                .addItem(new SaveMenuItem(finalUrl))
                                .addItem(new QuoteMenuItem(msg))
                                .addItem(new CopyOption(msg))
                                .showAt(mHolder.pictureView);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "引用";
        }

        @Override
        @NonNull
        public View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissFreeCopyPopups();
                    if (ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }

    public class SaveMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final String chatId;

        public SaveMenuItem(String chatId) {
            this.chatId = chatId;
        }

        @Override
        @NonNull
        public String getText() {
            return "保存";
        }

        @Override
        @NonNull
        public View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invokeStopVoice(ChatActivityAdapter.this, chatId);
                }
            };
        }
    }

    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "撤回";
        }

        @Override
        @NonNull
        public View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                            QfImClient.INSTANCE.recallChatMessage(message);
                        } else {
                            QfImClient.INSTANCE.recallGroupMessage(message);
                        }
                    }

                }
            };
        }
    }

}
