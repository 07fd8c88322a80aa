package imageloader

import androidx.annotation.DrawableRes
import imageload.ImageOptions

/**
 * 图片加载选项的构建器：DisplayOptionsBuilder.newBuilder().placeholder(..).error(..).build()
 */
class DisplayOptionsBuilder {
    private var placeholder = 0
    private var error = 0

    fun placeholder(@DrawableRes resId: Int) = apply { placeholder = resId }

    fun error(@DrawableRes resId: Int) = apply { error = resId }

    fun build() = ImageOptions(placeholder, error)

    companion object {
        @JvmStatic
        fun newBuilder() = DisplayOptionsBuilder()
    }
}
