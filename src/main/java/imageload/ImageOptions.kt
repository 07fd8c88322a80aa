package imageload

import androidx.annotation.DrawableRes

/**
 * 图片加载选项：加载中与加载失败时显示的图（资源 id，0 为不显示），由 DisplayOptionsBuilder 构建
 */
class ImageOptions(@DrawableRes val placeholder: Int, @DrawableRes val error: Int)
