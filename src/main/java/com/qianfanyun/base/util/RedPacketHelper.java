/*
 * Shows a short toast for a chat red packet: status 0 shows getMsg, and any other status shows
 * getFailureMsg.
 */
package com.qianfanyun.base.util;

import android.widget.Toast;

import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.wangjing.utilslibrary.ContextHolder;

/**
 * 打开聊天里的红包：已领完或过期的给出原因，其余显示红包留言
 */
public class RedPacketHelper {

    public static void openRedPacket(ChatRedPacketEntity entity) {
        String text = entity.getStatus() == 0 ? entity.getMsg() : entity.getFailureMsg();
        // Uses the application context, so it must be called on a thread with a looper. The string
        // concatenation turns a null text into the word null instead of throwing.
        Toast.makeText(ContextHolder.getContext(), "" + text, Toast.LENGTH_SHORT).show();
    }
}
