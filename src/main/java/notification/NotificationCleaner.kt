/*
 * Cancels every notification this app has posted, using NotificationManagerCompat over the
 * ContextHolder context on each call.
 */
package notification

import androidx.core.app.NotificationManagerCompat
import com.wangjing.utilslibrary.ContextHolder

/**
 * 清除本应用在通知栏的所有通知
 */
object NotificationCleaner {

    /** 是否已清除过通知 */
    var isCleared: Boolean = false

    fun clear() {
        NotificationManagerCompat.from(ContextHolder.getContext()).cancelAll()
    }
}
