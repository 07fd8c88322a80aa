/*
 * Stand-in for the maker's live-stream pusher (camera capture, beauty filter and RTMP publishing on a device), which
 * is not rebuilt here: it keeps the state its calls set (publish URL, preview, capture, publishing, flash)
 * and captures and sends nothing.
 */
package pusher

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
import live.stream.StreamPusher

class DefaultStreamPusher : StreamPusher {
    private var publishUrl = ""
    private var previewing = false
    private var capturing = false
    private var publishing = false
    private var flashOn = false

    override fun init(context: Context, userId: String) {}
    override fun startPublish(
        context: Context,
        mCameraPreviewSurfaceView: GLSurfaceView,
        publishURLFromServer: String,
        mStreamStateChangedListener: StreamStateListener,
        mStreamSessionListener: StreamSessionListener,
        isDebug: Boolean
    ) {
        startMediaStream(context, publishURLFromServer, 0, 0, mStreamStateChangedListener, mStreamSessionListener, isDebug)
    }

    override fun startPreview() {
        previewing = true
    }

    override fun stopPreview() {
        previewing = false
    }

    override fun stopPublish() {
        publishing = false
    }

    override fun startMediaStream(
        mContext: Context,
        publishURL: String,
        width: Int,
        height: Int,
        mediaStreamingListener: StreamStateListener,
        streamSessionListener: StreamSessionListener,
        isDebug: Boolean
    ) {
        publishUrl = publishURL
        publishing = isUrlValid(publishURL)
    }

    override fun onUploadProgress(pro: Int, max: Int) {}
    override fun isUrlValid(publishURLFromServer: String): Boolean = publishURLFromServer.startsWith("rtmp://")
    override fun setAutoFocus(isOpen: Boolean) {}
    override fun onTouchFocus(e: MotionEvent?, viewGroup: ViewGroup?, view: View?) {}
    override fun isFlashOn(): Boolean = flashOn
    override fun setFlashEnabled(isOpen: Boolean) {
        flashOn = isOpen
    }

    override fun setBeautyLevel(level: Int) {}
    override fun setStreamCallback(callBack: StreamCallback) {}
    override fun attachActivity(activity: Activity) {}
    override fun startCapture() {
        capturing = true
    }

    override fun pause() {}
    override fun resume() {}
    override fun stopCapture() {
        capturing = false
    }

    override fun reset() {
        stopPublish()
        stopCapture()
        stopPreview()
    }

    override fun isPreviewing(): Boolean = previewing
    override fun getFilter(): Boolean = false
    override fun switchCamera() {}
    override fun setMute(isMute: Boolean) {}
    override fun destroy() = reset()
    override val isConnected get() = publishing
    override fun getBitrate(): Int = 0
    override val isLive get() = publishing
    override val isHardwareEncoding = false
    override fun mixBackgroundMusic(filePath: String, openPlayback: Boolean, audioMixListener: AudioMixListener) {}
    override fun setPublishUrl(publishURL: String) {
        publishUrl = publishURL
    }

    override fun isPublishing(): Boolean = publishing
    override val isStreaming get() = publishing
    override fun isRecording(): Boolean = capturing
    override fun setMirror(isOpenMirror: Boolean) {}
    override fun setOrientation(orientation: Int) {}
    override fun release() = reset()
    override fun onPreparingProgress(pro: Int) {}
}
