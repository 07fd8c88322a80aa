/*
 * Tracks whether the conversation list is in editing mode; exitEditing clears the flag that
 * isEditing reports.
 */
package com.braveren.forum.fragment;

import com.qianfanyun.base.base.fragment.BaseHomeFragment;

/**
 * 消息
 */
public class ChatFragment extends BaseHomeFragment {
    private boolean editing;

    /** 是否在编辑会话列表 */
    public boolean isEditing() {
        return editing;
    }

    public void exitEditing() {
        editing = false;
    }
}
