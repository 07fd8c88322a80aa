package listener;

/**
 * 背景音乐混音回调
 */
public interface AudioMixListener {
}
