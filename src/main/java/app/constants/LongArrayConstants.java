/*
 * Provides four shared zero-length long arrays.
 */
package app.constants;

public final class LongArrayConstants
{
    /**
     * Each initializer creates a separate array, so these four references are never equal under
     * ==.
     */
    public final static long[] emptyLongsA = {};
    public final static long[] emptyLongsB = {};
    public final static long[] emptyLongsC = {};
    public final static long[] emptyLongsD = {};
}
