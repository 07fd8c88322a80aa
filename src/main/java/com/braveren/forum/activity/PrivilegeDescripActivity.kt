/*
 * Shows four fixed privilege description pages in a swipeable pager, with a close button that ends
 * the screen. init inflates the pages once, keeps them in pageViews and hands them to
 * ViewPagerAdapter. The adapter then attaches and detaches those same View objects as the pager
 * needs them.
 */
package com.braveren.forum.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.qianfanyun.base.base.BaseActivity
import com.braveren.forum.R
import com.braveren.forum.databinding.ActivityPrivilegeDescripBinding

class PrivilegeDescripActivity: BaseActivity() {
    /**
     * The first access inflates the layout, runs initExtraViews and then sets the content view, so
     * the first read of binding in init is what puts the layout on screen.
     */
    private val binding by lazy {
        ActivityPrivilegeDescripBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }
    val pageViews = ArrayList<View>()
    override fun setAppTheme() {

    }
    override fun init(savedInstanceState: Bundle?) {
        // Each page is inflated with no parent, and the adapter attaches it to the pager later.
        pageViews.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip1, null))
        pageViews.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip2, null))
        pageViews.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip3, null))
        pageViews.add(LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip4, null))
        binding.viewPager.adapter = ViewPagerAdapter(pageViews)
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }
    private fun onCloseClick(v: View?) {
        finish()
    }
    /**
     * Uses each page View itself as the page key: instantiateItem adds and returns it,
     * isViewFromObject matches by identity, and destroyItem removes it so the same View can be
     * added again.
     */
    class ViewPagerAdapter(private val views: List<View>) : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(views[position])
        }
        override fun getCount(): Int {
            return views.size
        }
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position], 0)
            return views[position]
        }
        override fun isViewFromObject(view: View, item: Any): Boolean {
            return view === item
        }
    }
}
