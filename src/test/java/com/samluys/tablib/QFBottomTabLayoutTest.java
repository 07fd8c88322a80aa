/*
 * Drives QFBottomTabLayout inside a real activity. setUp places a weighted fragment container
 * above a 150 px tab bar, gives the bar four tabs and three fragments, and records each listener
 * callback as a string in events. Tests click tab views found through tab(position) and then flush
 * the fragment manager, because the layout's show and hide transactions only run when the manager
 * executes them. The intercept field is what onTabIntercept answers.
 */
package com.samluys.tablib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.braveren.forum.R;
import com.braveren.forum.entity.TabEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tablistener.CustomTabEntity;
import tablistener.OnTabSelectListener;

@RunWith(RobolectricTestRunner.class)
public class QFBottomTabLayoutTest {

    private final Drawable selected = new ColorDrawable(Color.RED);
    private final Drawable unselected = new ColorDrawable(Color.GRAY);
    private final Drawable cover = new ColorDrawable(Color.BLUE);
    private final List<String> events = new ArrayList<>();
    /**
     * The list is mutable, so a test can replace an entry and see whether the layout follows the
     * change.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(new Fragment(), new Fragment(), new Fragment()));
    private AppCompatActivity activity;
    private QFBottomTabLayout tabLayout;
    /**
     * Returned from onTabIntercept; when true the layout refuses the switch.
     */
    private boolean intercept;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        // The container takes the height left over by weight 1, while the tab bar is fixed at 150
        // px.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        tabLayout = new QFBottomTabLayout(activity);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        activity.setContentView(root);

        // 首页(带发布图标)、发布、消息、链接：fragment 对应 tab 0、2、3
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("首页", selected, unselected, cover, false));
        // Tab 1 is the tab whose clicks come back as onPublishClick.
        tabs.add(new TabEntity("", selected, selected, null, true));
        tabs.add(new TabEntity("消息", selected, unselected, null, false));
        // Tab 3, built with the six-argument constructor, reports onDirectClick instead of
        // switching.
        tabs.add(new TabEntity("链接", selected, unselected, null, false, true));
        tabLayout.setTextSelectColor(Color.RED);
        tabLayout.setTextUnselectColor(Color.GRAY);
        tabLayout.setTabData(tabs, activity, container.getId(), fragments);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }

            @Override
            public void onPublishClick(int position) {
                events.add("publish " + position);
            }

            @Override
            public void onTabDoubleClick(int position) {
                events.add("double " + position);
            }

            @Override
            public void onDirectClick(int position) {
                events.add("direct " + position);
            }

            @Override
            public boolean onTabIntercept(int position) {
                return intercept;
            }
        });
        // Runs the initial fragment transactions, so the first assertions see the fragments added
        // and either shown or hidden.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private View tab(int position) {
        // Tab views are the children of the layout's first child, in the order passed to
        // setTabData.
        return ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(position);
    }

    private void click(int position) {
        tab(position).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void selectingATabShowsItsFragmentSkippingThePublishTab() {
        // At start tab 0 is current with its fragment shown and the others added but hidden, and
        // the home tab shows its cover drawable while selected.
        assertEquals(0, tabLayout.getCurrentTab());
        assertSame(fragments.get(0), tabLayout.getCurrentFragment());
        assertFalse(fragments.get(0).isHidden());
        assertTrue(fragments.get(1).isAdded() && fragments.get(1).isHidden());
        assertSame(cover, ((ImageView) tab(0).findViewById(R.id.tab_icon)).getDrawable());

        click(2);

        assertEquals(Arrays.asList("select 2"), events);
        assertEquals(2, tabLayout.getCurrentTab());
        // Tab 2 maps to fragments.get(1) because the publish tab has no fragment of its own.
        assertSame(fragments.get(1), tabLayout.getCurrentFragment());
        assertFalse(fragments.get(1).isHidden());
        assertTrue(fragments.get(0).isHidden());
        // Leaving tab 0 replaces its cover with the unselected icon, and the titles switch to the
        // select and unselect colours.
        assertSame(unselected, ((ImageView) tab(0).findViewById(R.id.tab_icon)).getDrawable());
        assertSame(selected, ((ImageView) tab(2).findViewById(R.id.tab_icon)).getDrawable());
        assertEquals(Color.RED, ((TextView) tab(2).findViewById(R.id.tab_title)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) tab(0).findViewById(R.id.tab_title)).getCurrentTextColor());
    }

    @Test
    public void aReplacedFragmentLeavesTheContainer() {
        // Replacing the list entry before a switch makes the layout remove the old fragment and
        // add the new one hidden.
        Fragment old = fragments.set(0, new Fragment());
        click(2);
        assertFalse(old.isAdded());
        assertTrue(fragments.get(0).isAdded() && fragments.get(0).isHidden());
    }

    @Test
    public void publishAndDirectTabsCallBackWithoutSwitching() {
        click(1);
        click(3);
        click(0);

        // Clicking the home tab while it is already current fires publish, not reselect, and none
        // of the three clicks changes the current tab.
        assertEquals(Arrays.asList("publish 1", "direct 3", "publish 0"), events);
        assertEquals(0, tabLayout.getCurrentTab());
        assertFalse(fragments.get(0).isHidden());
    }

    @Test
    public void interceptBlocksTheSwitch() {
        intercept = true;
        click(2);

        // With intercept true not even onTabSelect fires.
        assertTrue(events.isEmpty());
        assertEquals(0, tabLayout.getCurrentTab());
    }

    @Test
    public void reselectAndDoubleClick() {
        click(2);
        click(2);
        // Click two of tab 2 is a reselect; after 400 ms of idling, click three is a plain
        // reselect, while click four, coming right after, fires both reselect and double.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        click(2);
        click(2);

        assertEquals(Arrays.asList("select 2", "reselect 2", "reselect 2", "reselect 2", "double 2"), events);
    }

    @Test
    public void badgesShowTheCountAndHide() {
        TextView tip = tab(2).findViewById(R.id.rtv_msg_tip);
        assertEquals(View.GONE, tip.getVisibility());

        tabLayout.showMsg(2, 5);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("5", tip.getText().toString());

        // Counts above 99 show as 99+, and hideMsg hides the badge again.
        tabLayout.showMsg(2, 120);
        assertEquals("99+", tip.getText().toString());

        tabLayout.hideMsg(2);
        assertEquals(View.GONE, tip.getVisibility());
    }
}
