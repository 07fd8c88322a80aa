package com.braveren.forum.activity.Pai;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * 播放一段视频：intent 带 video_path（本地路径或网址）、cover_url、width、height、no_loop
 */
public class VideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        String path = getIntent().getStringExtra("video_path");
        // Looping is the default; only no_loop set to true turns it off.
        boolean loop = !getIntent().getBooleanExtra("no_loop", false);
        videoView.setOnPreparedListener(player -> player.setLooping(loop));
        // With no path the view stays blank. cover_url, width and height are not read here.
        if (path != null) {
            videoView.setVideoURI(Uri.parse(path));
            videoView.start();
        }
    }
}
