/*
 * Shows a confirm dialog asking the user to turn on notifications and, if they confirm, opens this
 * app's page in the system notification settings.
 */
package com.qianfanyun.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.braveren.forum.R
import dialogs.ConfirmDialog
import sp.SpUtils

/**
 * 引导用户打开通知权限
 */
object NotificationGuide {

    /** 上次弹出引导的时间，首页据此最多每14天提醒一次 */
    private const val KEY_NOTIFICATION_TIME = "notificationTime"

    /**
     * 弹窗提示打开通知，确定后进入本应用的通知设置
     *
     * @param type 提醒的场景，0 为通用
     * @param fromMain 是否从首页弹出
     */
    @Suppress("UNUSED_PARAMETER")
    fun showOpenNotificationDialog(context: Context, type: Int, fromMain: Boolean) {
        val dialog = ConfirmDialog(context)
        dialog.setContent(
            context.getString(R.string.notification_guide_title),
            context.getString(R.string.notification_guide_content),
            context.getString(R.string.notification_guide_open),
            context.getString(R.string.notification_guide_later)
        )
        // Dismissing before navigating keeps the dialog from lingering behind the settings screen.
        dialog.positiveView.setOnClickListener {
            dialog.dismiss()
            openNotificationSettings(context)
        }
        dialog.negativeView.setOnClickListener { dialog.dismiss() }
        dialog.show()
        // Recorded when the dialog is shown, not when it is confirmed, so choosing "later" still
        // counts as a reminder.
        SpUtils.getInstance().putLong(KEY_NOTIFICATION_TIME, System.currentTimeMillis())
    }

    private fun openNotificationSettings(context: Context) {
        // EXTRA_APP_PACKAGE selects this app's page within the system notification settings.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        // A non-Activity context, such as the application, has no task to join, so startActivity
        // needs NEW_TASK or it throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
