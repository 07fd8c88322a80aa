package com.braveren.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braveren.forum.activity.LoginActivity;
import com.braveren.forum.activity.StartActivity;
import com.braveren.forum.base.retrofit.HostManager;
import com.braveren.forum.fragment.ChatFragment;
import com.braveren.forum.fragment.HomeFragment;
import com.braveren.forum.util.ApiClientHelper;
import com.braveren.forum.webviewlibrary.SystemWebViewFragment;
import com.braveren.forum.wedgit.dialog.PublishListDialog;
import com.samluys.tablib.QFBottomTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.AppConfigManager;
import server.ForumServer;
import sp.SpUtils;
import tabevent.TabSwitchEvent;
import testsupport.Singletons;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    private ForumServer server;
    private MainTabActivity activity;
    private QFBottomTabLayout tabs;

    @Before
    public void setUp() throws Exception {
        server = ForumServer.start();
        server.version.put("version_name", "1.0.0");
        HostManager.HOST = server.baseUrl();
        ApiClientHelper.initRetrofit();
        Singletons.reset(AppConfigManager.class, UserManager.class, SpUtils.class);
        AppConfigManager.setSettingData(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app from its launcher activity and follows it to the main screen. */
    private void launch() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        tabs = activity.findViewById(R.id.bottomTabLayout);
        testsupport.Looper.idleUntil(() -> AppConfigManager.getInstance().isLoginComplete());
    }

    private View tab(int position) {
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    private void click(int position) {
        tab(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launchRunsTheWholeStartSequence() {
        launch();
        assertTrue(server.requests.containsAll(List.of("site/init-index", "user/info")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the settings callback ran: the site has a search url
        assertTrue(SpUtils.getInstance().getBoolean("is_open_search", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showsOneTabPerModuleTheFirstPageAndTheGuestBanner() {
        launch();
        ViewGroup row = (ViewGroup) tabs.getChildAt(0);
        assertEquals(6, row.getChildCount());
        assertEquals("消息", ((TextView) tab(3).findViewById(R.id.tab_title)).getText().toString());
        assertTrue(tabs.getCurrentFragment() instanceof HomeFragment);
        assertTrue(tabs.getCurrentFragment().isVisible());

        View banner = activity.findViewById(R.id.rl_guide_login);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("登录Braveren体验更多精彩内容", ((TextView) activity.findViewById(R.id.tv_guide_text)).getText().toString());
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tabActionsSwitchRefreshPublishAndOpenLinks() {
        launch();
        TabSwitches switches = new TabSwitches();
        MyApplication.getBus().register(switches);
        click(3);
        assertTrue(tabs.getCurrentFragment() instanceof ChatFragment);
        assertEquals(1, switches.count);

        View before = tabs.getCurrentFragment().getView();
        click(3);
        assertNotSame(before, tabs.getCurrentFragment().getView());

        click(2);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PublishListDialog"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PublishListDialog") instanceof PublishListDialog);

        nextStarted();
        click(5);
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/link", link.getDataString());
        MyApplication.getBus().unregister(switches);
    }

    @Test
    public void backGoesBackInTheWebTabThenMovesTheAppHome() {
        launch();
        click(4);
        SystemWebViewFragment web = (SystemWebViewFragment) tabs.getCurrentFragment();
        WebView webView = (WebView) web.getView();
        shadowOf(webView).pushEntryToHistory("https://www.example.com/");
        shadowOf(webView).pushEntryToHistory("https://www.example.com/next");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals(null, nextStarted());

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        Intent home = nextStarted();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }

    public static class TabSwitches {
        int count;

        public void onEvent(TabSwitchEvent event) {
            count++;
        }
    }
}
