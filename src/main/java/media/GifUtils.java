/*
 * Detects a GIF by the extension of the URL's path, ignoring case and any query string.
 */
package media;

import android.net.Uri;

/**
 * 图片格式判断
 */
public class GifUtils {

    /** 地址（不含参数）以 .gif 结尾 */
    public static boolean isGif(String url) {
        String path = Uri.parse(url).getPath();
        return path != null && path.toLowerCase().endsWith(".gif");
    }
}
