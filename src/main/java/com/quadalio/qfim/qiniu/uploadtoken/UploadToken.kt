/*
 * Token data as the server returns it, cached by QiNiuTokenProvider and reused until less than a
 * minute remains before expire.
 */
package com.quadalio.qfim.qiniu.uploadtoken

/**
 * 服务器给的七牛上传凭证
 */
class UploadToken {
    /** 为 1 时由客户端生成文件名，否则由七牛按内容生成 */
    var keyMode: Int = 0
    var imageToken: String = ""
    var videoToken: String = ""
    /** 公共空间的访问域名 */
    var domain: String = ""
    /** 凭证过期时间（秒） */
    var expire: Long = 0
}
