/*
 * Immutable pair of millisecond timestamps; the constructor does not check that start precedes
 * end.
 */
package date;

/**
 * 时间区间 [start, end)，毫秒
 */
public class DateRange {
    private final long start;
    private final long end;

    public DateRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
