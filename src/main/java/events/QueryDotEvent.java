/*
 * Event asking for a red-dot query, holding a type and a position.
 */
package events;

/**
 * 查询红点
 */
public class QueryDotEvent {
    private final int type;
    private final int position;

    public QueryDotEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
