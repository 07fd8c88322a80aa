/*
 * Robolectric tests that launch three dating screens with intents and check what each one shows
 * and where its clicks lead. They cover the charm list's two tabs and pages for one user id, and
 * the photo viewer's filtering, start page and tap result in both visibility modes. The last test
 * checks that the home screen's content view is its binding root. Each activity is built through
 * setup(), so it has been created, started and resumed before any assertion runs.
 */
package com.braveren.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braveren.forum.R;
import com.braveren.forum.activity.My.DatingalbumActivity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import testsupport.Looper;

@RunWith(RobolectricTestRunner.class)
public class DatingScreensTest {

    @Test
    public void charmListHasWeekAndTotalRankOfTheUser() {
        // The user id travels as the string "7", and each page's text is expected to end with "用户
        // 7".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatingCharmListActivity.class).putExtra("uid", "7");
        DatingCharmListActivity activity = Robolectric.buildActivity(DatingCharmListActivity.class, intent).setup().get();
        ViewGroup strip = activity.findViewById(R.id.tab_strip);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Strip child 1 is the second tab, so its label must be the total-ranking title.
        assertEquals("总榜", ((TextView) strip.getChildAt(1)).getText().toString());
        // The pager's children need not be in page order, so their texts go into a set; Set
        // equality compares elements only, so a TreeSet equals the Set.of literal.
        Set<String> pages = new TreeSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(((TextView) pager.getChildAt(i)).getText().toString());
        }
        assertEquals(Set.of("周榜 · 用户 7", "总榜 · 用户 7"), pages);
        // Clicking the second tab must move the pager to item 1, which links the strip to the
        // pager.
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds one album entry. A null video URL marks a plain photo, and a non-null one marks a
     * video.
     */
    private static PhotoInfoEntity photo(String url, String video) {
        PhotoInfoEntity photo = new PhotoInfoEntity();
        photo.setBig_url(url);
        photo.setVideo_url(video);
        return photo;
    }

    /**
     * Four entries, the second a video, and the viewer is opened at "b.jpg". The looper is idled
     * until the adapter holds pages, so callers always see a filled pager.
     */
    private static DatingPhotoActivity photos(boolean allVisible) {
        ArrayList<PhotoInfoEntity> data = new ArrayList<>();
        data.add(photo("a.jpg", null));
        data.add(photo("v.jpg", "v.mp4"));
        data.add(photo("b.jpg", null));
        data.add(photo("c.jpg", null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatingPhotoActivity.class)
                .putExtra("data", data).putExtra("url", "b.jpg").putExtra("isAllVisible", allVisible);
        DatingPhotoActivity activity = Robolectric.buildActivity(DatingPhotoActivity.class, intent).setup().get();
        Looper.idleUntil(() -> activity.getBinding().viewPager.getAdapter().getCount() > 0);
        return activity;
    }

    @Test
    public void photosLeaveOutVideosAndOpenAtTheGivenPhoto() {
        DatingPhotoActivity activity = photos(true);
        ViewPager pager = activity.getBinding().viewPager;
        // 3 is the four entries minus the one video.
        assertEquals(3, pager.getAdapter().getCount());
        // With v.jpg dropped the pages are a=0, b=1, c=2, so opening at "b.jpg" lands on item 1.
        assertEquals(1, pager.getCurrentItem());
        // the current page, not the first: no album (the pager's children are in the order it made the pages)
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager.LayoutParams keeps its page index in a non-public "position" field, read
            // by reflection to find the child that shows page 1.
            if ((int) ReflectionHelpers.getField(pager.getChildAt(i).getLayoutParams(), "position") == 1) {
                pager.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
        // A null next intent means the tap finished the viewer without opening the album.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onlyTheFirstPhotoAndItsTapOpensTheAlbum() {
        DatingPhotoActivity activity = photos(false);
        ViewPager pager = activity.getBinding().viewPager;
        // In restricted mode only the first photo gets a page, so the count is 1 and the viewer
        // starts at 0 whatever "url" says.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        pager.getChildAt(0).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(DatingalbumActivity.class.getName(), album.getComponent().getClassName());
        // The default passed here is true, so reading false proves the extra was really set to
        // false.
        assertFalse(album.getBooleanExtra("isAllVisible", true));
        // The album receives all four entries, the video included, not just the one page shown.
        assertEquals(4, ((ArrayList<?>) album.getSerializableExtra("data")).size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void datingHomeShowsItsBinding() {
        DatingHomeActivity activity = Robolectric.buildActivity(DatingHomeActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // assertSame requires the binding's own root object to be the first child of the content
        // frame.
        assertSame(activity.getBinding().getRoot(), content.getChildAt(0));
    }
}
