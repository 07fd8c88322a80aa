package com.braveren.forum.entity

/**
 * 调试信息的一行：标题与内容；canCopy 为 true 时点击复制内容，copyContent 不为空时这一行点击复制它
 */
data class DebugBean @JvmOverloads constructor(
    var title: String,
    var content: String?,
    var canCopy: Boolean = false,
    var copyContent: String? = null
)
