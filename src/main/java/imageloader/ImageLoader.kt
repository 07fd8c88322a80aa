/*
 * Loads images into ImageViews with Glide, applying ImageOptions. Both loadImage overloads and
 * loadResource lead into into(). It adds placeholder, error and fallback images, the crop and
 * rounded-corner transforms and an optional cross-fade, then starts the load. The shared headers
 * map is process-wide and is read each time an http URL is loaded.
 */
package imageloader

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.wangjing.utilslibrary.DisplayUtils
import imageload.ImageOptions

object ImageLoader {

    /** 加载网络图片时附带的请求头（如站点设置的 Referer） */
    val headers: MutableMap<String, String> = HashMap()

    /** 加载网络或本地图片到 ImageView */
    @JvmOverloads
    fun loadImage(view: ImageView, url: String?, options: ImageOptions? = null) {
        // Headers are attached only to strings starting with http, and only when the map is
        // non-empty. With a Referer entry, an https URL loads as a GlideUrl carrying it, while a
        // file path or null passes through unchanged.
        val model: Any? = if (headers.isNotEmpty() && url != null && url.startsWith("http")) {
            GlideUrl(url, LazyHeaders.Builder().apply { headers.forEach { (k, v) -> addHeader(k, v) } }.build())
        } else {
            url
        }
        into(Glide.with(view).load(model), view, options)
    }

    @JvmOverloads
    fun loadImage(view: ImageView, uri: Uri?, options: ImageOptions? = null) {
        // A null Uri becomes a null string, so Glide receives a null model.
        loadImage(view, uri?.toString(), options)
    }

    fun loadResource(view: ImageView, resId: Int, options: ImageOptions?) {
        into(Glide.with(view).load(resId), view, options)
    }

    private fun into(request: RequestBuilder<Drawable>, view: ImageView, options: ImageOptions?) {
        var builder = request
        if (options != null) {
            // A placeholder drawable wins over a resource id, and a resource id of 0 counts as
            // unset.
            builder = when {
                options.placeholderDrawable != null -> builder.placeholder(options.placeholderDrawable)
                options.placeholderRes != 0 -> builder.placeholder(options.placeholderRes)
                else -> builder
            }
            // The error image follows the same precedence: the drawable first, then a non-zero
            // resource id.
            builder = when {
                options.errorDrawable != null -> builder.error(options.errorDrawable)
                options.errorRes != 0 -> builder.error(options.errorRes)
                else -> builder
            }
            if (options.fallbackDrawable != null) {
                builder = builder.fallback(options.fallbackDrawable)
            }
            val transforms = ArrayList<Transformation<Bitmap>>()
            // 圆角图先居中裁剪
            if (options.centerCrop || options.cornerRadius > 0) {
                transforms.add(CenterCrop())
            }
            if (options.cornerRadius > 0) {
                // The radius is converted from dp to pixels for this view's display, because
                // RoundedCorners takes pixels.
                transforms.add(RoundedCorners(DisplayUtils.dp2px(view.context, options.cornerRadius.toFloat())))
            }
            if (transforms.isNotEmpty()) {
                // Both transforms are wrapped in one MultiTransformation, which applies them in
                // list order, so the crop runs before the rounding.
                builder = builder.transform(MultiTransformation(transforms))
            }
            if (options.crossFade) {
                builder = builder.transition(DrawableTransitionOptions.withCrossFade())
            }
        }
        builder.into(view)
    }
}
