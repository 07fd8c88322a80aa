/*
 * Covers APK downloads through DownloadUtils with the ApkCache bookkeeping they leave, and the
 * Wi-Fi watcher that posts WifiStateEvent on the app bus. Each test starts a ForumServer from
 * StandIns and resets the UserManager and SpUtils singletons, and the server is stopped
 * afterwards. Downloads are asynchronous: the helper collects the callback result in a list and
 * idles the looper until it is filled.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.braveren.forum.MyApplication;
import com.qianfanyun.base.util.DownloadUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import events.WifiStateEvent;
import http.ResultCallback;
import net.NetworkUtils;
import okhttp3.Request;
import server.ForumServer;
import sp.SpUtils;
import testsupport.Looper;
import testsupport.Singletons;
import user.UserManager;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // AppPaths.APK_DIR is fixed once per process; each test's Application has its own files dir
    private final File apkDir = new File(app.getExternalFilesDir(null), "apk");
    private ForumServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIns.server();
        // Resetting these singletons keeps state from earlier tests in the same process from
        // carrying over.
        Singletons.reset(UserManager.class, SpUtils.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Downloads the server's APK; answers the path, or "error <url>" on onError. */
    private String download(String url, String version) {
        // Only the first entry is read; idleUntil returns as soon as onResponse or onError has
        // added one.
        List<String> results = new ArrayList<>();
        // The name and version passed after the callback shape the saved file name,
        // braveren_2.0.0.apk in the first test.
        DownloadUtils.downloadApk(app, false, url, 3, apkDir.getPath(), new ResultCallback<String>() {
            @Override
            public void onResponse(String path) {
                results.add(path);
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                results.add("error " + request.url());
            }
        }, "braveren", version);
        Looper.idleUntil(() -> !results.isEmpty());
        return results.get(0);
    }

    // the main screen's upgrade tests cover download, install and a cached APK; these are the cache's other rules
    @Test
    public void theCachedApkServesOnlyItsVersionAndUrlUntilCleared() {
        String path = download(server.baseUrl() + "download/app.apk", "2.0.0");
        assertEquals(new File(apkDir, "braveren_2.0.0.apk").getAbsolutePath(), path);
        // The cache answers by version: the version just downloaded needs no download, any other
        // does, and a different URL does not match.
        assertFalse(ApkCache.INSTANCE.needsDownload("2.0.0"));
        assertTrue(ApkCache.INSTANCE.needsDownload("2.1.0"));
        assertFalse(ApkCache.INSTANCE.matchesUrl(server.baseUrl() + "download/other.apk"));

        // clear deletes the cached file and forgets the version, so the same version needs a
        // download again.
        ApkCache.INSTANCE.clear();
        assertFalse(new File(path).exists());
        assertTrue(ApkCache.INSTANCE.needsDownload("2.0.0"));
    }

    @Test
    public void aFailedDownloadReportsAnErrorAndLeavesNothing() {
        String url = server.baseUrl() + "download/app.apk";
        // Stopping the server before downloading makes the request fail, so the callback reports
        // onError with the request URL.
        server.stop();
        assertEquals("error " + url, download(url, "2.0.0"));
        String[] left = apkDir.list();
        // list returns null when the directory was never created, so both null and empty count as
        // nothing left behind.
        assertTrue(left == null || left.length == 0);
        assertNull(ApkCache.INSTANCE.getCachedVersion());
    }

    @Test
    public void wifiChangesArePostedOnTheBus() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        assertFalse(NetworkUtils.isWifi(app));
        // The shadow is told the active network now has Wi-Fi transport, which NetworkUtils.isWifi
        // reads.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        assertTrue(NetworkUtils.isWifi(app));

        Subscriber subscriber = new Subscriber();
        MyApplication.getBus().register(subscriber);
        try {
            // Every registered callback gets available, lost, lost, available; the expected list
            // shows the repeated onLost adds no second false.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                callback.onAvailable(cm.getActiveNetwork());
                callback.onLost(cm.getActiveNetwork());
                callback.onLost(cm.getActiveNetwork());
                callback.onAvailable(cm.getActiveNetwork());
            }
        } finally {
            // Unregistering in finally keeps the subscriber off the shared bus even when a
            // callback throws.
            MyApplication.getBus().unregister(subscriber);
        }
        // the app registered its watcher at start, off Wi-Fi
        assertEquals(List.of(true, false, true), subscriber.states);
    }

    /**
     * Records the connected flag of each WifiStateEvent in arrival order.
     */
    public static class Subscriber {
        final List<Boolean> states = new ArrayList<>();

        public void onEvent(WifiStateEvent event) {
            states.add(event.isConnected());
        }
    }
}
