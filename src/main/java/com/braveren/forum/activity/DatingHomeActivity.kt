/*
 * Dating home screen whose init only reads binding.root, which forces the lazily built view
 * binding to be created.
 */
package com.braveren.forum.activity

import android.os.Bundle
import com.braveren.forum.databinding.ActivityDatinghomeBinding
import com.qianfanyun.base.base.BaseActivity

/**
 * 交友首页
 */
class DatingHomeActivity : BaseActivity() {
    val binding: ActivityDatinghomeBinding by lazy(DatingHomeBindingInflater(this))

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.root
    }
}
