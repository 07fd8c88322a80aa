/*
 * Shows two DatingCharmFragment pages in a view pager with a tab strip, a weekly ranking and a
 * total ranking, for the user id passed in the intent. Both pages get the same uid and differ only
 * in the "type" argument.
 */
package com.braveren.forum.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.qianfanyun.base.base.BaseActivity
import com.braveren.forum.R
import com.braveren.forum.activity.adapter.DatingCharmPagerAdapter
import com.braveren.forum.databinding.ActivityDatingcharmBinding
import com.braveren.forum.fragment.DatingCharmFragment

class DatingCharmListActivity : BaseActivity() {

    /**
     * Stays "0" when the intent carries no "uid" extra.
     */
    var uid = "0"

    // Inflates the binding through its static inflate method, looked up by name, and sets it as content view
    val binding by lazy {
        with(ActivityDatingcharmBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as ActivityDatingcharmBinding) {
            initExtraViews()
            setContentView(root)
            this
        }
    }

    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {
        intent?.getStringExtra("uid")?.let {
            uid = it
        }
        // Title order must match the fragment order below: index 0 is the week page (type 0),
        // index 1 the total page (type 1).
        var titles = arrayOf(
            resources.getString(R.string.week_rank), resources.getString(R.string.total_rank)
        )
        val fragments = ArrayList<Fragment>()
        val weekBundle = Bundle()
        weekBundle.putInt("type", 0)
        weekBundle.putString("uid", uid)
        val weekFragment = DatingCharmFragment()
        weekFragment.arguments = weekBundle
        fragments.add(weekFragment)

        val totalBundle = Bundle()
        totalBundle.putInt("type", 1)
        totalBundle.putString("uid", uid)
        val totalFragment = DatingCharmFragment()
        totalFragment.arguments = totalBundle
        fragments.add(totalFragment)
        // The adapter receives the fragments and titles as parallel lists, so both must keep the
        // same length and order.
        val adapter = DatingCharmPagerAdapter(
            supportFragmentManager, fragments, titles
        )
        binding.viewPager.adapter = adapter
        // The strip is linked only after the adapter is set on the pager, since it builds its tabs
        // from the pager's pages.
        binding.tabStrip.setViewPager(binding.viewPager);
        binding.backButton.setOnClickListener {
            finish()
        }
    }

}
