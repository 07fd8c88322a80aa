/*
 * Builds APK_DIR once, when the class is first used, so ContextHolder must be initialized by then.
 * The directory is only named here, not created.
 */
package common;

import android.content.Context;

import com.wangjing.utilslibrary.ContextHolder;

import java.io.File;

/**
 * 应用的文件目录；都在 FileProvider 可共享的目录下（res/xml/file_paths.xml）
 */
public class AppPaths {

    /**
     * 下载的新版本安装包
     */
    public static String APK_DIR = new File(filesDir(), "apk").getAbsolutePath();

    // 优先外部存储的应用目录，外部存储不可用时用内部目录
    private static File filesDir() {
        Context context = ContextHolder.getContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
