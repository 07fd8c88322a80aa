/*
 * Maps "a.apk" to the cache's download/a.apk, the directory FileDownloader writes to; null and
 * "/x/y" come back unchanged.
 */
package download;

import java.io.File;

/**
 * 下载文件的本地路径：已是绝对路径的原样返回，否则在缓存的下载目录下
 */
public class DownloadUtil {

    public static String getFilePath(String name) {
        if (name == null || name.startsWith("/")) {
            return name;
        }
        return new File(new File(com.wangjing.utilslibrary.ContextHolder.getContext().getCacheDir(), "download"), name).getAbsolutePath();
    }
}
