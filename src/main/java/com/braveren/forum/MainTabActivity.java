/*
 * Runs the app's main screen: a bottom tab bar whose tabs, icons, colours and fragments all come
 * from the layout modules in ConfigProvider, plus the flows attached to it. On creation it routes
 * the launch intent and registers for the global settings callback. It then checks for an app
 * update and, after a two-second delay, runs deferred jobs such as the notification reminder and
 * resuming draft uploads. onNewIntent later sends new intents to tabs, dialogs or other screens.
 * Account changes arrive as bus events, intent extras or the settings callback, and lead to
 * conflict, removal or token-expiry dialogs and a rebuilt tribe tab. Unread counts from the IM
 * listener, attached in onResume and detached in onStop, drive the tab badges. The update flow
 * shares its state in fields used by checkVersion, startApkDownload, showUpgradeDialog and the
 * Wi-Fi handler.
 */
package com.braveren.forum;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.quadalio.push.bean.QFPushMsg;
import com.quadalio.qfim.core.QfImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CheckVersionEntity;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.event.chat.DismissUnreadLableEvent;
import com.qianfanyun.base.entity.event.chat.UpdateUnreadEvent;
import com.qianfanyun.base.entity.event.chat.UpdateUnreadLabelEvent;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.util.AppModeUtils;
import com.qianfanyun.base.util.AppState;
import com.qianfanyun.base.util.DialogContextUtils;
import com.qianfanyun.base.util.DownloadUtils;
import com.qianfanyun.base.util.LaunchFlagManager;
import com.qianfanyun.base.util.ModuleUtils;
import com.qianfanyun.base.util.NotificationGuide;
import com.qianfanyun.base.util.StartupUtils;
import com.qianfanyun.base.util.UnreadMessageUtils;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Entrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.bean.config.Publish;
import com.qianfanyun.skinlibrary.bean.config.Tab;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;
import com.samluys.tablib.QFBottomTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.ActivityStack;
import com.wangjing.utilslibrary.ApkInstaller;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DeviceUtils;
import com.wangjing.utilslibrary.GrayUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.NotificationUtils;
import com.wangjing.utilslibrary.ResourceUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.braveren.forum.activity.Chat.ChatFriendActivity;
import com.braveren.forum.activity.Chat.MessageAtActivity;
import com.braveren.forum.activity.Chat.MessageCommentNoticeActivity;
import com.braveren.forum.activity.Chat.MessageLikeActivity;
import com.braveren.forum.activity.Chat.RadarActivity;
import com.braveren.forum.activity.Forum.SystemPostActivity;
import com.braveren.forum.activity.HomeSpecialTopicActivity;
import com.braveren.forum.activity.LoginActivity;
import com.braveren.forum.activity.Pai.PaiDetailActivity;
import com.braveren.forum.activity.Pai.PaiFriendActivity;
import com.braveren.forum.activity.Pai.PaiNearActivity;
import com.braveren.forum.activity.Pai.PaiTagActivity;
import com.braveren.forum.activity.StartActivity;
import com.braveren.forum.activity.photo.CaptureActivity;
import com.braveren.forum.entity.TabEntity;
import com.braveren.forum.entity.pai.PaiPublishPageData;
import com.braveren.forum.followinfoflow.FollowRecommendActivity;
import com.braveren.forum.fragment.ChatFragment;
import com.braveren.forum.fragment.HomeFragment;
import com.braveren.forum.fragment.channel.ChannelFragment;
import com.braveren.forum.fragment.pangolin.BottomNovelOrVideoFragment;
import com.braveren.forum.fragment.pangolin.TopNovelOrVideoFragment;
import com.braveren.forum.js.system.SystemCookieUtil;
import com.braveren.forum.newforum.entity.NewAddImgTextEntity;
import com.braveren.forum.newforum.entity.OldPublishForumPageData;
import com.braveren.forum.util.ApkCache;
import com.braveren.forum.util.AppChannel;
import com.braveren.forum.util.BackgroundTaskManager;
import com.braveren.forum.util.CcbHelper;
import com.braveren.forum.util.LoginHelper;
import com.braveren.forum.util.PushUtils;
import com.braveren.forum.util.RefreshHandler;
import com.braveren.forum.util.WebViewLauncher;
import com.braveren.forum.webviewlibrary.SystemWebViewFragment;
import com.braveren.forum.wedgit.TabFragmentFactory;
import com.braveren.forum.wedgit.dialog.DisplayTextDialog;
import com.braveren.forum.wedgit.dialog.PublishListDialog;
import com.braveren.forum.wedgit.dialog.UmengDialog;
import com.braveren.forum.wedgit.dialog.UpgradeDialog;

import account.AccountDao;

import network.ApiClient;

import common.AppPaths;
import common.AppStatus;

import app.config.AppConfigManager;
import app.push2.PushReporter;
import config.BaseSettingCallback;

import date.DateUtils;

import debug.DebugFunction;

import dialogs.ConfirmDialog;
import dialogs.CustomAlertDialog;
import dialogs.LoadingDialogs;

import draft.DraftDao;

import events.ClickEvent;
import events.LoginEvent;
import events.NightModeEvent;
import events.PushMessageEvent;
import events.QueryDotEvent;
import events.WifiStateEvent;

import floating.FloatAdManager;

import http.BaseHttpCallback;
import http.ResultCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import media.EmptyMediaSdk;
import media.MediaSdk;

import net.NetworkUtils;

import notice.NoticeManager;

import notification.NotificationCleaner;

import org.jetbrains.annotations.NotNull;

import okhttp3.Request;

import refresh.RefreshEvent;

import service.AppService;

import sp.SpUtils;

import statusbar.StatusBarUtils;

import tabevent.TabSwitchEvent;

import tablistener.CustomTabEntity;
import tablistener.OnTabSelectListener;

import upload.UploadFileTask;
import upload.UploadManager;
import upload.UploadTask;

import user.UserManager;

/**
 * 底部主tab页面
 */
public class MainTabActivity extends BaseActivity {

    private static final String LOG_TAG = MainTabActivity.class.getSimpleName();
    //---------- 初始化相关
    private static final long LOADING_DELAY_MS = 2000L; // 启动后延迟加载的毫秒数
    /**
     * Static nested handler that holds the activity only weakly. Delayed runnables queued on it
     * (the deferred startup jobs, the should_login redirect, the cache check in checkVersion)
     * therefore do not keep a destroyed activity alive, and onDestroy removes everything still
     * queued.
     */
    private MainHandler mainHandler = new MainHandler(this); //初始化消息handler
    // 布局Fragment集合
    private ArrayList<BaseFragment> tabFragments = new ArrayList<BaseFragment>();
    /**
     * Time of the previous isFastDoubleClick call, in milliseconds. It starts at 0, so the first
     * call measures against the epoch and always reports a slow click.
     */
    private long lastClickTime = 0L; // 上次点击时间
    private long lastCheckTime;

    //---------- 底部tab
    private QFBottomTabLayout tabLayout;
    /**
     * Created on the first publish-list click in showPublishList and reused afterwards, with its
     * entrances replaced on each click.
     */
    private PublishListDialog publishListDialog;//发布列表
    private RelativeLayout guideLoginLayout;//游客模式引导登录布局
    private TextView guideTextView;//游客模式引导登录文本框
    private TextView loginTextView;//游客模式引导登录按钮

    //---------- 强制退出提示
    private boolean isConflict = false;
    /**
     * Created on the first close-site notice and reused when settings arrive again; onDestroy
     * dismisses it so its window does not outlive the activity.
     */
    private CustomAlertDialog closeSiteDialog; // 站点关闭提醒dialog

    //---------- 父类中重写
    @Override
    protected void setAppTheme() {
        // Light status bar icons are set before the theme is applied; updateStatusBarStyle later
        // switches icon colour per tab from the module config.
        setStatusBarIconDark(false);
        StatusBarUtils.setTheme(this);
    }

//======================================================================================================================
// 一、生命周期相关
//======================================================================================================================

//----------------------------------------------------【1】onCreate----------------------------------------------------

    @Override
    protected void init(Bundle savedInstanceState) {
        isBackgrounded = true;
        // A non-null saved state means the activity was recreated, so none of the three checks
        // here builds tabs, and each returns before the bus is registered. These two flags are
        // written by onSaveInstanceState when a removal or conflict dialog was active, so the user
        // lands on the login page instead of a stale session.
        if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
            // 直接跳转登录页
            finish();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }

        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
            // 直接跳转登录页
            finish();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        // Any other restore relaunches the app from its launcher intent with
        // FLAG_ACTIVITY_CLEAR_TOP, so tab fragments are rebuilt from current config instead of
        // being restored.
        if (savedInstanceState != null) {//应用被清 重新启动
            Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            LogUtils.info("应用在后台时被清，重新启动");
            return;
        }
        LogUtils.info("应用正常启动");
        // Pairs with the unregister in onDestroy; the onEvent and onEventMainThread methods below
        // receive bus events only while this registration holds.
        MyApplication.getBus().register(this);

        // 不使用父类添加的加载页
        setIsShowLoadingView(false);
        // The layout must be set before initGuideLogin and initBottomTabs, because both look up
        // views by id.
        setContentView(R.layout.activity_maintab);
        // 保存屏幕尺寸
        if (AppStatus.getScreenWidth() <= 0) {
            // Screen width is cached once per process; a value above zero set earlier is kept.
            AppStatus.setScreenWidth(DeviceUtils.getScreenWidth(getWindowManager()));
        }

        // 状态栏图标颜色
        updateStatusBarStyle(0);
        // Order matters below: initBottomTabs creates tabLayout, and handleLaunchIntent may call
        // tabLayout.setCurrentTab, so the tabs must exist first. registerBaseSettingListener can
        // later call handleShortcutIntent and the account dialogs once the settings reply arrives.
        LogUtils.info("MainTabInit initViews" + System.currentTimeMillis());

        // 显示引导登录
        initGuideLogin();
        // 底部TAB
        initBottomTabs();
        // 处理启动intent
        handleLaunchIntent();

        // 注册全局设置
        registerBaseSettingListener();
        // 发送初始化相关的消息
        sendInitMessages();

        // A site flagged as overseas in resources skips the update check entirely, so upgradeType
        // stays 0 and the back key never meets an upgrade dialog.
        if (!getResources().getBoolean(R.bool.site_from_oversea)) {
            // 检查更新
            checkVersion();
        }
        // 延迟加载相关操作
        mainHandler.postDelayed(new Runnable() {
            // Runs LOADING_DELAY_MS after init on the main looper. If the activity is destroyed
            // first, onDestroy's removeCallbacksAndMessages drops this runnable and none of these
            // jobs start.
            @Override
            public void run() {
                //通知栏提醒
                remindNotificationSetting();
                LaunchFlagManager.getInstance().clear();
                // 恢复草稿上传任务
                resumeDraftUploads();
                BackgroundTaskManager.getInstance().start();

                // 上传埋点数据
                BuryPointManager.getInstance().upload();

            }
        }, LOADING_DELAY_MS);

        // Shortcuts are rebuilt on every creation, so the nearby entry follows the current radar
        // setting.
        initShortcuts();
        StartupUtils.init(this);

        AppState.mainTabStarted = true;
        loginImIfNeeded();


        // A push type passed as the pushMsg extra at launch is routed by goActivity, and any type
        // it does not list falls back to selecting the message tab.
        String msg = getIntent().getStringExtra("pushMsg");
        if (!TextUtils.isEmpty(msg)) {
            goActivity(msg);
        }
        initMediaSdk();



        // Debug entries registered through the base class hook; each callable returns null as its
        // result.
        addDebugFunction(new DebugFunction("ccbjump") {
            @Override
            public String call() throws Exception {
                CcbHelper.jump(MainTabActivity.this, 1);
                return null;
            }
        });

        addDebugFunction(new DebugFunction("测试建行SDK") {
            @Override
            public String call() throws Exception {
                Intent intent = new Intent(MainTabActivity.this, FollowRecommendActivity.class);
                startActivity(intent);
                return null;
            }
        });

        addDebugFunction(new DebugFunction("测试弹窗") {
            @Override
            public String call() throws Exception {
                DisplayTextDialog displayTextDialog = new DisplayTextDialog();
                displayTextDialog.setContent("哈哈哈哈");
                displayTextDialog.show(getSupportFragmentManager(), "");
                return null;
            }
        });
    }

    /**
     * Does nothing when the singleton is an EmptyMediaSdk. Otherwise it sets the channel, then
     * passes a logged-in user's uid, name, avatar and token, or empty strings for all four for a
     * guest. Because login and logout events also call this, the SDK identity follows the session.
     */
    private void initMediaSdk() {
        if(!(MediaSdk.getInstance() instanceof EmptyMediaSdk) ) {
            MediaSdk.getInstance().setChannel(AppChannel.getChannel() + "");
            if (UserManager.getInstance().isLogin()) {
                MediaSdk.getInstance().setUser(getString(R.string.rongmedia_appid), UserManager.getInstance().getUid() + "", UserManager.getInstance().getUserName(), UserManager.getInstance().getAvatar(), UserManager.getInstance().getToken());
            } else {
                MediaSdk.getInstance().setUser(getString(R.string.rongmedia_appid), "", "", "", "");
            }
        }
    }

    /**
     * android 7.1 及以上设置动态shortcut
     */
    private void initShortcuts() {
        // ShortcutManager exists from API 25, so earlier devices get no shortcuts. The shortcuts
        // integer resource switches the feature: 1 publishes four dynamic shortcuts, while any
        // other value replaces the dynamic set with an empty list, removing shortcuts already
        // published.
        if (Build.VERSION.SDK_INT >= 25) {
            int shortcuts = getResources().getInteger(R.integer.shortcuts);
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            if (shortcuts == 1) {
                // Each shortcut reopens this activity with a 'shortcuts' extra from 0 to 4, which
                // handleShortcutIntent maps to a screen. An action is set because dynamic shortcut
                // intents must carry one.
                Intent forumPublishIntent = new Intent(this, MainTabActivity.class);
                forumPublishIntent.setAction(Intent.ACTION_VIEW);
                forumPublishIntent.putExtra("shortcuts", 0);
                ShortcutInfo forumPublishShortcut = new ShortcutInfo.Builder(this, "forumPublish")
                        .setShortLabel("发布爆料")
                        .setIcon(Icon.createWithResource(this, R.mipmap.icon_shortcut_post))
                        .setIntent(forumPublishIntent)
                        .build();

                Intent paiPublishIntent = new Intent(this, MainTabActivity.class);
                paiPublishIntent.putExtra("shortcuts", 1);
                paiPublishIntent.setAction(Intent.ACTION_VIEW);
                ShortcutInfo paiPublishShortcut = new ShortcutInfo.Builder(this, "publishPai")
                        .setShortLabel("发个自拍")
                        .setIcon(Icon.createWithResource(this, R.mipmap.icon_shortcut_pai))
                        .setIntent(paiPublishIntent)
                        .build();

                Intent nearbyIntent;
                // With the radar switch at 1, nearby carries 2 and opens RadarActivity; any other
                // value carries 3 and opens PaiNearActivity.
                if (AppConfigManager.getInstance().getOpenRadar() == 1) {
                    nearbyIntent = new Intent(this, MainTabActivity.class);
                    nearbyIntent.putExtra("shortcuts", 2);
                } else {
                    nearbyIntent = new Intent(this, MainTabActivity.class);
                    nearbyIntent.putExtra("shortcuts", 3);
                }
                nearbyIntent.setAction(Intent.ACTION_VIEW);
                ShortcutInfo nearbyShortcut = new ShortcutInfo.Builder(this, "nearby")
                        .setShortLabel("查看附近")
                        .setIcon(Icon.createWithResource(this, R.mipmap.icon_shortcut_nearby))
                        .setIntent(nearbyIntent)
                        .build();

                Intent scanIntent = new Intent(this, MainTabActivity.class);
                scanIntent.setAction(Intent.ACTION_VIEW);
                scanIntent.putExtra("shortcuts", 4);
                ShortcutInfo scanShortcut = new ShortcutInfo.Builder(this, "QrCode")
                        .setShortLabel("扫一扫")
                        .setIcon(Icon.createWithResource(this, R.mipmap.icon_shortcut_scan))
                        .setIntent(scanIntent)
                        .build();

                List<ShortcutInfo> shortcutInfos = new ArrayList<>();
                shortcutInfos.add(forumPublishShortcut);
                shortcutInfos.add(paiPublishShortcut);
                shortcutInfos.add(nearbyShortcut);
                shortcutInfos.add(scanShortcut);
                // setDynamicShortcuts can throw, for example when rate-limited or over the allowed
                // count; the exception is printed and startup continues.
                if (shortcutManager != null) {
                    try {
                        shortcutManager.setDynamicShortcuts(shortcutInfos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                if (shortcutManager != null) {
                    try {
                        shortcutManager.setDynamicShortcuts(new ArrayList<ShortcutInfo>());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Static so it holds no implicit reference to the outer activity. A message arriving after the
     * activity was collected is dropped by the null check in handleMessage.
     */
    private static class MainHandler extends Handler {
        private WeakReference<MainTabActivity> activityRef;

        MainHandler(MainTabActivity act) {
            this.activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            MainTabActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
            }
        }
    }

    /**
     * 1.初始化TAB
     * 2.初始化fragment
     * 3.点击监听
     */
    private void initBottomTabs() {
        // Builds one tab entry and at most one fragment per config module, in module order. The
        // listener below looks modules up by tab position, so tab i is expected to be module i.
        // Everything runs inside one try: a missing icon or bad colour string ends setup at that
        // point, and the exception is only printed.
        try {
            ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
            final List<Module> modules = ConfigProvider.getInstance(mContext).getConfig().getLayout_setting().getModules();
            for (int i = 0; i < modules.size(); i++) {
                Module module = modules.get(i);
                BaseFragment fragment = TabFragmentFactory.create(mContext, i);
                if (i == 0) {
                    // Only the first tab's fragment is told to render grey when the site-gray
                    // switch is 1; the tab bar itself is greyed separately after it is found.
                    if (fragment != null && AppConfigManager.getInstance().getSiteGray() == 1) {
                        fragment.setSiteGray(true);
                    }
                }
                if (fragment != null) {
                    tabFragments.add(fragment);
                }
                if ("publish".equals(module.getType())) { //发布类型的tab 选中和未选中使用同一个icon
                    tabEntities.add(new TabEntity("", ResourcesHelper.getDrawableByResEntry(mContext, "mipmap", module.getPublish().getIcon()),
                            ResourcesHelper.getDrawableByResEntry(mContext, "mipmap", module.getPublish().getIcon()), null, true));
                } else {
                    // A 'define' module with direct type 2 gets the TabEntity overload with an
                    // extra trailing true; every other non-publish module uses the five-argument
                    // form. In both branches the publish icon is resolved only when show_publish
                    // is 1, and is null otherwise.
                    boolean isNewPage = "define".equals(module.getType()) && module.getDefine_direct_type() == 2;
                    if (isNewPage) {
                        tabEntities.add(new TabEntity(module.getTab_name(),
                                ResourcesHelper.getDrawableByResEntry(mContext, "mipmap",
                                        module.getTab_icon().getSelect()),
                                ResourcesHelper.getDrawableByResEntry(mContext, "mipmap",
                                        module.getTab_icon().getUnselect()),
                                module.isShow_publish() == 1 ?
                                        ResourcesHelper.getDrawableByResEntry(mContext, "mipmap",
                                                module.getPublish_icon()) : null, false, true));
                    } else {
                        tabEntities.add(new TabEntity(module.getTab_name(),
                                ResourcesHelper.getDrawableByResEntry(mContext, "mipmap",
                                        module.getTab_icon().getSelect()),
                                ResourcesHelper.getDrawableByResEntry(mContext, "mipmap",
                                        module.getTab_icon().getUnselect()),
                                module.isShow_publish() == 1 ?
                                        ResourcesHelper.getDrawableByResEntry(mContext, "mipmap",
                                                module.getPublish_icon()) : null, false));
                    }
                }
            }
            tabLayout = findViewById(R.id.bottomTabLayout);

            if (AppConfigManager.getInstance().getSiteGray() == 1) {
                GrayUtils.setGray(tabLayout);
            }

            //底部tabs 样式配置
            Tab tab = ConfigProvider.getInstance(mContext).getConfig().getLayout_setting().getTab();
            // Style 1 shows text and icons, 2 icons only, and 3 text only at size 18. Any other
            // value leaves the bar's defaults.
            switch (tab.getStyle()) {
                case 1:
                    tabLayout.setTextVisible(true);
                    tabLayout.setIconVisible(true);
                    break;
                case 2:
                    tabLayout.setTextVisible(false);
                    tabLayout.setIconVisible(true);
                    break;
                case 3:
                    tabLayout.setTextVisible(true);
                    tabLayout.setIconVisible(false);
                    tabLayout.setTextsize(18F);
                    break;
            }

            // Color.parseColor throws IllegalArgumentException on an unparsable config string;
            // that lands in the outer catch before setTabData runs.
            tabLayout.setBackgroundColor(Color.parseColor(tab.getColor_bottom_bg()));
            tabLayout.setTextSelectColor(Color.parseColor(tab.getColor_bottom_item_selected()));  // 设置字体颜色
            tabLayout.setTextUnselectColor(Color.parseColor(tab.getColor_bottom_item_unselected()));
            // Hands entries and fragments to the bar, which places the fragments in the fl_maintab
            // container.
            tabLayout.setTabData(tabEntities, this, R.id.fl_maintab, tabFragments);

            // 延迟1s查询一次红点状态
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // One red-dot query is posted a second after setup, and only when the
                    // application's query state is 1.
                    if (MyApplication.getQueryDotState() == 1) {
                        MyApplication.getBus().post(new QueryDotEvent(1, 0));
                    }
                }
            }, 1000);

            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabReselect(int tabPosition) {
                    // Re-tapping the current tab refreshes it unless the module shows a publish
                    // button. The cast requires the hosted fragment to be a BaseHomeFragment.
                    Module module = modules.get(tabPosition);
                    if (module.isShow_publish() == 0) {
                        BaseHomeFragment baseHomeFragment = (BaseHomeFragment) tabLayout.getCurrentFragment();
                        baseHomeFragment.refreshPage();
                    }
                }

                @Override
                public void onTabSelect(int tabPosition) {
                    // 更新状态
                    updateStatusBarStyle(tabPosition);
                    // Every switch posts TabSwitchEvent. Dynamic and channel tabs also trigger a
                    // red-dot query when the query state is 1, matching the delayed query at
                    // startup.
                    Module module = modules.get(tabPosition);
                    MyApplication.getBus().post(new TabSwitchEvent());
                    if ("dynamic".equals(module.getType()) || "channel".equals(module.getType())) {
                        if (MyApplication.getQueryDotState() == 1) {
                            MyApplication.getBus().post(new QueryDotEvent(1, 0));
                        }
                    }
                }

                @Override
                public void onPublishClick(int position) {
                    //发布按钮点击事件处理
                    final Module module = modules.get(position);
                    String type = module.getType();
                    // A publish module of type 1 opens the entrance list, and any other publish
                    // type jumps to its direct link. Other module types map to fixed scheme paths
                    // built by WebViewLauncher.buildSchemeUrl, for example 'quanzi' to
                    // '://paipublishvideo'. An unlisted type does nothing.
                    if ("publish".equals(type)) {
                        Publish publish = module.getPublish();
                        if (publish.getType() == 1) {
                            List<Entrance> entrances = publish.getPublish_list();
                            showPublishList(entrances);
                        } else {
                            AppChannel.jump(mContext, publish.getDirect(), true);
                        }
                    } else {
                        switch (type) {
                            case "community":
                                AppChannel.jump(mContext, WebViewLauncher.buildSchemeUrl("://forumpublish"), true);
                                break;
                            case "quanzi":
                                AppChannel.jump(mContext, WebViewLauncher.buildSchemeUrl("://paipublishvideo"), true);
                                break;
                            case "tiny_video":
                                AppChannel.jump(mContext, WebViewLauncher.buildSchemeUrl("://paipublishvideo?photo_first=false"), true);
                                break;
                            case "category_message":
                                AppChannel.jump(mContext, WebViewLauncher.buildSchemeUrl("://publishclassify"), true);
                                break;
                            default:
                        }
                    }
                }

                @Override
                public void onTabDoubleClick(int position) {

                }

                @Override
                public void onDirectClick(int position) {
                    final Module module = modules.get(position);
                    // Redirect tabs jump to the module's define_direct_url with the login-required
                    // flag false.
                    AppChannel.jump(mContext, module.getDefine_direct_url(), false); //重定向
                }

                @Override
                public boolean onTabIntercept(int position) {
                    // Tab changes are never blocked here.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据tab配置设置状态栏图标颜色
     */
    private void updateStatusBarStyle(int position) {
        // Positions beyond the module list are ignored. Only the exact string 'black' gives dark
        // icons; any other value, including null, gives light ones. init calls this with 0 before
        // the tabs exist, so the first module sets the initial style.
        List<Module> modules = ConfigProvider.getInstance(mContext).getConfig().getLayout_setting().getModules();
        if (position < modules.size()) {
            if ("black".equals(modules.get(position).getStatusbar_icon_color())) {
                StatusBarUtils.setDarkIcon(this);
            } else {
                StatusBarUtils.setLightIcon(this);
            }
        }

    }

//----------------------------------------------------【2】onResume----------------------------------------------------

    @Override
    protected void onResume() {
        // Shows a push message stored since the last PushMessageEvent and refreshes badges before
        // re-attaching the IM listener removed in onStop, so counts that changed while stopped are
        // picked up.
        showPushDialog();
        updateUnreadLabel();
        try {
            QfImCore.INSTANCE.addMessageListener(imMessageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The media SDK's channel is refreshed on every resume with the current channel value as a
        // string.
        MediaSdk.getInstance().refreshChannel(AppChannel.getChannel()+"");

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //----------------------------------------------------【3】onStop----------------------------------------------------

    @Override
    protected void onStop() {
        try {
            // Pairs with the add in onResume, so IM callbacks do not reach a stopped activity.
            QfImCore.INSTANCE.removeMessageListener(imMessageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
//----------------------------------------------------【4】onSaveInstanceState----------------------------------------------------

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 附带在onSaveInstanceState缓存中
        outState.putBoolean("isConflict", isConflict);
        // Both flags are read back in init to send a recreated activity straight to the login
        // page.
        outState.putBoolean("account_removed", accountRemovedShowing);
        super.onSaveInstanceState(outState);
    }

//----------------------------------------------------【5】onDestroy----------------------------------------------------

    @Override
    protected void onDestroy() {
        try {
            // Unregistering can throw if registration never happened, as when init returned early
            // for a restored state; in that case the activity is just finished.
            MyApplication.getBus().unregister(this);
        } catch (Exception e) {
            finish();
        }
        super.onDestroy();
        // Dismissed so the close-site dialog's window does not outlive the activity.
        if (null != closeSiteDialog) {
            closeSiteDialog.dismiss();
        }
        // 注销消息回调
        if (mainHandler != null) {
            // A null token removes every pending runnable and message, including the deferred
            // startup jobs and the delayed login redirect.
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Releases the floating-ad and notice singletons tied to this screen.
        FloatAdManager.getInstance().release();
        NoticeManager.getInstance().release();
    }

//----------------------------------------------------【6】onActivityResult----------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(LOG_TAG, "onActivityResult" + " requestCode==>" + requestCode + "\n" + "resultCode==>" + resultCode);
        // Only results for CcbHelper.REQUEST_CODE that carry data are handled; a non-empty errInfo
        // extra is shown as a short toast.
        if (requestCode == CcbHelper.REQUEST_CODE && data != null) {
            String errInfo = data.getStringExtra("errInfo");
            String errCode = data.getStringExtra("errCode");
            if(!TextUtils.isEmpty(errInfo)) {
                errCode.equals("0000");
                Toast.makeText(this, errInfo, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 124 counts as denied when results are empty, as with a cancelled request, or
        // when the first result is not granted.
        if (requestCode == 124 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "没有定位权限无法进行操作哦", Toast.LENGTH_SHORT).show();
        }
    }

//======================================================================================================================
// 二、页面内容处理相关
//======================================================================================================================

    //----------------------------------------------------【0】角标方法----------------------------------------------------
    private void updateMessageTabBadge(int count) {
        // Badge placement depends on config. If the first module carries a message badge, every
        // tab's badge is hidden. Otherwise the count goes only to the first badged module (the
        // break): a count of 4 with modules 2 and 3 badged shows 4 on tab 2 and leaves tab 3
        // alone.
        List<Module> modules = ConfigProvider.getInstance(mContext).getConfig().getLayout_setting().getModules();
        if (ModuleUtils.hasMessageBadge(modules.get(0))) {
            for (int i = 0; i < modules.size(); i++) {
                tabLayout.hideMsg(i);
            }
        } else {
            for (int i = 0; i < modules.size(); i++) {
                if (ModuleUtils.hasMessageBadge(modules.get(i))) {
                    if (count == 0) {
                        tabLayout.hideMsg(i);
                    } else {
                        tabLayout.showMsg(i, count);
                    }
                    break;
                }
            }
        }

        // Separately from the loop above, every module of type 'message' shows the same count, or
        // hides its badge at 0, so a message tab can have its badge set twice in one call.
        for (int i = 0; i < modules.size(); i++) {
            if ("message".equals(modules.get(i).getType())) {
                if (count == 0) {
                    tabLayout.hideMsg(i);
                } else {
                    tabLayout.showMsg(i, count);
                }
            }
        }
    }

    //----------------------------------------------------【0】账号冲突或上线移除相关方法----------------------------------------------------
    private boolean conflictDialogShowing;
    private boolean accountRemovedShowing = false;
    private ConfirmDialog accountRemovedDialog;

    /**
     * Marks the account as removed through LoginHelper before any dialog logic, so the flag is set
     * even when the activity is finishing or the dialog is skipped.
     */
    private void showAccountRemovedDialog() {
        LogUtils.log("showAccountRemovedDialog", "执行了showAccountRemovedDialog");
        LoginHelper.setAccountRemoved(true);

        if (!accountRemovedShowing) {
            accountRemovedShowing = true;
            String title = getResources().getString(R.string.Remove_the_notification);
            if (!isFinishing()) {
                try {
                    // One dialog instance is kept and reused, with its texts and click listeners
                    // replaced on each call.
                    if (accountRemovedDialog == null) {
                        accountRemovedDialog = new ConfirmDialog(mContext);
                        accountRemovedDialog.setCanceledOnTouchOutside(false);
                    }
                    // The message comes from this activity's current intent, which onNewIntent
                    // replaces first; it falls back to the default removal string when the extra
                    // is absent or empty.
                    String accountRemovedString = getIntent().getStringExtra("account_removed_str");
                    if (TextUtils.isEmpty(accountRemovedString)) {
                        accountRemovedString = getResources().getString(R.string.em_user_remove);
                    }
                    accountRemovedDialog.setContent(title, accountRemovedString, "去登录", "知道了");
                    accountRemovedDialog.getPositiveView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            accountRemovedDialog.dismiss();
                            // 跳转至登录页
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    accountRemovedDialog.getNegativeView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            accountRemovedDialog.dismiss();
                        }
                    });
                    accountRemovedDialog.show();
                    updateUnreadLabel();
                    accountRemovedShowing = false;
                } catch (Exception e) {
                    new StringBuilder().append("---------color userRemovedBuilder error").append(e.getMessage());
                }
            }
        }
    }

    /**
     * Clears the global conflict flag first, so later intents do not trigger the dialog again.
     * conflictDialogShowing allows one dialog at a time and is reset by the dismiss listener. Type
     * 1 says the login state could not be verified; any other type names the current HH:mm as the
     * time of the other device's login.
     */
    private void showConflictDialog(int type) {
        AppStatus.setConflict(false);
        LogUtils.log("showConflictDialog", "执行了showConflictDialog");
        // The uid is captured now, so the auto-login below looks up credentials for the account
        // that was signed in when the dialog opened.
        int currentUid = UserManager.getInstance().getUid();
        LoginHelper.setAccountRemoved(false);
        if (!conflictDialogShowing) {
            conflictDialogShowing = true;
            if (!isFinishing()) {
                try {
                    ConfirmDialog conflictDialog = new ConfirmDialog(mContext);
                    if (type == 1) {
                        conflictDialog.setContent("下线通知", "无法验证您的账号登录状态，需要麻烦您重新登录一下下(╯﹏╰）", "重新登录", "取消");
                    } else {
                        String date = DateUtils.getCurrentTime("HH:mm");
                        conflictDialog.setContent("下线通知", "您的账号于" + date + "在另一台设备登录。如非本人操作，则密码可能泄露，建议修改密码", "重新登录", "取消");
                    }
                    TextView content = conflictDialog.getContentView();
                    content.setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_content));
                    // The negative view refreshes badges and opens LoginActivity; the positive
                    // view, wired below, tries an automatic login instead.
                    TextView submit = conflictDialog.getNegativeView();
                    submit.setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            conflictDialog.dismiss();
                            updateUnreadLabel();
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    });

                    // The loading dialog is built up front but shown only when stored credentials
                    // exist for the captured uid.
                    final ProgressDialog loadingDialog = LoadingDialogs.create(mContext);
                    loadingDialog.setMessage("登录中...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    TextView cancel = conflictDialog.getPositiveView();
                    cancel.setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With stored credentials, the loading dialog covers the autoLogin
                            // call and every callback outcome dismisses it. Without them, a toast
                            // reports the failure and the login page opens; runOnUiThread runs at
                            // once here because click handlers already run on the main thread.
                            UserLoginEntity entity = LoginHelper.getLoginEntity(currentUid);
                            if (entity != null) {
                                loadingDialog.show();
                                LoginHelper.autoLogin(mContext, entity, new LoginHelper.LoginCallback() {
                                    @Override
                                    public void onCancel() {
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onSuccess() {
                                        loadingDialog.dismiss();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, "自动登录失败,请重新登录", Toast.LENGTH_SHORT).show();
                                        mContext.startActivity(new Intent(mContext, LoginActivity.class));

                                    }
                                });

                            }
                            // The conflict dialog closes in both branches as soon as the tap is
                            // handled; only the loading dialog waits for the login callback.
                            conflictDialog.dismiss();
                        }
                    });
                    conflictDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            conflictDialogShowing = false;
                        }
                    });
                    // Not cancelable, so back or an outside touch cannot skip the choice.
                    conflictDialog.setCancelable(false);
                    conflictDialog.show();
                    // Saved by onSaveInstanceState so a recreated activity goes straight to login.
                    isConflict = true;
                } catch (Exception e) {
                    new StringBuilder().append("---------color conflictBuilder error").append(e.getMessage());
                }
            }
        }
    }

    //----------------------------------------------------【0】续传草稿----------------------------------------------------
    private void resumeDraftUploads() {
        // Only for logged-in users. Drafts in state 1 are collected, one upload task is queued for
        // them, and then every collected draft is set to state 3 and saved, so the next start does
        // not queue them again. The task builds its file list only when the upload manager asks,
        // and it reads only drafts.get(0).
        if (UserManager.getInstance().isLogin()) {
            List<NewDraftEntity> drafts = DraftDao.queryByState(1);
            if (drafts.size() > 0) {
                UploadManager.getInstance().addTask(new UploadTask() {
                    @Override
                    public List<UploadFileTask> getFileUploadTasks() {
                        List<UploadFileTask> fileUploadTasks = new ArrayList<>();
                        NewDraftEntity draftEntity = drafts.get(0);
                        // publishEnter selects the JSON schema of the stored draft. For 0 (old
                        // forum data), the first image of the first item with images is used; for
                        // 1 (new forum data), uploadFiles[0]; for 3 (pai data), fileEntityList[0]
                        // with false instead of true. Any other value yields an empty list.
                        if (draftEntity.getPublishEnter() == 0) {
                            OldPublishForumPageData oldPublishForumPageData = JSON.parseObject(draftEntity.getPublishJson(), OldPublishForumPageData.class);
                            for (NewAddImgTextEntity newAddImgTextEntity : oldPublishForumPageData.mAddList) {
                                if (newAddImgTextEntity.getImagePath().size() > 0) {
                                    FileEntity fileEntity = newAddImgTextEntity.getImagePath().get(0);
                                    fileUploadTasks.add(new UploadFileTask(fileEntity, true));
                                    break;
                                }
                            }
                        }
                        if (draftEntity.getPublishEnter() == 1) {
                            PublishForumPageData newPublishForumPageData = JSON.parseObject(draftEntity.getPublishJson(), PublishForumPageData.class);
                            if (newPublishForumPageData.uploadFiles.size() > 0) {
                                FileEntity fileEntity = newPublishForumPageData.uploadFiles.get(0);
                                fileUploadTasks.add(new UploadFileTask(fileEntity, true));
                            }
                        }
                        if (draftEntity.getPublishEnter() == 3) {
                            PaiPublishPageData paiPublishPageData = JSON.parseObject(draftEntity.getPublishJson(), PaiPublishPageData.class);
                            if (paiPublishPageData.fileEntityList.size() > 0) {
                                FileEntity fileEntity = paiPublishPageData.fileEntityList.get(0);
                                fileUploadTasks.add(new UploadFileTask(fileEntity, false));
                            }
                        }
                        return fileUploadTasks;
                    }

                    @Override
                    public String getTaskId() {
                        return "";
                    }

                    @Override
                    public int getTaskState() {
                        return 3;
                    }

                    @Override
                    public List<FileEntity> getAllFile() {
                        return null;
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void restartTask(FileEntity entity) {

                    }

                    @Override
                    public void addEveryUploadFileTask(FileEntity fileEntity) {

                    }

                    @Override
                    public double getCurrentProgress() {
                        return 0;
                    }

                    @Override
                    public double getTotalProgress() {
                        return 100;
                    }
                });
                for (NewDraftEntity draft : drafts) {
                    draft.setState(3);
                    DraftDao.update(draft);
                }
            }
        }
    }


//======================================================================================================================
// 三、通知提醒相关
//======================================================================================================================

    public static final String LATEST_OPEN_KEY = "key_time_latest_open";

    // 提醒开启通知权限
    private void remindNotificationSetting() {
        // The first run only records that it has run. After that, a disabled notification setting
        // shows the guide when no reminder time is stored (0) or the stored time is at least 14
        // days old. For example, a time stored 15 days ago shows it and one stored 3 days ago does
        // not. Enabled notifications reset the stored time to 0.
        boolean isFirstInstallForPush = SpUtils.getInstance().getBoolean("is_first_install_for_push", true);
        if (isFirstInstallForPush) {
            // 如果为true,表示安装第一次,如果不是第一次设置为false
            SpUtils.getInstance().putBoolean("is_first_install_for_push", false);
        } else {
            boolean isOpen = NotificationUtils.isNotificationEnabled(mContext);
            if (!isOpen) {
                long notificationTime = SpUtils.getInstance().getLong("notificationTime", 0);
                if (notificationTime == 0) {
                    NotificationGuide.INSTANCE.showOpenNotificationDialog(mContext, 0, true);
                } else {
                    // 14*24*60*60*1000 is 1,209,600,000 ms, which still fits in an int before it
                    // is subtracted from the long timestamp.
                    if ((System.currentTimeMillis() - 14 * 24 * 60 * 60 * 1000) >= notificationTime) {
                        NotificationGuide.INSTANCE.showOpenNotificationDialog(mContext, 0, true);
                    }
                }
            } else {
                SpUtils.getInstance().putLong("notificationTime", 0);
            }
        }
    }

    // IM消息监听
    private QfImCore.MessageListener imMessageListener = new QfImCore.MessageListener() {
        // Updates, received messages and deletions all end in refreshUi; sends and connection
        // changes are ignored. A received message with chat type 1 also raises a system
        // notification, but only for a logged-in user.
        @Override
        public void onMessageUpdate(@NotNull QfMessage message) {
            refreshUi();
        }

        @Override
        public void onMessageReceive(@NotNull QfMessage message) {
            if (UserManager.getInstance().isLogin() && message.getChat_type() == 1) {
                UnreadMessageUtils.showMessageNotification(message, mContext);
            }
            refreshUi();
        }

        @Override
        public void onMessageSend(@NotNull QfMessage message) {

        }

        @Override
        public void onMessageDelete(@NotNull QfMessage message) {
            refreshUi();
        }

        @Override
        public void onConnectionChange() {
        }

    };

//======================================================================================================================
// 四、事件总线相关
//======================================================================================================================

    public void onEvent(RefreshEvent event) {
        // Refresh requests from the bus are passed to the RefreshHandler singleton.
        RefreshHandler.getInstance().handle();
    }

    /**
     * Lets other screens ask for a badge refresh through the bus.
     */
    public void onEvent(UpdateUnreadLabelEvent event) {
        updateUnreadLabel();
    }

    /**
     * Both this handler and onEventMainThread(LoginEvent) receive a login event. This one clears
     * notifications when the event asks for it, hides the guest banner, updates push registration
     * with false and re-sends user data to the media SDK.
     */
    public void onEvent(LoginEvent event) {
        if (event.isClearNotification()) {
            clearNotifications();
        }
        guideLoginLayout.setVisibility(View.GONE);
        PushUtils.update(getApplicationContext(), false);
        initMediaSdk();
    }

    /**
     * Finds the first 'tribe' module and rebuilds its fragment so the tab reflects the new login
     * state; without a tribe module only the guest banner is hidden.
     */
    public void onEventMainThread(LoginEvent event) {
        List<Module> modules = ConfigProvider.getInstance(mContext).getConfig().getLayout_setting().getModules();
        int removeIndex = -1;

        for (int i = 0; i < modules.size(); i++) {
            if ("tribe".equals(modules.get(i).getType())) {
                removeIndex = i;
                break;
            }
        }
        if (removeIndex != -1) {
            // The old fragment is removed from the fragment manager and replaced at the same index
            // in tabFragments by a fresh factory fragment. When that tab is current, setCurrentTab
            // is called with the same index so the bar switches to the new instance.
            getSupportFragmentManager().beginTransaction().remove(tabFragments.get(removeIndex)).commit();
            tabFragments.remove(removeIndex);
            BaseHomeFragment fragment = TabFragmentFactory.create(mContext, removeIndex);
            tabFragments.add(removeIndex, fragment);
            if (tabLayout.getCurrentTab() == removeIndex) {
                tabLayout.setCurrentTab(removeIndex);
            }
        }
        guideLoginLayout.setVisibility(View.GONE);
    }

    /**
     * The cleaner is marked cleared before clear runs.
     */
    private void clearNotifications() {
        NotificationCleaner cleaner = NotificationCleaner.INSTANCE;
        cleaner.setCleared(true);
        cleaner.clear();
    }

    //----------------------------------------------------【2】返回键处理----------------------------------------------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press always returns true here; other keys and key-up go to super. Checks run in
        // order: popups or web history inside HomeFragment, then web history in a channel's web
        // child, a web tab, or the bottom novel/video web view. A goBack that returns false falls
        // through to the next check. If none consumes the press, an editing ChatFragment leaves
        // edit mode, an optional-upgrade dialog is dismissed, or else the app is sent to the home
        // screen without finishing this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tabLayout.getCurrentFragment() instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) tabLayout.getCurrentFragment();
                if (homeFragment != null && homeFragment.hasPopupShowing()) {
                    // 通知子fragment处理返回
                    MyApplication.getBus().post(new ClickEvent("click_back"));
                    return true;
                } else if (homeFragment != null && homeFragment.getCurrentChildFragment() instanceof SystemWebViewFragment) {
                    SystemWebViewFragment systemWebViewFragment = (SystemWebViewFragment) homeFragment.getCurrentChildFragment();
                    if (systemWebViewFragment != null && systemWebViewFragment.goBack()) {
                        return true;
                    }
                } else if (homeFragment != null && homeFragment.getCurrentChildFragment() instanceof TopNovelOrVideoFragment) {
                    TopNovelOrVideoFragment topNovelOrVideoFragment = (TopNovelOrVideoFragment) homeFragment.getCurrentChildFragment();
                    SystemWebViewFragment systemWebViewFragment = (SystemWebViewFragment) topNovelOrVideoFragment.getWebFragment();
                    if (systemWebViewFragment != null && systemWebViewFragment.goBack()) {
                        return true;
                    }
                }
            }
            if (tabLayout.getCurrentFragment() != null && tabLayout.getCurrentFragment() instanceof ChannelFragment) {
                ChannelFragment channelFragment = (ChannelFragment) tabLayout.getCurrentFragment();
                if (channelFragment.getCurrentChannelFragment() != null && channelFragment.getCurrentChannelFragment() instanceof SystemWebViewFragment) {
                    SystemWebViewFragment systemWebViewFragment = (SystemWebViewFragment) channelFragment.getCurrentChannelFragment();
                    if (systemWebViewFragment != null && systemWebViewFragment.goBack()) {
                        return true;
                    }
                }
            }
            if (tabLayout.getCurrentFragment() != null && tabLayout.getCurrentFragment() instanceof SystemWebViewFragment) {
                SystemWebViewFragment systemWebViewFragment = (SystemWebViewFragment) tabLayout.getCurrentFragment();
                if (systemWebViewFragment != null && systemWebViewFragment.goBack()) {
                    return true;
                }
            }
            if (tabLayout.getCurrentFragment() != null && tabLayout.getCurrentFragment() instanceof BottomNovelOrVideoFragment) {
                // The static isWebShowing flag is checked first, so the web view only consumes
                // back while it is showing.
                if (BottomNovelOrVideoFragment.isWebShowing) {
                    BottomNovelOrVideoFragment bottomNovelOrVideoFragment = (BottomNovelOrVideoFragment) tabLayout.getCurrentFragment();
                    SystemWebViewFragment systemWebViewFragment = (SystemWebViewFragment) bottomNovelOrVideoFragment.getWebViewFragment();
                    if (systemWebViewFragment != null && systemWebViewFragment.goBack()) {
                        return true;
                    }
                }
            }
            if (tabLayout.getCurrentFragment() != null && tabLayout.getCurrentFragment() instanceof ChatFragment
                    && ((ChatFragment) tabLayout.getCurrentFragment()).isEditing()) {
                ChatFragment chatFragment = (ChatFragment) tabLayout.getCurrentFragment();
                if (chatFragment != null && chatFragment.isEditing()) {
                    chatFragment.exitEditing();
                }
            } else {
                // A forced upgrade (type 2) dialog stays showing here, and its own key listener
                // finishes the activity on back.
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    if (upgradeType == 1) {
                        upgradeDialog.dismiss();
                    }
                } else {
                    // Instead of finishing, the media SDK is released and the analytics agent is
                    // told the process is ending, then the launcher is brought forward with a home
                    // intent in a new task.
                    MyApplication.showHackHint = false;
                    MediaSdk.getInstance().release();
                    MobclickAgent.onKillProcess(mContext);
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            // Regardless of what handled the press, a current ChannelFragment causes a
            // TabSwitchEvent to be posted.
            if (tabLayout.getCurrentFragment() != null && tabLayout.getCurrentFragment() instanceof ChannelFragment) {
                ChannelFragment channelFragment = (ChannelFragment) tabLayout.getCurrentFragment();
                if (channelFragment != null) {
                    MyApplication.getBus().post(new TabSwitchEvent());
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //----------------------------------------------------【3】onNewIntent----------------------------------------------------
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, which handleShortcutIntent,
        // showAccountRemovedDialog and the restart branch read.
        setIntent(intent);
        try {
            int tabIndex = -1;
            Uri uri = intent.getData();
            // Only a data URI whose host is 'main' supplies tabindex, so a URI with host main and
            // tabindex=2 gives 2. A non-numeric value throws from parseInt; the outer catch then
            // skips everything after it.
            if (uri != null && uri.getHost() != null && uri.getHost().equals("main")) {
                if (!StringUtils.isEmpty(uri.getQueryParameter("tabindex"))) {
                    tabIndex = Integer.parseInt(uri.getQueryParameter("tabindex"));
                }
            }
            LogUtils.log(LOG_TAG, "执行了onNewIntent");
            // At most one account branch runs, in this priority: global conflict; removal, which
            // also selects tab 0; login_state, which reloads settings and selects tab 0; conflict
            // for an unknown reason; or a frozen account. A frozen account opens login with the
            // reason and returns before any tab switching.
            if (AppStatus.isConflict() && !conflictDialogShowing) {
                LogUtils.log("onNewIntent", "执行了账号在异地登录");
                showConflictDialog(0);
            } else if (intent.getBooleanExtra("account_removed", false)) {
                if (null == accountRemovedDialog || (null != accountRemovedDialog && !accountRemovedDialog.isShowing())) {
                    showAccountRemovedDialog();
                }
                // new Handler() binds to the main looper here, so the tab change runs after
                // onNewIntent returns.
                new Handler().post(new Runnable() {
                    public void run() {
                        tabLayout.setCurrentTab(0);
                    }
                });
            } else if (intent.getBooleanExtra("login_state", false)) {
                reloadBaseSettings();
                new Handler().post(new Runnable() {
                    public void run() {
                        tabLayout.setCurrentTab(0);
                    }
                });
            } else if (intent.getBooleanExtra("conflict_unknown_reason", false) && !conflictDialogShowing) {
                LogUtils.log("onNewIntent", "执行了账号在异地登录");
                showConflictDialog(1);
            } else if (intent.getBooleanExtra("account_freeze", false)) {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.putExtra("account_freeze", true);
                loginIntent.putExtra("account_freeze_reason", intent.getStringExtra("account_freeze_reason"));
                startActivity(loginIntent);
                return;
            }

            // 需要登录时延迟跳转登录页
            if (intent.getBooleanExtra("should_login", false)) {
                // Delayed by 600 ms on mainHandler, so onDestroy drops the redirect if the
                // activity goes away first.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainTabActivity.this, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }, 600);
            }
            // Navigation after the account checks: toggle_pai selects the quanzi tab after 500 ms
            // and returns, which skips the restart and shortcut handling. should_chat selects the
            // message tab after 1500 ms. Otherwise a parsed tab index applies at once, and a plain
            // ACTION_VIEW intent, such as a shortcut's, selects tab 0.
            if (intent.getBooleanExtra("toggle_pai", false)) {
                LogUtils.log("onNewIntent", "toggle_pai");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectTabByType("quanzi");
                    }
                }, 500);
                return;
            } else if (intent.getBooleanExtra("should_chat", false)) {
                LogUtils.log("onNewIntent", "should_chat");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectTabByType("message");
                    }
                }, 1500);
            } else if (tabIndex >= 0) {
                tabLayout.setCurrentTab(tabIndex);
            } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                new Handler().post(new Runnable() {
                    public void run() {
                        tabLayout.setCurrentTab(0);
                    }
                });
            }

            // 重启逻辑，按新模式重新启动activity
            if (intent.getBooleanExtra("restart", false)) {
                // The new mode is stored only when the extra exists. The activity then finishes
                // and starts again with its current intent, so the next init runs under the new
                // mode.
                if (intent.hasExtra("new_mode")) {
                    AppModeUtils.setMode(intent.getIntExtra("new_mode", 1));
                }
                Intent startIntent = getIntent();
                finish();
                startActivity(startIntent);
            }

            // Runs for every intent that gets this far, after any tab selection posted above.
            handleShortcutIntent();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void handleShortcutIntent(){
        // Maps the extra set by initShortcuts: 0 publishes a forum post (or opens login for a
        // guest), 1 opens pai publishing, 2 the radar, 3 nearby, and 4 the scanner. A missing
        // extra reads as -1 and does nothing. The settings callback also calls this, so a shortcut
        // launch is handled once settings arrive.
        int type = getIntent().getIntExtra("shortcuts", -1);
        switch (type) {
            case 0:
                if (!UserManager.getInstance().isLogin()) {
                    WebViewLauncher.openLogin(this);
                } else {
                    AppChannel.openForumPublish(mContext);
                }
                break;

            case 1:
                WebViewLauncher.openPaiPublish(this);
                break;
            case 2:
                startActivity(new Intent(this, RadarActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, PaiNearActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, CaptureActivity.class));
                break;
            default:
        }
    }

    /**
     * Maps push types to message screens; any type not listed selects the message tab.
     */
    public void goActivity(String type) {
        switch (type) {
            case "quadalio_wallet_notice":
                WebViewLauncher.openWallet(this);
                break;
            case "quadalio_make_friend":
                startActivity(new Intent(this, ChatFriendActivity.class));
                break;
            case "like":
                startActivity(new Intent(this, MessageLikeActivity.class));
                break;
            case "comment":
                startActivity(new Intent(this, MessageCommentNoticeActivity.class));
                break;
            case "quadalio_at":
                startActivity(new Intent(this, MessageAtActivity.class));
                break;
            default:
                selectTabByType("message");
                break;
        }
    }

    // 按模块类型选中tab
    private void selectTabByType(String type) {
        // Falls back to tab 0 when no module matches, and the first match wins when several do.
        // With modules [home, quanzi, message], type 'message' selects 2 and 'tribe' selects 0.
        int selectTab = 0;
        List<Module> modules = ConfigProvider.getInstance(mContext).getConfig().getLayout_setting().getModules();
        for (int i = 0; i < modules.size(); i++) {
            if (type.equals(modules.get(i).getType())) {
                selectTab = i;
                break;
            }
        }
        tabLayout.setCurrentTab(selectTab);
    }

    //----------------------------------------------------【4】未读标识刷新----------------------------------------------------

    /**
     * 刷新未读标识
     */
    private void refreshUi() {
        // Guests get no refresh from IM callbacks. runOnUiThread is used because a listener
        // callback may not be on the main thread; when it is, the update runs directly.
        LogUtils.log("refreshUI", "refreshUI");
        if (UserManager.getInstance().isLogin()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 更新页面未读标记
                    updateUnreadLabel();
                }
            });
        }
    }


//======================================================================================================================
// 五、其他
//======================================================================================================================

    @Override
    public void finish() {
        // Any finish of this activity calls clearUserInfo first. That includes the restart paths,
        // the forced-upgrade back key and the close-site loop.
        AppConfigManager.getInstance().clearUserInfo();
        super.finish();
    }

    //----------------------------------------------------【1】引导登录布局----------------------------------------------------

    private void initGuideLogin() {
        // The banner asks guests to log in with the app name inserted. Visibility is set from the
        // login state here and toggled later by the login and logout handlers.
        guideLoginLayout = findViewById(R.id.rl_guide_login);
        guideTextView = findViewById(R.id.tv_guide_text);
        loginTextView = findViewById(R.id.tv_login);

        String appName = mContext.getString(R.string.app_name);
        guideTextView.setText("登录" + appName + "体验更多精彩内容");
        loginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login button jumps with an empty target and the login-required flag set.
                AppChannel.jump(mContext, "", true);
            }
        });
        // 已登录时隐藏引导登录
        if (UserManager.getInstance().isLogin()) {
            guideLoginLayout.setVisibility(View.GONE);
        } else {
            guideLoginLayout.setVisibility(View.VISIBLE);
        }

    }

    //----------------------------------------------------【2】防重复点击----------------------------------------------------
    public boolean isFastDoubleClick() {
        // Reports a repeat when calls are at most 1000 ms apart, and every call moves the
        // reference time. Example: calls at 5000, 5800 and 7000 give false, true and false, since
        // 7000-5800 is 1200.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 1000;
    }


    // 发送初始化消息
    private void sendInitMessages() {
        mainHandler.sendEmptyMessage(1578);
        mainHandler.sendEmptyMessage(1577);
    }


    /**
     * 最新版本
     */
    private String latestVersionName;
    /**
     * 下载地址
     */
    private String downloadUrl = "";
    /**
     * 版本更新内容
     */
    private String upgradeContent = "";
    /**
     * 强制更新提醒文案
     */
    private String forceUpgradeReminder = "";
    /**
     * 更新类型 0:无更新 1：选择更新 2：强制更新
     */
    private int upgradeType = 0;
    /**
     * 更新提醒间隔天数 0:每次提醒
     */
    private int reminderFrequency;
    /**
     * 最新版本apk是否已下载
     */
    private boolean apkDownloaded = false;

    /**
     * 下载完成apk的地址
     */
    private String downloadedApkPath;
    /**
     * apk下载的请求
     */
    private retrofit2.Call downloadCall;

    /**
     * Shared by showUpgradeDialog, the download completion in startApkDownload and onKeyDown;
     * created on first need and reused.
     */
    private UpgradeDialog upgradeDialog;


    /**
     * 检查版本更新
     */
    private void checkVersion() {
        // 清理已过期的安装包缓存
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Clears the cached APK when no version is recorded or the running versionName is
                // not lexicographically smaller than the cached one. For example, running 5.2 with
                // a 5.3 cache keeps it, while 5.3 with a 5.3 cache clears it.
                String downloadVersion = ApkCache.INSTANCE.getCachedVersion();
                if (downloadVersion == null || mContext.getString(R.string.versionName).compareTo(downloadVersion) > -1) {
                    ApkCache.INSTANCE.clear();
                }
            }
        });
        String name = ResourceUtils.getString(R.string.versionName);
        // Sends the running versionName and the device id. On success the shared update fields are
        // filled for startApkDownload and showUpgradeDialog.
        ApiClient.getInstance().create(AppService.class)
                .checkVersion(name, DeviceUtils.getDeviceId())
                .enqueue(new BaseHttpCallback<BaseEntity<CheckVersionEntity.VersionInfoEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<CheckVersionEntity.VersionInfoEntity> versionInfoEntityBaseEntity) {
                        if (versionInfoEntityBaseEntity != null) {
                            // Appending "" turns a null URL or version name into the string "null"
                            // instead of null.
                            downloadUrl = versionInfoEntityBaseEntity.getData().getUrl() + "";
                            upgradeContent = versionInfoEntityBaseEntity.getData().getContent();
                            latestVersionName = versionInfoEntityBaseEntity.getData().getVersion_name() + "";
                            reminderFrequency = versionInfoEntityBaseEntity.getData().getReminder_frequency();
                            forceUpgradeReminder = versionInfoEntityBaseEntity.getData().getForce_upgrade_reminder();
                            boolean isDownloading = false;
                            // Auto-download needs a URL containing .apk, a cache that still needs
                            // this version, and Wi-Fi. The cache and the finished flag are reset
                            // first. isDownloading then suppresses the dialog, because the
                            // download completion shows the install prompt itself.
                            if (!TextUtils.isEmpty(downloadUrl)) {
                                if (downloadUrl.contains(".apk")) {
                                    // wifi下自动下载新版本apk
                                    ApkCache apkCache = ApkCache.INSTANCE;

                                    if (apkCache.needsDownload(latestVersionName)) {
                                        if (NetworkUtils.isWifi(mContext)) {
                                            apkCache.clear();
                                            SpUtils.getInstance().putBoolean("downloadFinish", false);
                                            startApkDownload(true);
                                            isDownloading = true;
                                        }
                                    }
                                }
                            }
                            // 判断是否有强制更新内容 是 则选择更新方式为强制更新
                            if (!TextUtils.isEmpty(forceUpgradeReminder)) {
                                // A non-empty forced reminder takes priority and gives type 2 with
                                // the dialog shown unconditionally. Otherwise non-empty content
                                // gives type 1, shown only when shouldShowUpgradeReminder allows
                                // it. No content gives type 0 and no dialog.
                                upgradeType = 2;
                                showUpgradeDialog(isDownloading);
                            } else {
                                if (!TextUtils.isEmpty(upgradeContent)) {
                                    upgradeType = 1;
                                    if (shouldShowUpgradeReminder(reminderFrequency)) {
                                        // 需要提醒
                                        showUpgradeDialog(isDownloading);
                                    }
                                } else {
                                    upgradeType = 0;
                                    LogUtils.log(LOG_TAG, "无需升级的版本");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<CheckVersionEntity.VersionInfoEntity>> call, Throwable e, int httpCode) {
                        LogUtils.log("MainTabActivity", "fail");
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CheckVersionEntity.VersionInfoEntity> baseEntity, int code) {
                        if (baseEntity != null) {
                            // Return code 1001 explicitly resets the update type to 0; other codes
                            // are only logged.
                            if (baseEntity.getRet() == 1001) {
                                upgradeType = 0;
                                LogUtils.log(LOG_TAG, baseEntity.getText());
                            } else {
                                LogUtils.log(LOG_TAG, "其他信息：" + baseEntity.getText());
                            }

                        }
                    }

                    @Override
                    public void onAfter() {
                        LogUtils.log("MainTabActivity", "after");
                    }
                });
    }

    /**
     * 开启apk下载
     */
    private void startApkDownload(boolean showDialog) {
        // showDialog is true for the Wi-Fi auto-download, which ends in an install prompt, and
        // false when the user taps download in the dialog, which installs directly. The mode
        // argument passed is 3 or 2 accordingly. An empty URL only logs.
        if(!TextUtils.isEmpty(downloadUrl)) {
            downloadCall = DownloadUtils.downloadApk(mContext, false, downloadUrl, showDialog ? 3 : 2, AppPaths.APK_DIR, new ResultCallback<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        LogUtils.debug("response : " + response);
                        // A result ending in .apk.1 is renamed when the APK directory has files.
                        // For example, app.apk.1 becomes app.apk on disk and downloadedApkPath
                        // stores the .apk path.
                        if(!StringUtils.isEmpty(response) && response.endsWith(".apk.1")){
                            response = response.replace(".apk.1", ".apk");
                            File filePath = new File(AppPaths.APK_DIR);
                            if (filePath.exists()) {
                                File[] oldVersionFile = filePath.listFiles();
                                if (oldVersionFile.length > 0) {
                                    new File(response + ".1").renameTo(new File(response));
                                }
                            }
                        }
                        downloadedApkPath = response;
                        SpUtils.getInstance().putBoolean("downloadFinish", true);
                        // For a background download, a dialog is created and shown when none
                        // exists, or re-shown as an install prompt when it is showing. If it
                        // exists but is hidden, nothing appears, though the path and finished flag
                        // are still saved.
                        if (showDialog) {
                            if (upgradeDialog == null) {
                                upgradeDialog = new UpgradeDialog(mContext);
                                upgradeDialog.showInstall(upgradeContent, downloadedApkPath);
                            } else if (upgradeDialog.isShowing()) {
                                upgradeDialog.dismiss();
                                upgradeDialog.showInstall(upgradeContent, downloadedApkPath);
                            }
                        } else {
                            try {
                                if (!TextUtils.isEmpty(downloadedApkPath)) {
                                    ApkInstaller.install(mContext, new File(downloadedApkPath));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Request request, Exception e, int index) {
                    // 下载失败时清理缓存
                    ApkCache.INSTANCE.clear();
                }
            }, getString(R.string.app_name_pinyin), latestVersionName);
        } else {
            LogUtils.log(LOG_TAG, "下载地址为空");
        }
    }

    /**
     * 判断是否显示更新提醒弹框 没有记录过打开时间时需要提醒
     *
     * @param reminderFrequency 提醒频率
     * @return true需要提醒 false不需要提醒
     */
    private boolean shouldShowUpgradeReminder(int reminderFrequency) {
        // Returns true and records the time when no open time is stored yet, and also true when
        // the frequency is 0. Otherwise it compares whole days between now and the stored time.
        // This method writes the time only on the first call; showUpgradeDialog rewrites it each
        // time the dialog is shown.
        String latestOpenTime = SpUtils.getInstance().getString(LATEST_OPEN_KEY, "");
        String openTime = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        // 首次记录打开时间
        if (TextUtils.isEmpty(latestOpenTime)) {
            SpUtils.getInstance().putString(LATEST_OPEN_KEY, openTime);
            return true;
        }
        if (reminderFrequency == 0) {
            return true;
        }
        // With a frequency of 3 days, a result of 2 hides the reminder, while 3 or more shows it.
        return DateUtils.getDaysBetween(openTime, latestOpenTime) < reminderFrequency ? false : true;
    }

    /**
     * 显示版本更新弹窗dialog
     *
     * @param isDownloading true正在下载 false未下载
     */
    private void showUpgradeDialog(boolean isDownloading) {
        // During an auto-download the dialog is skipped entirely, including the time record,
        // because the download completion prompts for install.
        if (isDownloading) {
            return;
        }
        // 存储更新时间
        SpUtils.getInstance().putString(LATEST_OPEN_KEY, DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        // 最新版本apk是否已下载
        apkDownloaded = !ApkCache.INSTANCE.needsDownload(latestVersionName);
        // A showing dialog is dismissed before its content is replaced, so it can be reused.
        if (upgradeDialog == null) {
            upgradeDialog = new UpgradeDialog(mContext);
        } else if (upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }
        // Install is offered only when the cache matches this download URL, holds the latest
        // version and has a non-empty stored path; every other case offers a download of
        // downloadUrl.
        if (ApkCache.INSTANCE.matchesUrl(downloadUrl) && apkDownloaded) {
            // 下载完成
            if (!StringUtils.isEmpty((downloadedApkPath = ApkCache.INSTANCE.getApkPath()))) {
                upgradeDialog.showInstall(upgradeContent, downloadedApkPath);
            } else {
                upgradeDialog.showDownload(upgradeContent, downloadUrl);
            }
        } else {
            upgradeDialog.showDownload(upgradeContent, downloadUrl);
        }
        // 如果是强制更新 需要给出强制更新提醒文案
        if (upgradeType == 2) {
            // For a forced update the tip text is set, and back or search closes the dialog and
            // finishes the activity, so the app cannot be used without updating.
            upgradeDialog.setForceTip(forceUpgradeReminder);
            upgradeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // A repeat count of 0 reacts only to the first back event of a held key.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        upgradeDialog.dismiss();
                        MainTabActivity.this.finish();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        // 搜索键同样关闭弹窗并退出
                        upgradeDialog.dismiss();
                        MainTabActivity.this.finish();
                        return true;
                    }
                    return false;
                }
            });
        }
        // 安装或取消按钮的点击事件
        upgradeDialog.setOnUpgradeListener(new UpgradeDialog.OnUpgradeListener() {
            @Override
            public void onCancel() {
                // 如果是选择更新 点击按钮后弹窗消失
                if (upgradeType == 1) {
                    // Cancel closes only an optional update; a forced dialog stays.
                    upgradeDialog.dismiss();
                }
            }

            @Override
            public void onDownload() {
                // Downloads with showDialog false, so completion installs directly while the
                // dialog shows progress text.
                startApkDownload(false);
                upgradeDialog.setProgressText("下载中...");
            }
        });
    }

    /**
     * 根据全局设置中的登录状态处理
     *
     * @param loginStatus 为0时登录状态已失效
     */
    public void checkLoginStatus(int loginStatus) {//被挤掉，账号异常
        // A status of 0 with a local login clears user info and cookies and then shows the token
        // dialog, which clears them again along with the rest of the session. Any non-zero status
        // clears notifications; a status of 0 while logged out does nothing.
        if (loginStatus == 0) {
            if (UserManager.getInstance().isLogin()) {
                AppConfigManager.getInstance().clearUserInfo();
                SystemCookieUtil.removeCookie();
                showTokenConflictDialog();
            }
        } else {
            clearNotifications();
        }

    }

    /**
     * 清除登录信息并弹出登录失效提示
     */
    private void showTokenConflictDialog() {
        // The session is torn down before the finishing check, so the user is logged out even when
        // no dialog can be shown. A missing string resource ends the method after printing.
        String title;
        try {
            // 重置用户登陆的相关记录
            AppConfigManager.getInstance().clearUserInfo();
            SystemCookieUtil.removeCookie();
            MyApplication.getParentForumsList().clear();
            QfImCore.INSTANCE.logout();
            // The account is removed and UserManager logged out only when stored accounts exist;
            // the logout event is posted either way.
            if (AccountDao.getInstance().getAll().size() > 0) {
                LoginHelper.removeAccount(UserManager.getInstance().getUid());
                UserManager.getInstance().logout();
                MyApplication.getParentForumsList().clear();
            }
            // 发送登出事件
            MyApplication.getBus().post(new LoginOutEvent());
            title = getResources().getString(R.string.token_notification);

            // 页面已结束时不弹窗
            if (isFinishing()) {
                return;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return;
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(DialogContextUtils.wrap(this));
            builder.setTitle(title);
            builder.setMessage(R.string.token_conflict);
            // The only button clears cookies again and refreshes badges; setCancelable(false)
            // keeps back from dismissing it.
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                                    int which) {
                    SystemCookieUtil.removeCookie();
                    updateUnreadLabel();
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the login handler: rebuilds the tribe tab fragment for the logged-out state, shows
     * the guest banner, updates push registration with true and resets the media SDK user to empty
     * values.
     */
    public void onEventMainThread(LoginOutEvent event) {
        List<Module> modules = ConfigProvider.getInstance(mContext).getConfig().getLayout_setting().getModules();
        int removeIndex = -1;

        for (int i = 0; i < modules.size(); i++) {
            if ("tribe".equals(modules.get(i).getType())) {
                removeIndex = i;
                break;
            }
        }
        if (removeIndex != -1) {
            getSupportFragmentManager().beginTransaction().remove(tabFragments.get(removeIndex)).commit();
            tabFragments.remove(removeIndex);
            BaseHomeFragment fragment = TabFragmentFactory.create(mContext, removeIndex);
            tabFragments.add(removeIndex, fragment);
            if (tabLayout.getCurrentTab() == removeIndex) {
                tabLayout.setCurrentTab(removeIndex);
            }
        }
        guideLoginLayout.setVisibility(View.VISIBLE);
        PushUtils.update(getApplicationContext(), true);
        initMediaSdk();
    }

    /**
     * Opens the system overlay-permission screen for this package, using request code 111.
     */
    public void askForPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 111);
    }

    private UmengDialog umengDialog;
    private QFPushMsg pendingPushMsg;

    public void onEvent(PushMessageEvent pushMsgEvent) {
        // Keeps only the first qualifying message until showPushDialog consumes it, and drops
        // later ones meanwhile. A message qualifies when it has extras (a map or a string) and a
        // title or a body.
        if (pendingPushMsg != null) return;
        if (pushMsgEvent.getPushMsg() == null || (pushMsgEvent.getPushMsg().getExtra_map().isEmpty() && TextUtils.isEmpty(pushMsgEvent.getPushMsg().getExtra())))
            return;
        if (TextUtils.isEmpty(pushMsgEvent.getPushMsg().getTitle()) && TextUtils.isEmpty(pushMsgEvent.getPushMsg().getBody()))
            return;
        pendingPushMsg = pushMsgEvent.getPushMsg();
    }

    /**
     * Runs from onResume. When the extras map is empty, the extra string is parsed as
     * comma-separated pairs, using '=' if present and ':' otherwise.
     */
    private void showPushDialog() {
        if (pendingPushMsg != null) {
            String title = pendingPushMsg.getTitle();
            String body = pendingPushMsg.getBody();
            Map<String, String> stringMap = pendingPushMsg.getExtra_map();
            if (stringMap.isEmpty()) {
                String extraStr = pendingPushMsg.getExtra();
                // Example: "type=10,id=55" gives {type:10, id:55}, and "type:30,id:7" splits on
                // ':'. A key without a value maps to "". With duplicate keys the last value wins.
                String separator = !extraStr.contains("=") ? ":" : "=";
                stringMap = Arrays.stream(extraStr.split(",")).map(x -> x.split(separator))
                        .collect(Collectors.toMap(parts -> parts[0], parts -> parts.length > 1 ? parts[1] : "", (first, last) -> last));
            }
            if (stringMap.isEmpty()) return;
            String type = null;
            String id = null;
            String tagname = null;
            for (Map.Entry<String, String> entry : stringMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Only all-lowercase or all-uppercase keys are read; other keys are ignored.
                if (key.equals("type") || key.equals("TYPE")) {
                    type = value;
                } else if (key.equals("id") || key.equals("ID")) {
                    id = value;
                } else if (key.equals("tagname") || key.equals("TAGNAME")) {
                    tagname = value;
                }
            }
            // The pending slot is cleared before the dialog is built, so the next PushMessageEvent
            // can be stored. The message is kept locally for the click and display reports.
            QFPushMsg shownMsg = pendingPushMsg;
            pendingPushMsg = null;
            if (umengDialog == null) {
                umengDialog = new UmengDialog(mContext);
            }
            umengDialog.setContent(title, body);

            String finalType = type;
            String finalId = id;
            String finalTagname = tagname;
            umengDialog.setButtons("查看", "取消", new UmengDialog.OnButtonClickListener() {
                @Override
                public void onCancel(View view) {

                }

                @Override
                public void onConfirm(View view) {
                    PushReporter.reportPushClick(shownMsg);
                    try {
                        openNotificationTarget(finalType, finalId, finalTagname);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Display is reported only when the dialog was not already showing and is shown now.
            if (!umengDialog.isShowing()) {
                umengDialog.show();
                PushReporter.reportPushDisplayed(shownMsg);
            }
        }
    }

    /**
     * Maps the push type code to a target: 10 opens a post by tid, 20 StartActivity, 30 a pai
     * detail, 40 a pai tag with its name, 50 a generic jump, 70 this activity's message tab, 80
     * pai friends, and 90 a special topic whose id is parsed as an int. A null type or a
     * non-numeric 90 id throws, which onConfirm's catch absorbs; an unknown code starts nothing.
     */
    private void openNotificationTarget(String type, String target, String tagname) {
        Intent intent = null;
        if (type.equals("10")) {
            intent = new Intent(mContext, SystemPostActivity.class);
            // 赋值数据
            intent.putExtra("tid", "" + target);
        } else if (type.equals("20")) {
            intent = new Intent(mContext, StartActivity.class);
        } else if (type.equals("30")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + target);
            intent = new Intent(mContext, PaiDetailActivity.class);
            intent.putExtras(bundle);
        } else if (type.equals("40")) {
            Bundle bundle = new Bundle();
            bundle.putString("tag_id", "" + target);
            bundle.putString("tag_name", "" + tagname);
            intent = new Intent(mContext, PaiTagActivity.class);
            intent.putExtras(bundle);
        } else if (type.equals("50")) {
            intent = AppChannel.getJumpIntent(mContext, "" + target, null);
        } else if (type.equals("70")) {
            intent = new Intent(mContext, MainTabActivity.class);
            intent.putExtra("should_chat", true);
        } else if (type.equals("80")) {
            intent = new Intent(mContext, PaiFriendActivity.class);
        } else if (type.equals("90")) {
            intent = new Intent(mContext, HomeSpecialTopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("sid", Integer.parseInt(target));
            intent.putExtras(bundle);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * On a Wi-Fi disconnect the running APK download is cancelled. The cache is also cleared
     * unless the last download finished, so a partial file is not offered for install later.
     */
    public void onEvent(WifiStateEvent event) {
        if (event.isConnected()) {
            LogUtils.debug("wifi连上了");
        } else {
            LogUtils.debug("wifi断开了");
            if (downloadCall != null) {
                downloadCall.cancel();
                LogUtils.debug("请求取消");
            }
            if (!SpUtils.getInstance().getBoolean("downloadFinish", false)) {
                ApkCache.INSTANCE.clear();
            }
        }
    }


    /**
     * 登录用户缺少IM账号时获取IM账号
     */
    public void loginImIfNeeded() {
        // A logged-in user without an IM account triggers LoginActivity.getImAccount with true and
        // -1.
        if (UserManager.getInstance().isLogin() && TextUtils.isEmpty(UserManager.getInstance().getImAccount())) {
            LoginActivity.getImAccount(true, -1);
        }
    }

    /**
     * Handles the intent that created the activity. A direct link takes priority over tab
     * selection, and a VIEW tabindex that fails to parse stays -1. A frozen account opens login
     * and returns before the account-dialog checks. should_chat waits 1500 ms before selecting the
     * message tab.
     */
    private void handleLaunchIntent() {
        if (null != getIntent()) {
            int tabindex = -1;
            if (!TextUtils.isEmpty(getIntent().getAction()) && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = this.getIntent().getData();
                if (uri != null && !StringUtils.isEmpty(uri.getQueryParameter("tabindex"))) {
                    try {
                        tabindex = Integer.parseInt(uri.getQueryParameter("tabindex"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            String direct = getIntent().getStringExtra("direct");
            if (!TextUtils.isEmpty(direct)) {
                AppChannel.jump(this, direct, getIntent().getBooleanExtra("need_login", false));
            } else {
                if (getIntent().getBooleanExtra("should_chat", false)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectTabByType("message");
                        }
                    }, 1500);

                } else if (getIntent().getBooleanExtra("account_freeze", false)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("account_freeze", true);
                    intent.putExtra("account_freeze_reason", getIntent().getStringExtra("account_freeze_reason"));
                    startActivity(intent);
                    return;
                } else {
                    if (tabindex >= 0) {
                        tabLayout.setCurrentTab(tabindex);
                    }
                }
            }
            // Same priority as in onNewIntent: the global conflict flag first, then removal, then
            // conflict for an unknown reason.
            if (AppStatus.isConflict() && !conflictDialogShowing) {
                showConflictDialog(0);
            } else if (getIntent().getBooleanExtra("account_removed", false)) {
                if (null == accountRemovedDialog || (null != accountRemovedDialog && !accountRemovedDialog.isShowing())) {
                    showAccountRemovedDialog();
                }
            } else if (getIntent().getBooleanExtra("conflict_unknown_reason", false) && !conflictDialogShowing) {
                LogUtils.log("onNewIntent", "执行了账号在异地登录");
                showConflictDialog(1);
            }
        }
    }

    /**
     * 隐藏所有tab角标
     */
    private void hideAllBadges() {
        // Hides the badge on every module position, whatever its type.
        List<Module> modules = ConfigProvider.getInstance(mContext).getConfig().getLayout_setting().getModules();
        for (int i = 0; i < modules.size(); i++) {
            tabLayout.hideMsg(i);
        }
    }

    /**
     * 显示发布列表弹窗
     */
    private void showPublishList(List<Entrance> entrances) {
        // Taps within 300 ms of the previous one are ignored, so a double tap cannot open the
        // dialog twice.
        if (ClickUtils.isFastClick(300L)) {
            return;
        }
        if (publishListDialog == null) {
            publishListDialog = new PublishListDialog();

        }
        publishListDialog.setEntrances(entrances);
        publishListDialog.showDialog(getSupportFragmentManager(), this);
    }


    //---------- base设置相关
    private void reloadBaseSettings() {
        // Reloading means requesting settings again with a new callback; the login_state branch of
        // onNewIntent uses it.
        registerBaseSettingListener();
    }

    private void registerBaseSettingListener() {
        // Runs only on a successful reply: checks the login status, shows the close-site notice,
        // updates search state and handles a pending shortcut extra, in that order.
        BaseSettingCallback settingListener = new BaseSettingCallback() {
            @Override
            public void onBaseSettingReceived(boolean success) {
                if (success) {
                    checkLoginStatus(AppConfigManager.getInstance().getLoginStatus());
                    showCloseSiteNotice();
                    updateSearchState();
                    handleShortcutIntent();
                }
            }
        };

        AppConfigManager.getInstance().requestSettings(settingListener);
    }

    private void updateSearchState() {
        // A non-empty search URL turns search on after a 2500 ms delay; an empty one turns it off
        // immediately.
        if (!StringUtils.isEmpty(AppConfigManager.getInstance().getSearchUrl())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SpUtils.getInstance().putBoolean("is_open_search", true);
                    MyApplication.setIsHasSearch(1);
                }
            }, 2500);
        } else {
            MyApplication.setIsHasSearch(0);
            SpUtils.getInstance().putBoolean("is_open_search", false);
        }
    }

    private void showCloseSiteNotice() {
        // openSite 0 shows a non-cancelable notice with the configured reason. Its OK button
        // finishes every activity in ActivityStack, which closes the app's screens.
        int openSite = AppConfigManager.getInstance().getOpenSite();
        String reason = AppConfigManager.getInstance().getCloseSiteTip();
        if (openSite == 0) {
            if (closeSiteDialog == null) {
                closeSiteDialog = new CustomAlertDialog(this);
            }
            closeSiteDialog.setCancelable(false);
            closeSiteDialog.showInfo("", reason, "知道了");
            closeSiteDialog.getOkView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Iterator<Activity> iterator = ActivityStack.getActivities().iterator();
                    while (iterator.hasNext()) {
                        Activity activity = iterator.next();
                        activity.finish();
                    }
                }
            });
        }
    }
    /**
     * Night mode changes reapply the base class's night frame.
     */
    public void onEvent(NightModeEvent event) {
        setNightFrame();
    }

    /**
     * Logged-in users get the total unread count, and guests the guest count. A guest count of 0
     * hides every badge and posts DismissUnreadLableEvent instead of a zero count. Example: a
     * guest with 3 unread gets badges via updateMessageTabBadge(3) and UpdateUnreadEvent(3).
     * Exceptions are printed and leave badges as they were.
     */
    public void updateUnreadLabel() {
        LogUtils.log(LOG_TAG, "执行了updateUnreadLabel");
        try {
            if (UserManager.getInstance().isLogin()) {
                int unReadMsg = UnreadMessageUtils.getTotalUnreadCount();
                updateMessageTabBadge(unReadMsg);
                MyApplication.getBus().post(new UpdateUnreadEvent(unReadMsg));
            } else {
                if (UnreadMessageUtils.getGuestUnreadCount() == 0) {
                    hideAllBadges();
                    MyApplication.getBus().post(new DismissUnreadLableEvent());
                } else { //展示消息数量提示
                    updateMessageTabBadge(UnreadMessageUtils.getGuestUnreadCount());
                    MyApplication.getBus().post(new UpdateUnreadEvent(UnreadMessageUtils.getGuestUnreadCount()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
