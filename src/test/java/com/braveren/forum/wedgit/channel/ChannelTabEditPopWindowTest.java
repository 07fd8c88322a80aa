/*
 * Drives the channel tab editor popup inside MainTabActivity. The test retypes the second bottom
 * module as a channel, opens the popup from the current fragment's edit icon, moves columns
 * between the shown and other lists, and checks that the change is written to ColumnDbHelper. It
 * then closes the popup after its exit animation and reopens it to see the edited lists. The
 * shipped config is changed in place, so ConfigProvider and ColumnDbHelper are reset both at the
 * test start and in tearDown.
 */
package com.braveren.forum.wedgit.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.braveren.forum.MainTabActivity;
import com.braveren.forum.R;
import com.braveren.forum.databinding.LayoutChannelTabEditWindowBinding;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.samluys.tablib.QFBottomTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import db.ColumnDbHelper;
import server.ForumServer;
import testsupport.Looper;
import testsupport.Singletons;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ChannelTabEditPopWindowTest {
    private ForumServer server;

    @After
    public void tearDown() {
        server.stop();
        // Resets after the test too, so the retyped module and edited columns do not carry into
        // later tests.
        Singletons.reset(ConfigProvider.class, ColumnDbHelper.class);
    }

    private static List<String> titles(ViewGroup tabs) {
        List<String> titles = new ArrayList<>();
        // Each child of a tab container is read as a TextView; a child of another type would fail
        // the cast.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static LayoutChannelTabEditWindowBinding open(QFBottomTabLayout tabs) {
        // The edit icon lives in the view of the fragment shown for the current tab, so
        // setCurrentTab must run before this.
        tabs.getCurrentFragment().requireView().findViewById(R.id.iv_channel_edit).performClick();
        LayoutChannelTabEditWindowBinding popup = LayoutChannelTabEditWindowBinding.bind(
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The lists fill asynchronously, so the popup is returned only once at least one shown tab
        // exists.
        Looper.idleUntil(() -> popup.myTabs.getChildCount() > 0);
        return popup;
    }

    @Test
    public void channelTabOpensTheEditorWhoseEditsOutliveTheServersColumns() throws Exception {
        server = StandIns.server();
        Singletons.reset(ConfigProvider.class, ColumnDbHelper.class);
        // Module index 1 is retyped before the activity is built, so the bottom tabs set up from
        // the config include the channel tab.
        ConfigProvider.getInstance(RuntimeEnvironment.getApplication()).getConfig().getLayout_setting().getModules()
                .get(1).setType("channel");
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        QFBottomTabLayout tabs = activity.findViewById(R.id.bottomTabLayout);
        tabs.setCurrentTab(1);
        LayoutChannelTabEditWindowBinding popup = open(tabs);
        assertEquals(List.of("栏目1", "栏目2", "栏目3", "栏目4"), titles(popup.myTabs));
        popup.otherTabs.getChildAt(0).performClick(); // 栏目5 added
        popup.myTabs.getChildAt(0).performClick(); // 栏目1 taken off
        assertEquals(List.of("栏目2", "栏目3", "栏目4", "栏目5"), titles(popup.myTabs));
        // The edits are saved asynchronously: the fifth stored column must become shown (is_show
        // 1) and the first hidden (0).
        Looper.idleUntil(() -> ColumnDbHelper.getColumns("0", "0").getColumns().get(4).getIs_show() == 1
                && ColumnDbHelper.getColumns("0", "0").getColumns().get(0).getIs_show() == 0);
        popup.closeButton.performClick();
        // The popup is dismissed only after its exit animation, so the clock is advanced by
        // EXIT_DURATION before checking.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ChannelTabAnimations.EXIT_DURATION));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        LayoutChannelTabEditWindowBinding again = open(tabs);
        // Reopening shows the saved lists rather than the server's original four columns, with the
        // removed column 1 now ahead of column 6 among the others.
        assertEquals(List.of("栏目2", "栏目3", "栏目4", "栏目5"), titles(again.myTabs));
        assertEquals(List.of("栏目1", "栏目6"), titles(again.otherTabs));
    }
}
