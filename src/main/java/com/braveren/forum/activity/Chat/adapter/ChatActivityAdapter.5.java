package com.braveren.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.RedPacketHelper;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.braveren.forum.R;
import com.braveren.forum.activity.Chat.ChatActivity;
import com.braveren.forum.activity.My.PersonHomeActivity;
import com.braveren.forum.util.DateFormatUtil;
import com.braveren.forum.util.UrlJumpUtil;

import account.UserManager;
import app.config.AppConfigManager;
import imageload.ImageLoadManager;
import imageload.ImageOptions;
import msgutil.MessageUtils;
import timeutil.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static Context appContext;
    public static final String TAG = "ChatActivityAdapter";
    public static final int TYPE_INCOMING = 2;
    public static final int TYPE_IMAGE = 13;
    public static final int VIEW_TYPE_14 = 14;
    public static final int VIEW_TYPE_15 = 15;
    public static final int VIEW_TYPE_16 = 16;
    public static final int TYPE_VIDEO = 17;
    public static final int VIEW_TYPE_KEYWORD_REPLY = 18;
    public static final int VIEW_TYPE_MEET = 19;
    public static final int VIEW_TYPE_20 = 20;
    public static final int TYPE_FILE = 33;
    public MessageListener quoteListener;
    public Custom2btnDialog confirmDialog;
    public String chatId3;
    public ProgressDialog progressDialog;
    public String draftText;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> imageUrls = new ArrayList<>();
    public int selectedPosition = -1;
    public ChatItemListener currentPlayer = null;
    public Map<String, ChatItemListener> voicePlayers = new HashMap<>();
    public List<QfMessage> messages = new ArrayList<>();
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String chatId;
    public final String chatId2;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final Handler handler;
    public final String chatName;
    public final String chatAvatar;
    public boolean autoPlay;
    public final ClipboardManager clipboardManager;

    public interface MessageListener {
        void onQuote(QfMessage message);
    }

    /*撤回消息*/
    public class RecallViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;

        public RecallViewHolder(@NonNull View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_time);
            recallText = view.findViewById(R.id.tv_recall);
        }
    }

    public final void bindServicePushMixed(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ChatServicePushMixedViewHolder mixedHolder = (ChatServicePushMixedViewHolder) holder;
        List<ServicePushMixedEntity> list = JSON.parseArray(message.getStringExt("showData"), ServicePushMixedEntity.class);
        setTimeView(mixedHolder.mSendTime, position);
        String serviceMessageId = message.getStringExt("service_message_id");
        for (ServicePushMixedEntity entity : list) {
            entity.setService_message_id(serviceMessageId);
        }
        if (list.size() > 0) {
            ServicePushMixedEntity first = list.get(0);
            ImageLoadManager.INSTANCE.loadImage(mixedHolder.topImage, first.getIcon(),
                    ImageOptions.Companion.newBuilder().placeholder(R.color.color_c3c3c3)
                            .error(R.color.color_c3c3c3).crossFade(true).build());
            mixedHolder.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuryPointManager.getInstance().toutiaoClick(first.getId(), "" + first.getService_message_id());
                    UrlJumpUtil.jump(ChatActivityAdapter.getAppContext(), first.getDirect(), false);
                }
            });
            if (list.size() == 1) {
                mixedHolder.topOuterTitleText.setVisibility(View.GONE);
                mixedHolder.topInnerTitleText.setVisibility(View.VISIBLE);
                mixedHolder.topInnerTitleText.setText(first.getTitle());
                mixedHolder.topInnerTitleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BuryPointManager.getInstance().toutiaoClick(first.getId(), "" + first.getService_message_id());
                        UrlJumpUtil.jump(ChatActivityAdapter.getAppContext(), first.getDirect(), false);
                    }
                });
                mixedHolder.itemRecyclerView.setVisibility(View.GONE);
            } else {
                mixedHolder.topInnerTitleText.setVisibility(View.GONE);
                mixedHolder.topOuterTitleText.setVisibility(View.VISIBLE);
                mixedHolder.topOuterTitleText.setText(first.getTitle());
                mixedHolder.itemRecyclerView.setVisibility(View.VISIBLE);
                mixedHolder.getMixedAdapter().setData(list.subList(1, list.size()));
            }
        }
    }

    public void setMessageListener(MessageListener listener) {
        quoteListener = listener;
    }

    public final void bindReceivedEncounter(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedEncounterViewHolder encounterHolder = (ReceivedEncounterViewHolder) holder;
            String nickname = chatName;
            setTimeView(encounterHolder.timeText, position);
            JSONObject encounter = message.getJsonObjectExt("encounter");
            String avatar = message.getStringExt("from_avatar");
            String age;
            String height;
            String redirectUrl;
            if (encounter != null) {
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
            imageLoader.loadImage(encounterHolder.myAvatarImage, Uri.parse("" + avatarUrl2));
            imageLoader.loadImage(encounterHolder.fromAvatarImage, Uri.parse("" + avatar));
            imageLoader.loadImage(encounterHolder.headImage, Uri.parse("" + avatarUrl));
            encounterHolder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + ChatActivityAdapter.getChatUid(ChatActivityAdapter.this));
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            });
            String url = redirectUrl;
            encounterHolder.detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (StringUtils.isEmpty(url)) {
                            Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", ChatActivityAdapter.getChatUid(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            ChatActivityAdapter.getAppContext().startActivity(intent);
                        } else {
                            UrlJumpUtil.jump(ChatActivityAdapter.getAppContext(), url, false);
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
            Spanned spanned = Html.fromHtml("\u4f60\u548c <b><font>" + nickname
                    + "</font></b> \u4e92\u76f8\u559c\u6b22\u4e86\u5bf9\u65b9");
            encounterHolder.hintText.setText(spanned);
            encounterHolder.heightText.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public final void bindSentEncounter(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentEncounterViewHolder encounterHolder = (SentEncounterViewHolder) holder;
            setTimeView(encounterHolder.timeText, position);
            bindReadStatus(encounterHolder.ackText, encounterHolder.readStatusText, message);
            bindLoadingState(position, encounterHolder.progressBar, encounterHolder.resendView);
            JSONObject encounter = message.getJsonObjectExt("encounter");
            String age;
            String height;
            String redirectUrl;
            if (encounter != null) {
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
            imageLoader.loadImage(encounterHolder.headImage, Uri.parse("" + avatarUrl2));
            imageLoader.loadImage(encounterHolder.myAvatarImage, Uri.parse("" + avatarUrl2));
            imageLoader.loadImage(encounterHolder.toAvatarImage, Uri.parse("" + toAvatar));
            encounterHolder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            });
            String url = redirectUrl;
            encounterHolder.detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (StringUtils.isEmpty(url)) {
                            Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", ChatActivityAdapter.getChatUid(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            ChatActivityAdapter.getAppContext().startActivity(intent);
                        } else {
                            UrlJumpUtil.jump(ChatActivityAdapter.getAppContext(), url, false);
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
            encounterHolder.hintText.setText(spanned);
            encounterHolder.heightText.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /*绑定状态*/
    public final void updateSendStatus(TextView ack, TextView read_status, QfMessage message) {
        if (AppConfigManager.getInstance().getInformationIsShowCall() == 1) {
            if (message.getChat_type() == 1 && message.getSend_status() == 2) {/*只在单聊的时候显示*/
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

    public void setItemListener(ChatItemListener currentPlayer) {
        this.currentPlayer = currentPlayer;
    }

    public Context getContext() {
        return appContext;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        QfMessage message = messages.get(position);
        if (message == null) {
            return -1;
        }

        try {
            if (!StringUtils.isEmpty(message.getStringExt("meet_tips"))) {
                return 41;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (MessageUtils.isTextType(message))
            return message.getDirect() == 0 ? 0 : 1;

        switch (message.getType()) {
            case -1: {
                return 40;
            }
            case 0: {
                if (message.containsKey("sys_msg")) {
                    return 27;
                }
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                return message.getDirect() == 0 ? 3 : 2;
            }
            case 3: {
                return message.getDirect() == 0 ? 7 : 6;
            }
            case 4: {
                return message.getDirect() == 0 ? 9 : 8;
            }
            case 5: {
                return message.getDirect() == 0 ? 5 : 4;
            }
            default:
                return message.getDirect() == 0 ? 0 : 1;
        }

        // types 0 and 1 are told apart by their ext keys
        if (message.containsKey("red_packet")) {
            return message.getDirect() == 0 ? 25 : 26;
        }
        if (message.containsKey("card")) {
            return message.getDirect() == 0 ? 23 : 24;
        }
        if (message.containsKey("sayHi")) {
            if (!TextUtils.isEmpty(message.getStringExt("sayHi"))) {
                return message.getDirect() == 0 ? VIEW_TYPE_20 : 21;
            }
        }
        if (message.containsKey("encounter")) {
            if (message.getJsonObjectExt("encounter") != null) {
                if (message.getJsonObjectExt("encounter").length() > 0) {
                    return message.getDirect() == 0 ? VIEW_TYPE_KEYWORD_REPLY : VIEW_TYPE_MEET;
                }
            }
        }
        if (message.containsKey("sys_msg")) {
            return 27;
        }
        if (message.getChat_type() == 2) {
            if (TextUtils.isEmpty(message.getStringExt("from_uid"))) {
                return 22;
            }
        }
        if (message.containsKey("showType")) {
            int type = message.getIntExt("showType");
            switch (type) {
                case 100:
                    return 35;
                case 101:
                    return 37;
                case 200:
                    return 36;
                case 201:
                    return 38;
                case 300:
                    return 39;

                default:
                    break;

            }
        }

        if (message.containsKey("classify_temp")) {
            return 34;
        }
        if (message.containsKey("classify_info")) {
            return message.getDirect() == 0 ? 33 : 32;
        }
        if (message.containsKey("shareInfo")) {
            boolean isTaskCard = false;
            com.alibaba.fastjson.JSONObject shareInfo = message.getFastJsonObjectExt("shareInfo");
            if (shareInfo.getInteger("shareType").intValue() == 5) {
                isTaskCard = true;
            }
            if (isTaskCard) {
                return message.getDirect() == 0 ? 30 : 31;
            } else {
                return message.getDirect() == 0 ? 28 : 29;
            }
        }

        if (message.getChat_type() == 2 && message.getIntExt("group_notice") == 1) {
            return 22;
        }
        return message.getDirect() == 0 ? 0 : 1;
    }

    /*发送中*/
    public final void bindSendProgress(int position, ProgressBar pb, ImageView statusView) {
        QfMessage message = messages.get(position);
        if (1 == message.getDirect()) {
            switch (message.getSend_status()) {
                case 2:
                    pb.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;

                case 3:
                    pb.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatActivityAdapter.resendMessage(ChatActivityAdapter.this, message, position);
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
        handler.sendEmptyMessage(2);
    }

    /*绑定时间*/
    public final void bindTime(TextView textView, int position) {
        long timeMili = messages.get(position).getSend_time();

        if (position == 0) {
            textView.setText(DateFormatUtil.formatRelativeTime(new Date(timeMili)));
            textView.setVisibility(View.VISIBLE);
        } else {
            QfMessage lastMessage = messages.get(position - 1);
            if (lastMessage != null && TimeUtils.isWithinInterval(timeMili, lastMessage.getSend_time())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(DateFormatUtil.formatRelativeTime(new Date(timeMili)));
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void saveRedPacket(QfMessage message) {
        handler.sendEmptyMessage(4);
        if (ClickUtils.isFastClick()) {
            return;
        }
        try {
            JSONObject redPacketContent = null;
            if (message.containsKey("red_packet")) {
                redPacketContent = message.getJsonObjectExt("red_packet");
            }
            if (redPacketContent == null) {
                return;
            }
            int packetId = redPacketContent.has("red_packet_id") ? redPacketContent.getInt("red_packet_id") : 0;
            String packetMsg = redPacketContent.has("red_packet_msg") ? redPacketContent.getString("red_packet_msg") : "";
            int packetStatus = redPacketContent.has("red_packet_status") ? redPacketContent.getInt("red_packet_status") : 0;
            String packetFailureMsg = redPacketContent.has("red_packet_failure_msg") ? redPacketContent.getString("red_packet_failure_msg") : "";

            ChatRedPacketEntity entity = new ChatRedPacketEntity();
            entity.setEmMessageId(message.getId());
            entity.setEid(chatAvatar);
            if (message.getChat_type() == 1) {
                //单聊
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (message.getDirect() == 1) {
                    entity.setUid(UserManager.getInstance().getUid());
                    entity.setUserName(UserManager.getInstance().getUserName());
                    entity.setUserAvatar(avatarUrl2);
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
                    entity.setUserAvatar(avatarUrl2);
                } else {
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

    public final void bindRecall(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        RecallViewHolder recallHolder = (RecallViewHolder) holder;
        setTimeView(recallHolder.timeText, position);
        if (message.getDirect() == 1) {
            recallHolder.recallText.setText(appContext.getString(R.string.send_recall));
        } else {
            String content = message.getContent();
            recallHolder.recallText.setText(content);
        }
    }
}
