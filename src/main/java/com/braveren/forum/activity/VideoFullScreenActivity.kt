/*
 * Plays one video full screen, with a cover image, a seek bar with a time label, tap to pause or
 * resume, and buttons for back and rotation. init reads options from the intent extras, wires the
 * buttons and seek bar, registers player listeners on the view, and then gives the view and a
 * UrlSource to VideoPlayerHelper with auto play on. Player callbacks drive the UI: rendering start
 * hides the cover and sizes the seek bar, position reports move it forward, and each state change
 * is kept in playerState for the tap handler. downloadVideo plays a downloaded local copy instead
 * of the remote path.
 */
package com.braveren.forum.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.SeekBar
import android.widget.Toast
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.qianfanyun.base.base.BaseActivity
import com.wangjing.utilslibrary.ResumeUtils
import com.wangjing.utilslibrary.StringUtils
import com.braveren.forum.MyApplication
import com.braveren.forum.databinding.ActivityVideoPlayFullscreenBinding
import download.DownloadCallback
import download.FileDownloader
import imageloader.ImageLoader
import okhttp3.Call
import player.VideoPlayerHelper
import timeutil.TimeFormatUtils

class VideoFullScreenActivity : BaseActivity(),
    IPlayer.OnPreparedListener,
    IPlayer.OnInfoListener,
    IPlayer.OnErrorListener {
    // 视频url
    private var videoPath: String? = null
    private var coverUrl: String? = null

    //是否循环播放
    private var looping = false

    //是否静音
    private var muted = false

    //关闭时是否发送 video_init 事件
    private var backInit = false
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so onProgressChanged can
     * tell a user drag from progress set by onInfo.
     */
    private var seeking = false
    /**
     * Holds the last value from the state listener and stays -2 until the first callback, so a tap
     * before then takes the start branch of onSingleTapConfirmed.
     */
    private var playerState = -2
    private var showBottomLayout = true
    /**
     * The first access inflates the layout, runs initExtraViews and sets the content view, so the
     * first binding read in init is what shows the layout.
     */
    private val binding by lazy {
        ActivityVideoPlayFullscreenBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }
    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        videoPath = intent.extras?.getString(VIDEO_PATH)
        coverUrl = intent.extras?.getString(COVER_PATH)
        // Defaults depend on whether extras exist. With extras but no LOOP key, looping is true,
        // while with no extras at all it is false. muted and backInit fall back to false either
        // way, and showBottomLayout to true.
        looping = intent.extras?.getBoolean(LOOP, true) ?: false
        muted = intent.extras?.getBoolean(MUTE, false) ?: false
        backInit = intent.extras?.getBoolean("isBackInit", false) ?: false
        showBottomLayout = intent.extras?.getBoolean("needBottomLayout", true) ?: true
        // Seek bar and player listeners are registered on the view before VideoPlayerHelper
        // receives the view and its source.
        initListener()
        setupPlayer()
        // The cover stays up until onRenderingStart hides it, and with no cover URL it is removed
        // from layout.
        if (!StringUtils.isEmpty(coverUrl)) {
            binding.coverVideoFullscreen.visibility = View.VISIBLE
            coverUrl?.let {
                ImageLoader.loadImage(
                    binding.coverVideoFullscreen,
                    it
                )
            }
        } else {
            binding.coverVideoFullscreen.visibility = View.GONE
        }
        val urlSource = UrlSource()
        urlSource.uri = videoPath
        VideoPlayerHelper.initPlayer(this, binding.videoviewVideoFullscreen, IPlayer.ScaleMode.SCALE_ASPECT_FIT, looping)
        VideoPlayerHelper.setAutoPlay(true)
        VideoPlayerHelper.setDataSource(urlSource)
        if (showBottomLayout) {
            binding.bottomLayoutVideoFullscreen.visibility = View.VISIBLE
        } else {
            binding.bottomLayoutVideoFullscreen.visibility = View.GONE
        }
    }

    fun initListener() {
        binding.backVideoFullscreen.setOnClickListener { v -> this.onBackButtonClick(v) }
        binding.rotateVideoFullscreen.setOnClickListener { v -> this.onRotateClick(v) }
        binding.seekbarVideoFullscreen.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This runs for drags and for progress set by onInfo alike. The label is always
            // refreshed, but the player seeks only while seeking is true. Progress and duration
            // share the player's position units, so both use the same mm:ss format.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val videoTime =
                    TimeFormatUtils.formatTime(progress.toLong(), "mm:ss")
                val totalTime =
                    TimeFormatUtils.formatTime(binding.videoviewVideoFullscreen.duration, "mm:ss")
                binding.timeVideoFullscreen.setText("$videoTime / $totalTime")
                if (seeking) {
                    binding.videoviewVideoFullscreen.seekTo(
                        progress.toLong(),
                        IPlayer.SeekMode.Inaccurate
                    )
                }
            }

            // The time label is visible only while the user drags.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
                binding.timeVideoFullscreen.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                binding.timeVideoFullscreen.visibility = View.GONE
            }
        })
    }

    /**
     * System back finishes directly, whereas the on-screen back button first returns to portrait.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerHelper.pause()
    }

    override fun onResume() {
        ResumeUtils.onActivityResume(this)
        super.onResume()
        VideoPlayerHelper.start()
    }

    override fun onStart() {
        super.onStart()
        VideoPlayerHelper.start()
    }

    /**
     * The helper is released first, and the video_init bus event is posted only when the
     * isBackInit extra was true.
     */
    override fun onDestroy() {
        super.onDestroy()
        VideoPlayerHelper.release()
        if (backInit) {
            MyApplication.getBus().post("video_init")
        }
    }

    override fun onPrepared() {}
    /**
     * Position reports only move the bar forward: with the bar at 5000, a report of 4800 is
     * ignored and one of 5200 is applied. A null infoBean matches neither code. LoopingStart sets
     * the bar back to 0 on each new loop.
     */
    override fun onInfo(infoBean: InfoBean?) {
        if (infoBean?.code === InfoCode.CurrentPosition) {
            val progress = infoBean.extraValue.toInt()
            if (progress > binding.seekbarVideoFullscreen.progress) {
                binding.seekbarVideoFullscreen.progress = progress
            }
        }
        if (infoBean?.code === InfoCode.LoopingStart) {
            binding.seekbarVideoFullscreen.progress = 0
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        Toast.makeText(
            mContext,
            "播放出错，错误码 " + errorInfo.code,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * 点击返回按钮
     */
    private fun onBackButtonClick(v: View) {
        // When not in portrait, back first requests portrait, and a second press, now in portrait,
        // finishes.
        if (resources.configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            finish()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * 点击旋转按钮
     */
    private fun onRotateClick(v: View) {
        // Each press flips between landscape and portrait.
        if (resources.configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun dismissCover() {
        fadeOutCover()
    }

    /**
     * Runs when rendering starts. It hides the cover and sets the bar's max to the duration, which
     * the tap handler's end-of-video check compares against.
     */
    private fun onRenderingStart() {
        binding.coverVideoFullscreen.visibility = View.INVISIBLE
        binding.seekbarVideoFullscreen.max = binding.videoviewVideoFullscreen.duration.toInt()
    }

    private fun onPlayCompletion() {
        // At the end the play icon is shown so a tap can replay.
        binding.playVideoFullscreen.visibility = View.VISIBLE
    }

    private fun fadeOutCover() {
        val animation: Animation = AlphaAnimation(1f, 0f)
        animation.duration = 500
        binding.coverVideoFullscreen.startAnimation(animation)
        // The cover is marked invisible at once, so it stays hidden when the 500 ms fade from
        // opaque to clear ends.
        binding.coverVideoFullscreen.visibility = View.INVISIBLE
    }

    /**
     * Downloads videoPath with FileDownloader and plays the local file, showing the cover and a
     * progress view while the download runs.
     */
    fun downloadVideo() {
        if (!StringUtils.isEmpty(coverUrl)) {
            binding.coverVideoFullscreen.visibility = View.VISIBLE
            coverUrl?.let {
                ImageLoader.loadImage(
                    binding.coverVideoFullscreen,
                    it
                )
            }
        } else {
            binding.coverVideoFullscreen.visibility = View.GONE
        }
        binding.progressVideoFullscreen.visibility = View.VISIBLE
        FileDownloader.getInstance().download(
            videoPath,
            object : DownloadCallback {
                override fun onDownloadSuccess(path: String) {
                    // videoPath now holds the downloaded path. Player setup repeats init's steps
                    // on the UI thread and then hides the progress view.
                    videoPath = path
                    runOnUiThread {
                        val urlSource = UrlSource()
                        urlSource.uri = videoPath
                        VideoPlayerHelper.initPlayer(
                            this@VideoFullScreenActivity,
                            binding.videoviewVideoFullscreen,
                            IPlayer.ScaleMode.SCALE_ASPECT_FIT,
                            looping
                        )
                        VideoPlayerHelper.setAutoPlay(true)
                        VideoPlayerHelper.setDataSource(urlSource)
                        binding.progressVideoFullscreen.visibility = View.GONE
                    }
                }

                override fun onStartDownload(call: Call) {}
                override fun onCancel() {
                    // 取消
                }

                override fun onDownloadProgress(current: Long, total: Long, done: Boolean) {
                    binding.progressVideoFullscreen.post {
                        // Sets the fraction done: for example, current 250 of total 1000 gives
                        // 0.25. The update is posted to the view so it runs on the UI thread.
                        binding.progressVideoFullscreen.progress = current * 1.0f / total
                    }
                }

                override fun onDownloadFailure(msg: String) {
                    // 下载视频失败
                    finish()
                }
            })
    }

    fun setupPlayer() {
        binding.videoviewVideoFullscreen.setOnPreparedListener(this)
        binding.videoviewVideoFullscreen.setOnInfoListener(this)
        binding.videoviewVideoFullscreen.setOnErrorListener(this)
        binding.videoviewVideoFullscreen.setOnRenderingStartListener {
            onRenderingStart()
        }
        binding.videoviewVideoFullscreen.setOnCompletionListener {
            onPlayCompletion()
        }
        binding.videoviewVideoFullscreen.setOnStateChangedListener(object : IPlayer.OnStateChangedListener {
            override fun onStateChanged(newState: Int) {
                playerState = newState
            }
        })
        if (muted) {
            binding.videoviewVideoFullscreen.setMute(true)
        }
        //单击监听
        val gestureDetector = GestureDetector(this,
            object : SimpleOnGestureListener() {
                // Returning true claims the gesture, so the detector keeps receiving events and
                // can confirm single taps.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    // A tap pauses while playing and otherwise starts playback. When not looping
                    // and the bar sits at the full duration (for example 60000 of 60000), it first
                    // rewinds both bar and player to 0 so play restarts from the beginning.
                    if (playerState == IPlayer.started) {
                        VideoPlayerHelper.pause()
                        binding.playVideoFullscreen.visibility = View.VISIBLE
                    } else {
                        if (!looping && binding.seekbarVideoFullscreen.progress == binding.videoviewVideoFullscreen.duration
                                .toInt()
                        ) {
                            binding.seekbarVideoFullscreen.progress = 0
                            binding.videoviewVideoFullscreen.seekTo(0, IPlayer.SeekMode.Inaccurate)
                        }
                        VideoPlayerHelper.start()
                        binding.playVideoFullscreen.visibility = View.GONE
                    }
                    return super.onSingleTapConfirmed(e)
                }
            })
        // The detector's result is returned as the touch result, so a consumed down lets the tap
        // reach onSingleTapConfirmed.
        binding.videoviewVideoFullscreen.setOnTouchListener { v: View?, event: MotionEvent ->
            gestureDetector.onTouchEvent(
                event
            )
        }
    }

    /**
     * These are the intent extra keys read in init. The value under LOOP turns looping on when
     * true, and isBackInit and needBottomLayout are literal keys used there.
     */
    companion object {
        //额外参数标识
        const val VIDEO_PATH = "video_path"
        const val COVER_PATH = "cover_url"
        const val VIDEO_WIDTH = "width"
        const val VIDEO_HEIGHT = "height"
        const val LOOP = "no_loop"
        const val MUTE = "need_mute"
    }
}
