/*
 * Tests of the full-screen video player: playback progress with pause, resume and restart by
 * tapping; looping with the bottom bar hidden and an event posted on destroy; and an unreadable
 * file that keeps the cover and shows an error toast. video() writes a tiny MP4 whose movie header
 * sets the length, and start() launches the activity and binds the binding to its content root.
 * idle() advances main-looper time, and tap() sends one touch on the video view and waits out the
 * double-tap window. The first test relies on this timing for its progress values.
 */
package com.braveren.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.braveren.forum.MyApplication;
import com.braveren.forum.databinding.ActivityVideoPlayFullscreenBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.Looper;

@RunWith(RobolectricTestRunner.class)
public class VideoFullScreenActivityTest {
    private ActivityController<VideoFullScreenActivity> controller;
    private ActivityVideoPlayFullscreenBinding binding;

    /** An MP4 file holding just the movie header with this duration. */
    private static String video(int seconds) throws Exception {
        // A 36-byte "moov" box holds a 28-byte "mvhd" box. After its size and type come
        // version/flags, creation time and modification time (all 0), a timescale of 1000 units
        // per second, and the duration in those units, so video(3) writes 3000.
        ByteBuffer box = ByteBuffer.allocate(36).putInt(36).put("moov".getBytes()).putInt(28).put("mvhd".getBytes())
                .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000);
        File file = File.createTempFile("video", ".mp4");
        Files.write(file.toPath(), box.array());
        return file.getPath();
    }

    private void start(Intent intent) {
        controller = Robolectric.buildActivity(VideoFullScreenActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), VideoFullScreenActivity.class)).setup();
        // The binding is bound to the first child of the content frame, which is the root of the
        // inflated layout.
        binding = ActivityVideoPlayFullscreenBinding.bind(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due in that
        // span.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void tap() {
        long t = SystemClock.uptimeMillis();
        View view = binding.videoviewVideoFullscreen;
        // Down and up at the same point and time form one tap with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        // Waiting just past the double-tap timeout lets a pending single tap be resolved before
        // the caller asserts.
        idle(ViewConfiguration.getDoubleTapTimeout() + 10);
    }

    @Test
    public void playsWithSeekBarAndTapPausesPlaysAndRestartsAtTheEnd() throws Exception {
        start(new Intent().putExtra("video_path", video(3)).putExtra("no_loop", false).putExtra("need_mute", true));
        // A max of 3000 means the 3-second header was read, with progress counted in milliseconds.
        Looper.idleUntil(() -> binding.seekbarVideoFullscreen.getMax() == 3000);
        assertEquals(View.INVISIBLE, binding.coverVideoFullscreen.getVisibility());
        assertTrue(binding.videoviewVideoFullscreen.isMute());
        idle(1100);
        // After 1100 ms the progress reads 1000, and the time text shows 00:01 of 00:03.
        assertEquals(1000, binding.seekbarVideoFullscreen.getProgress());
        assertEquals("00:01 / 00:03", binding.timeVideoFullscreen.getText().toString());
        tap();
        assertEquals(View.VISIBLE, binding.playVideoFullscreen.getVisibility());
        // While paused, a further second of looper time leaves the progress at 1000.
        idle(1000);
        assertEquals(1000, binding.seekbarVideoFullscreen.getProgress());
        tap();
        assertEquals(View.GONE, binding.playVideoFullscreen.getVisibility());
        // 3000 ms after resuming at 1000 the video has passed its end, so progress sits at the
        // 3000 maximum and the play button is shown.
        idle(3000);
        assertEquals(3000, binding.seekbarVideoFullscreen.getProgress());
        assertEquals(View.VISIBLE, binding.playVideoFullscreen.getVisibility());
        tap();
        assertEquals(View.GONE, binding.playVideoFullscreen.getVisibility());
        // A tap at the end starts playback again from the beginning, so progress drops below 1000.
        assertTrue(binding.seekbarVideoFullscreen.getProgress() < 1000);
    }

    /**
     * Public with a public onEvent(String) so the bus can deliver to it; posted keeps every string
     * event in order.
     */
    public static class Events {
        final List<Object> posted = new ArrayList<>();

        public void onEvent(String event) {
            posted.add(event);
        }
    }

    @Test
    public void loopsByDefaultAndPostsVideoInitOnDestroy() throws Exception {
        // No "no_loop" extra is given; "needBottomLayout" false must hide the bottom bar, and
        // "isBackInit" true leads to the event on destroy.
        start(new Intent().putExtra("video_path", video(1)).putExtra("isBackInit", true).putExtra("needBottomLayout", false));
        Looper.idleUntil(() -> binding.seekbarVideoFullscreen.getMax() == 1000);
        assertEquals(View.GONE, binding.bottomLayoutVideoFullscreen.getVisibility());
        // 1100 ms runs past the 1000 ms end of the one-second video.
        idle(1100);
        assertEquals(0, binding.seekbarVideoFullscreen.getProgress()); // started again, not at the end
        Events events = new Events();
        // Registered only just before teardown, so the list holds only what pause, stop and
        // destroy post.
        MyApplication.getBus().register(events);
        controller.pause().stop().destroy();
        MyApplication.getBus().unregister(events);
        // Exactly one string, "video_init", must be posted.
        assertEquals(List.of("video_init"), events.posted);
    }

    @Test
    public void unreadableVideoKeepsTheCoverAndToastsTheError() {
        // Neither path exists, so loading fails.
        start(new Intent().putExtra("video_path", "/no/such/video.mp4").putExtra("cover_url", "/no/such/cover.jpg"));
        Looper.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Only the prefix is checked because the error code after it is not fixed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("播放出错，错误码 "));
        assertEquals(View.VISIBLE, binding.coverVideoFullscreen.getVisibility());
        binding.rotateVideoFullscreen.performClick();
        // The rotate button must ask for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        binding.backVideoFullscreen.performClick();
        assertTrue(controller.get().isFinishing());
    }
}
