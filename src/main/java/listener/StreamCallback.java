package listener;

/**
 * 推流回调
 */
public interface StreamCallback {
}
