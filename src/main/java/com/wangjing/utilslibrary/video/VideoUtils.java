package com.wangjing.utilslibrary.video;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class VideoUtils {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mov", "avi", "mkv", "flv", "wmv", "m4v", "webm", "ts");

    /** 按扩展名判断是否视频文件 */
    public static boolean isVideo(String path) {
        return path != null && VIDEO_EXTENSIONS.contains(path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
    }
}
