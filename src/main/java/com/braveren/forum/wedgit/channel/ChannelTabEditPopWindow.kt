/*
 * A full-screen pop-up for choosing which columns a page shows as tabs, with shown columns in one
 * group and the rest in another. show slides the panel in and loads the columns. A fetched server
 * list for pageKey is first handed to a replacer, and then the local copy for this user and page
 * is read and drawn. dismiss plays the exit animation and closes only after it ends.
 */
package com.braveren.forum.wedgit.channel

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.qianfanyun.base.entity.home.HomeColumnsEntity
import com.wangjing.dbhelper.model.ColumnEditEntity
import db.ColumnApi
import db.ColumnDbHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClient
import user.UserManager

/**
 * 频道编辑弹窗：上面是频道页的 tab（点击移出），下面是其他栏目（点击加入）；栏目和编辑按用户、页面保存在本地
 */
class ChannelTabEditPopWindow(private val context: Context, private val pageKey: String) :
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    /**
     * Created on first access, which is initView during construction.
     */
    private val binding by lazy(ChannelTabEditBindingInflater(context, this))
    /**
     * A main-dispatcher scope, so code after each withContext returns runs on the UI thread.
     */
    private val scope = MainScope()
    private var columns = HomeColumnsEntity()
    /**
     * Set by dismiss and reset by show, so repeated dismiss calls during the exit animation are
     * ignored.
     */
    private var dismissing = false

    init {
        isFocusable = true
        initView()
    }

    fun getUserKey(): String = UserManager.getInstance().uid.toString()

    fun getPageKey(): String = pageKey

    fun show(anchor: View) {
        dismissing = false
        showAtLocation(anchor, Gravity.TOP, 0, 0)
        // The panel starts half a screen height above its place; on a screen 2000 px tall, the
        // offset is -1000. A null animation means no slide.
        ChannelTabAnimations.createEnterAnimation(context, -context.resources.displayMetrics.heightPixels / 2)
            ?.let { binding.panel.startAnimation(it) }
        getRealColumns()
    }

    // 收起动画结束后再关闭
    override fun dismiss() {
        if (dismissing) {
            return
        }
        dismissing = true
        ChannelTabAnimations.createExitAnimation(context, -binding.panel.height)?.let { binding.panel.startAnimation(it) }
        // super.dismiss is posted to run after EXIT_DURATION, so the window stays up until the
        // animation has played.
        binding.root.postDelayed({ super.dismiss() }, ChannelTabAnimations.EXIT_DURATION.toLong())
    }

    /** 从服务器取栏目替换本地保存的，再显示本地的栏目（带用户的编辑）；取不到时显示上次保存的 */
    fun getRealColumns() {
        scope.launch {
            val entity = withContext(Dispatchers.IO) {
                try {
                    // The blocking execute runs on the IO dispatcher. An exception, a null body or
                    // null data all give null, and the stored columns are then shown without a
                    // replace.
                    ApiClient.getInstance().create(ColumnApi::class.java).getColumns(pageKey).execute().body()?.data
                } catch (e: Exception) {
                    null
                }
            }
            if (entity != null) {
                withContext(Dispatchers.IO, ChannelTabEditColumnsReplacer(this@ChannelTabEditPopWindow, entity))
            }
            columns = withContext(Dispatchers.IO) { ColumnDbHelper.getColumns(getUserKey(), pageKey) }
            showColumns()
        }
    }

    private fun initView() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.root.setOnClickListener { dismiss() }
    }

    private fun showColumns() {
        binding.myTabs.removeAllViews()
        binding.otherTabs.removeAllViews()
        for (column in columns.columns) {
            val tab = TextView(context)
            tab.text = column.title
            tab.setPadding(24, 16, 24, 16)
            // is_show equal to 1 puts the tab in the first group and any other value puts it in
            // the second; a tap asks for the opposite state.
            val show = column.is_show == 1
            (if (show) binding.myTabs else binding.otherTabs).addView(tab)
            tab.setOnClickListener { edit(column, !show) }
        }
    }

    // 加入或移出 tab：界面立即更新，编辑在 IO 线程保存
    private fun edit(column: HomeColumnsEntity.ColumnEntity, show: Boolean) {
        // The shared column object changes before the redraw, so the tab moves at once.
        column.is_show = if (show) 1 else 0
        showColumns()
        val entity = ColumnEditEntity(column.id, show)
        scope.launch(block = ChannelTabEditSaver(entity, this))
    }
}
