/*
 * Checks DateFormatUtil.formatRelativeTime for today, yesterday and an older date under the
 * Chinese and US default locales, restoring the saved default after each test.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtilTest {

    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    /**
     * The time is fixed at 12:30 so the clock part is predictable; Calendar.add carries across
     * month boundaries.
     */
    private static Date daysAgoAtNoon(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 30);
        return c.getTime();
    }

    @Test
    public void formatsTodayYesterdayAndOlderDatesInChinese() {
        Locale.setDefault(Locale.CHINA);
        assertEquals("12:30", DateFormatUtil.formatRelativeTime(daysAgoAtNoon(0)));
        assertEquals("昨天 12:30", DateFormatUtil.formatRelativeTime(daysAgoAtNoon(1)));
        Date older = daysAgoAtNoon(40);
        // The older case is compared with the same month-day pattern rather than a literal, so it
        // holds whatever today is.
        assertEquals(new SimpleDateFormat("M月d日 HH:mm", Locale.CHINESE).format(older),
                DateFormatUtil.formatRelativeTime(older));
    }

    @Test
    public void formatsYesterdayInEnglishOutsideChinese() {
        Locale.setDefault(Locale.US);
        assertEquals("Yesterday 12:30", DateFormatUtil.formatRelativeTime(daysAgoAtNoon(1)));
    }
}
