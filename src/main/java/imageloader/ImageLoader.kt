package imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import imageload.ImageOptions

object ImageLoader {

    /** 加载网络图片时附带的请求头（如站点设置的 Referer） */
    val headers: MutableMap<String, String> = HashMap()

    /** 把网络图片加载到 imageView；url 为空时显示加载失败的图 */
    @JvmOverloads
    fun loadImage(imageView: ImageView, url: String?, options: ImageOptions? = null) {
        val model = if (url.isNullOrEmpty()) null else GlideUrl(url, LazyHeaders.Builder().apply {
            headers.forEach { (key, value) -> addHeader(key, value) }
        }.build())
        var request = Glide.with(imageView).load(model)
        if (options != null) {
            request = request.placeholder(options.placeholder).error(options.error)
        }
        request.into(imageView)
    }
}
