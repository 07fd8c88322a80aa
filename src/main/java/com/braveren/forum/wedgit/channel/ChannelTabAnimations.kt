/*
 * Builds vertical slide-in and slide-out translate animations for the channel tab view. Each is
 * wrapped in an AnimationSet, and the method returns null if construction throws.
 */
package com.braveren.forum.wedgit.channel

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

object ChannelTabAnimations {
    const val ENTER_DURATION = 350
    const val EXIT_DURATION = 350

    /**
     * Slides from fromYDelta pixels of offset back to the view's own position; for example, 500
     * starts 500 px below and rises over 350 ms.
     */
    fun createEnterAnimation(context: Context, fromYDelta: Int): Animation? {
        return try {
            AnimationSet(context, null).apply {
                fillAfter = true
                addAnimation(
                    TranslateAnimation(0f, 0f, fromYDelta.toFloat(), 0f).apply {
                        duration = ENTER_DURATION.toLong()
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun createExitAnimation(context: Context, toYDelta: Int): Animation? {
        return try {
            AnimationSet(context, null).apply {
                // fillAfter keeps the view at toYDelta after the exit ends instead of snapping
                // back.
                fillAfter = true
                addAnimation(
                    TranslateAnimation(0f, 0f, 0f, toYDelta.toFloat()).apply {
                        duration = EXIT_DURATION.toLong()
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
