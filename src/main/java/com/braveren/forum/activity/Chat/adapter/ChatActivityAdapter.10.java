package com.braveren.forum.activity.Chat.adapter;
import android.os.Message;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.cache.MessageCacheManager;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.braveren.forum.R;
import com.braveren.forum.wedgit.Button.VariableStateButton;
import com.braveren.forum.wedgit.FullyLinearLayoutManager;
import com.braveren.forum.wedgit.MaxWidthRecyclerView;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String chatId2;

    public boolean hasPendingScroll = false;

    public final Map<String, Timer> timers = new Hashtable<>();

    public static final int MSG_REMOVE_ITEM = 2;

    public class DeleteMenuItem implements ChatLongClickPopupWindow.PopupMenuItem {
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
                            MessageCacheManager.INSTANCE.saveMessage(message);
                        }
                        refreshHandler.sendEmptyMessage(0);
                        Message msg = refreshHandler.obtainMessage(MSG_REMOVE_ITEM);
                        msg.arg1 = getItemCount() - 1;
                        refreshHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }


    }


    public interface MessageSendCallback {
        void onPairAction(String heId, String adId);
    }

    public class ImageSize {
        public float width;
        public float height;
    }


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
            sentPicRow = (RelativeLayout) view.findViewById(R.id.row_sent_pic);
        }
    }

    public class ReceivedPairViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;

        public ImageView userHeadImage;

        public ImageView myHeaderImage;

        public ImageView heHeaderImage;

        public TextView ageText;

        public View dividerLine;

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
            heightText = (TextView) view.findViewById(R.id.tv_height);
            pairDescText = (TextView) view.findViewById(R.id.tv_pair_des);
            sentPicRow = (RelativeLayout) view.findViewById(R.id.row_sent_pic);
        }
    }

    public class SentPictureViewHolder2 extends RecyclerView.ViewHolder {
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

        public SentPictureViewHolder2(View view) {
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


    public class ReceivedPictureViewHolder2 extends RecyclerView.ViewHolder {
        public TextView timestampText;

        public ImageView userHeadImage;

        public ImageView receivePicImage;

        public TextView nameText;

        public TextView contentText;

        public VariableStateButton viewButton;

        public ProgressBar progressBar;

        public TextView percentageText;

        public RelativeLayout recvPicRow;

        public ReceivedPictureViewHolder2(View view) {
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

    public static class TipsViewHolder extends BaseView {
        public TextView tipsText;

        public TipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = (TextView) itemView.findViewById(R.id.tv_tips1);
        }
    }

    public class RecallViewHolder extends BaseView {
        public TextView timeText;

        public TextView recallText;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            recallText = (TextView) itemView.findViewById(R.id.tv_recall);
        }
    }

    public static class SentMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;

        public ImageView statusImage;

        public TextView ackText;

        public TextView deliveredText;

        public ProgressBar sendingProgress;

        public ImageView contentImage;

        public TextView contentText;

        public Button sendButton;

        public SentMessageViewHolder(View view) {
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
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(getContext2()));
            recyclerView.setNestedScrollingEnabled(false);
            templateAdapter = new TemplateItemAdapter(getContext2());
            recyclerView.setAdapter(templateAdapter);
        }

        public TemplateItemAdapter getTemplateAdapter() {
            return templateAdapter;
        }
    }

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
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
            mixedAdapter = new MixedItemAdapter(getContext2());
            itemRecyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(getContext2()));
            itemRecyclerView.setNestedScrollingEnabled(false);
            itemRecyclerView.setAdapter(mixedAdapter);
        }

        public MixedItemAdapter getMixedAdapter() {
            return mixedAdapter;
        }
    }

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
            keywordLayoutManager = new LinearLayoutManager(getContext2());
            keywordList.setLayoutManager(keywordLayoutManager);
            keywordAdapter = new KeyWordReplyAdapter(getContext2());
            keywordList.setAdapter(keywordAdapter);
        }
    }
}
