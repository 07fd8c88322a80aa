package imageloader

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import okhttp3.OkHttpClient
import okhttp3.Request

object ImageLoader {

    /** 加载网络图片时附带的请求头（如站点设置的 Referer） */
    val headers: MutableMap<String, String> = HashMap()

    private val client by lazy { OkHttpClient() }

    /** 在后台读取网络或本地图片，读到后显示在 imageView 上 */
    fun loadImage(imageView: ImageView, url: String) {
        Thread {
            val bitmap = try {
                if (url.startsWith("http")) {
                    val request = Request.Builder().url(url).apply { headers.forEach { (k, v) -> header(k, v) } }.build()
                    client.newCall(request).execute().use { BitmapFactory.decodeStream(it.body?.byteStream()) }
                } else {
                    BitmapFactory.decodeFile(url)
                }
            } catch (e: Exception) {
                null
            }
            bitmap?.let { Handler(Looper.getMainLooper()).post { imageView.setImageBitmap(it) } }
        }.start()
    }
}
