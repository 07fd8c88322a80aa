/*
 * Fallback ad backend that never shows anything. Methods without a listener do nothing. The
 * splash, banner and native loaders instead report failure at once through their listener, so a
 * caller waiting on a callback still reaches an end state. AdManager hands this out when ads are
 * disabled or no backend is set.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;

public class NoOpAdSdk implements AdSdk {

    @Override
    public void initialize() {

    }

    @Override
    public void register(Context context, String appId) {

    }

    @Override
    public void setOrientation(int mOrientation) {

    }

    @Override
    public void requestAd(Activity activity, int type, String spotId, String orderNo, AdActionListener listener) {

    }

    @Override
    public int getAdFormat(Object adSdkObj, long adSource) {
        // Reports splash for any input, since there is no real ad object to inspect.
        return AdFormat.TYPE_SPLASH;
    }

    @Override
    public void loadSplashAd(@NotNull Context context, String adNo, FrameLayout mAdContainer, SplashLoadListener mSplashLoadListener) {
        // Fails synchronously, so the listener fires before this method returns; a null listener
        // throws NullPointerException.
        mSplashLoadListener.loadFail();
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup adContainer, View skipView, String appid, String posId, SplashAdListener listener, int fetchDelay) {
        listener.onNoAD();
    }

    @Override
    public void loadBannerAd(Context context, String orderId, AdViewListener listener) {
        // The error message says that no backend was registered.
        listener.onError(new Error("no register"));
    }

    @Override
    public void showInterstitialAd(Activity activity, ViewGroup adContainer, int width, String appId, String posId, int loadDelay, AdActionListener listener) {

    }

    @Override
    public void attachView(View adView) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void removeAdView(ViewGroup adContainer) {

    }

    @Override
    public boolean hasAd(ViewGroup adContainer) {
        // No ad is ever attached here, so every container reads as empty.
        return false;
    }

    @Override
    public Object createNativeAd(Context context, Activity activity, String orderId, NativeAdListener listener, boolean videoPlayPolicy, boolean videoMutedPolicy) {
        // Reports the error and then returns null, so callers must cope with a null native ad
        // object.
        listener.onError(new Error("gdt sdk 未注入"));
        return null;
    }

    @Override
    public void bindNativeAd(Object adObj, Activity activity) {

    }
}
