/*
 * Hands out one shared NoticeManager that is built on first call and holds no state of its own.
 */
package notice;

/**
 * 首页的公告。目前没有显示公告的地方，release 没有要关闭的
 */
public class NoticeManager {
    private static volatile NoticeManager instance;

    public static NoticeManager getInstance() {
        // The unlocked null check skips the lock once the instance exists; volatile makes the
        // second check see a fully built object.
        if (instance == null) {
            synchronized (NoticeManager.class) {
                if (instance == null) {
                    instance = new NoticeManager();
                }
            }
        }
        return instance;
    }

    /** 关闭显示着的公告：没有时什么都不做 */
    public void release() {
    }
}
