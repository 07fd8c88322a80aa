/*
 * Matchmaker screen showing the WeChat account and QR code image read from AppConfigManager. init
 * loads both, creates one QrCodeDialog and wires the back button and the long press on the image.
 * The long press passes the same URL that was loaded into the image to the dialog.
 */
package com.braveren.forum.activity

import android.os.Bundle
import android.view.View
import app.config.AppConfigManager
import com.qianfanyun.base.base.BaseActivity
import com.braveren.forum.R
import com.braveren.forum.databinding.ActivityMatchmakerBinding
import com.braveren.forum.wedgit.dialog.QrCodeDialog
import imageloader.DisplayOptionsBuilder
import imageloader.ImageLoader

/**
 *  红娘中心
 */
class MatchmakerActivity : BaseActivity() {

    val binding by lazy {
        ActivityMatchmakerBinding.inflate(layoutInflater).also { binding ->
            initExtraViews()// 此方法务必执行一次且在此处执行
            setContentView(binding.root)
        }
    }

    var dialog: QrCodeDialog? = null

    override fun init(savedInstanceState: Bundle?) {

        // Shows the localized label, a full-width colon and the configured account.
        binding.tvWxAccount.text = "${resources.getString(R.string.wx_account)}：${
            AppConfigManager.getInstance().matchmakerWechatAccount
        }"
        val qrcodeUrl = AppConfigManager.getInstance().matchmakerWechatQrcode
        // Placeholder and error both use the same grey color, so a failed load looks like one
        // still loading.
        ImageLoader.loadImage(binding.ivCodeMatchmaker, qrcodeUrl, DisplayOptionsBuilder.newBuilder().placeholder(R.color.color_e3e3e3).error(R.color.color_e3e3e3).build()
        )


        // Created once here and reused for every long press.
        dialog = QrCodeDialog(mContext)

        binding.btnBack.setOnClickListener { view ->
            onBackClick(view)
        }

        binding.ivCodeMatchmaker.setOnLongClickListener(View.OnLongClickListener { view: View ->
            onQrCodeLongClick(qrcodeUrl, view)
        })

    }

    override fun setAppTheme() {

    }


    /**
     *  返回
     */
    fun onBackClick(view: View) {
        finish()
    }

    /**
     *  二维码长按事件
     */
    fun onQrCodeLongClick(qrcodeUrl: String, view: View): Boolean {
        dialog?.showQrCode(qrcodeUrl)
        // Returning true marks the long click as consumed, so no further click handling follows
        // it.
        return true
    }
}
