/*
 * Checks two utilities after their singletons are reset: ClickUtils.isFastClick, timed by
 * Robolectric's system clock, and DeviceUtils.getDeviceId, which depends on the ANDROID_ID
 * setting. resetStore clears the SpUtils store and the tap guard before each test so earlier state
 * does not leak in.
 */
package com.wangjing.utilslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import sp.SpUtils;
import testsupport.Singletons;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetStore() {
        Singletons.reset(SpUtils.class);
        Singletons.resetTapGuard();
    }

    @Test
    public void fastClickIsRejectedWithinTheIntervalOfTheLastAcceptedClick() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        assertFalse(ClickUtils.isFastClick(300L));
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        // The first click passes at 1000 ms; at +200 ms it is within 300 ms and rejected; at +350
        // ms after the accepted click it passes, and an immediate repeat is rejected.
        assertTrue(ClickUtils.isFastClick(300L));
        // 被拒绝的点击不重新计时
        ShadowSystemClock.advanceBy(Duration.ofMillis(150));
        assertFalse(ClickUtils.isFastClick(300L));
        assertTrue(ClickUtils.isFastClick(300L));
    }

    @Test
    public void deviceIdIsAndroidIdOrAKeptRandomId() {
        // With no ANDROID_ID a random id is made and kept, so it survives a reset of the SpUtils
        // singleton.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        String id = DeviceUtils.getDeviceId();
        assertFalse(id.isEmpty());
        Singletons.reset(SpUtils.class);
        assertEquals(id, DeviceUtils.getDeviceId());

        // Once ANDROID_ID is set it takes priority over the kept random id.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        assertEquals("a1b2c3d4e5f60708", DeviceUtils.getDeviceId());
        assertNotEquals(id, DeviceUtils.getDeviceId());
    }
}
