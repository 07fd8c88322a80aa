/*
 * Zero-argument factory that inflates the channel tab edit popup binding and makes its root the
 * PopupWindow's content, so each call replaces that content.
 */
package com.braveren.forum.wedgit.channel

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow

import com.braveren.forum.databinding.LayoutChannelTabEditWindowBinding

class ChannelTabEditBindingInflater(
    private val context: Context,
    private val popupWindow: PopupWindow,
) : () -> LayoutChannelTabEditWindowBinding {
    // Inflates the binding through its static inflate method and uses it as the popup's content
    override fun invoke(): LayoutChannelTabEditWindowBinding {
        val inflater = LayoutInflater.from(context)
        // The receiver is null because inflate is static; getMethod throws if no
        // inflate(LayoutInflater) exists.
        val binding = LayoutChannelTabEditWindowBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as LayoutChannelTabEditWindowBinding
        popupWindow.contentView = binding.root
        return binding
    }
}
