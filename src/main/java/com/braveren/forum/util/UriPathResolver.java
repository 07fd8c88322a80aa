/*
 * Turns a file or content Uri into a local path. A file Uri gives its path part, a content Uri
 * asks the resolver for the media DATA column of the first row, and any other scheme throws.
 */
package com.braveren.forum.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.net.URISyntaxException;

/**
 * Uri 对应的本地文件路径
 */
public class UriPathResolver {

    /**
     * file 链接取其路径，content 链接查媒体库的文件路径；查不到时为 null
     *
     * @throws URISyntaxException 不是这两种链接时
     */
    public static String resolvePath(Context context, Uri uri) throws URISyntaxException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            throw new URISyntaxException(uri.toString(), "not a file or content uri");
        }
        // try-with-resources closes the cursor on each return path; a null cursor or an empty
        // result gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
