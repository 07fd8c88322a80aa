package imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.wangjing.utilslibrary.DisplayUtils
import imageload.ImageOptions

object ImageLoader {

    /** 加载网络图片时附带的请求头（如站点设置的 Referer） */
    val headers: MutableMap<String, String> = HashMap()

    /** 加载网络图片：占位图、失败图，有圆角时居中裁剪再切圆角 */
    fun loadImage(imageView: ImageView, url: String?, options: ImageOptions) {
        var request = Glide.with(imageView).load(url).placeholder(options.placeholder).error(options.error)
        if (options.cornerRadius > 0) {
            request = request.transform(CenterCrop(),
                RoundedCorners(DisplayUtils.dp2px(imageView.context, options.cornerRadius.toFloat())))
        }
        request.into(imageView)
    }
}
