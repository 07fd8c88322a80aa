/*
 * Supplies one fade-in animator that takes a view's alpha from a start value up to fully opaque.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AlphaAnimator implements AnimatorProvider {
    public static final float DEFAULT_START_ALPHA = 0.0F;
    public final float startAlpha;

    public AlphaAnimator() {
        this(DEFAULT_START_ALPHA);
    }

    public AlphaAnimator(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        // Duration and interpolator are left to whoever plays the animator. With the default start
        // of 0 the view goes from invisible to opaque.
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{this.startAlpha, 1.0F});
        return new Animator[]{animAlpha};
    }
}
