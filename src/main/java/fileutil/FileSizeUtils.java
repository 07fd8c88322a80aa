/*
 * Formats a byte count as B, K or M text, using steps of 1024.
 */
package fileutil;

import java.util.Locale;

/**
 * 文件大小的显示文字
 */
public class FileSizeUtils {

    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            // Locale.US keeps the decimal point a dot; for example, 1536 gives 1.5K.
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }
}
