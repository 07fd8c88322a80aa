/*
 * Checks that TextTopicFlowSpaceItemDecoration offsets every item only on its right and bottom. At
 * xhdpi one dp is two pixels, so the 6 passed in becomes 12 px on those two sides and 0 on the
 * left and top.
 */
package com.quadalio.module.adapter.a_217;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TextTopicFlowSpaceItemDecorationTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void spacesEachItemOnItsRightAndBottomInDp() {
        Context context = RuntimeEnvironment.getApplication();
        Rect out = new Rect();
        new TextTopicFlowSpaceItemDecoration(context, 6)
                .getItemOffsets(out, new View(context), new RecyclerView(context), new RecyclerView.State());
        assertEquals(new Rect(0, 0, 12, 12), out);
    }
}
