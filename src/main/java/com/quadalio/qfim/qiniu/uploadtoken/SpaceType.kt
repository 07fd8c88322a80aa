/*
 * Lists space types; each value is sent as space_type in the token request and forms part of the
 * cache key.
 */
package com.quadalio.qfim.qiniu.uploadtoken

/**
 * 七牛空间类型：公共空间的文件按域名直接访问，私有空间的要向服务器取带签名的地址
 */
enum class SpaceType(val value: Int) {
    PUBLIC(0),
    PRIVATE(1)
}
