/*
 * Formats the current time and counts whole days between two date-time strings, using the default
 * locale and time zone.
 */
package date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /**
     * 当前时间，按 pattern 格式化
     */
    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 从 earlier 到 later 经过的整天数，两个时间都是 "yyyy-MM-dd HH:mm:ss"；格式不对时按 0 天算
     */
    public static int getDaysBetween(String later, String earlier) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault());
        try {
            long diff = format.parse(later).getTime() - format.parse(earlier).getTime();
            // Integer division truncates toward zero. A later time 46 hours after the earlier
            // gives 1, and one 30 hours before the earlier gives -1.
            return (int) (diff / DAY_MS);
        } catch (ParseException e) {
            return 0;
        }
    }
}
