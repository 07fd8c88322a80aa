/*
 * Splash-ad callbacks for display, dismissal, no fill and countdown ticks.
 */
package ads;

public interface SplashAdListener extends AdActionListener {
    void onADPresent();

    void onADDismissed();

    void onNoAD();

    void onADTick(long millisUntilFinished);
}
