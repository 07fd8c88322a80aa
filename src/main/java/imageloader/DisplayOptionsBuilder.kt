/*
 * Fluent builder for ImageOptions. Each setter stores one value and returns the same builder, and
 * build copies the current values into a new ImageOptions. Fields left unset keep 0, null or
 * false, which ImageLoader treats as not set.
 */
package imageloader

import android.graphics.drawable.Drawable
import imageload.ImageOptions

/**
 * 图片加载选项的构建器：DisplayOptionsBuilder.newBuilder().placeholder(..).error(..).build()
 */
class DisplayOptionsBuilder {
    private var placeholderRes = 0
    private var placeholderDrawable: Drawable? = null
    private var errorRes = 0
    private var errorDrawable: Drawable? = null
    private var fallbackDrawable: Drawable? = null
    private var cornerRadius = 0
    private var centerCrop = false
    private var crossFade = false

    /**
     * In ImageLoader, a placeholder drawable set through the other overload takes precedence over
     * this resource id, and an id of 0 means none.
     */
    fun placeholder(res: Int) = apply { placeholderRes = res }

    fun placeholder(drawable: Drawable?) = apply { placeholderDrawable = drawable }

    fun error(res: Int) = apply { errorRes = res }

    fun error(drawable: Drawable?) = apply { errorDrawable = drawable }

    fun fallback(drawable: Drawable?) = apply { fallbackDrawable = drawable }

    /** 圆角，dp */
    fun cornerRadius(radius: Int) = apply { cornerRadius = radius }

    fun centerCrop() = apply { centerCrop = true }

    fun crossFade(fade: Boolean) = apply { crossFade = fade }

    fun build() = ImageOptions(placeholderRes, placeholderDrawable, errorRes, errorDrawable, fallbackDrawable, cornerRadius,
        centerCrop, crossFade)

    companion object {
        @JvmStatic
        fun newBuilder() = DisplayOptionsBuilder()
    }
}
