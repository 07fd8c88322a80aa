/*
 * A lazily created singleton whose start spawns one named thread. That thread deletes the plain
 * files in the app cache directory that were last modified more than three days ago.
 */
package com.braveren.forum.util;

import com.wangjing.utilslibrary.ContextHolder;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 启动后在后台做的清理：删除缓存目录里放了超过几天的文件
 */
public class BackgroundTaskManager {
    /**
     * Three days in milliseconds, which is 259,200,000.
     */
    static final long CACHE_MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(3);
    private static volatile BackgroundTaskManager instance;

    public static BackgroundTaskManager getInstance() {
        if (instance == null) {
            synchronized (BackgroundTaskManager.class) {
                if (instance == null) {
                    instance = new BackgroundTaskManager();
                }
            }
        }
        return instance;
    }

    public void start() {
        File cacheDir = ContextHolder.getContext().getCacheDir();
        // The cache directory is read on the caller's thread and the scan runs off it, so start
        // returns at once; each call starts a new thread.
        new Thread(() -> deleteOldFiles(cacheDir), "background-tasks").start();
    }

    // 只删缓存目录下的文件；子目录（如 http 缓存）由各自的缓存管理
    private void deleteOldFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - CACHE_MAX_AGE_MILLIS;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
