package com.braveren.forum.activity.Chat.adapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import account.UserManager;
import api.ExpressionApi;
import audio.AudioHelper;
import callback.AddressCallback;
import http.BaseHttpCallback;
import map.MapAddressLauncher;
import network.ApiClient;

import com.alibaba.fastjson.JSON;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.FileSaver;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.wangjing.utilslibrary.ContextProvider;
import com.braveren.forum.R;
import com.braveren.forum.activity.My.PersonHomeActivity;
import com.braveren.forum.activity.Pai.VideoPlayActivity;
import com.braveren.forum.activity.photo.PhotoSeeAndSaveChatActivity;
import com.braveren.forum.util.MessageSummaryUtil;
import com.braveren.forum.util.SmileUtils;
import com.braveren.forum.util.AppChannel;
import com.braveren.forum.wedgit.dialog.DisplayTextDialog;

import download.DownloadCallback;
import download.MediaDownloader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;

public class ChatActivityAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_3 = 3;
    public static Context appContext;

    public static final int VIEW_TYPE_4 = 4;
    public static final int VIEW_TYPE_5 = 5;
    public static final int VIEW_TYPE_6 = 6;
    public static final int VIEW_TYPE_7 = 7;
    public static final int TYPE_INCOMING = 0;
    public static final int TYPE_OUTGOING = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_8 = 8;
    public static final int VIEW_TYPE_9 = 9;
    public static final int VIEW_TYPE_10 = 10;
    public static final int VIEW_TYPE_11 = 11;
    public static final int VIEW_TYPE_12 = 12;

    public static final int VIEW_TYPE_37 = 37;

    public static final int VIEW_TYPE_38 = 38;

    public static final int VIEW_TYPE_14 = 14;
    public static final int VIEW_TYPE_15 = 15;
    public static final int VIEW_TYPE_16 = 16;
    public static final int VIEW_TYPE_20 = 20;
    public static final int TYPE_SENT_TEXT = 21;
    public static final int TYPE_RED_PACKET_RECEIVED = 22;
    public static final int TYPE_RED_PACKET_SENT = 23;
    public static final int VIEW_TYPE_24 = 24;
    public static final int TYPE_SYSTEM = 25;
    public static final int SENT_PACKET = 26;
    public static final int VIEW_TYPE_27 = 27;
    public static final int VIEW_TYPE_28 = 28;
    public static final int VIEW_TYPE_29 = 29;
    public static final int VIEW_TYPE_30 = 30;
    public static final int VIEW_TYPE_31 = 31;
    public static final int VIEW_TYPE_32 = 32;
    public static final int VIEW_TYPE_35 = 35;
    public static final int VIEW_TYPE_36 = 36;

    public final LayoutInflater inflater;
    public Custom2btnDialog confirmDialog;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> stringList = new ArrayList<>();
    public List<QfMessage> messages = new ArrayList<>();
    public final AppCompatActivity activity;
    public final Handler handler;
    public final String bindPhone;
    public final String extraText;
    public final ClipboardManager clipboardManager;



    public static  class TipsViewHolder extends BaseView {
        public TextView tipsText;
        public TipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = itemView.findViewById(R.id.tv_tips1);
        }
    }
    public final String avatarUrl2;




    public class RecallViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;


        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            this.timeText = itemView.findViewById(R.id.tv_time);
            this.recallText = itemView.findViewById(R.id.tv_recall);
        }
    }






    public final String chatId2;


    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView avatarImageView;
        public TextView contentText;

        public ImageView classifyImageView;

        public LinearLayout rowClassify;

        public ReceivedClassifyViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timestamp);

            avatarImageView = itemView.findViewById(R.id.iv_userhead);
            classifyImageView = itemView.findViewById(R.id.sdv_classify);
            contentText = itemView.findViewById(R.id.tv_content);
            rowClassify = itemView.findViewById(R.id.row_recv_classify);
        }
    }

    public Map<String, VoicePlayer> voicePlayers = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();



    public static class LocationReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, receiveName, locationText;

        public ImageView avatar;
        public RelativeLayout locationLayout;

        public LocationReceivedViewHolder(View itemView) {
            super(itemView);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            locationText = itemView.findViewById(R.id.tv_location);
            locationLayout = itemView.findViewById(R.id.rel_location);
        }
    }



    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView receiveName;
        public ImageView avatarImageView;
        public ImageView imageView;
        public TextView percentageText;
        public ProgressBar progressBar;

        public ReceivedPictureViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timestamp);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            avatarImageView = itemView.findViewById(R.id.iv_userhead);
            imageView = itemView.findViewById(R.id.iv_receive_Picture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
        }
    }

    public static class TimeNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView groupNotice;

        public TimeNoticeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timestamp);
            groupNotice = itemView.findViewById(R.id.tv_group_notice);
        }
    }

    // Shows the quoted message, if any, and opens it by its type on click
    public final void bindReference(ViewGroup viewGroup, QfMessage qfMessage) {
        if(qfMessage.containsKey("reference_message")){
            String reference_message = qfMessage.getStringExt("reference_message");
            QfMessage referMessage = JSON.parseObject(reference_message, QfMessage.class);

            viewGroup.setVisibility(View.VISIBLE);
            TextView tv_reference = viewGroup.findViewById(R.id.tv_reference);
            String referencePersonName = referMessage.getStringExt("from_nickname");

            String referenceContent = MessageSummaryUtil.getSummary(referMessage);
            String combinedText = referencePersonName + "：" + referenceContent;

            tv_reference.setText(SmileUtils.getSmiledText(appContext,combinedText,tv_reference,R.color.color_15bfff));
            viewGroup.setOnClickListener(v -> {
                switch (referMessage.getType()) {
                    case 1:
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
                                        AppChannel.openDirect(getContext2(), classify_info_direct, false);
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
                                        AppChannel.openDirect(getContext2(), shareDirect, false);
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

                                            AppChannel.openDirect(getContext2(), shareURL, false);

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
                    case 2:
                        String imageUrl = ((QfImageMessageContent) referMessage.getContentObject()).getUrl();
                        List<PhotoPreviewEntity> list = new ArrayList<>();
                        PhotoPreviewEntity localMedia = new PhotoPreviewEntity();
                        localMedia.src = imageUrl;
                        list.add(localMedia);
                        PhotoSeeAndSaveChatActivity.navToActivity(getContext2(), list, 0, true);
                        break;
                    case 4:
                        QfVideoMessageContent videoMessageContent = (QfVideoMessageContent) referMessage.getContentObject();
                        String videoUrl = videoMessageContent.getUrl();
                        Intent intent = new Intent(getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                        intent.putExtra("video_path", videoUrl);
                        intent.putExtra("show_long_click_dialog", false);
                        intent.putExtra("cover_url", videoMessageContent.getCover());
                        intent.putExtra("width", videoMessageContent.getWidth());
                        intent.putExtra("height", videoMessageContent.getHeight());
                        intent.putExtra("no_loop", false);
                        getActivity(ChatActivityAdapter.this).startActivity(intent);
                        break;
                    case 3:
                        if (voicePlayers.containsKey(referMessage.getId())) {
                            VoicePlayer voicePlayer = voicePlayers.get(referMessage.getId());
                            voicePlayer.setPlaying(true);
                            voicePlayer.play();
                        } else {
                            MediaDownloader.INSTANCE.download(referMessage, new DownloadCallback() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onProgress(int progress) {
                                }

                                @Override
                                public void onSuccess(@NonNull String filePath) {
                                    AudioHelper.INSTANCE.stopAll(ContextProvider.getContext());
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
                                        throw new RuntimeException(e);
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull String error) {
                                }
                            });
                        }
                        break;
                    case 5:
                        QfLocationMessageContent locationMessageContent = (QfLocationMessageContent) referMessage.getContentObject();
                        String address = locationMessageContent.getAddress();
                        double lng = locationMessageContent.getLng();
                        double lat = locationMessageContent.getLat();

                        MapAddressLauncher.Navigator.launchAddress(getContext2(), lat + "", lng + "", address, true, new AddressCallback<MapAddressResultData>() {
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

    public final void bindAvatar(ImageView avatar) {
        ImageLoader.INSTANCE.display(avatar, Uri.parse(""+avatarUrl2));
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext2(), PersonHomeActivity.class);
                intent.putExtra("uid", ""+ UserManager.getInstance().getUserId());
                getContext2().startActivity(intent);
            }
        });
    }

    public final void saveImage(String imgUrl) {
        FileSaver.save(imgUrl, new FileSaver.SaveCallback() {
            @Override
            public void onSuccess(String filePath) {
                Toast.makeText(getContext2(),"保存成功",1).show();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(getContext2(),error,1).show();
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QfMessage message=messages.get(position);

        if ( holder instanceof TipsViewHolder) {
            TipsViewHolder viewHolder = (TipsViewHolder) holder;
            String tipsData = "<font color='#666666'>在交友过程中，需注意</font><font color='#FF3939'>资金财产安全</font><font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>";

            Spanned spanned = Html.fromHtml(tipsData);

            viewHolder.tipsText.setText(spanned);
        }
        if (holder instanceof SentFailedTextViewHolder) {
            bindSpecialMessage(holder, position, message);
        } else if (holder instanceof ReceivedReferenceViewHolder) {
            bindTextMessage(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof SentPictureViewHolder) {
            bindImageHolder(holder, position, message);
        } else if (holder instanceof ReceivedPictureViewHolder) {
            bindReceivedPicture(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof SentVoiceViewHolder) {
            bindVoiceSent(holder, position, message);
        } else if (holder instanceof ItemVoice_ReceivedViewHolder) {
            bindVoiceReceived(holder, position, message);
        } else if (holder instanceof SentMediaViewHolder) {
            bindFileHolder(holder, position, message);
        } else if (holder instanceof ReceivedMediaViewHolder) {
            bindVideoReceivedMessage(holder, position, message);
        } else if (holder instanceof SentLocationViewHolder) {
            bindLocationSentHolder(holder, position, message);
        } else if (holder instanceof LocationReceivedViewHolder) {
            bindLocationReceivedHolder(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof RecallViewHolder) {
            bindRecallView(holder, position, message);
        } else if (holder instanceof ReceivedPacketViewHolder) {
            bindRedPacketReceived(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof RedPacketSentViewHolder) {
            bindRedPacketSent(holder, position, message);
        } else if(holder instanceof ReceivedPictureViewHolder2){
            bindReceivedPicture2(holder, position, message);
            markAsRead(message);
        }else if(holder instanceof SentPictureViewHolder2){

            bindSentPicture2(holder, position, message);
        } else if (holder instanceof ReceivedPairViewHolder) {
            bindEncounterView(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof SentPairViewHolder) {
            bindSelfEncounterView(holder, position, message);
        } else if (holder instanceof SystemNoticeViewHolder) {
            bindSystemNotice(holder, position, message);
        } else if (holder instanceof TimeNoticeViewHolder) {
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
        } else if (holder instanceof ReceivedPictureRowViewHolder) {
            bindReceivedShareUser(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof SentSharedMessageViewHolder) {
            bindSentShareUser(holder, position, message);
        } else if (holder instanceof SentMessageViewHolder) {
            bindClassifyHolder(holder, position, message);
        } else if (holder instanceof ReceivedClassifyViewHolder) {
            bindIncomingMessage(holder, position, message);
            markAsRead(message);
        } else if (holder instanceof SentClassifyViewHolder) {
            bindOutgoingMessage(holder, position, message);
        } else if (holder instanceof ServicePushViewHolder) {
            bindServicePushMessage(holder, position, message);
        } else if (holder instanceof MixedViewHolder) {
            bindServicePush(holder, position, message);
        } else if (holder instanceof KeywordReceiveViewHolder) {
            bindKeywordReplyHolder(holder, position, message);
        }

    }

    public final void playVoice(String id) {
        ApiClient.getInstance().create(ExpressionApi.class).addFavorite(id).enqueue(new BaseHttpCallback<BaseEntity<EveryBigSmileExpression>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(BaseEntity<EveryBigSmileExpression> data) {
                Toast.makeText(getContext2(),"收藏成功",0).show();
            }

            @Override
            public void onOtherRet(BaseEntity<EveryBigSmileExpression> data, int retCode) {

            }

            @Override
            public void onFail(Call<BaseEntity<EveryBigSmileExpression>> call, Throwable t, int errorType) {

            }
        });

    }


}
