/*
 * Requests transient audio focus on the music stream without a listener, so players that honor
 * focus pause or stop.
 */
package audio

import android.content.Context
import android.media.AudioManager

/**
 * 停下正在放的声音（如聊天语音），好让别的播放开始
 */
object AudioHelper {
    fun stopAll(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        @Suppress("DEPRECATION")
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }
}
