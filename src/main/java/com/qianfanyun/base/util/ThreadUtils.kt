/*
 * Builds a single-entry request map holding the current user's uid as a string.
 */
package com.qianfanyun.base.util

import user.UserManager

object ThreadUtils {

    /** 用户设置接口的请求参数 */
    fun getRequestParam(): Map<String, String> = mapOf("uid" to UserManager.getInstance().uid.toString())
}
