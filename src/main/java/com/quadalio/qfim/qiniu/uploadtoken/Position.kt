/*
 * Lists upload origins; each value is sent as the position parameter of the token request and
 * forms part of the cache key.
 */
package com.quadalio.qfim.qiniu.uploadtoken

/**
 * 上传发起的位置，服务器按此给凭证
 */
enum class Position(val value: Int) {
    JS(1)
}
