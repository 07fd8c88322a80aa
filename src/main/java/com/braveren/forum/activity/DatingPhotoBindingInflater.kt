/*
 * Invoking it inflates ActivityDatingphotoBinding with the activity's layout inflater, calls
 * initExtraViews, sets the binding root as content view and returns the binding.
 */
package com.braveren.forum.activity

import android.view.LayoutInflater

import com.qianfanyun.base.base.BaseActivity
import com.braveren.forum.databinding.ActivityDatingphotoBinding

/**
 * Passed to lazy in DatingPhotoActivity, so it runs once, on first access of binding.
 */
class DatingPhotoBindingInflater(private val activity: BaseActivity) : Function0<ActivityDatingphotoBinding> {
    override fun invoke(): ActivityDatingphotoBinding {
        val inflater = activity.layoutInflater
        // Inflates through the binding's generated static factory, looked up by name
        val binding = ActivityDatingphotoBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as ActivityDatingphotoBinding
        activity.initExtraViews()
        activity.setContentView(binding.root)
        return binding
    }
}
