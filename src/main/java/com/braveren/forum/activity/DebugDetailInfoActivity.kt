/*
 * Shows a titled list of label/value debug rows, chosen by the integer "type" extra: build info,
 * device info, push status or a location lookup. init sets up a vertical RecyclerView backed by
 * DebugDetailInfoAdapter. For types 1 to 3 it fills the shared list at once and hands it to the
 * adapter. For type 4 it starts a permission check; the permission and location callbacks later
 * append rows to the same list and call setData again.
 */
package com.braveren.forum.activity

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.LocationResultEntity
import com.wangjing.utilslibrary.DeviceUtils
import com.qianfanyun.base.util.UmengHelper
import com.wangjing.utilslibrary.NotificationUtils
import com.wangjing.utilslibrary.ResourceUtils
import com.braveren.forum.MyApplication
import com.braveren.forum.R
import com.braveren.forum.activity.adapter.DebugDetailInfoAdapter
import com.braveren.forum.databinding.ActivityDebuginfoDetailBinding
import com.braveren.forum.entity.DebugBean
import com.braveren.forum.util.AppChannel
import com.braveren.forum.util.PermissionUtil
import location.LocationCallback
import location.LocationHelper
import kotlin.properties.Delegates
import com.braveren.forum.base.retrofit.HostManager

class DebugDetailInfoActivity : BaseActivity() {
    /**
     * First access, in init through the toolbar, inflates the layout, runs initExtraViews and only
     * then sets the content view, so this order is fixed in one place.
     */
    val binding by lazy {
        ActivityDebuginfoDetailBinding.inflate(layoutInflater).also { binding ->
            initExtraViews()
            setContentView(binding.root)
        }
    }

    /**
     * Reading type before it is assigned from the intent throws IllegalStateException.
     */
    var type: Int by Delegates.notNull()
    var infoAdapter: DebugDetailInfoAdapter? = null
    /**
     * Shared by init and the location callbacks and never cleared, so each callback adds rows
     * after any already present.
     */
    var list: MutableList<DebugBean> = ArrayList()

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        infoAdapter = DebugDetailInfoAdapter(this)
        binding.recyclerView.adapter = infoAdapter
        // A missing extra defaults to 1, the basic info page; any value outside 1 to 4 leaves the
        // list empty and the title unchanged.
        type = intent.getIntExtra("type", 1)
        when (type) {
            //基础信息
            1 -> {
                binding.tvTitle.text = "基础信息"
                list.add(DebugBean("内部版本号:", ResourceUtils.getString(R.string.inner_version)))
                list.add(DebugBean("外部版本号:", ResourceUtils.getString(R.string.versionName)))
                list.add(DebugBean("渠道号:", AppChannel.getChannel()))
                list.add(DebugBean("当前host地址:", HostManager.HOST))
                list.add(DebugBean("当前聊天服务:", "千信"))
                // Mapped to a label, for example 2 gives "云视频-云内容" and any value other than 0, 1
                // or 2 gives "All".
                val cloudContentType = resources.getInteger(R.integer.cloud_content_open)
                val showType =
                    when (cloudContentType) {
                        0 -> "无"
                        1 -> "云小说"
                        2 -> "云视频-云内容"
                        else -> "All"
                    }
                list.add(DebugBean("当前穿山甲集成:", showType))
            }
            //设备信息
            2 -> {
                binding.tvTitle.text = "设备信息"
                list.add(DebugBean("安卓版本:", Build.VERSION.SDK_INT.toString()))
                list.add(DebugBean("操作系统:", DeviceUtils.getOsName()))
                list.add(DebugBean("手机厂商名称:", DeviceUtils.getManufacturer()))
            }
            //友盟信息
            3 -> {
                binding.tvTitle.text = "友盟信息"
                list.add(DebugBean("友盟的DeviceToken:", UmengHelper.instance.getDeviceToken(), true))
                // A second row with empty label and value carries the same token only as the
                // fourth DebugBean argument.
                list.add(DebugBean("", "", false, UmengHelper.instance.getDeviceToken()))

                // Reported as on only when both the app flag and the system notification
                // permission hold; with permission off, the permission message is put before
                // pushErrStr.
                val pushOpenOsStatus = MyApplication.pushStatus && NotificationUtils.isNotificationEnabled(mContext)
                val pushReason = MyApplication.pushErrStr
                val pushErr = if (!NotificationUtils.isNotificationEnabled(mContext)) {
                    "手机系统通知权限未开启  " + pushReason
                } else {
                    pushReason
                }
                list.add(DebugBean("设备推送开启状态:", if (pushOpenOsStatus) "开启" else "关闭 ==>$pushErr"))


                // With no token, the template turns a null error text into the string "null".
                if (!TextUtils.isEmpty(MyApplication.thirdPushToken)) {
                    list.add(DebugBean("设备对厂商推送的支持情况:", "支持"))
                    list.add(DebugBean("厂商推送平台的token:", MyApplication.thirdPushToken, true))
                    list.add(DebugBean("", "", false, MyApplication.thirdPushToken))
                } else {
                    list.add(DebugBean("设备对厂商推送的支持情况:", "${MyApplication.thirdPushTokenErr}"))
                }
            }
            //百度定位问题
            4 -> {
                // Adds no rows here, so the setData below gets an empty list and rows arrive later
                // through the callbacks.
                checkLocationPermission()
            }
        }

        if (infoAdapter != null) {
            infoAdapter?.setData(list)
        }
    }
    /**
     * Routes to loadBaiduLocation when permission is held and to showLocationDenied otherwise.
     */
    fun checkLocationPermission() {
        PermissionUtil.checkLocationPermission(this, object : PermissionUtil.PermissionCallback {
            override fun hasPermission() {
                loadBaiduLocation()
            }

            override fun noPermission() {
                showLocationDenied()
            }
        })
        }
    fun loadBaiduLocation() {
        binding.tvTitle.text = "百度定位"
        // Each callback appends to list and passes the whole list to the adapter again.
        LocationHelper.getInstance().startLocation(mContext, object : LocationCallback {
            override fun locationError(msg: String?) {
                // Concatenating with "" turns a null message into the text "null".
                list.add(DebugBean("定位失败:", "" + msg))
                infoAdapter?.setData(list)
            }

            override fun locationSuccess(result: LocationResultEntity?) {
                if (list != null) {
                    list.add(
                        DebugBean(
                            "经纬度:", "经度Longitude=>${result?.longitude}" + "\n" +
                                    "纬度Latitude=>${result?.latitude}", true
                        )
                    )
                    // A null result gives "null" in the longitude, latitude and address texts,
                    // since every field is read through ?.
                    list.add(DebugBean("地址Address", "" + result?.address, true))
                }
                if (infoAdapter != null) {
                    infoAdapter?.setData(list)
                }
            }
        })
}

    override fun setAppTheme() {

    }

    fun showLocationDenied(){
        // Uses the same title as the success path, so type 4 always shows this title.
        binding.tvTitle.text = "百度定位"
        list.add(DebugBean("没有定位权限，请先打开定位权限~~", ""))
        if (infoAdapter != null) {
            infoAdapter?.setData(list)
        }

    }
    fun viewClick(v: View?) {
        // Only the back row id is handled; any other view, or null, does nothing.
        when (v?.id) {
            R.id.rl_finish_debuginfo_detail -> finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
