/*
 * Stand-in for the Aliyun player SDK's player (not served), which decodes and renders video on a device. This one
 * reads the duration from the MP4 movie header ("moov"/"mvhd") of the file or URL it is given and runs a play clock
 * over it on the main thread, reporting prepared, rendering start, the position (every 500 ms), loop start,
 * completion, state changes and errors to its listeners. It shows no picture and plays no sound.
 */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AliPlayer implements IPlayer {
    private static final long REPORT_INTERVAL = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private UrlSource source;
    private int state = idle;
    private long duration;
    private long position;
    private long clockAt;
    private boolean loop;
    private boolean mute;
    private boolean autoPlay;
    private boolean renderingStarted;
    private OnPreparedListener onPrepared;
    private OnInfoListener onInfo;
    private OnErrorListener onError;
    private OnStateChangedListener onStateChanged;
    private OnRenderingStartListener onRenderingStart;
    private OnCompletionListener onCompletion;

    @Override
    public void setDataSource(UrlSource source) {
        this.source = source;
        setState(initalized);
    }

    @Override
    public void prepare() {
        UrlSource preparing = source;
        new Thread(() -> {
            long ms;
            try {
                ms = readDuration(preparing.getUri());
            } catch (IOException e) {
                ms = -2;
            }
            long result = ms;
            handler.post(() -> prepared(preparing, result));
        }).start();
    }

    private void prepared(UrlSource preparing, long ms) {
        if (preparing != source) {
            return; // released or given another source meanwhile
        }
        // Only a source with an MP4 movie header gets a duration here; a format the SDK plays
        // without one, such as an HLS playlist, ends in ERROR_UNSUPPORTED in this stub.
        if (ms <= 0) {
            setState(error);
            if (onError != null) {
                onError.onError(ms == -2 ? new ErrorInfo(ErrorInfo.ERROR_LOADING, "can't read " + source.getUri())
                        : new ErrorInfo(ErrorInfo.ERROR_UNSUPPORTED, "no movie header in " + source.getUri()));
            }
            return;
        }
        duration = ms;
        position = 0;
        setState(prepared);
        if (onPrepared != null) {
            onPrepared.onPrepared();
        }
        if (autoPlay) {
            start();
        }
    }

    @Override
    public void start() {
        if (state != prepared && state != paused && state != completion) {
            return;
        }
        clockAt = SystemClock.uptimeMillis();
        setState(started);
        if (!renderingStarted) {
            renderingStarted = true;
            if (onRenderingStart != null) {
                onRenderingStart.onRenderingStart();
            }
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, Math.min(REPORT_INTERVAL, duration - position));
    }

    private void tick() {
        long now = SystemClock.uptimeMillis();
        position = Math.min(duration, position + now - clockAt);
        clockAt = now;
        info(InfoCode.CurrentPosition, position);
        if (position >= duration) {
            if (!loop) {
                setState(completion);
                if (onCompletion != null) {
                    onCompletion.onCompletion();
                }
                return;
            }
            position = 0;
            info(InfoCode.LoopingStart, 0);
        }
        handler.postDelayed(tick, Math.min(REPORT_INTERVAL, duration - position));
    }

    @Override
    public void pause() {
        if (state == started) {
            handler.removeCallbacks(tick);
            position = Math.min(duration, position + SystemClock.uptimeMillis() - clockAt);
            setState(paused);
        }
    }

    @Override
    public void release() {
        handler.removeCallbacks(tick);
        source = null;
        setState(idle);
    }

    @Override
    public void seekTo(long position, SeekMode mode) {
        this.position = Math.max(0, Math.min(duration, position));
        clockAt = SystemClock.uptimeMillis();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChanged = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStart = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChanged != null) {
            onStateChanged.onStateChanged(newState);
        }
    }

    private void info(InfoCode code, long value) {
        if (onInfo != null) {
            onInfo.onInfo(new InfoBean(code, value));
        }
    }

    /** The movie's duration in ms from its MP4 header; -1 when there is none. */
    private static long readDuration(String uri) throws IOException {
        try (InputStream in = uri.startsWith("http") ? new URL(uri).openStream() : new FileInputStream(uri)) {
            return durationIn(new DataInputStream(new BufferedInputStream(in)), Long.MAX_VALUE);
        } catch (EOFException e) {
            return -1;
        }
    }

    // walks the boxes (32-bit size, 4-letter type) of one level, down into moov, up to mvhd
    private static long durationIn(DataInputStream in, long length) throws IOException {
        for (long read = 0; read + 8 <= length; ) {
            long size = in.readInt() & 0xffffffffL;
            String type = new String(in.readNBytes(4), StandardCharsets.US_ASCII);
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            }
            if (type.equals("moov")) {
                return durationIn(in, size == 0 ? Long.MAX_VALUE : size - header);
            }
            if (type.equals("mvhd")) {
                int version = in.readUnsignedByte();
                in.skipNBytes(3 + (version == 1 ? 16 : 8));
                long timescale = in.readInt() & 0xffffffffL;
                long units = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                return timescale == 0 ? -1 : units * 1000 / timescale;
            }
            if (size < header) {
                return -1;
            }
            in.skipNBytes(size - header);
            read += size;
        }
        return -1;
    }
}
