/*
 * Builds SongEntity records either by querying the device's MediaStore for MP3 and WMA files or by
 * reading the embedded tags of a single content Uri. The scan path reads cursor columns by
 * position, so it depends on the order of MEDIA_PROJECTION. The Uri path reads tags through
 * MediaMetadataRetriever and resolves the file path separately.
 */
package com.braveren.forum.util;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.wangjing.dbhelper.model.SongEntity;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class LocalMusicUtil {
    /**
     * Order matters: scanLocalSongs reads values by index, e.g. 1 is the display name, 6 the year
     * and 9 the stored file path.
     */
    public static String[] MEDIA_PROJECTION = {MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATA};

    public static ArrayList<SongEntity> scanLocalSongs(Context context) throws URISyntaxException {
        // The selection admits only the two MIME types given as arguments, so other audio formats
        // are left out.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MEDIA_PROJECTION, MediaStore.Audio.Media.MIME_TYPE + "=? or "
                        + MediaStore.Audio.Media.MIME_TYPE + "=?",
                new String[]{"audio/mpeg", "audio/x-ms-wma"}, null);
        ArrayList<SongEntity> songs = new ArrayList<SongEntity>();
        // An empty result skips the do-while and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                SongEntity song = new SongEntity();
                song.setFileName(cursor.getString(1));
                song.setTitle(cursor.getString(2));
                // MediaStore gives the duration in milliseconds, stored here as its decimal
                // string, e.g. 215000 becomes "215000".
                song.setDuration(cursor.getInt(3) + "");
                song.setSinger(cursor.getString(4));
                song.setAlbum(cursor.getString(5));
                if (cursor.getString(6) != null) {
                    song.setYear(cursor.getString(6));
                } else {
                    song.setYear("未知");
                }
                // The query admits only these two MIME types, so one branch applies, e.g.
                // audio/mpeg gives mp3.
                if ("audio/mpeg".equals(cursor.getString(7).trim())) {
                    song.setType("mp3");
                } else if ("audio/x-ms-wma".equals(cursor.getString(7)
                        .trim())) {
                    song.setType("wma");
                }
                if (cursor.getString(9) != null){
                    song.setFilePath(cursor.getString(9));
                }
                songs.add(song);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return songs;
    }

    /**
     * The genre tag, not a file extension, goes into the type field. The retriever is released in
     * finally even if setDataSource throws.
     */
    public static SongEntity parseSongFromUri(Context context, Uri uri) throws URISyntaxException, IOException {
        SongEntity song = new SongEntity();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, uri);
            song.setTitle(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
            song.setDuration(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            song.setSinger(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            song.setAlbum(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
            song.setYear(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR));
            song.setType(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE));
        } finally {
            mmr.release();
        }
        // Path resolution runs after release, so a failure here cannot leave the retriever open.
        song.setFilePath(UriPathResolver.resolvePath(context, uri));
        return song;
    }
}
