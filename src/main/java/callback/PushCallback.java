package callback;

import com.quadalio.push.bean.QFPushMsg;

/**
 * 推送 SDK 的回调
 */
public interface PushCallback {
    /** 推送服务返回了千帆 Token */
    void onSuccess(String token);

    void onMessageReceived(QFPushMsg msg);

    /**
     * Both failure callbacks pass the code as a string.
     */
    void onFailure(String code, String msg);

    void onError(String code, String msg);

    /** 拿到了厂商通道的 Token */
    void onTokenReceived(String token);
}
