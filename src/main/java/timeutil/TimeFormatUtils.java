/*
 * Formats a duration by treating it as milliseconds after the epoch in UTC, so no local zone
 * offset shifts the fields; for example, 65000 ms with mm:ss gives 01:05. A new formatter is built
 * per call because SimpleDateFormat is not thread-safe.
 */
package timeutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时长格式化
 */
public class TimeFormatUtils {

    /** 把毫秒时长按 pattern（如 "mm:ss"）格式化 */
    public static String formatTime(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
