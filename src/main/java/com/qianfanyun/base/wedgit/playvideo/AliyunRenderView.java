/*
 * A FrameLayout that owns a single AliPlayer, created with the view, and forwards every playback
 * call and listener registration to it. The player is private, so callers drive playback only
 * through this view. Listeners are stored on the player, not on the view.
 */
package com.qianfanyun.base.wedgit.playvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

/**
 * 阿里云播放器的视频视图：持有一个播放器，播放控制和回调都交给它
 */
public class AliyunRenderView extends FrameLayout {
    /**
     * Final and created per view instance; release() acts on this same object, and the field is
     * never replaced.
     */
    private final AliPlayer player = new AliPlayer();

    public AliyunRenderView(Context context) {
        super(context);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(UrlSource source) {
        player.setDataSource(source);
    }

    /**
     * Set the data source first, since prepare works on whatever source the player holds.
     */
    public void prepare() {
        player.prepare();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void release() {
        player.release();
    }

    public void seekTo(long position, IPlayer.SeekMode mode) {
        player.seekTo(position, mode);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void setLoop(boolean loop) {
        player.setLoop(loop);
    }

    public void setMute(boolean mute) {
        player.setMute(mute);
    }

    public boolean isMute() {
        return player.isMute();
    }

    /**
     * With auto-play on, the player starts by itself once prepared, so start() isn't needed.
     */
    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    /**
     * Forwards to the player's setScaleMode; only the method name here differs.
     */
    public void setScaleModel(IPlayer.ScaleMode mode) {
        player.setScaleMode(mode);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        player.setOnInfoListener(listener);
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        player.setOnStateChangedListener(listener);
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        player.setOnRenderingStartListener(listener);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }
}
