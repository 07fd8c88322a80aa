package storage;

import android.os.Environment;

import com.wangjing.utilslibrary.ContextHolder;

/**
 * 保存到本地的文件放在哪里
 */
public class StorageConfig {
    /** 保存的图片、视频所在目录（以 / 结尾） */
    public static final String SAVE_DIR =
            ContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";
}
