/*
 * Keeps one bound render view in a process-wide object and forwards playback calls to it.
 * initPlayer must run first; before it and after release, every other call does nothing because
 * each one is null-safe. setDataSource prepares at once, so start is only needed when auto-play is
 * off or after a pause.
 */
package player

import android.app.Activity
import android.view.WindowManager
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView

/**
 * 视频播放控制：initPlayer 绑定页面的视频视图，之后的调用都作用于它
 */
object VideoPlayerHelper {
    private var renderView: AliyunRenderView? = null

    /** 绑定视频视图，设置缩放方式和是否循环；播放时页面保持常亮 */
    fun initPlayer(activity: Activity, renderView: AliyunRenderView, scaleMode: IPlayer.ScaleMode, loop: Boolean) {
        this.renderView = renderView
        renderView.setScaleModel(scaleMode)
        renderView.setLoop(loop)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        renderView?.setAutoPlay(autoPlay)
    }

    /** 设置视频地址并开始准备，准备好后按 setAutoPlay 自动播放 */
    fun setDataSource(source: UrlSource) {
        renderView?.setDataSource(source)
        renderView?.prepare()
    }

    fun start() {
        renderView?.start()
    }

    fun pause() {
        renderView?.pause()
    }

    fun release() {
        renderView?.release()
        // Dropping the reference after release stops later calls from reaching a released view
        // until initPlayer binds a new one.
        renderView = null
    }
}
