/*
 * Invoking it inflates ActivityDatinghomeBinding with the activity's layout inflater, calls
 * initExtraViews, makes the binding root the content view and returns the binding.
 */
package com.braveren.forum.activity

import android.view.LayoutInflater

import com.qianfanyun.base.base.BaseActivity
import com.braveren.forum.databinding.ActivityDatinghomeBinding

class DatingHomeBindingInflater(private val activity: BaseActivity) : Function0<ActivityDatinghomeBinding> {
    override fun invoke(): ActivityDatinghomeBinding {
        val inflater = activity.layoutInflater
        // Inflates through the binding's generated static factory, looked up by name
        val binding = ActivityDatinghomeBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as ActivityDatinghomeBinding
        activity.initExtraViews()
        // Each call inflates a fresh binding and replaces the whole content view.
        activity.setContentView(binding.root)
        return binding
    }
}
