/*
 * Checks that app startup tries to load the X5 web core and, when that fails under the test
 * runner, logs the fallback to the system WebView.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class X5WebInitializerTest {

    @Test
    public void appStartLoadsTheX5CoreAndFallsBackToTheSystemWebView() {
        // MyApplication has started X5: this site is not an overseas one
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper first lets startup's queued load attempt finish; the
        // X5CoreInstaller log must then hold the failure message saying the system WebView is
        // used.
        assertTrue(ShadowLog.getLogsForTag("X5CoreInstaller").stream()
                .anyMatch(log -> log.msg.equals("X5 内核加载失败，使用系统 WebView")));
    }
}
