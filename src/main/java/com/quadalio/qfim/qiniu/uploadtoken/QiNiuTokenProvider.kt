package com.quadalio.qfim.qiniu.uploadtoken

/**
 * 七牛上传凭证缓存
 */
object QiNiuTokenProvider {
    private var token: String? = null

    fun clear() {
        token = null
    }
}
