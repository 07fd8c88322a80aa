package imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.wangjing.utilslibrary.DisplayUtils
import imageload.ImageOptions

object ImageLoader {

    /** 加载网络图片时附带的请求头（如站点设置的 Referer） */
    val headers: MutableMap<String, String> = HashMap()

    // 网络图片带上请求头，本地图片按路径读取
    private fun model(url: String?): Any? =
        if (url != null && url.startsWith("http") && headers.isNotEmpty()) {
            GlideUrl(url, LazyHeaders.Builder().apply { headers.forEach { (k, v) -> addHeader(k, v) } }.build())
        } else url

    /** 读取网络或本地图片，显示在 imageView 上 */
    fun loadImage(imageView: ImageView, url: String) {
        Glide.with(imageView).load(model(url)).into(imageView)
    }

    /** 加载网络图片：占位图、失败图，有圆角时居中裁剪再切圆角 */
    fun loadImage(imageView: ImageView, url: String?, options: ImageOptions) {
        var request = Glide.with(imageView).load(model(url)).placeholder(options.placeholder).error(options.error)
        if (options.cornerRadius > 0) {
            request = request.transform(CenterCrop(),
                RoundedCorners(DisplayUtils.dp2px(imageView.context, options.cornerRadius.toFloat())))
        }
        request.into(imageView)
    }
}
