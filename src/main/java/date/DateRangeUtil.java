/*
 * Builds whole-day ranges in the default time zone.
 */
package date;

import java.util.Calendar;

public class DateRangeUtil {

    public static DateRange today() {
        return dayBefore(0);
    }

    public static DateRange yesterday() {
        return dayBefore(1);
    }

    // 往前第 days 天的 0 点到次日 0 点
    private static DateRange dayBefore(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The time is zeroed before the days are subtracted, so the range starts at a midnight. At
        // 15:30, yesterday() starts at the previous day's midnight.
        c.add(Calendar.DAY_OF_MONTH, -days);
        long start = c.getTimeInMillis();
        // Adding a calendar day rather than 24 hours keeps the end at the next midnight even
        // across a daylight-saving change.
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new DateRange(start, c.getTimeInMillis());
    }
}
