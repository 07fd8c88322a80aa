/*
 * Tests for the debug detail screen, which shows one kind of information chosen by the int extra
 * "type": 1 base info, 2 device, 3 push, 4 location. start() launches the screen for a type.
 * rows() flattens the title and every list row into one "|"-separated string so that each test
 * compares a single expected text. The push test sets two static MyApplication fields, and
 * tearDown puts them back so later tests see defaults. The location tests drive Robolectric's
 * LocationManager shadow to grant permission, enable GPS, deliver a fix, or let time pass with
 * none.
 */
package com.braveren.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braveren.forum.MyApplication;
import com.braveren.forum.R;
import com.braveren.forum.base.retrofit.HostManager;
import com.qianfanyun.base.util.UmengHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Looper;

@RunWith(RobolectricTestRunner.class)
public class DebugDetailInfoActivityTest {

    @After
    public void tearDown() {
        // These statics outlive a test, so they are reset here, even after a failed test.
        MyApplication.pushStatus = false;
        MyApplication.thirdPushToken = null;
    }

    @Test
    public void baseInfoShowsVersionsChannelAndHost() {
        // Cells joined by "|". The host is read from HostManager.HOST so the expectation follows
        // whatever host the build uses.
        assertEquals("基础信息|内部版本号:|100|外部版本号:|1.0.0|渠道号:|official|当前host地址:|" + HostManager.HOST
                + "|当前聊天服务:|千信|当前穿山甲集成:|无|", rows(start(1)));
    }

    @Test
    public void deviceInfoShowsOsAndMaker() {
        assertEquals("设备信息|安卓版本:|" + Build.VERSION.SDK_INT + "|操作系统:|Android " + Build.VERSION.RELEASE
                + "|手机厂商名称:|" + Build.MANUFACTURER + "|", rows(start(2)));
    }

    @Test
    public void pushInfoShowsUmengTokenPushStateAndVendorToken() {
        // Set before start() so the screen reads them while it builds its rows.
        MyApplication.pushStatus = true;
        MyApplication.thirdPushToken = "mi-token";
        // The Umeng token is read from the same helper instead of being hard-coded, since its
        // value is not fixed in the test. An empty text view in a row shows up as "||".
        String token = UmengHelper.Companion.getInstance().getDeviceToken();
        assertEquals("友盟信息|友盟的DeviceToken:|" + token + "||点击复制|设备推送开启状态:|开启|设备对厂商推送的支持情况:|支持"
                + "|厂商推送平台的token:|mi-token||点击复制|", rows(start(3)));
    }

    @Test
    public void locationWithPermissionShowsTheFix() {
        // Permission and provider are set up before the activity starts, so it can register for
        // updates right away.
        LocationManager manager = gpsOn();
        DebugDetailInfoActivity activity = start(4);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(120.5);
        fix.setLatitude(30.25);
        // The shadow hands the fix to every registered listener; the test then idles until the
        // list holds two rows.
        shadowOf(manager).simulateLocation(fix);
        Looper.idleUntil(() -> activity.getList().size() == 2);
        // Longitude 120.5 and latitude 30.25 appear in the coordinate cell, and the address cell
        // reads "null" because the fix carries none.
        assertEquals("百度定位|经纬度:|经度Longitude=>120.5\n纬度Latitude=>30.25|地址Address|null|", rows(activity));
    }

    @Test
    public void locationWithoutAFixStopsListeningAfterAWhile() {
        LocationManager manager = gpsOn();
        start(4);
        // Starting the screen registers exactly one update listener.
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        // Thirty seconds of main-looper time pass with no fix, after which the listener must have
        // been removed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());
    }

    private static LocationManager gpsOn() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return manager;
    }

    @Test
    public void refusedLocationPermissionSaysSo() {
        // No permission is granted here, so the screen asks for it; the test replays that
        // request's code and permissions with a denial in each result slot.
        DebugDetailInfoActivity activity = start(4);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("百度定位|没有定位权限，请先打开定位权限~~||", rows(activity));
    }

    private static DebugDetailInfoActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugDetailInfoActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(DebugDetailInfoActivity.class, intent).setup().get();
    }

    // The title, then the texts of the list's rows, each followed by "|"
    private static String rows(DebugDetailInfoActivity activity) {
        ViewGroup list = activity.findViewById(R.id.recyclerView);
        // The list creates its row views only after measure and layout, and an exact 2000 px
        // square gives room for every row these screens show.
        int size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 2000, 2000);
        StringBuilder rows = new StringBuilder(((TextView) activity.findViewById(R.id.tv_title)).getText() + "|");
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                // Every direct child of a row is cast to TextView, so a row holding any other view
                // would fail here with ClassCastException.
                rows.append(((TextView) row.getChildAt(j)).getText()).append('|');
            }
        }
        return rows.toString();
    }
}
