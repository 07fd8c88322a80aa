/*
 * Runs under Robolectric so a real View exists. Checks that the alpha and scale animators build
 * ObjectAnimators on that view, each running from a start value to 1. assertProperty checks both
 * ends by moving the animator to fraction 0 and then 1 and reading the animated value.
 */
package animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimatorsTest {

    private final View view = new View(RuntimeEnvironment.getApplication());

    @Test
    public void alphaAnimatorFadesTheViewInFromItsStartAlpha() {
        Animator[] animators = new AlphaAnimator(0.3f).createAnimators(view);
        assertEquals(1, animators.length);
        assertProperty(animators[0], "alpha", 0.3f);
    }

    @Test
    public void scaleAnimatorScalesBothAxesFromHalfSize() {
        // Expects two animators, X first and then Y, both starting at 0.5.
        Animator[] animators = new ScaleAnimator().createAnimators(view);
        assertEquals(2, animators.length);
        assertProperty(animators[0], "scaleX", 0.5f);
        assertProperty(animators[1], "scaleY", 0.5f);
    }

    private void assertProperty(Animator animator, String property, float from) {
        ObjectAnimator objectAnimator = (ObjectAnimator) animator;
        assertEquals(view, objectAnimator.getTarget());
        // Only the first values holder is checked, since each animator here drives a single
        // property.
        PropertyValuesHolder values = objectAnimator.getValues()[0];
        assertEquals(property, values.getPropertyName());
        // setCurrentFraction moves the animator without starting it, so the value can be read at
        // once on the test thread.
        objectAnimator.setCurrentFraction(0f);
        // The 0.001 tolerance absorbs float rounding in the evaluator.
        assertEquals(from, (float) objectAnimator.getAnimatedValue(), 0.001f);
        objectAnimator.setCurrentFraction(1f);
        assertEquals(1f, (float) objectAnimator.getAnimatedValue(), 0.001f);
    }
}
