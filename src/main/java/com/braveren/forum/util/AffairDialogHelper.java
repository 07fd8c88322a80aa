/*
 * Turns a server affair result into on-screen feedback: showAffairByType maps an integer type code
 * to one of several dialogs or toasts built from an AffairEntity's fields. The dialog methods
 * build on ActivityStack's top activity, but only once ContextHolder holds a context. They print
 * and drop any exception, so a failed dialog never reaches the caller. Toasts use the
 * ContextHolder context instead. Type 8 waits three seconds on HandlerUtils' handler and then
 * calls showAffairButtonsDialog. That method picks a two-button or one-button dialog from the
 * entity's button labels, and the button jumps to the link through AppChannel.
 */
package com.braveren.forum.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.qianfanyun.base.entity.gold.AffairEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ActivityStack;
import com.wangjing.utilslibrary.ContextHolder;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.braveren.forum.wedgit.CustomToast;
import com.braveren.forum.wedgit.SuccessToast;
import com.braveren.forum.wedgit.dialog.FinishTaskDialog;
import com.braveren.forum.wedgit.dialog.GoldLowDialog;
import com.braveren.forum.wedgit.dialog.LevelUpDialog;
import com.braveren.forum.wedgit.dialog.RankLowDialog;

import dialogs.CustomAlertDialog;

/**
 * dialog的选择显示的类实现
 */
public class AffairDialogHelper {

    /**
     * 显示弹框
     *
     * @param affair 返回的对象
     */
    public static void showAffair(final AffairEntity affair) {
        // Always routes through the buttons dialog; affair must be non-null because
        // showAffairButtonsDialog reads its fields without a check.
        showAffairButtonsDialog(affair);
    }


    /**
     * Each argument is joined with "" at the builder, so a null string reaches the dialog as the
     * literal text "null" rather than as null.
     */
    public static void showFinishTaskDialog(String title, String content, String tip, String link) {
        try {
            if (ContextHolder.getContext() != null) {
                LogUtils.e("FinishTaskDialog", "FinishTaskDialog");
                FinishTaskDialog.Builder.create(ActivityStack.getTopActivity())
                        .setTitle(title+"")
                        .setContent(content+"")
                        .setTip(tip+"")
                        .setLink(link+"").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guarded pattern as showFinishTaskDialog, carrying only content and link.
     */
    public static void showGoldLowDialog(String content, String link) {
        try {
            if (ContextHolder.getContext() != null) {
                LogUtils.e("GoldLowDialog", "GoldLowDialog");

                GoldLowDialog.Builder.create(ActivityStack.getTopActivity())
                        .setContent(content+"")
                        .setLink(link+"").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * level, levelName and rank pass through unchanged; only link is joined with "", so a null
     * link becomes "null".
     */
    public static void showLevelUpDialog(int level, String levelName, int rank, String link) {
        try {
            if (ContextHolder.getContext() != null) {
                LogUtils.e("LevelUpDialog", "LevelUpDialog");
                LevelUpDialog.Builder.create(ActivityStack.getTopActivity())
                        .setLevel(level, levelName)
                        .setRank(rank)
                        .setLink(link+"").show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showRankLowDialog(String content, String link) {
        try {
            if (ContextHolder.getContext() != null) {
                LogUtils.e("RankLowDialog", "RankLowDialog");
                RankLowDialog.Builder.create(ActivityStack.getTopActivity())
                        .setContent(content+"")
                        .setLink(link+"").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * type is handed to Toast.makeText as the duration, so it must be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG; a null or empty title shows nothing.
     */
    public static void showToast(String title, int type) {
        if (!StringUtils.isEmpty(title)) {
            Toast.makeText(ContextHolder.getContext(), title + "", type).show();
        }
    }


    /**
     * Unlike showToast, type is mapped: 1 gives LENGTH_LONG and any other value LENGTH_SHORT, e.g.
     * type 0 or 2 both give a short toast. The toast is built and initialised before the title
     * check, so an empty title creates it but never shows it.
     */
    public static void showCustomToast(String title, int type) {
        CustomToast toast = new CustomToast(ContextHolder.getContext());
        toast.init(toast, ContextHolder.getContext());
        if (!StringUtils.isEmpty(title)) {
            toast.setText(title);
            if (type == 1) {
                toast.setDuration(Toast.LENGTH_LONG);
            } else {
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    /**
     * type goes straight to SuccessToast.makeText; showAffairByType always passes 0.
     */
    public static void showSuccessToast(String title, int type) {
        LogUtils.d("ToastSuccess=========================");
        if (!StringUtils.isEmpty(title)) {
            SuccessToast.makeText(ContextHolder.getContext(), title + "", type).show();
        }
    }

    /**
     * Code 1 gives the finish-task dialog with a fixed tip and code 2 the level-up dialog. Codes 3
     * and 4 give a success toast of the description, 5 the rank-low dialog, 6 the gold-low dialog,
     * and 8 the buttons dialog. Any other code, such as 7, does nothing, and every case is skipped
     * when affairEntity is null.
     */
    public static void showAffairByType(int hasAffair, final AffairEntity affairEntity) {

        // Writes "null" explicitly so a missing entity is visible in the log instead of throwing
        // on toString.
        LogUtils.d("hasaffair-->" + hasAffair + " affairEntity-->" + (affairEntity == null ? "null" : affairEntity.toString()));

        switch (hasAffair) {
            case 1:
                if (affairEntity != null)
                    showFinishTaskDialog(affairEntity.getTitle() + "", affairEntity.getDesc() + "", "挑战成功!", affairEntity.getLink() + "");

                break;
            case 2:
                if (affairEntity != null)
                    showLevelUpDialog(affairEntity.getLevel(), affairEntity.getLevelname() + "", affairEntity.getRank(), affairEntity.getLink() + "");
                break;
            case 3:
            case 4:
                if (affairEntity != null)
                    showSuccessToast(affairEntity.getDesc() + "", 0);
                break;
            case 5:
                if (affairEntity != null)
                    showRankLowDialog(affairEntity.getDesc() + "", affairEntity.getLink() + "");
                break;
            case 6:
                if (affairEntity != null)
                    showGoldLowDialog(affairEntity.getDesc() + "", affairEntity.getLink() + "");
                break;
            case 8:
                if (affairEntity != null) {
                    // Re-checks the top activity when the 3000 ms delay ends, since the activity
                    // present now may be gone by then; with none, the affair is dropped.
                    HandlerUtils.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ActivityStack.getTopActivity() != null) {
                                AffairDialogHelper.showAffair(affairEntity);
                            }
                        }
                    }, 3000L);
                }
                break;
        }
    }


    /**
     * Two-button mode needs both labels non-empty. Otherwise a single-button alert uses the left
     * label if present, else the right one, e.g. left "" and right "OK" gives one button labelled
     * "OK".
     */
    public static void showAffairButtonsDialog(final AffairEntity affair) {


        if (!TextUtils.isEmpty(affair.getBtn_left_text()) && !TextUtils.isEmpty(affair.getBtn_right_text())) {

            final Custom2btnDialog dialog = new Custom2btnDialog(ActivityStack.getTopActivity());
            dialog.showInfo(affair.getTitle(), affair.getDesc()
                    , affair.getBtn_right_text(), affair.getBtn_left_text());
            // OK jumps to the entity's link, resolving the top activity at click time, and then
            // dismisses; cancel only dismisses.
            dialog.getOkView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppChannel.jump(ActivityStack.getTopActivity(), affair.getLink(), false);
                    dialog.dismiss();
                }
            });

            dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            CustomAlertDialog dialog = new CustomAlertDialog(ActivityStack.getTopActivity());
            String name = TextUtils.isEmpty(affair.getBtn_left_text()) ? affair.getBtn_right_text() : affair.getBtn_left_text();
            dialog.showInfo(affair.getTitle(), affair.getDesc(), name);
            dialog.getOkView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The single-button path checks the link first, so an entity without a link
                    // just closes the dialog.
                    if (!TextUtils.isEmpty(affair.getLink())) {
                        AppChannel.jump(ActivityStack.getTopActivity(), affair.getLink(), false);
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
