/*
 * Login-success event carrying one flag, fixed at construction and read back unchanged.
 */
package events;

/**
 * 登录成功
 */
public class LoginEvent {
    // 登录后是否清除通知栏的通知
    private final boolean clearNotification;

    public LoginEvent(boolean clearNotification) {
        this.clearNotification = clearNotification;
    }

    public boolean isClearNotification() {
        return clearNotification;
    }
}
