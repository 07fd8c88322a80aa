/*
 * Checks two factories. ColumnFragmentFactory maps a menu type to a column fragment class and
 * fills its arguments from fixed column ID, URL, title, color, auth object and extra JSON, which
 * are then read back. UriFragmentFactory turns app links into fragments, which are added to a live
 * activity so the visibility of their root view can be read.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.braveren.forum.activity.My.myforums.MyPublishForumListFragment;
import com.braveren.forum.activity.My.mypai.MyPublishPaiFragment;
import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentFactoriesTest {
    private final ChannelAuthEntity auth = new ChannelAuthEntity();
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Compares the full class name and returns the argument bundle for further checks; the message
     * names the failing menu type.
     */
    private Bundle create(int menuType, boolean isColumn, String expected) {
        BaseColumnFragment fragment = ColumnFragmentFactory.createColumnFragment(menuType, 7, "https://example.com/col",
                "专栏", 0xFF3366, isColumn, auth, "{}");
        assertEquals("menu type " + menuType, "com.braveren.forum." + expected, fragment.getClass().getName());
        return fragment.getArguments();
    }

    @Test
    public void eachMenuTypeMakesItsColumnFragmentWithTheColumnArguments() {
        String h = "fragment.home.", d = "fragment.DefaultFragment";
        // Indexed by menu type, starting at 1; type 0 is not tried.
        String[] types = {"", h + "HomeMainFragment", h + "HomeInfoFlowFragment", h + "HomeForumFragment", h + "HomeTopicFragment",
                h + "HomePaiFragment", h + "HomeForumHotFragment", h + "HomeSpecialTopicFragment", "webviewlibrary.SystemWebViewFragment",
                h + "MultiHomeActivityFragment", d, d, d, "fragment.channel.ChannelFragment", h + "FollowInfoFlowFragment",
                h + "CommonChannelChildFragment", "fragment.pangolin.TopNovelOrVideoFragment", h + "HomeInfoFlowFragment", d, d, d,
                "fragment.TopJiaoYouFragment"};
        for (int type = 1; type < types.length; type++) {
            Bundle args = create(type, true, types[type]);
            // DefaultFragment types are checked only for their class; every other one must carry
            // the column ID and the same auth instance.
            if (!types[type].equals(d)) {
                assertEquals(7, args.getInt("col_id"));
                assertSame(auth, args.getSerializable("channel_auth"));
            }
        }
        assertEquals("https://example.com/col", create(8, true, "webviewlibrary.SystemWebViewFragment").getString("url"));
        assertEquals("{}", create(21, true, "fragment.TopJiaoYouFragment").getString("ext_json"));
        // outside a column
        Bundle inColumn = create(13, true, "fragment.channel.ChannelFragment");
        // isColumn true stores isColumn false and is_in_channel true; isColumn false flips both
        // and stores no auth.
        assertEquals("false true", inColumn.getBoolean("isColumn") + " " + inColumn.getBoolean("is_in_channel"));
        Bundle alone = create(13, false, "fragment.channel.ChannelFragment");
        assertEquals("true false", alone.getBoolean("isColumn") + " " + alone.getBoolean("is_in_channel"));
        assertNull(alone.getSerializable("channel_auth"));
        Bundle web = create(8, false, "webviewlibrary.SystemWebViewFragment");
        assertEquals("专栏 https://example.com/col", web.getString("title") + " " + web.getString("url"));
    }

    private int toolbarOf(String url, boolean needClose, Class<?> expected) {
        Fragment fragment = UriFragmentFactory.createFragmentFromUri(activity, url, needClose);
        assertEquals(expected, fragment.getClass());
        // commitNow adds the fragment synchronously, so requireView already has a view to return.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView().getVisibility();
    }

    @Test
    public void appLinksMakeMyPaiAndMyForumPages() {
        // Surrounding spaces are accepted; mypai is gone with needClose true and visible with
        // false, while myforum is gone even with false.
        assertEquals(View.GONE, toolbarOf(" braveren://mypai ", true, MyPublishPaiFragment.class));
        assertEquals(View.VISIBLE, toolbarOf("braveren://mypai", false, MyPublishPaiFragment.class));
        assertEquals(View.GONE, toolbarOf("braveren://myforum", false, MyPublishForumListFragment.class));
        // Other paths, other schemes and blank input all give null.
        assertNull(UriFragmentFactory.createFragmentFromUri(activity, "braveren://main", true));
        assertNull(UriFragmentFactory.createFragmentFromUri(activity, "https://example.com/mypai", true));
        assertNull(UriFragmentFactory.createFragmentFromUri(activity, " ", true));
    }
}
