package imageloader

import imageload.ImageOptions

/**
 * 图片加载选项的构建器
 */
class DisplayOptionsBuilder {
    private var placeholder = 0
    private var error = 0
    private var cornerRadius = 0

    fun placeholder(resId: Int) = apply { placeholder = resId }

    fun error(resId: Int) = apply { error = resId }

    /** 圆角，dp */
    fun cornerRadius(dp: Int) = apply { cornerRadius = dp }

    fun build() = ImageOptions(placeholder, error, cornerRadius)

    companion object {
        @JvmStatic
        fun newBuilder() = DisplayOptionsBuilder()
    }
}
