/*
 * Reports push-switch results: an error code, the current notify value, or a successful set.
 */
package callback;

/**
 * 推送开关的查询与设置结果
 */
public interface PushStatusCallback {
    void onError(int code, String msg);

    void onStatus(int notify);

    void onSetSuccess();
}
