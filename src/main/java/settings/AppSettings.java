/*
 * Process-wide switch with no locking; AdManagerTest shows that setting disableAd makes AdManager
 * serve a no-op SDK.
 */
package settings;

public class AppSettings {
    // 关闭广告
    public static boolean disableAd;
}
