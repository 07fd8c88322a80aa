/*
 * Callback that reports a native ad failure as an Error object.
 */
package ads;

public interface NativeAdListener {
    void onError(Error error);
}
