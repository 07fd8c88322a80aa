package com.braveren.forum.activity.Chat.adapter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import account.UserDataManager;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.braveren.forum.R;
import com.braveren.forum.activity.My.PersonHomeActivity;
import com.braveren.forum.util.JumpUtil;
import imageloader.ImageLoader;
import imageloader.ImageOptions;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int SENT_PICTURE = 2;
    public static final int SENT_PACKET = 26;

    public final LayoutInflater inflater;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int vType) {
        RecyclerView.ViewHolder holder = null;
        switch (vType) {
            case 0:
            case 35:
                holder = new ReceivedMessageViewHolder(inflater.inflate(R.layout.row_received_message, viewGroup,
                        false));
                break;
            case 1:
                holder = new SentMessageViewHolder(inflater.inflate(R.layout.row_sent_message, viewGroup,
                        false));
                break;
            case 2:
                holder = new SentPictureViewHolder(inflater.inflate(R.layout.row_sent_picture, viewGroup,
                        false));
                break;
            case 3:
            case 36:
                holder = new ReceivedPictureViewHolder(inflater.inflate(R.layout.row_received_picture, viewGroup,
                        false));
                break;
            case 4:
                holder = new SentLocationViewHolder(inflater.inflate(R.layout.row_sent_location, viewGroup,
                        false));
                break;
            case 5:
                holder = new LocationReceivedViewHolder(inflater.inflate(R.layout.row_received_location, viewGroup,
                        false));
                break;
            case 6:
                holder = new SentVoiceViewHolder(inflater.inflate(R.layout.row_sent_voice, viewGroup,
                        false));
                break;
            case 7:
                holder = new ItemVoice_ReceivedViewHolder(inflater.inflate(R.layout.row_received_voice, viewGroup,
                        false));
                break;
            case 8:
                holder = new SentVideoViewHolder(inflater.inflate(R.layout.row_sent_video, viewGroup, false));
                break;
            case 9:
                holder = new ReceivedVideoViewHolder(inflater.inflate(R.layout.row_received_video, viewGroup,
                        false));
                break;
            case 10:
                holder = new SentFileViewHolder(inflater.inflate(R.layout.row_sent_file, viewGroup, false));
                break;
            case 11:
                holder = new ReceivedFileViewHolder(inflater.inflate(R.layout.row_received_file, viewGroup, false));
                break;
            case 12:
                holder = new SentVoiceCallViewHolder(inflater.inflate(R.layout.row_sent_voice_call, viewGroup,
                        false));
                break;
            case 13:
                holder = new ReceivedVoiceCallViewHolder(inflater.inflate(R.layout.row_received_voice_call, viewGroup,
                        false));
                break;
            case 14:
                holder = new SentVideoCallViewHolder(inflater.inflate(R.layout.row_sent_video_call, viewGroup,
                        false));
                break;
            case 15:
                holder = new ReceivedVideoCallViewHolder(inflater.inflate(R.layout.row_received_video_call, viewGroup,
                        false));
                break;
            case 18:
                holder = new ReceivedPairViewHolder(inflater.inflate(R.layout.row_received_cmd_pair, viewGroup,
                        false));
                break;
            case 19:
                holder = new SentPairViewHolder(inflater.inflate(R.layout.row_sent_cmd_pair, viewGroup,
                        false));
                break;
            case 20:
                holder = new ReceivedGreetViewHolder(inflater.inflate(R.layout.row_received_cmd_greet, viewGroup,
                        false));
                break;
            case 21:
                holder = new SentGreetViewHolder(inflater.inflate(R.layout.row_sent_cmd_greet, viewGroup,
                        false));
                break;
            case 22:
                holder = new SystemNoticeViewHolder(inflater.inflate(R.layout.row_group_hint, viewGroup,
                        false));
                break;
            case 23:
                holder = new ReceivedGiftViewHolder(inflater.inflate(R.layout.row_received_gift, viewGroup,
                        false));
                break;
            case 24:
                holder = new SentGiftViewHolder(inflater.inflate(R.layout.row_sent_gift, viewGroup,
                        false));
                break;
            case 25:
                holder = new ReceivedPacketViewHolder(inflater.inflate(R.layout.row_received_packet, viewGroup,
                        false));
                break;
            case 26:
                holder = new RedPacketSentViewHolder(inflater.inflate(R.layout.row_sent_packet, viewGroup,
                        false));
                break;
            case 27:
                holder = new RedPacketHintViewHolder(inflater.inflate(R.layout.row_hint_red_packet, viewGroup,
                        false));
                break;
            case 28:
                holder = new ReceivedShareViewHolder(inflater.inflate(R.layout.row_received_chat_share, viewGroup,
                        false));
                break;
            case 29:
                holder = new SentShareViewHolder(inflater.inflate(R.layout.row_sent_chat_share, viewGroup,
                        false));
                break;
            case 30:
                holder = new ReceivedShareUserViewHolder(inflater.inflate(R.layout.row_received_chat_share_user, viewGroup,
                        false));
                break;
            case 31:
                holder = new SentShareUserViewHolder(inflater.inflate(R.layout.row_sent_chat_share_user, viewGroup,
                        false));
                break;
            case 32:
                holder = new SentClassifyViewHolder(inflater.inflate(R.layout.row_send_classify_item, viewGroup, false));
                break;
            case 33:
                holder = new ReceivedClassifyViewHolder(inflater.inflate(R.layout.row_recv_classify_item, viewGroup, false));
                break;
            case 34:
                holder = new LocalClassifyInfoViewHolder(inflater.inflate(R.layout.raw_local_classify_info, viewGroup,
                        false));
                break;
            case 37:
                holder = new ServicePushViewHolder(inflater.inflate(R.layout.row_push_template, viewGroup, false));
                break;
            case 38:
                holder = new MixedViewHolder(inflater.inflate(R.layout.row_mixed_push, viewGroup, false));
                break;
            case 39:
                holder = new KeywordReceiveViewHolder(inflater.inflate(R.layout.row_keyword_reply, viewGroup,
                        false));
                break;
            case 40:
                holder = new RecallViewHolder(inflater.inflate(R.layout.row_recall, viewGroup,
                        false));
                break;
            case 41:
                holder = new TipsViewHolder(inflater.inflate(R.layout.row_meet_tips, viewGroup,
                        false));
                break;
            default:
                break;
        }
        return holder;
    }



    public class RecallViewHolder extends BaseView {
        public TextView timeText, recallText;
        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            recallText = (TextView) itemView.findViewById(R.id.tv_recall);
        }
    }

    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView contentText;
        public LinearLayout classifyRow;
        public ImageView classifyImage;
        public ImageView avatarView;

        public ReceivedClassifyViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_userhead);
            classifyImage = (ImageView) itemView.findViewById(R.id.sdv_classify);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            classifyRow = (LinearLayout) itemView.findViewById(R.id.row_recv_classify);
        }
    }

    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView timeText, receiveName;
        public ImageView pictureView;
        public TextView percentText;
        public ProgressBar progressBar;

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
    public static class LocationReceivedViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView locationText;
        public TextView timestamp, receiveName;
        public RelativeLayout locationLayout;

        public LocationReceivedViewHolder(View itemView) {
            super(itemView);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            locationLayout = (RelativeLayout) itemView.findViewById(R.id.rel_location);
        }
    }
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

    public static class TipsViewHolder extends BaseView {
        public TextView tipsText;
        public TipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = (TextView) itemView.findViewById(R.id.tv_tips1);
        }
    }

    public final void bindReceivedShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedShareViewHolder shareHolder = (ReceivedShareViewHolder) holder;
            bindTimestamp(shareHolder.timestamp, position);
            bindPeerAvatar(message, shareHolder.userHead);
            bindNickname(message, shareHolder.receiveName);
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
                        String contentText = TextUtils.isEmpty(shareContent) ? "\u70b9\u51fb\u67e5\u770b\u8be6\u60c5" : shareContent;
                        shareHolder.shareTitle.setText(shareTitle);
                        shareHolder.shareContent.setText(contentText);
                        if (!TextUtils.isEmpty(shareImageUrl)) {
                            ImageLoader.INSTANCE.loadUrl(shareHolder.image, shareImageUrl,
                                    ImageOptions.DEFAULT.newBuilder().placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.loadResource(shareHolder.image, R.mipmap.ic_launcher,
                                    ImageOptions.DEFAULT.newBuilder().placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        }
                        String direct = shareDirect;
                        String url = shareUrl;
                        shareHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // the in-app jump target wins over the plain share URL
                                JumpUtil.jump(ChatActivityAdapter.getContext(), !TextUtils.isEmpty(direct) ? direct : url, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            shareHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setDirection(1)
                            .addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message))
                            .showAt(shareHolder.pictureRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSentShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentShareViewHolder shareHolder = (SentShareViewHolder) holder;
            bindTimestamp(shareHolder.timestamp, position);
            bindMyAvatar(shareHolder.userHead);
            bindAckStatus(shareHolder.ack, shareHolder.delivered, message);
            bindSendStatus(position, shareHolder.sendingProgress, shareHolder.status);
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
                        ImageLoader.INSTANCE.loadUrl(shareHolder.image, shareImageUrl,
                                ImageOptions.DEFAULT.newBuilder().error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(shareHolder.image, R.mipmap.ic_launcher,
                                ImageOptions.DEFAULT.newBuilder().error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3).build());
                    }
                    String direct = shareDirect;
                    String url = shareUrl;
                    shareHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // the in-app jump target wins over the plain share URL
                            JumpUtil.jump(ChatActivityAdapter.getContext(), !TextUtils.isEmpty(direct) ? direct : url, false);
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
                    intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                    ChatActivityAdapter.getContext().startActivity(intent);
                }
            });
            shareHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setDirection(2)
                            .addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message)).showAt(shareHolder.pictureRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindReceivedShareUser(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedShareUserViewHolder cardHolder = (ReceivedShareUserViewHolder) holder;
            bindTimestamp(cardHolder.timestamp, position);
            bindPeerAvatar(message, cardHolder.avatar);
            bindNickname(message, cardHolder.receiveName);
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
                            cardHolder.cardTypeText.setText("\u4e2a\u4eba\u540d\u7247");
                        } else {
                            cardHolder.cardTypeText.setText("\u4f01\u4e1a\u540d\u7247");
                        }
                        if (shareInfo.has("shareDirect")) {
                            shareDirect = shareInfo.getString("shareDirect");
                        }
                        cardHolder.userName.setText(shareTitle);
                        if (!TextUtils.isEmpty(shareImageUrl)) {
                            ImageLoader.INSTANCE.loadUrl(cardHolder.image, shareImageUrl,
                                    ImageOptions.DEFAULT.newBuilder().placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.loadResource(cardHolder.image, R.mipmap.ic_launcher,
                                    ImageOptions.DEFAULT.newBuilder().placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        }
                        String direct = shareDirect;
                        cardHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JumpUtil.jump(ChatActivityAdapter.getContext(), direct, false);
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
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setDirection(1)
                            .addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message))
                            .showAt(cardHolder.pictureRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSentShareUser(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentShareUserViewHolder cardHolder = (SentShareUserViewHolder) holder;
            bindTimestamp(cardHolder.timestamp, position);
            bindMyAvatar(cardHolder.avatar);
            bindSendStatus(position, cardHolder.sendingProgress, cardHolder.status);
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
                            cardHolder.cardTypeText.setText("\u4e2a\u4eba\u540d\u7247");
                        } else {
                            cardHolder.cardTypeText.setText("\u4f01\u4e1a\u540d\u7247");
                        }
                        if (shareInfo.has("shareDirect")) {
                            shareDirect = shareInfo.getString("shareDirect");
                        }
                        cardHolder.userName.setText(shareTitle);
                        if (!TextUtils.isEmpty(shareImageUrl)) {
                            ImageLoader.INSTANCE.loadUrl(cardHolder.image, shareImageUrl,
                                    ImageOptions.DEFAULT.newBuilder().error(R.color.color_c3c3c3)
                                    .placeholder(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.loadResource(cardHolder.image, R.mipmap.ic_launcher,
                                    ImageOptions.DEFAULT.newBuilder().error(R.color.color_c3c3c3)
                                    .placeholder(R.color.color_c3c3c3).build());
                        }
                        String direct = shareDirect;
                        cardHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JumpUtil.jump(ChatActivityAdapter.getContext(), direct, false);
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
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setDirection(2)
                            .addItem(new QuoteMenuItem(message)).addItem(new DeleteMenuItem(message))
                            .addItem(new RecallMenuItem(message)).showAt(cardHolder.pictureRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
