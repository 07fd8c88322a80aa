/*
 * Chat time helpers: a five-minute gap check and a minutes:seconds formatter.
 */
package timeutil;

import java.util.Locale;

/**
 * 聊天里的时间
 */
public class TimeUtils {
    /** 两条消息相隔不到这个时长（毫秒）时，后一条不再显示时间 */
    private static final long INTERVAL = 5 * 60 * 1000L;

    public static boolean isWithinInterval(long time, long lastTime) {
        // abs makes the order of the two times irrelevant; 299999 ms apart counts as within,
        // 300000 ms does not.
        return Math.abs(time - lastTime) < INTERVAL;
    }

    /** 秒数显示为 分:秒 */
    public static String formatDuration(int seconds) {
        // For example, 125 gives 02:05; minutes are not capped at 59.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
