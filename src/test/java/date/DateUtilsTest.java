/*
 * Pins DateUtils.getDaysBetween to counting whole 24-hour periods from the second time to the
 * first, truncated toward zero, and to returning 0 when either string fails to parse. For example,
 * 23 h 59 min 59 s gives 0 and exactly 24 h gives 1, while a first time 72 h before the second
 * gives -3.
 */
package date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void daysBetweenCountsWholeDaysFromTheSecondDateToTheFirst() {
        assertEquals(0, DateUtils.getDaysBetween("2024-03-01 09:00:00", "2024-03-01 08:00:00"));
        assertEquals(0, DateUtils.getDaysBetween("2024-03-02 07:59:59", "2024-03-01 08:00:00"));
        assertEquals(1, DateUtils.getDaysBetween("2024-03-02 08:00:00", "2024-03-01 08:00:00"));
        assertEquals(14, DateUtils.getDaysBetween("2024-03-15 10:00:00", "2024-02-29 23:00:00"));
        assertEquals(-3, DateUtils.getDaysBetween("2024-03-01 08:00:00", "2024-03-04 08:00:00"));
    }

    @Test
    public void badDateCountsAsNoDays() {
        assertEquals(0, DateUtils.getDaysBetween("2024-03-15 10:00:00", ""));
        assertEquals(0, DateUtils.getDaysBetween("yesterday", "2024-03-15 10:00:00"));
    }

    @Test
    public void currentTimeIsFormattedWithThePattern() {
        String now = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        assertTrue(now, now.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // Two formatted current times taken within the same test are under a day apart, so the
        // count between them is 0.
        assertEquals(0, DateUtils.getDaysBetween(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"), now));
    }
}
