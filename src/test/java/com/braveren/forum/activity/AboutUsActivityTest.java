package com.braveren.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braveren.forum.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.LoadingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfigManager;
import server.ForumServer;
import testsupport.Looper;
import testsupport.Singletons;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * A new server for each test; tests may edit its aboutUs map before start() so the screen
     * reads the changed record.
     */
    private ForumServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheSiteRecordOpensItsPagesAndRevealsTheHiddenRows() {
        // A one-element array so the callback lambda can set the flag that Looper.idleUntil then
        // polls.
        boolean[] loaded = new boolean[1];
        // Clears the AppConfigManager singleton and its setting data so the settings are requested
        // again from this test's server and not reused from earlier state.
        Singletons.reset(AppConfigManager.class);
        AppConfigManager.setSettingData(null);
        AppConfigManager.getInstance().requestSettings(ok -> loaded[0] = ok);
        Looper.idleUntil(() -> loaded[0]);
        AboutUsActivity activity = start();
        String site = server.baseUrl();
        assertEquals("Copyright © " + site.substring("http://".length(), site.length() - 1), text(activity, R.id.copyrightText));

        Application app = RuntimeEnvironment.getApplication();
        // Rows and page paths pair by index, so both arrays must keep the same order and length.
        int[] rows = {R.id.introItem, R.id.privacyItem, R.id.agreementItem, R.id.licenseItem, R.id.feedbackItem};
        String[] pages = {"about/intro", "about/privacy", "about/agreement", "about/license", "feedback"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass checks only the
            // activity its own click started.
            assertEquals(site + pages[i], shadowOf(app).getNextStartedActivity().getDataString());
        }

        // A single tap on the logo is enough to show the extra row.
        assertEquals(View.GONE, activity.findViewById(R.id.extraItem).getVisibility());
        activity.findViewById(R.id.logo).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.extraItem).getVisibility());

        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.copyrightText).performClick();
        }
        assertEquals(View.GONE, activity.findViewById(R.id.hiddenItem).getVisibility());
        activity.findViewById(R.id.copyrightText).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hiddenItem).getVisibility());
        activity.findViewById(R.id.hiddenItem).performClick();
        assertEquals(DebugInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyBottomTextShowsTheAppCopyright() {
        server.aboutUs.put("bottom_text", "");
        AboutUsActivity activity = start();
        assertEquals(activity.getString(R.string.about_copyright), text(activity, R.id.copyrightText));
    }

    @Test
    public void theLoadingViewCoversALayoutSetByItsId() {
        // Two children: the page layout first, then the LoadingView placed over it.
        ViewGroup content = Robolectric.setupActivity(LayoutPage.class).findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertEquals(LoadingView.class, content.getChildAt(1).getClass());
    }

    /**
     * A minimal BaseActivity whose init calls initExtraViews before setContentView with a layout
     * id, with setAppTheme left empty; the third test checks that this order still ends with the
     * LoadingView as the last child of the content view.
     */
    public static class LayoutPage extends BaseActivity {
        @Override
        protected void setAppTheme() {
        }

        @Override
        protected void init(Bundle savedInstanceState) {
            initExtraViews();
            setContentView(R.layout.activity_simple_page);
        }
    }

    // Returns once the record has arrived; the loading view is gone by then
    private static AboutUsActivity start() {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        Looper.idleUntil(() -> !text(activity, R.id.copyrightText).isEmpty());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The LoadingView is taken as the last child of the content view, the position the third
        // test also checks.
        View loading = content.getChildAt(content.getChildCount() - 1);
        assertEquals(LoadingView.class, loading.getClass());
        assertEquals(View.GONE, loading.getVisibility());
        return activity;
    }

    /**
     * Reads the current text of the TextView with this id as a String.
     */
    private static String text(AboutUsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
