package com.qianfanyun.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sp.SpUtils;
import testsupport.Singletons;

@RunWith(RobolectricTestRunner.class)
public class StartupUtilsTest {

    @Test
    public void eachStartIsCountedWithItsTime() {
        Singletons.reset(SpUtils.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long before = System.currentTimeMillis();
        StartupUtils.init(activity);
        StartupUtils.init(activity);

        SpUtils sp = SpUtils.getInstance();
        assertEquals(2, sp.getLong("launch_count", 0));
        assertTrue(sp.getLong("last_start_time", 0) >= before);
    }
}
