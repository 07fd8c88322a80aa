/*
 * Collects callbacks waiting on one load, calls each of them once with the result, then forgets
 * them.
 */
package callback;

import java.util.ArrayList;
import java.util.List;

import config.BaseSettingCallback;

/**
 * 等待同一次加载结果的回调；通知一次后清空
 */
public class LoadCallbackList {
    private final List<BaseSettingCallback> callbacks = new ArrayList<>();

    public synchronized void add(BaseSettingCallback callback) {
        callbacks.add(callback);
    }

    public void notifyResult(boolean success) {
        List<BaseSettingCallback> pending;
        synchronized (this) {
            // The list is copied and cleared under the lock, and the callbacks run outside it. A
            // callback that calls add therefore waits for the next result instead of changing this
            // round's list.
            pending = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (BaseSettingCallback callback : pending) {
            callback.onBaseSettingReceived(success);
        }
    }
}
