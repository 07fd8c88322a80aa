/*
 * Turns dates into short relative strings in Chinese or English, chosen from the default locale,
 * and uses the today and yesterday ranges from DateRangeUtil to pick the pattern. A small helper
 * also converts days to minutes.
 */
package com.braveren.forum.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import date.DateRange;
import date.DateRangeUtil;

public class DateFormatUtil {
    /**
     * 将天数转换为分钟数
     *
     * @param days 天数
     *
     * @return 对应的分钟数
     */
    public static long daysToMinutes(int days) {
        // For example, 2 days give 2 * 24 * 60 = 2880 minutes.
        return days * 24 * 60;
    }

    /**
     * 格式化相对时间（如：昨天 12:30, 3月5日 12:30）
     *
     * @param date 要格式化的日期
     *
     * @return 格式化后的日期字符串
     */
    public static String formatRelativeTime(Date date) {
        // Any default language whose code starts with "zh" selects the Chinese patterns, and every
        // other language gets the English ones. date must be non-null, since getTime is called on
        // it.
        Locale locale = Locale.getDefault();
        boolean isZh = locale.getLanguage().startsWith("zh");
        long timestamp = date.getTime();

        String dateFormat = "HH:mm";

        if (isToday(timestamp)) {
            return new SimpleDateFormat(dateFormat, isZh ? Locale.CHINESE : Locale.ENGLISH).format(date);
        }

        if (isYesterday(timestamp)) {
            if (!isZh) {
                return "Yesterday " + new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
            }
            dateFormat = "昨天 HH:mm";

            return new SimpleDateFormat(dateFormat, Locale.CHINESE).format(date);
        }

        // No year is printed, so 12:30 on 5 March gives "3月5日 12:30" in Chinese or "Mar 05 12:30"
        // in English whatever the year.
        dateFormat = isZh ? "M月d日 HH:mm" : "MMM dd HH:mm";

        return new SimpleDateFormat(dateFormat, isZh ? Locale.CHINESE : Locale.ENGLISH).format(date);
    }

    /**
     * 判断时间戳是否为今天
     *
     * @param timestamp 时间戳（毫秒）
     *
     * @return 是否为今天
     */
    public static boolean isToday(long timestamp) {
        DateRange r = DateRangeUtil.today();
        // Both bounds are exclusive, and isYesterday applies the same check to yesterday's range.
        return timestamp > r.getStart() && timestamp < r.getEnd();
    }

    /**
     * 判断时间戳是否为昨天
     *
     * @param timestamp 时间戳（毫秒）
     *
     * @return 是否为昨天
     */
    public static boolean isYesterday(long timestamp) {
        DateRange r = DateRangeUtil.yesterday();
        return timestamp > r.getStart() && timestamp < r.getEnd();
    }
}
