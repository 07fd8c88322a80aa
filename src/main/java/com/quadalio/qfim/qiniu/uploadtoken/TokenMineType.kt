/*
 * Lists file kinds; their string values are joined with commas into the types parameter of the
 * token request.
 */
package com.quadalio.qfim.qiniu.uploadtoken

/**
 * 要上传的文件类型，服务器给每种一个凭证
 */
enum class TokenMineType(val value: String) {
    IMG("image"),
    VIDEO("video")
}
