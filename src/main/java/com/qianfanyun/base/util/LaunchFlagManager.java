/*
 * Process-wide singleton holding a set of string flags, created lazily with double-checked locking
 * on a volatile field; clear empties the set while holding the instance lock.
 */
package com.qianfanyun.base.util;

import java.util.HashSet;
import java.util.Set;

/**
 * 本次启动记下的启动标记
 */
public class LaunchFlagManager {
    /**
     * Volatile so that any thread that sees a non-null reference also sees a fully constructed
     * instance.
     */
    private static volatile LaunchFlagManager instance;
    private final Set<String> flags = new HashSet<>();

    public static LaunchFlagManager getInstance() {
        if (instance == null) {
            synchronized (LaunchFlagManager.class) {
                if (instance == null) {
                    instance = new LaunchFlagManager();
                }
            }
        }
        return instance;
    }

    /**
     * 忘掉本次启动的标记
     */
    public synchronized void clear() {
        flags.clear();
    }
}
