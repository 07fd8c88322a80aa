package com.braveren.forum.activity.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.qianfanyun.base.entity.my.PhotoInfoEntity
import imageloader.ImageLoader

/**
 * 交友大图：每页一张图，点击时回调该页位置
 */
class DatingBigPhotoAdapter(
    private val context: Context,
    private val showMenu: Boolean,
    private val onClick: (Int) -> Unit
) : PagerAdapter() {
    private var data: MutableList<PhotoInfoEntity?> = mutableListOf()

    fun setData(data: MutableList<PhotoInfoEntity?>) {
        // The caller's list is kept, not copied. Later changes to it need another setData.
        this.data = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    /**
     * The page object is the ImageView itself.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // A null entry or big_url still adds an empty page, so positions stay aligned with data.
        data[position]?.big_url?.let { ImageLoader.loadImage(imageView, it) }
        // The position is captured when the page is created.
        imageView.setOnClickListener { onClick(position) }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
