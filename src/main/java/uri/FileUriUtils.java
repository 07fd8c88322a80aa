/*
 * Turns a local path into a file-scheme Uri through Uri.fromFile.
 */
package uri;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 本地文件的 Uri
 */
public class FileUriUtils {

    public static Uri getUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
