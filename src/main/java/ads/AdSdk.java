/*
 * Contract for an ad backend. It covers setup, loading and showing splash, banner, interstitial
 * and native ads, forwarding lifecycle events, and managing ad containers. Results mostly reach
 * callers through the listener interfaces, not through return values; only getAdFormat, hasAd and
 * createNativeAd return something.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;

public interface AdSdk {
    void initialize();

    void register(Context context, String mediaId);

    void setOrientation(int mOrientation);

    void requestAd(Activity activity, int type, String spotId, String orderNo, AdActionListener listener);

    /**
     * Must return one of the AdFormat constants for the given SDK-specific ad object.
     */
    @AdFormat
    int getAdFormat(Object adSdkObj, long adSource);

    void loadSplashAd(@NotNull Context context, String adNo, FrameLayout mAdContainer, SplashLoadListener mSplashLoadListener);

    void showSplashAd(Activity activity, ViewGroup adContainer, View skipView, String appid, String posId, SplashAdListener listener, int fetchDelay);

    void loadBannerAd(Context context, String orderId, AdViewListener listener);

    void showInterstitialAd(Activity activity, ViewGroup adContainer, int width, String appId, String posId, int loadDelay, AdActionListener listener);

    void attachView(View adView);

    void onResume();

    void onPause();

    void removeAdView(ViewGroup adContainer);

    boolean hasAd(ViewGroup adContainer);

    Object createNativeAd(Context context, Activity activity, String orderId, NativeAdListener listener, boolean videoPlayPolicy, boolean videoMutedPolicy);

    void bindNativeAd(Object adObj, Activity activity);
}
