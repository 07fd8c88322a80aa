/*
 * Lazily created singleton that appends text to log/log.txt under the app's internal files
 * directory, creating the folder when needed.
 */
package com.qianfanyun.base.util;

import com.wangjing.utilslibrary.ContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 把诊断日志追加到应用目录下的 log/log.txt，反馈问题时取用
 */
public class LogSaver {
    private static volatile LogSaver instance;

    public static LogSaver getInstance() {
        if (instance == null) {
            synchronized (LogSaver.class) {
                if (instance == null) {
                    instance = new LogSaver();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent saves within this process do not interleave. No newline is
     * added, so each entry must carry its own separator, and write errors are printed and then
     * swallowed.
     */
    public synchronized void save(String log) {
        File file = new File(ContextHolder.getContext().getFilesDir(), "log/log.txt");
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(log);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
