/*
 * Checks that ViewUtils.setViewsVisibility applies one visibility to every view in an array and
 * ignores a null array.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void setsTheVisibilityOfEveryViewAndIgnoresNull() {
        View a = new View(RuntimeEnvironment.getApplication());
        View b = new View(RuntimeEnvironment.getApplication());
        ViewUtils.setViewsVisibility(new View[]{a, b}, View.GONE);
        // A null array must neither throw nor change the views set to GONE just before.
        ViewUtils.setViewsVisibility(null, View.VISIBLE);
        assertEquals(View.GONE, a.getVisibility());
        assertEquals(View.GONE, b.getVisibility());
    }
}
