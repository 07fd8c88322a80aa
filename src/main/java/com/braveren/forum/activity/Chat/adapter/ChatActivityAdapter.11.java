package com.braveren.forum.activity.Chat.adapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.MapAddressResultData;
import com.braveren.forum.R;
import com.braveren.forum.util.LatLng;

import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;
import maps.MapUtils;
import callbacks.AddressCallback;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Map<String, Timer> timers = new Hashtable<>();
    public final AppCompatActivity activity;

    public class LocationClickListener implements View.OnClickListener {
        public LatLng latLng;
        public String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            if (com.wangjing.utilslibrary.ClickUtils.isFastClick()) {
                return;
            }
            //进入地图查看
            MapUtils.MapAddressLauncher.launch(ChatActivityAdapter.getAppContext(), "" + latLng.latitude, "" + latLng.longitude, address, true, new AddressCallback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData mapAddressResultData) {

                }
            });
        }
    }


    public interface OnStringActionListener {
        void onClick2(String orderNo);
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
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp, length, receiveName;
        public ImageView voiceIcon, unreadVoice, userHead;
        public RelativeLayout voiceLayout;
        public ProgressBar sendingProgress;

        public ItemVoice_ReceivedViewHolder(View itemView) {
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
     * 地理位置----收
     */
    public static class LocationReceivedViewHolder extends RecyclerView.ViewHolder {

        public TextView receiveName, timestamp, locationText;
        public ImageView avatar;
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

    /**
     * 图片----收
     */
    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView pictureView, avatarView;
        public ProgressBar progressBar;
        public TextView timeText, receiveName, percentText;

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

    public static class TimeNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView groupNotice;

        public TimeNoticeViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            groupNotice = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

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
            detailLine = (View) itemView.findViewById(R.id.detail_line);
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
            detailLine = (View) itemView.findViewById(R.id.detail_line);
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

    public static class ReceivedPictureRowViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, userName, receiveName;
        public TextView message;
        public ImageView userHead, avatar;
        public LinearLayout pictureRow;

        public ReceivedPictureRowViewHolder(View itemView) {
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

    public static class SentSharedMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, userName, message, ack, delivered;
        public ImageView userHead, avatar;
        public ImageView status;
        public LinearLayout pictureRow;
        public ProgressBar sendingProgress;

        public SentSharedMessageViewHolder(View itemView) {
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
    public static class SentFailedTextViewHolder extends RecyclerView.ViewHolder {
        public TextView time, chatContent, ack, delivered;
        public ImageView head;
        public ImageView sendFailIcon;
        public ProgressBar sendingProgress;
        public FrameLayout referenceLayout;

        public SentFailedTextViewHolder(View itemView) {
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
