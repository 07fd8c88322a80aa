package com.braveren.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.ListView;

import com.braveren.forum.util.ApkCache;
import com.braveren.forum.wedgit.dialog.DisplayTextDialog;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import ccb.CcbPayActivity;
import common.AppPaths;
import events.WifiStateEvent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.braveren.forum.util.LoginHelper;
import com.quadalio.push.bean.QFPushMsg;
import com.quadalio.qfim.core.QfImCore;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.event.chat.DismissUnreadLableEvent;
import com.qianfanyun.base.entity.event.chat.UpdateUnreadEvent;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;

import account.AccountDao;
import common.AppStatus;
import events.LoginEvent;
import events.PushMessageEvent;
import media.MediaSdk;
import server.ImServer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braveren.forum.activity.LoginActivity;
import com.braveren.forum.activity.StartActivity;
import com.braveren.forum.fragment.ChatFragment;
import com.braveren.forum.fragment.HomeFragment;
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
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    private ForumServer server;
    private ImServer im;
    private ActivityController<MainTabActivity> controller;
    private MainTabActivity activity;
    private QFBottomTabLayout tabs;

    @Before
    public void setUp() throws Exception {
        server = StandIns.server();
        // The baseline version; newerVersion raises it to 2.0.0 to bring up the upgrade dialog.
        server.version.put("version_name", "1.0.0");
        im = StandIns.im();
        // Static state from earlier tests is cleared: singletons, the tap guard, held settings and
        // the conflict flag.
        Singletons.reset(AppConfigManager.class, UserManager.class, SpUtils.class, AccountDao.class);
        Singletons.resetTapGuard();
        AppConfigManager.setSettingData(null);
        AppStatus.setConflict(false);
    }

    @After
    public void tearDown() throws Exception {
        finish();
        QfImCore.INSTANCE.logout();
        MediaSdk.setSdk(null);
        im.stop();
        server.stop();
    }

    private static Intent main() {
        return new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
    }

    /** Starts the main screen by this intent, as the system does, and waits for the settings. */
    private void start(Intent intent) {
        // The previous main screen is torn down first.
        finish();
        controller = Robolectric.buildActivity(MainTabActivity.class, intent).setup();
        activity = controller.get();
        tabs = activity.findViewById(R.id.bottomTabLayout);
        // Waits only until loading has settled, success or not; launch() waits for complete
        // settings.
        testsupport.Looper.idleUntil(() -> !AppConfigManager.getInstance().isLoading);
    }

    // one main screen at a time, as in the app
    private void finish() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /**
     * login(7) stores user7 with token-7, the values the tests compare with.
     */
    private static UserDataEntity login(int uid) {
        UserDataEntity user = new UserDataEntity();
        user.user_id = uid;
        user.username = "user" + uid;
        user.token = "token-" + uid;
        UserManager.getInstance().updateUserData(user);
        return user;
    }

    /** The dialog on screen, waiting for it where a server reply opens it. */
    private static Dialog shownDialog() {
        // Looks only at the latest dialog, so a stale one still showing would pass; tests reset
        // ShadowDialog where that matters.
        testsupport.Looper.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String startedClass() {
        Intent intent = nextStarted();
        // Null when nothing was started or the intent has no component.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }

    /** Starts the app from its launcher activity and follows it to the main screen. */
    private void launch() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The launcher activity finishes itself and hands over to the main screen by the intent it
        // started.
        assertTrue(start.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainTabActivity.class, next).setup();
        activity = controller.get();
        tabs = activity.findViewById(R.id.bottomTabLayout);
        testsupport.Looper.idleUntil(() -> AppConfigManager.getInstance().isSettingComplete());
    }

    private View tab(int position) {
        // The layout's first child holds the tab views in order, so position is the tab index.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    private void click(int position) {
        tab(position).performClick();
        // Runs the work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Consumes the intent, so each call returns the next one; tests call it bare to drop an
        // intent they do not check.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launchRunsTheWholeStartSequence() {
        launch();
        assertTrue(server.requests.containsAll(List.of("site/init-index", "user/info")));
        // Three seconds lets delayed startup work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the settings callback ran: the site has a search url
        assertTrue(SpUtils.getInstance().getBoolean("is_open_search", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showsOneTabPerModuleTheFirstPageAndTheGuestBanner() {
        launch();
        ViewGroup row = (ViewGroup) tabs.getChildAt(0);
        // Six tabs: 2 publishes, 3 is messages, 4 the web page, 5 an outside link.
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
        // One switch posts exactly one TabSwitchEvent.
        assertEquals(1, switches.count);

        View before = tabs.getCurrentFragment().getView();
        click(3);
        // Clicking the current tab again rebuilds its view.
        assertNotSame(before, tabs.getCurrentFragment().getView());

        click(2);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PublishListDialog"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PublishListDialog") instanceof PublishListDialog);

        // Drops an earlier start so the next intent is the link.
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

        // With two history entries the first back steps back in the page and starts nothing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals(null, nextStarted());

        // No history is left, so back sends the app home instead of finishing it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        Intent home = nextStarted();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deepLinksAndLaunchExtrasRouteToTheirScreens() {
        // The tabindex query picks the tab.
        start(main().setAction(Intent.ACTION_VIEW).setData(Uri.parse("braveren://main?tabindex=3")));
        assertEquals(3, tabs.getCurrentTab());

        start(main().putExtra("direct", "https://www.example.com/a"));
        assertEquals("https://www.example.com/a", nextStarted().getDataString());
        // need_login with no user goes to login instead of the link.
        start(main().putExtra("direct", "https://www.example.com/a").putExtra("need_login", true));
        assertEquals(".activity.LoginActivity", startedClass());

        start(main().putExtra("should_chat", true));
        // The chat tab is chosen after a delay; 1.5 s covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(3, tabs.getCurrentTab());

        start(main().putExtra("account_freeze", true).putExtra("account_freeze_reason", "违规"));
        Intent login = nextStarted();
        assertTrue(login.getBooleanExtra("account_freeze", false));
        assertEquals("违规", login.getStringExtra("account_freeze_reason"));
    }

    @Test
    public void pushMessagesAndNewIntentsRouteToTheirScreens() {
        start(main().putExtra("pushMsg", "like"));
        assertEquals(".activity.Chat.MessageLikeActivity", startedClass());
        activity.goActivity("quadalio_make_friend");
        assertEquals(".activity.Chat.ChatFriendActivity", startedClass());
        activity.goActivity("comment");
        assertEquals(".activity.Chat.MessageCommentNoticeActivity", startedClass());
        activity.goActivity("quadalio_at");
        assertEquals(".activity.Chat.MessageAtActivity", startedClass());
        activity.goActivity("system");
        assertEquals(3, tabs.getCurrentTab());

        // A new intent on the running screen routes the same way as a start.
        controller.newIntent(main().setAction(Intent.ACTION_VIEW).setData(Uri.parse("braveren://main?tabindex=1")));
        assertEquals(1, tabs.getCurrentTab());
        // A restart intent finishes the screen and starts it again with the restart flag.
        Intent restart = main().putExtra("restart", true).putExtra("new_mode", 2);
        controller.newIntent(restart);
        assertTrue(activity.isFinishing());
        assertTrue(nextStarted().getBooleanExtra("restart", false));
    }

    @Test
    public void shortcutsAreRegisteredAndEachOpensItsTargetOnceTheSettingsLoaded() {
        start(main());
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo shortcut : activity.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            ids.add(shortcut.getId());
        }
        assertEquals(Set.of("forumPublish", "publishPai", "nearby", "QrCode"), new HashSet<>(ids));

        String[] targets = {".activity.LoginActivity", ".activity.LoginActivity", ".activity.Chat.RadarActivity",
                ".activity.Pai.PaiNearActivity", ".activity.photo.CaptureActivity"};
        for (int shortcut = 0; shortcut < targets.length; shortcut++) {
            // Settings are cleared before every start so each shortcut waits on a fresh load.
            AppConfigManager.setSettingData(null);
            // Shortcut index 0 and 1 both lead to login, since no user is signed in.
            start(main().setAction(Intent.ACTION_VIEW).putExtra("shortcuts", shortcut));
            assertEquals(targets[shortcut], startedClass());
        }
    }

    private QFPushMsg push(String extra, Map<String, String> extraMap) {
        QFPushMsg msg = new QFPushMsg();
        msg.setTitle("新回复");
        msg.setBody("有人回复了你");
        msg.setExtra(extra);
        msg.setExtra_map(extraMap);
        return msg;
    }

    @Test
    public void aPushMessageShowsOnResumeAndConfirmOpensItsTarget() {
        start(main());
        nextStarted();
        // Each case: extra, expected screen, extra key checked and its value. Both "=" and ":"
        // separators appear.
        Object[][] cases = {
                {"type=10,id=5", ".activity.Forum.SystemPostActivity", "tid", "5"},
                {"type:20,id:1", ".activity.StartActivity", null, null},
                {"type=30,id=7", ".activity.Pai.PaiDetailActivity", "id", "7"},
                {"type=40,id=8,tagname=美食", ".activity.Pai.PaiTagActivity", "tag_name", "美食"},
                {"type=70,id=0", ".MainTabActivity", null, null},
                {"type=80,id=0", ".activity.Pai.PaiFriendActivity", null, null},
                {"type=90,id=12", ".activity.HomeSpecialTopicActivity", null, null},
        };
        for (Object[] c : cases) {
            MyApplication.getBus().post(new PushMessageEvent(push((String) c[0], new HashMap<>())));
            // Pause and resume, since the message dialog shows on resume.
            controller.pause().resume();
            Dialog dialog = shownDialog();
            assertEquals("新回复", text(dialog, R.id.tv_umeng_title));
            dialog.findViewById(R.id.tv_umeng_confirm).performClick();
            Intent target = nextStarted();
            assertEquals(c[0] + "", c[1], target.getComponent().getShortClassName());
            if (c[2] != null) {
                assertEquals(c[3], target.getStringExtra((String) c[2]));
            }
        }
        // With an empty extra the upper-case map keys are used; type 50 opens its ID as a link.
        Map<String, String> map = new HashMap<>();
        map.put("TYPE", "50");
        map.put("ID", "https://www.example.com/p");
        MyApplication.getBus().post(new PushMessageEvent(push("", map)));
        controller.pause().resume();
        shownDialog().findViewById(R.id.tv_umeng_confirm).performClick();
        assertEquals("https://www.example.com/p", nextStarted().getDataString());

        // without extras or texts nothing is shown
        ShadowDialog.reset();
        MyApplication.getBus().post(new PushMessageEvent(push("", new HashMap<>())));
        controller.pause().resume();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anImMessageUpdatesTheMessageTabBadge() {
        login(7);
        Unread unread = new Unread();
        MyApplication.getBus().register(unread);
        start(main());
        // Waits until the IM connection is up, or the message would have no receiver.
        testsupport.Looper.idleUntil(() -> im.isConnected("im_7"));
        JSONObject message = new JSONObject();
        message.put("id", "m1");
        message.put("chat_type", 1);
        message.put("from", "im_9");
        message.put("to", "im_7");
        message.put("content", "你好");
        im.send("im_7", message);
        TextView badge = tab(3).findViewById(R.id.rtv_msg_tip);
        testsupport.Looper.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        MyApplication.getBus().unregister(unread);
        assertEquals("1", badge.getText().toString());
        // The last unread count posted is 1.
        assertEquals(Integer.valueOf(1), unread.counts.get(unread.counts.size() - 1));
        assertEquals(1, shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void guestsHaveNoBadgeAndTheLabelIsDismissed() {
        Unread unread = new Unread();
        MyApplication.getBus().register(unread);
        start(main());
        MyApplication.getBus().unregister(unread);
        // A guest still gets the dismiss event at least once.
        assertTrue(unread.dismissed > 0);
        assertEquals(View.GONE, tab(3).findViewById(R.id.rtv_msg_tip).getVisibility());
    }

    @Test
    public void signedInElsewhereTheDialogLogsInAgain() {
        // The saved password lets the dialog log in again.
        LoginHelper.saveUserInfo(login(7), "user7", ForumServer.PASSWORD, "token-7");
        AppStatus.setConflict(true);
        start(main());
        Dialog dialog = shownDialog();
        assertEquals("下线通知", text(dialog, R.id.tv_confirm_title));
        dialog.findViewById(R.id.tv_confirm_positive).performClick();
        testsupport.Looper.idleUntil(() -> server.requests.contains("user/login"));
        testsupport.Looper.idleUntil(() -> UserManager.getInstance().isLogin());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theAccountRemovedDialogShowsAndLeadsToLogin() {
        start(main().putExtra("account_removed", true));
        Dialog dialog = shownDialog();
        assertEquals("您的账号已被移除", text(dialog, R.id.tv_confirm_content));
        nextStarted();
        dialog.findViewById(R.id.tv_confirm_positive).performClick();
        assertEquals(".activity.LoginActivity", startedClass());
    }

    @Test
    public void anInvalidTokenLogsTheUserOutWithANotice() {
        // A token the server refuses; starting the main screen must log the user out.
        UserDataEntity user = new UserDataEntity();
        user.user_id = 7;
        user.token = "expired";
        UserManager.getInstance().updateUserData(user);
        LoginHelper.saveUserInfo(user, "user7", ForumServer.PASSWORD, "expired");
        start(main());
        assertFalse(UserManager.getInstance().isLogin());
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("登录状态已失效，请重新登录", shadowOf(notice).getMessage().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_guide_login).getVisibility());
    }

    @Test
    public void aClosedSiteShowsItsNoticeAndClosesTheApp() {
        // open_site 0 marks the site closed.
        server.settings.put("open_site", 0);
        start(main());
        Dialog dialog = shownDialog();
        assertEquals("站点维护中，请稍后再来", text(dialog, R.id.tv_alert_content));
        dialog.findViewById(R.id.tv_alert_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginAndLogoutRebuildTheTribeTabAndToggleTheBanner() {
        start(main());
        Fragment tribe = tabs.getCurrentFragment();
        // Tab 1 is selected before login; the fragment read above is replaced here.
        tabs.setCurrentTab(1);
        tribe = tabs.getCurrentFragment();
        login(7);
        MyApplication.getBus().post(new LoginEvent(false));
        shadowOf(Looper.getMainLooper()).idle();
        // Login rebuilds the tab 1 fragment.
        assertNotSame(tribe, tabs.getCurrentFragment());
        assertTrue(tabs.getCurrentFragment().isAdded());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_guide_login).getVisibility());

        MyApplication.getBus().post(new LoginOutEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_guide_login).getVisibility());
    }

    /** On Wi-Fi, as the ConnectivityManager reports it. */
    private static void wifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The active network reports a Wi-Fi transport.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    private void newerVersion(String forceTip) {
        server.version.put("version_name", "2.0.0");
        server.version.put("force_upgrade_reminder", forceTip);
        // Cleared so an earlier download is not taken as already cached.
        ApkCache.INSTANCE.clear();
        // the download directory and the installer's shared roots belong to this test's Application
        AppPaths.APK_DIR = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "apk").getPath();
        Singletons.clearFileProviderRoots();
    }

    @Test
    public void anOptionalUpgradeDownloadsOnRequestThenInstalls() {
        newerVersion("");
        start(main());
        Dialog dialog = shownDialog();
        assertEquals("修复了一些问题", text(dialog, R.id.tv_upgrade_content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_upgrade_cancel).getVisibility());
        nextStarted();
        dialog.findViewById(R.id.tv_upgrade).performClick();
        // The button shows progress text while downloading.
        assertEquals("下载中...", text(dialog, R.id.tv_upgrade));
        // Peeks without consuming; the next line takes the install intent.
        testsupport.Looper.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A finished download records its version.
        assertEquals("2.0.0", ApkCache.INSTANCE.getCachedVersion());

        dialog.findViewById(R.id.tv_upgrade_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpgradeCannotBeSkipped() {
        newerVersion("此版本必须更新");
        start(main());
        Dialog dialog = shownDialog();
        assertEquals("此版本必须更新", text(dialog, R.id.tv_upgrade_force_tip));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_upgrade_cancel).getVisibility());
        // Back on a forced upgrade finishes the screen.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUpgradeWithoutAForceTipCanBeSkipped() {
        // A null tip behaves like an empty one: no tip, cancel shown.
        newerVersion(null);
        start(main());
        Dialog dialog = shownDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_upgrade_force_tip).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_upgrade_cancel).getVisibility());
    }

    @Test
    public void onWifiTheApkDownloadsThenInstallIsOfferedAndAWifiChangeCancelsIt() {
        newerVersion("");
        wifi();
        start(main());
        Dialog dialog = shownDialog();
        // On Wi-Fi the start downloads in the background, so the dialog offers install straight
        // away.
        assertEquals("立即安装", text(dialog, R.id.tv_upgrade));

        ApkCache.INSTANCE.clear();
        // The gate holds the second download open so the Wi-Fi change arrives mid-download; two
        // requests count both starts.
        server.downloadGate = new CountDownLatch(1);
        start(main());
        testsupport.Looper.idleUntil(() -> server.requests.stream().filter("/download/app.apk"::equals).count() == 2);
        MyApplication.getBus().post(new WifiStateEvent(false));
        server.downloadGate.countDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A cancelled download leaves no cached version.
        assertEquals(null, ApkCache.INSTANCE.getCachedVersion());
    }

    @Test
    public void deferredStartupTasksRunAfterTwoSeconds() {
        // Notifications off so the reminder can show.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        start(main());
        // Deferred tasks start two seconds after the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        testsupport.Looper.idleUntil(() -> !server.buryPoints.isEmpty());
        assertEquals("launch", server.buryPoints.get(0).getString("type"));

        // notifications are off: from the second start on, remind at most every 14 days
        ShadowDialog.reset();
        start(main());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("开启通知", text(shownDialog(), R.id.tv_confirm_title));
        ShadowDialog.reset();
        start(main());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A third start within the 14 days shows no reminder.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theMediaSdkSessionFollowsTheUserAndAMissingImAccountIsFetched() {
        List<String> calls = new ArrayList<>();
        MediaSdk.setSdk(new MediaSdk() {
            @Override
            public void setChannel(String channel) {
                calls.add("channel " + channel);
            }

            @Override
            public void setUser(String appId, String uid, String name, String avatar, String token) {
                calls.add("user " + uid + " " + name + " " + token);
            }

            @Override
            public void refreshChannel(String channel) {
                calls.add("refresh " + channel);
            }

            @Override
            public void release() {
                calls.add("release");
            }
        });
        start(main());
        // A guest gives empty fields: "user " + "" + " " + "" + " " + "" = "user" plus three
        // spaces.
        assertEquals(List.of("channel official", "user   ", "refresh official"), calls);
        calls.clear();
        login(7);
        MyApplication.getBus().post(new LoginEvent(false));
        assertEquals(List.of("channel official", "user 7 user7 token-7"), calls);
        // No IM account is held yet, so it is fetched before the IM login.
        activity.loginImIfNeeded();
        testsupport.Looper.idleUntil(() -> "im_7".equals(UserManager.getInstance().getImAccount()));
        testsupport.Looper.idleUntil(() -> im.isConnected("im_7"));
    }

    @Test
    public void theDebugMenuRunsItsEntriesAndResultsAreShown() {
        start(main());
        nextStarted();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        // Three entries: 0 the bank payment, 1 follow recommend, 2 the text dialog.
        assertEquals(3, items.getAdapter().getCount());

        shadowOf(items).performItemClick(1);
        assertEquals(".followinfoflow.FollowRecommendActivity", startedClass());
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        DisplayTextDialog text = (DisplayTextDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DisplayTextDialog).findFirst().get();
        assertEquals("哈哈哈哈", ((TextView) text.getView().findViewById(R.id.tv_display_text)).getText().toString());

        // ccbjump: the bank SDK answers unpaid, and its errInfo is shown
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        // The payment is started for result with request code 100.
        assertEquals(100, pay.requestCode);
        Activity bank = Robolectric.buildActivity(CcbPayActivity.class, pay.intent).setup().get();
        // The bank activity's result is fed back to the main screen.
        shadowOf(activity).receiveResult(pay.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertEquals("未完成支付", ShadowToast.getTextOfLatestToast());

        // Request code 124 with location denied gives the toast.
        activity.onRequestPermissionsResult(124, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有定位权限无法进行操作哦", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Public methods named onEvent, as this EventBus finds handlers by that name.
     */
    public static class Unread {
        final List<Integer> counts = new ArrayList<>();
        int dismissed;

        public void onEvent(UpdateUnreadEvent event) {
            counts.add(event.getCount());
        }

        public void onEvent(DismissUnreadLableEvent event) {
            dismissed++;
        }
    }

    public static class TabSwitches {
        int count;

        public void onEvent(TabSwitchEvent event) {
            count++;
        }
    }
}
