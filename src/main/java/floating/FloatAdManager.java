/*
 * Holds one lazily created, process-wide instance, built with double-checked locking on a volatile
 * field. release() has an empty body, so calling it has no effect.
 */
package floating;

/**
 * 悬浮广告。广告 SDK 回答没有广告，所以不会显示悬浮广告，release 没有要移除的
 */
public class FloatAdManager {
    private static volatile FloatAdManager instance;

    public static FloatAdManager getInstance() {
        if (instance == null) {
            synchronized (FloatAdManager.class) {
                if (instance == null) {
                    instance = new FloatAdManager();
                }
            }
        }
        return instance;
    }

    /** 移除显示着的悬浮广告：没有广告时什么都不做 */
    public void release() {
    }
}
