/*
 * Holds the process-wide ad backend. Callers get a do-nothing backend when ads are disabled in
 * settings or when no backend is set.
 */
package ads;

import com.qianfanyun.gdtlib.GdtAdSdk;

import settings.AppSettings;

public class AdManager {

    public static AdSdk sdk;
    public static NoOpAdSdk noOpSdk;

    /**
     * AppSettings.disableAd wins even when sdk is set. The NoOpAdSdk is created lazily on first
     * need and reused after that.
     */
    public static AdSdk getSdk() {
        if (AppSettings.disableAd) {
            if (noOpSdk == null) {
                noOpSdk = new NoOpAdSdk();
            }
            return noOpSdk;
        }
        if (sdk != null) {
            return sdk;
        } else {
            if (noOpSdk == null) {
                noOpSdk = new NoOpAdSdk();
            }
            return noOpSdk;
        }
    }

    public static void setSdk(AdSdk sdk) {
        AdManager.sdk = sdk;
    }

    // 默认注入gdt模块提供的广告实现
    static {
        setSdk(new GdtAdSdk());
    }
}
