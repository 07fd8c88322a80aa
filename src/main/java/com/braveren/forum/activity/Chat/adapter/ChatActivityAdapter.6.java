package com.braveren.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.ExpressionApi;
import im.cache.MessageCacheManager;
import callback.BaseHttpCallback;
import com.alibaba.fastjson.JSON;
import com.quadalio.qfim.core.RecallManager;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.TextLinkUtil;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.ResourceUtils;
import com.braveren.forum.R;
import com.braveren.forum.entity.chat.ChatAdminDirectEntity;
import com.braveren.forum.util.SmileUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import listener.NoDoubleClickListener;
import network.ApiClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_TEXT = 2;

    public String chatId3;

    public static final int TYPE_IMAGE = 13;

    public static final int TYPE_SENT_TEXT = 21;

    public static final int TYPE_RED_PACKET_RECEIVED = 22;

    public static final int TYPE_RED_PACKET_SENT = 23;

    public static final int TYPE_SYSTEM = 25;
    public static final int TYPE_FILE = 33;
    public static final int TYPE_LOCATION = 34;

    public static Context appContext;
    public final String chatName;

    public QuoteListener quoteListener;

    public ProgressDialog progressDialog;
    public final String chatId2;

    public final String chatId;
    public final String avatarUrl2;
    public final String avatarUrl;
    public final AppCompatActivity activity;
    public final LayoutInflater inflater;

    public final float imageMaxWidth;
    public final float imageMaxHeight;
    public int lastPosition;

    public final Drawable cornerDrawable = ResourceUtils.getContext().getDrawable(R.drawable.corner_3_c3c3c3);

    public Custom2btnDialog confirmDialog;

    public Map<String, VoicePlayer> voicePlayers = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();

    public boolean hasPendingScroll = false;

    public List<QfMessage> messages = new ArrayList<>();


    public final void showPopupMenu(View itemView, final String url, int imgProfile, int position) {
        dismissFreeCopyPopups();

        final QfMessage message = messages.get(position);
        View popView = LayoutInflater.from(appContext).inflate(R.layout.chat_popwindow_choose, null);
        final TextView item_menu_copy = (TextView) popView.findViewById(R.id.tv_copy);
        final TextView item_menu_add = (TextView) popView.findViewById(R.id.tv_delete);
        final TextView add_smile = (TextView) popView.findViewById(R.id.tv_add_smile);
        View add_divier = popView.findViewById(R.id.add_smile_divier);
        add_smile.setOnClickListener(new NoDoubleClickListener() {
                                         @Override
                                         public void onNoDoubleClick(View v) {

                                         }
                                     }
        );
        View divier = popView.findViewById(R.id.divier);
        final PopupWindow popw = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popw.setTouchable(true);
        popw.setOutsideTouchable(true);
        popw.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        switch (imgProfile) {
            case 1:
                item_menu_copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                item_menu_copy.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (getClipboard(ChatActivityAdapter.this) != null) {
                            try {
                                if (message != null) {
                                    getClipboard(ChatActivityAdapter.this).setPrimaryClip(ClipData.newPlainText(null, message.getContent() + ""));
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
                if (url.contains("bigface")) {
                    item_menu_copy.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    item_menu_copy.setText("添加到表情");
                    item_menu_copy.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            invokeStartVoice(ChatActivityAdapter.this, url);
                            popw.dismiss();
                        }
                    });
                } else {
                    item_menu_copy.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    item_menu_copy.setText("保存");
                    item_menu_copy.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            invokeStopVoice(ChatActivityAdapter.this, url);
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
                        QfVideoMessageContent qfVideoMessageContent = (QfVideoMessageContent) message.getContentObject();
                        String url = qfVideoMessageContent.getUrl();
                        String name = "qf_im_video_" + System.currentTimeMillis();
                        invokeSendPair(ChatActivityAdapter.this, url, name);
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
        if (message.getDirect() == 1) {
            divier2.setVisibility(View.VISIBLE);
            recall_s.setVisibility(View.VISIBLE);
            recall_s.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                        RecallManager.INSTANCE.recallMessage(message);
                    } else {
                        RecallManager.INSTANCE.recallMessageAll(message);
                    }
                    popw.dismiss();
                }
            });
        } else {
            divier2.setVisibility(View.GONE);
            recall_s.setVisibility(View.GONE);
        }
        item_menu_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (message != null) {
                        getConversation(ChatActivityAdapter.this).getMessageList().remove(position);
                        MessageCacheManager.INSTANCE.saveMessage(message);
                    }
                    refreshHandler.sendEmptyMessage(0);
                    Message msg = refreshHandler.obtainMessage(2);
                    msg.arg1 = getItemCount() - 1;
                    refreshHandler.sendMessage(msg);

                    popw.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        popw.showAtLocation(itemView, 0, location[0], (location[1] - popw.getHeight()));
    }

    public final void bindSystemMessage(RecyclerView.ViewHolder holder, int position, QfMessage entity) {
        try {

            TimeNoticeViewHolder timeHolder = (TimeNoticeViewHolder) holder;
            bindTimestamp(timeHolder.timeText, position);

            String content = entity.getContent();
            int msgType = 0;
            try {
                if (entity.containsKey("sys_msg")) {
                    JSONObject object = entity.getJsonObjectExt("sys_msg");
                    msgType = object.getInt("type");
                    content = object.getString("text");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (msgType == 0) {
                timeHolder.groupNotice.setCompoundDrawables(null, null, null, null);
            } else if (msgType == 1) {
                //system  红包
                Drawable red = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                red.setBounds(0, 0, red.getMinimumWidth(), red.getMinimumHeight());
                timeHolder.groupNotice.setCompoundDrawables(red, null, null, null); //设置左图标
                timeHolder.groupNotice.setCompoundDrawablePadding(14); //设置标签到图标的距离
            }

            // 替换表情
            SpannableStringBuilder spannableString = SmileUtils.getSmiledText(appContext, content, timeHolder.groupNotice, R.color.color_15bfff);


            JSONArray redirect = null;

            if (entity.containsKey("redirct")) {
                try {
                    redirect = entity.getJsonArrayExt("redirct");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (redirect != null) {
                String jsonStr = redirect.toString();
                List<ChatAdminDirectEntity> list = JSON.parseArray(jsonStr, ChatAdminDirectEntity.class);
                for (ChatAdminDirectEntity item : list) {
                    // 可选的a标签
                    TextLinkUtil.addLink(appContext,
                            timeHolder.groupNotice,
                            spannableString,
                            item.getRedirect_name(),
                            item.getRedirct_url(),
                            R.color.color_15bfff);

                }
            }

            timeHolder.groupNotice.setText(spannableString);


        } catch (Exception ex) {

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


    public final void showResendDialog(final QfMessage message, final int position) {
        if (null == confirmDialog) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.setContent("重发该消息？", "重发", "取消");
        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConfirmDialog(ChatActivityAdapter.this).dismiss();
                invokeUpdateMessage(ChatActivityAdapter.this, message, position);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConfirmDialog(ChatActivityAdapter.this).dismiss();
            }
        });

    }

    public final void bindRedPacketSent(RecyclerView.ViewHolder holder, int position, QfMessage entity) {

        try {
            RedPacketSentViewHolder msgHolder = (RedPacketSentViewHolder) holder;
            bindTimestamp(msgHolder.timestamp, position);
            bindAvatar(msgHolder.userHead);
            bindLoadingState(position, msgHolder.sendingProgress, msgHolder.status);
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
                LogUtil.log("绑定红包状态 -->" + object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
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
                    invokeRecall(ChatActivityAdapter.this, entity);
                }
            });
            msgHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    ChatLongClickPopupWindow.create(getContext2())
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


    public final void showLongClickMenu(View itemView, String content, QfMessage message) {


        //获取表情收藏状态

        Call<BaseEntity<ExpressionCollectionState>> collectionState = ApiClient.getInstance().createService(ExpressionApi.class).getCollectionState(content);
        collectionState.enqueue(new BaseHttpCallback<BaseEntity<ExpressionCollectionState>>() {
            @Override
            public void onSuc(BaseEntity<ExpressionCollectionState> data) {

                List<String> smileCollectionIDList = new ArrayList<>();
                if (data.getData() != null) {
                    if (data.getData().getStatus() == 0) {

                        ChatLongClickPopupWindow.create(getContext2())
                                .setType(1)
                                .addItem(new AddEmojiMenuItem(content))
                                .addItem(new QuoteMenuItem(message))
                                .addItem(new SaveMenuItem(content))
                                .addItem(new DeleteMenuItem(message))
                                .show(itemView);
                    } else {
                        ChatLongClickPopupWindow.create(getContext2())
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

    public final void bindRedPacketReceived(RecyclerView.ViewHolder holder, int position, QfMessage entity) {
        try {
            ReceivedPacketViewHolder msgHolder = (ReceivedPacketViewHolder) holder;
            bindTimestamp(msgHolder.timestamp, position);
            bindAvatar(entity, msgHolder.userHead);
            bindSenderName(entity, msgHolder.receiveName);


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
                    invokeRecall(ChatActivityAdapter.this, entity);

                }
            });
            msgHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    ChatLongClickPopupWindow.create(getContext2())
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

    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissFreeCopyPopups();
                    if (getQuoteListener(ChatActivityAdapter.this) != null) {
                        getQuoteListener(ChatActivityAdapter.this).onQuote(message);
                    }

                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }
    }


    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                            RecallManager.INSTANCE.recallMessage(message);
                        } else {
                            RecallManager.INSTANCE.recallMessageAll(message);
                        }
                    }

                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }
    }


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
                    invokeStopVoice(ChatActivityAdapter.this, chatId);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }
    }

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
                    invokeStartVoice(ChatActivityAdapter.this, text);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "添加到表情";
        }
    }
}
