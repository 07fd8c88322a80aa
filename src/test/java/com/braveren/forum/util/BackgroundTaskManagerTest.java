/*
 * Checks that BackgroundTaskManager.start removes cache-dir files older than CACHE_MAX_AGE_MILLIS
 * and keeps newer ones.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import testsupport.Looper;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskManagerTest {

    @Test
    public void startDeletesOldCacheFilesOnly() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        File old = new File(cacheDir, "old.tmp");
        File recent = new File(cacheDir, "recent.tmp");
        assertTrue(old.createNewFile() && recent.createNewFile());
        // Back-dating by the maximum age plus one minute puts old clearly past the limit.
        old.setLastModified(System.currentTimeMillis() - BackgroundTaskManager.CACHE_MAX_AGE_MILLIS - 60_000);

        BackgroundTaskManager.getInstance().start();
        // The cleanup runs asynchronously, so the looper is idled until the old file is gone.
        Looper.idleUntil(() -> !old.exists());
        assertTrue(recent.exists());
    }
}
