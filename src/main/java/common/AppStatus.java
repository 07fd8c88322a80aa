/*
 * Two static values shared by the whole app: a screen width that reads 0 until set, and a conflict
 * flag that starts false.
 */
package common;

/**
 * 应用运行时的全局状态
 */
public class AppStatus {
    private static int screenWidth;
    // 账号在其他设备登录
    private static boolean conflict;

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int width) {
        screenWidth = width;
    }

    public static boolean isConflict() {
        return conflict;
    }

    public static void setConflict(boolean isConflict) {
        conflict = isConflict;
    }
}
