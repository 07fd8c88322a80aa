package listener;

/**
 * 推流会话回调
 */
public interface StreamSessionListener {
}
