package com.binding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConfigManager
import com.braveren.forum.R
import com.braveren.forum.activity.DebugInfoActivity
import com.braveren.forum.base.retrofit.HostManager
import com.braveren.forum.util.AppChannel
import com.qianfanyun.base.entity.my.AboutUsEntity
import com.wangjing.utilslibrary.ContextHolder
import com.wangjing.utilslibrary.DeviceUtils
import com.wangjing.utilslibrary.ResourceUtils

/**
 * 关于我们：标题、版本信息（点 logo 显示）、各说明页入口，以及连点版权文字 5 次显示的调试入口
 */
class AboutUsViewModel : ViewModel() {
    /**
     * Read through the getter on each use, so the view model keeps no Context field of its own.
     */
    private val context: Context get() = ContextHolder.getContext()
    private val aboutUs = MutableLiveData<AboutUsEntity>()
    private val hiddenInfo = MutableLiveData<CharSequence>("设备ID：" + DeviceUtils.getDeviceId())
    private val hiddenDetail = MutableLiveData<CharSequence>("接口地址：" + HostManager.HOST)
    private var copyrightClicks = 0

    val title: LiveData<CharSequence> = MutableLiveData("关于" + ResourceUtils.getString(R.string.app_name))
    val extraInfoText: LiveData<CharSequence> = MutableLiveData(
        "版本 " + ResourceUtils.getString(R.string.versionName) + "（" + ResourceUtils.getString(R.string.inner_version) + "）  渠道 " + AppChannel.getChannel()
    )
    val extraInfoVisible = MutableLiveData<Boolean>()
    val hiddenInfoVisible = MutableLiveData<Boolean>()

    fun getHiddenInfo(): LiveData<CharSequence> = hiddenInfo

    fun getHiddenDetail(): LiveData<CharSequence> = hiddenDetail

    fun getAboutUs(): LiveData<AboutUsEntity> = aboutUs

    fun setAboutUs(data: AboutUsEntity?) {
        aboutUs.value = data
    }

    /**
     * Each link is null until setAboutUs supplies data; open passes whatever value is there on to
     * AppChannel.jump.
     */
    fun openIntro() = open(aboutUs.value?.intro_url)

    fun openPrivacy() = open(aboutUs.value?.privacy_url)

    fun openAgreement() = open(aboutUs.value?.agreement_url)

    fun openLicense() = open(aboutUs.value?.license_url)

    fun openFeedback() = open(AppConfigManager.getInstance().defaultFeedbackDirect)

    /**
     * True while the version line is not shown, including before any value has been set.
     */
    fun canShowExtraInfo(): Boolean = extraInfoVisible.value != true

    fun showExtraInfo() {
        extraInfoVisible.value = true
    }

    fun onExtraItemClick() = copy(extraInfoText.value)

    /**
     * Taps are counted only while the section is hidden, because && stops before the increment
     * once it is shown. For example, taps one to four return false and the fifth returns true.
     */
    fun canShowHiddenInfo(): Boolean = hiddenInfoVisible.value != true && ++copyrightClicks >= 5

    fun showHiddenInfo() {
        hiddenInfoVisible.value = true
    }

    /** 调试信息页 */
    fun onHiddenItemClick() {
        // FLAG_ACTIVITY_NEW_TASK lets the start work even when the held context is not an
        // Activity.
        context.startActivity(Intent(context, DebugInfoActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Copies the device ID line and the API host line as two lines of text.
     */
    fun onHiddenInfoClick(view: View) = copy("${hiddenInfo.value}\n${hiddenDetail.value}")

    /** 再次隐藏调试入口 */
    fun onHiddenSwitchClick() {
        // Resetting the counter means five more taps are needed to show the section again.
        copyrightClicks = 0
        hiddenInfoVisible.value = false
    }

    private fun open(url: String?) = AppChannel.jump(context, url, false)

    private fun copy(text: CharSequence?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("about", text))
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
    }
}
