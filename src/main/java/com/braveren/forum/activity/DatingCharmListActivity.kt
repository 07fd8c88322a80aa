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
        var mTitle = arrayOf(
            resources.getString(R.string.week_rank), resources.getString(R.string.total_rank)
        )
        val fragments = ArrayList<Fragment>()
        val bundle1 = Bundle()
        bundle1.putInt("type", 0)
        bundle1.putString("uid", uid)
        val rankingListFragment = DatingCharmFragment()
        rankingListFragment.arguments = bundle1
        fragments.add(rankingListFragment)

        val bundle2 = Bundle()
        bundle2.putInt("type", 1)
        bundle2.putString("uid", uid)
        val rankingListFragment2 = DatingCharmFragment()
        rankingListFragment2.arguments = bundle2
        fragments.add(rankingListFragment2)
        val adapter = DatingCharmPagerAdapter(
            supportFragmentManager, fragments, mTitle
        )
        binding.viewPager.adapter = adapter
        binding.tabStrip.setViewPager(binding.viewPager);
        binding.backButton.setOnClickListener {
            finish()
        }
    }

}
