package listener;

/**
 * 推流状态回调
 */
public interface StreamStateListener {
}
