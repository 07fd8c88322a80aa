package com.braveren.forum.wedgit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.braveren.forum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import dialogs.ConfirmDialog;
import dialogs.CustomAlertDialog;
import dialogs.LoadingDialogs;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmAlertAndLoadingDialogsShowTheirTextsAndButtons() {
        ConfirmDialog confirm = new ConfirmDialog(activity);
        confirm.setContent("下线通知", "请重新登录", "重新登录", "取消");
        assertFalse(confirm.isShowing());
        confirm.getPositiveView().setOnClickListener(v -> events.add("positive"));
        confirm.getNegativeView().setOnClickListener(v -> events.add("negative"));
        confirm.show();
        assertSame(confirm, ShadowDialog.getLatestDialog());
        assertEquals("下线通知", text(confirm, R.id.tv_confirm_title));
        assertEquals("请重新登录", confirm.getContentView().getText().toString());
        assertEquals("重新登录", confirm.getPositiveView().getText().toString());
        assertEquals("取消", confirm.getNegativeView().getText().toString());
        confirm.getPositiveView().performClick();
        confirm.getNegativeView().performClick();
        assertEquals(List.of("positive", "negative"), events);

        CustomAlertDialog alert = new CustomAlertDialog(activity);
        alert.showInfo("", "站点已关闭", "知道了");
        assertSame(alert, ShadowDialog.getLatestDialog());
        assertTrue(alert.isShowing());
        assertEquals(View.GONE, alert.findViewById(R.id.tv_alert_title).getVisibility());
        assertEquals("站点已关闭", text(alert, R.id.tv_alert_content));
        assertEquals("知道了", ((TextView) alert.getOkView()).getText().toString());
        alert.showInfo("提示", "站点已关闭", "知道了");
        assertEquals(View.VISIBLE, alert.findViewById(R.id.tv_alert_title).getVisibility());

        ProgressDialog loading = LoadingDialogs.create(activity);
        assertFalse(shadowOf(loading).isCancelableOnTouchOutside());
    }

    @Test
    public void displayTextDialogShowsItsText() {
        DisplayTextDialog dialog = new DisplayTextDialog();
        dialog.setContent("哈哈哈哈");
        dialog.show(activity.getSupportFragmentManager(), "");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("哈哈哈哈", text(dialog.getDialog(), R.id.tv_display_text));
    }

    @Test
    public void umengDialogCallsTheListenerThenDismisses() {
        UmengDialog dialog = new UmengDialog(activity);
        dialog.setContent("标题", "内容");
        dialog.setButtons("查看", "取消", new UmengDialog.OnButtonClickListener() {
            @Override
            public void onCancel(View view) {
                events.add("cancel");
            }

            @Override
            public void onConfirm(View view) {
                events.add("confirm");
            }
        });
        dialog.show();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("标题", text(dialog, R.id.tv_umeng_title));
        assertEquals("内容", text(dialog, R.id.tv_umeng_content));
        assertEquals("查看", text(dialog, R.id.tv_umeng_confirm));
        dialog.findViewById(R.id.tv_umeng_confirm).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.tv_umeng_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm", "cancel"), events);
    }

    private UpgradeDialog upgradeDialog() {
        UpgradeDialog dialog = new UpgradeDialog(activity);
        dialog.setOnUpgradeListener(new UpgradeDialog.OnUpgradeListener() {
            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onDownload() {
                events.add("download");
            }
        });
        return dialog;
    }

    @Test
    public void upgradeDialogDownloadsAndCancels() {
        UpgradeDialog dialog = upgradeDialog();
        dialog.showDownload("修复问题", "http://example.com/app.apk");
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        assertEquals("修复问题", text(dialog, R.id.tv_upgrade_content));
        assertEquals("立即更新", text(dialog, R.id.tv_upgrade));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_upgrade_force_tip).getVisibility());
        dialog.findViewById(R.id.tv_upgrade).performClick();
        dialog.setProgressText("下载中...");
        assertEquals("下载中...", text(dialog, R.id.tv_upgrade));
        assertEquals("以后再说", text(dialog, R.id.tv_upgrade_cancel));
        dialog.findViewById(R.id.tv_upgrade_cancel).performClick();
        assertEquals(List.of("download", "cancel"), events);
    }

    @Test
    public void upgradeDialogForcedTipHidesCancelAndBlocksBack() {
        UpgradeDialog dialog = upgradeDialog();
        dialog.showDownload("修复问题", "http://example.com/app.apk");
        dialog.setForceTip("必须更新");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_upgrade_force_tip).getVisibility());
        assertEquals("必须更新", text(dialog, R.id.tv_upgrade_force_tip));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_upgrade_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void upgradeDialogInstallStartsTheSystemInstaller() throws Exception {
        testsupport.Singletons.clearFileProviderRoots();
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "app.apk");
        new FileOutputStream(apk).close();
        UpgradeDialog dialog = upgradeDialog();
        dialog.showInstall("修复问题", apk.getPath());
        assertEquals("立即安装", text(dialog, R.id.tv_upgrade));
        dialog.findViewById(R.id.tv_upgrade).performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content", intent.getData().getScheme());
        assertEquals("com.braveren.forum.fileprovider", intent.getData().getAuthority());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(events.isEmpty());
    }
}
