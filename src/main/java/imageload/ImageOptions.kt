package imageload

import android.graphics.drawable.Drawable

/**
 * 一次图片加载的选项，由 imageloader.DisplayOptionsBuilder 建出
 */
class ImageOptions(
    val placeholderRes: Int,
    val placeholderDrawable: Drawable?,
    val errorRes: Int,
    val errorDrawable: Drawable?,
    val fallbackDrawable: Drawable?,
    val cornerRadius: Int,
    val centerCrop: Boolean,
    val crossFade: Boolean
)
