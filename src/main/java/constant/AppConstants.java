/*
 * Both paths are fixed at class load from the cache directory and end with a slash. Neither
 * directory is created here, and ContextHolder must be initialized first.
 */
package constant;

import com.wangjing.utilslibrary.ContextHolder;

public class AppConstants {
    /** 视频缓存目录 */
    public static String VIDEO_CACHE_PATH = ContextHolder.getContext().getCacheDir() + "/video/";
    /** 压缩后图片的目录 */
    public static String IMAGE_CACHE_PATH = ContextHolder.getContext().getCacheDir() + "/image/";
}
