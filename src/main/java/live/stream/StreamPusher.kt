/*
 * Declares the operations a live-streaming pusher offers: camera preview and capture, publishing
 * to a server URL, and camera controls such as focus, flash, mirror, beauty level and switching.
 * It also covers audio mute, background music mixing and state queries. Callers obtain an
 * implementation from PusherManager.getPusher, and NoOpStreamPusher answers every member with no
 * effect.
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

interface StreamPusher {
    fun init(context: Context, userId: String)
    /**
     * Takes a GLSurfaceView for the camera preview, along with the publish URL, state and session
     * listeners, and a debug flag.
     */
    fun startPublish(
        context: Context,
        mCameraPreviewSurfaceView: GLSurfaceView,
        publishURLFromServer: String,
        mStreamStateChangedListener: StreamStateListener,
        mStreamSessionListener: StreamSessionListener,
        isDebug: Boolean
    )
    fun startPreview()
    fun stopPreview()
    fun stopPublish()
    /**
     * Unlike startPublish, takes an explicit width and height instead of a preview view.
     */
    fun startMediaStream(
        mContext: Context,
        publishURL: String,
        width: Int,
        height: Int,
        mediaStreamingListener: StreamStateListener,
        streamSessionListener: StreamSessionListener,
        isDebug: Boolean
    )

    fun onUploadProgress(pro: Int, max: Int)
    fun isUrlValid(publishURLFromServer: String): Boolean
    fun setAutoFocus(isOpen: Boolean)

    fun onTouchFocus(e: MotionEvent?, viewGroup: ViewGroup?, view: View?)
    fun isFlashOn(): Boolean
    fun setFlashEnabled(isOpen: Boolean)
    fun setBeautyLevel(level: Int)
    fun setStreamCallback(callBack: StreamCallback)
    fun attachActivity(activity: Activity)
    fun startCapture()
    fun pause()
    fun resume()
    fun stopCapture()
    fun reset()
    fun isPreviewing(): Boolean
    fun getFilter(): Boolean

    //切换前后置摄像头
    fun switchCamera()
    fun setMute(isMute: Boolean)

    /**
     * 音视频推流sdk销毁
     */
    fun destroy()
    val isConnected: Boolean
    fun getBitrate(): Int
    val isLive: Boolean

    /**
     * 获取是否是硬编码 true 硬编码 false 软编码
     */
    val isHardwareEncoding: Boolean
    fun mixBackgroundMusic(
        filePath: String,
        openPlayback: Boolean,
        audioMixListener: AudioMixListener
    )

    fun setPublishUrl(publishURL: String)
    fun isPublishing() : Boolean
    val isStreaming : Boolean
    fun setMirror(isOpenMirror: Boolean)
    fun isRecording(): Boolean
    fun setOrientation(orientation: Int)
    fun release()
    /**
     * 音视频准备中进度值
     */
    fun onPreparingProgress(pro : Int)
}
