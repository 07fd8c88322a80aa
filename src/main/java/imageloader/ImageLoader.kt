package imageloader

object ImageLoader {

    /** 加载网络图片时附带的请求头（如站点设置的 Referer） */
    val headers: MutableMap<String, String> = HashMap()
}
