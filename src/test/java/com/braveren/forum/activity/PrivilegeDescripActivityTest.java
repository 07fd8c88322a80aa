/*
 * Checks that the privilege description screen pages through four descriptions, the fourth showing
 * the string privilege_descrip_4, and that the close button finishes it.
 */
package com.braveren.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braveren.forum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivilegeDescripActivityTest {

    @Test
    public void pagesThroughTheFourDescriptionsAndCloses() {
        PrivilegeDescripActivity activity = Robolectric.setupActivity(PrivilegeDescripActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // Page index 3 is the fourth page, and its text must equal the resource string rather than
        // a fixed literal.
        assertEquals(activity.getString(R.string.privilege_descrip_4), ((TextView) activity.getPageViews().get(3)).getText().toString());
        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
