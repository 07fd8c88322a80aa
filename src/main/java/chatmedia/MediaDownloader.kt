/*
 * Downloads the file of a received voice or video message through FileDownloader. Progress,
 * success and failure are posted to the main thread; onStart is called directly on the calling
 * thread. For voice content it also tracks download_status: 1 while downloading, 2 once the file
 * is saved, 3 on failure. On success the local path is written into the content, the content is
 * saved onto the message, and the message is stored in MessageCacheManager.
 */
package chatmedia

import android.os.Handler
import android.os.Looper
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent
import download.FileDownloader
import im.cache.MessageCacheManager
import okhttp3.Call

/**
 * 下载收到的语音、视频消息的文件，记下本地路径和下载状态并存入缓存
 */
object MediaDownloader {

    fun downloadMedia(message: QfMessage, callback: DownloadCallback) {
        val content = message.contentObject
        val url = when (content) {
            is QfVoiceMessageContent -> content.url
            is QfVideoMessageContent -> content.url
            else -> null
        }
        val main = Handler(Looper.getMainLooper())
        if (content is QfVoiceMessageContent) {
            content.download_status = 1
        }
        callback.onStart()
        FileDownloader.getInstance().download(url, object : download.DownloadCallback {
            override fun onStartDownload(call: Call) {}

            override fun onDownloadProgress(current: Long, total: Long, done: Boolean) {
                if (total > 0) {
                    // The percentage is computed in Long before toInt; for example, 512 of 2048
                    // bytes gives 25. A total of zero or less sends no progress at all.
                    main.post { callback.onProgress((current * 100 / total).toInt()) }
                }
            }

            override fun onDownloadSuccess(path: String) {
                // The content is updated and saved on the main thread before onSuccess runs, so
                // the callback already sees the stored local path.
                main.post {
                    when (content) {
                        is QfVoiceMessageContent -> {
                            content.local_path = path
                            content.download_status = 2
                        }
                        is QfVideoMessageContent -> content.local_path = path
                    }
                    message.saveContentObject()
                    MessageCacheManager.saveMessage(message)
                    callback.onSuccess(path)
                }
            }

            override fun onDownloadFailure(msg: String) {
                main.post {
                    if (content is QfVoiceMessageContent) {
                        content.download_status = 3
                    }
                    callback.onFailure(msg)
                }
            }

            override fun onCancel() {}
        })
    }
}
