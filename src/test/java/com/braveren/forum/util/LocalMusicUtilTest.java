/*
 * Checks LocalMusicUtil two ways: scanLocalSongs reading rows from a content provider registered
 * under the MediaStore authority, and parseSongFromUri reading tags that Robolectric's
 * MediaMetadataRetriever shadow returns for a file URI. Results are compared as pipe-joined
 * SongEntity fields.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.wangjing.dbhelper.model.SongEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's media store, with one mp3 and one wma song. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Row values are positional against the caller's projection, so they fit only a
            // projection of these ten columns in this order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "qingtian.mp3", "晴天", 269000, "周杰伦", "叶惠美", "2003", "audio/mpeg", 4096, "/sdcard/Music/qingtian.mp3"});
            // The second row has a null year and a wma MIME type, covering the year fallback and a
            // non-mp3 type.
            cursor.addRow(new Object[]{2, "old.wma", "老歌", 180000, "佚名", "合集", null, "audio/x-ms-wma", 2048, "/sdcard/Music/old.wma"});
            return cursor;
        }

        /**
         * The remaining methods return null or zero; onCreate returns true so the provider counts
         * as loaded.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void scansTheMediaStoreSongs() throws Exception {
        // Registering under MediaStore.AUTHORITY routes the scan's queries to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        List<SongEntity> songs = LocalMusicUtil.scanLocalSongs(app);
        assertEquals(2, songs.size());
        SongEntity song = songs.get(0);
        assertEquals("qingtian.mp3|晴天|269000|周杰伦|叶惠美|2003|mp3|/sdcard/Music/qingtian.mp3", String.join("|",
                song.fileName, song.title, song.duration, song.singer, song.album, song.year, song.type, song.filePath));
        // A null year comes back as a fixed placeholder text.
        assertEquals("未知", songs.get(1).year);
        assertEquals("wma", songs.get(1).type);
    }

    @Test
    public void readsASongFilesTags() throws Exception {
        File file = new File(app.getFilesDir(), "song.mp3");
        Uri uri = Uri.fromFile(file);
        // The shadow keys metadata by a data source built from the app and URI, so the file itself
        // is never created.
        DataSource source = DataSource.toDataSource(app, uri);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_TITLE, "稻香");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ARTIST, "周杰伦");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_GENRE, "Pop");
        SongEntity song = LocalMusicUtil.parseSongFromUri(app, uri);
        // Genre lands in the type field, and filePath is the file's path rather than the URI
        // string.
        assertEquals("稻香|周杰伦|Pop|" + file.getPath(), String.join("|", song.title, song.singer, song.type, song.filePath));
    }
}
