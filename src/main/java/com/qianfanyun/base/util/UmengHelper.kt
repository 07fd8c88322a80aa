/*
 * Lazily created singleton that exposes the device's Umeng push registration id, which may be
 * null.
 */
package com.qianfanyun.base.util

import com.umeng.message.PushAgent
import com.wangjing.utilslibrary.ContextHolder

/**
 * 友盟推送
 */
class UmengHelper private constructor() {

    /** 本设备在友盟推送的 deviceToken */
    fun getDeviceToken(): String? = PushAgent.getInstance(ContextHolder.getContext()).registrationId

    companion object {
        /**
         * by lazy is synchronized by default, so only one instance is ever created.
         */
        val instance: UmengHelper by lazy { UmengHelper() }
    }
}
