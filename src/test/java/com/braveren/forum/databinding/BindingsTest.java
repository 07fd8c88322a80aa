/*
 * Checks the generated view-binding classes against their layouts under Robolectric. Inflating a
 * binding must leave each field pointing at the view with the matching ID, and inflating into a
 * parent must attach the root to it. Calling bind on a root that lacks a required view must throw.
 * One test inflates several bindings through reflection and requires every public field to be
 * non-null, so a new field is checked without editing the test.
 */
package com.braveren.forum.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.braveren.forum.R;
import com.quadalio.module.databinding.ItemInfoFlowBannerFashionBinding;
import com.quadalio.module.databinding.ItemInfoFlowLeftImageFashionBinding;
import com.quadalio.module.databinding.ItemInfoFlowOneImageFashionBinding;
import com.quadalio.module.databinding.ItemInfoFlowPicSlipBinding;
import com.quadalio.module.databinding.ItemInfoFlowThreeImageFashionBinding;
import com.quadalio.module.databinding.ItemModuleRecommendUserBinding;
import com.quadalio.module.databinding.ItemSmallPicCardLeftBinding;
import com.quadalio.module.databinding.ItemTextTopicListBinding;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * The Robolectric application gives a real Context, so inflation runs the actual layout
     * resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void inflateBindsEachViewOfTheLayoutById() {
        ItemSmallPicCardLeftBinding card = ItemSmallPicCardLeftBinding.inflate(inflater);
        // assertSame proves the field is the very view instance found by ID, not merely an equal
        // one.
        assertSame(card.getRoot().findViewById(R.id.tv_title), card.tvTitle);
        assertSame(card.getRoot().findViewById(R.id.iv_subscript), card.ivSubscript);

        FragmentPaiFriendGoddessBinding goddess = FragmentPaiFriendGoddessBinding.inflate(inflater);
        assertSame(goddess.getRoot().findViewById(R.id.recyclerView), goddess.recyclerView);

        LinearLayout parent = new LinearLayout(context);
        // The three-argument inflate with attachToParent true must add the root to parent, which
        // the next assert checks through getParent.
        ItemPaiFriendMeetBinding meet = ItemPaiFriendMeetBinding.inflate(inflater, parent, true);
        assertSame(parent, meet.getRoot().getParent());
        assertEquals(R.id.iv_pai_friend_meet, meet.ivPaiFriendMeet.getId());
    }

    @Test
    public void eachBindingInflatesOverItsLayoutWithEveryFieldSet() throws Exception {
        Class<?>[] bindings = {FragmentPaiCustomBinding.class, FragmentPaiDetailImageBinding.class,
                FragmentPaiDetailVideoBinding.class, ItemPaiDetailVideoListBinding.class, ItemPaiFriendHeadBinding.class,
                ItemInfoFlowBannerFashionBinding.class, ItemInfoFlowLeftImageFashionBinding.class,
                ItemInfoFlowOneImageFashionBinding.class, ItemInfoFlowPicSlipBinding.class,
                ItemInfoFlowThreeImageFashionBinding.class, ItemModuleRecommendUserBinding.class,
                ItemTextTopicListBinding.class};
        for (Class<?> binding : bindings) {
            // The static inflate(LayoutInflater) is found by reflection and invoked with a null
            // receiver; a binding without that overload fails with NoSuchMethodException.
            Object inflated = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            for (Field field : binding.getFields()) {
                // getFields returns only public fields, inherited ones included; the message names
                // class and field so a failure points at the unset view.
                assertNotNull(binding.getSimpleName() + "." + field.getName(), field.get(inflated));
            }
        }
    }

    @Test
    public void bindNamesTheMissingViewId() {
        try {
            // An empty LinearLayout has no child with the required ID, so bind must throw a
            // NullPointerException whose message gives the full resource name.
            ItemPaiFriendMeetBinding.bind(new LinearLayout(context));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.braveren.forum:id/iv_pai_friend_meet", e.getMessage());
        }
    }
}
