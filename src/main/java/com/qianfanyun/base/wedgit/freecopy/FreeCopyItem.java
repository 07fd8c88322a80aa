/*
 * One-method contract; FreeCopyHelper implements dismiss by clearing its text selection.
 */
package com.qianfanyun.base.wedgit.freecopy;

/**
 * 一段可自由选择复制的文字，聊天列表关闭其弹出菜单时调用 dismiss
 */
public interface FreeCopyItem {
    void dismiss();
}
