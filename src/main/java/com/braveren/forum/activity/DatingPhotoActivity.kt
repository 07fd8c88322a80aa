/*
 * Shows dating photos from the intent in a full-screen pager. init reads the flags and the
 * serialized list and attaches a DatingBigPhotoAdapter. A background coroutine then keeps only
 * entries without a video_url, and only the first entry unless isAllVisible. Back on the main
 * thread it gives that list to the adapter and jumps to the photo whose big_url equals the url
 * extra.
 */
package com.braveren.forum.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.my.PhotoInfoEntity
import com.braveren.forum.activity.My.DatingalbumActivity
import com.braveren.forum.activity.adapter.DatingBigPhotoAdapter
import com.braveren.forum.databinding.ActivityDatingphotoBinding

import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DatingPhotoActivity : BaseActivity() {
    val binding: ActivityDatingphotoBinding by lazy(DatingPhotoBindingInflater(this))

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        val showMenu = intent.getBooleanExtra("showMenu", false)
        val isAllVisible = intent.getBooleanExtra("isAllVisible", false)
        val stUrl = intent.getStringExtra("url") ?: ""
        // The data extra is required; a null value fails this non-null cast.
        val data = intent.getSerializableExtra("data") as MutableList<PhotoInfoEntity?>
        var initPos = 0
        var allImg = mutableListOf<PhotoInfoEntity?>()
        val adapter = DatingBigPhotoAdapter(
            mContext, showMenu
        ) { position ->
            if (position == 0) {
                mContext.startActivity(Intent(mContext, DatingalbumActivity::class.java).apply {
                    putExtra("data", intent.getSerializableExtra("data"))
                    putExtra("showMenu", false)
                    putExtra("canDrag", false)
                    putExtra("canSelect", false)
                    putExtra("isAllVisible", isAllVisible)
                })
            }
            finish()
        }
        binding.viewPager.adapter = adapter
        // Example: data [photo A, video B, photo C] with isAllVisible gives [A, C], and a url
        // equal to C's big_url gives page 1. An unmatched url gives -1, which is raised to 0.
        GlobalScope.launch {
            for (i in data.indices) {
                val photoInfoEntity = data[i]
                if (TextUtils.isEmpty(photoInfoEntity?.video_url)) {
                    if (isAllVisible){
                        allImg.add(photoInfoEntity)
                    }else{
                        if (i == 0) {
                            allImg.add(photoInfoEntity)
                        }
                    }

                }
            }
            // 起始位置按过滤后的列表算
            initPos = allImg.indexOfFirst { it?.big_url == stUrl }.coerceAtLeast(0)
            // The adapter and pager are only touched on the main thread.
            withContext(Main) {
                adapter.setData(allImg)
                binding.viewPager.setCurrentItem(initPos, false)
            }
        }
    }
}
