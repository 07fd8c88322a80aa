/*
 * Supplies a grow-in effect as two animators that scale a view's X and Y from a start factor up to
 * full size.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimator implements AnimatorProvider {
    public static final float DEFAULT_START_SCALE = 0.5F;
    public final float startScale;

    public ScaleAnimator() {
        this(DEFAULT_START_SCALE);
    }

    public ScaleAnimator(float startScale) {
        this.startScale = startScale;
    }

    @Override
    public Animator[] createAnimators(View view) {
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{this.startScale, 1.0F});
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{this.startScale, 1.0F});
        // The two animators are separate objects, so both must be started together for an even
        // scale. With the default 0.5 the view grows from half size to full size.
        return new ObjectAnimator[]{animScaleX, animScaleY};
    }
}
