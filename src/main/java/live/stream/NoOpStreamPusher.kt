/*
 * Implements every StreamPusher member without doing anything, so callers always have a pusher
 * even when no real streaming implementation is in place. Commands return at once and ignore their
 * arguments. Every query answers false or zero, which reports the pusher as idle: not previewing,
 * publishing, streaming, recording, connected or live. PusherManager.getPusher returns a new
 * instance of it whenever no provider is stored.
 */
package live.stream

import android.app.Activity
import android.content.Context
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import listener.AudioMixListener
import listener.StreamCallback
import listener.StreamSessionListener
import listener.StreamStateListener

class NoOpStreamPusher : StreamPusher {
    override fun init(context: Context, userId: String) {}
    override fun startPublish(
        context: Context,
        mCameraPreviewSurfaceView: GLSurfaceView,
        publishURLFromServer: String,
        mStreamStateChangedListener: StreamStateListener,
        mStreamSessionListener: StreamSessionListener,
        isDebug: Boolean
    ) {
    }

    override fun startPreview() {}
    override fun stopPreview() {}
    override fun stopPublish() {}
    override fun startMediaStream(
        mContext: Context,
        publishURLFromServer: String,
        width: Int,
        height: Int,
        mediaStreamingListener: StreamStateListener,
        streamSessionListener: StreamSessionListener,
        isDebug: Boolean
    ) {
    }

    override fun onUploadProgress(pro: Int, max: Int) {}
    /**
     * Rejects every URL, whatever its content.
     */
    override fun isUrlValid(publishURLFromServer: String): Boolean = false
    override fun setAutoFocus(isOpen: Boolean) {}
    override fun onTouchFocus(event: MotionEvent?, viewGroup: ViewGroup?, view: View?) {}
    override fun isFlashOn(): Boolean = false
    override fun setFlashEnabled(isOpen: Boolean) {}
    override fun setBeautyLevel(level: Int) {}
    override fun setStreamCallback(callBack: StreamCallback) {}
    override fun attachActivity(activity: Activity) {}
    override fun startCapture() {}
    override fun pause() {}
    override fun resume() {}
    override fun stopCapture() {}
    override fun reset() {}
    override fun isPreviewing(): Boolean = false
    override fun getFilter(): Boolean = false
    override fun switchCamera() {}
    override fun setMute(isMute: Boolean) {}
    override fun destroy() {}
    /**
     * These state properties stay false, because no method here ever writes them.
     */
    override val isConnected = false
    /**
     * Reports a bitrate of zero because nothing is ever encoded.
     */
    override fun getBitrate(): Int = 0
    override val isLive = false
    override val isHardwareEncoding = false
    /**
     * The file path and listener are ignored, so the listener gets no callbacks from this pusher.
     */
    override fun mixBackgroundMusic(
        filePath: String,
        openPlayback: Boolean,
        audioMixListener: AudioMixListener
    ) {
    }

    override fun setPublishUrl(publishURL: String) {}
    override fun isPublishing(): Boolean = false
    override val isStreaming = false
    override fun isRecording(): Boolean = false
    override fun setMirror(isOpenMirror: Boolean) {}

    override fun setOrientation(orientation: Int) {}
    override fun release() {}
    override fun onPreparingProgress(pro: Int) {}
}
