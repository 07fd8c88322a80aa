/*
 * Click handler for one voice message. It plays through a single MediaPlayer shared by all
 * instances in static fields. play stops whichever instance is playing, prefers the local file
 * over the URL, prepares asynchronously, starts when ready, and marks this message as the
 * adapter's playing one. stop releases the player and clears that mark. Both redraw the whole
 * adapter. A received message passed in as unlistened is marked listened, saved to the cache, and
 * has its unread dot hidden on first play.
 */
package com.braveren.forum.activity.Chat.adapter;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import im.cache.MessageCacheManager;

/**
 * 点语音消息播放：同一时间只放一条，再点正在放的一条则停下；收到的语音放过后记为已听
 */
public class VoicePlayer implements View.OnClickListener {
    /**
     * Static, so starting any voice releases the player left by the previous one.
     */
    private static MediaPlayer mediaPlayer;
    private static VoicePlayer playing;

    private final QfMessage message;
    private final ImageView unreadIcon;
    private final ChatActivityAdapter adapter;
    private final boolean unlistened;
    private boolean isPlaying;

    public VoicePlayer(QfMessage message, ImageView voiceIcon, ImageView unreadIcon, ChatActivityAdapter adapter, boolean unlistened) {
        this.message = message;
        this.unreadIcon = unreadIcon;
        this.adapter = adapter;
        this.unlistened = unlistened;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public void onClick(View v) {
        // Checking the adapter's playing id, not this instance's flag, lets a tap on the playing
        // row stop it even after its views were rebound to a new VoicePlayer.
        if (TextUtils.equals(adapter.playingVoiceId, message.getId())) {
            stop();
            return;
        }
        isPlaying = true;
        play();
    }

    public void play() {
        if (playing != null) {
            playing.stop();
        }
        QfVoiceMessageContent content = (QfVoiceMessageContent) message.getContentObject();
        String path = !TextUtils.isEmpty(content.getLocal_path()) ? content.getLocal_path() : content.getUrl();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            // When playback finishes, stop runs and clears the playing mark.
            mediaPlayer.setOnCompletionListener(player -> stop());
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        playing = this;
        adapter.playingVoiceId = message.getId();
        adapter.setCurrentPlayer(this);
        // The listened check means the message is saved and its dot hidden only on its first play.
        if (message.getDirect() == 0 && unlistened && !content.getListened()) {
            content.setListened(true);
            message.saveContentObject();
            MessageCacheManager.INSTANCE.saveMessage(message);
            unreadIcon.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = null;
        isPlaying = false;
        adapter.playingVoiceId = null;
        adapter.notifyDataSetChanged();
    }
}
