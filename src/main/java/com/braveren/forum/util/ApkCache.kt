/*
 * Remembers one downloaded update package by storing its version, URL and file path in SpUtils,
 * with an empty string meaning unset. needsDownload goes through getApkPath, which checks the file
 * still exists, and matchesUrl never accepts an empty URL.
 */
package com.braveren.forum.util

import sp.SpUtils
import java.io.File

/**
 * 已下载完成的新版本安装包：版本名、下载地址和文件路径记在 SpUtils
 */
object ApkCache {
    private const val KEY_VERSION = "apk_cache_version"
    private const val KEY_URL = "apk_cache_url"
    private const val KEY_PATH = "apk_cache_path"

    /** 已下载安装包的版本名，没有时为 null */
    fun getCachedVersion(): String? = SpUtils.getInstance().getString(KEY_VERSION, "").ifEmpty { null }

    /** 记下下载完成的安装包 */
    fun save(version: String, url: String, path: String) {
        val sp = SpUtils.getInstance()
        sp.putString(KEY_VERSION, version)
        sp.putString(KEY_URL, url)
        sp.putString(KEY_PATH, path)
    }

    /** 删除已下载的安装包并清除记录 */
    fun clear() {
        val sp = SpUtils.getInstance()
        val path = sp.getString(KEY_PATH, "")
        if (path.isNotEmpty()) {
            File(path).delete()
        }
        // Keys are reset to empty strings rather than removed; getCachedVersion maps that back to
        // null.
        sp.putString(KEY_VERSION, "")
        sp.putString(KEY_URL, "")
        sp.putString(KEY_PATH, "")
    }

    /** 该版本的安装包还没下载好时为 true */
    fun needsDownload(version: String): Boolean = version != getCachedVersion() || getApkPath().isEmpty()

    /** 已下载的安装包是否来自这个地址 */
    fun matchesUrl(url: String): Boolean = url.isNotEmpty() && url == SpUtils.getInstance().getString(KEY_URL, "")

    /** 已下载安装包的路径，文件不存在时为空串 */
    fun getApkPath(): String {
        val path = SpUtils.getInstance().getString(KEY_PATH, "")
        // E.g. a saved path whose file was deleted yields an empty string, which makes
        // needsDownload true even when the version matches.
        return if (path.isNotEmpty() && File(path).isFile) path else ""
    }
}
