/*
 * Writes push log messages to one text file per calendar day under a push_log folder in the app's
 * external cache directory, keeping that folder bounded. getLogFilePath resolves the day's path;
 * when the file is new it writes a header with the creation time and the token set by setToken,
 * then prunes older files. writeLog appends one message on an RxJava IO thread. The static logDir
 * and token are shared, and the header is written only once per file, so setToken should run
 * before the day's file is first created.
 */
package app.push;

import io.reactivex.BackpressureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import app.push2.Logger;

public class PushLogger {
    /**
     * Lazily created by getInstance, which is synchronized so concurrent first calls get the same
     * object.
     */
    public static PushLogger instance = null;
    /**
     * Filled on the first getLogFilePath call and reused afterwards; writeLog reads it without
     * locking.
     */
    public static String logDir = null;
    /**
     * Only read when a new daily file is created, into its header.
     */
    public static String token = null;

    public static String getLogDir() {
        return logDir;
    }

    public static synchronized PushLogger getInstance() {
        if (instance == null) {
            instance = new PushLogger();

        }
        return instance;
    }

    public static void setToken(String token) {
        PushLogger.token = token;
    }

    /**
     * 获取日志的文件路径
     */
    public synchronized String getLogFilePath() {

        // The directory string ends with a separator, and building it needs PushManager's context
        // to be set already.
        if (logDir == null) {
            logDir = PushManager.getContext().getExternalCacheDir() + File.separator + "push_log" + File.separator;
        }
        File cacheDir = new File(logDir);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // The pattern gives one file name per calendar day, so all messages of a day share a file
        // and a new one starts at the first write of each day.
        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String fileName = simp.format(new Date()) + "_qfpush.txt";
        File file = new File(logDir, fileName);

        if (!file.exists()) {
            try {
                file.createNewFile();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                String date = "创建时间    " + sdf.format(new Date()) + "\n";
                String qfToken = "QFToken    " + token + "\n";
                String logEnd = "\n\n\n==========================================================================================\n\n\n";
                // 文件头直接写进新文件，排在当天第一条日志之前
                FileOutputStream fos = new FileOutputStream(file, true);
                fos.write((date + qfToken + logEnd + "\r\n").getBytes());
                fos.close();

            } catch (IOException e) {
                e.printStackTrace();
                // On failure an empty path is returned and pruning is skipped.
                return "";

            }
            //删除时间最早的那个Log文件
            File[] files = cacheDir.listFiles();
            if (files != null) {
                List<File> fileList = Arrays.asList(files);
                // Sorts newest first, because a positive result is returned when the second
                // argument was modified later than the first.
                Collections.sort(fileList, new Comparator<File>() {
                    public int compare(File file2, File file1) {
                        if (file1.lastModified() - file2.lastModified() > 0) {
                            return 1;
                        } else if (file1.lastModified() - file2.lastModified() == 0) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                // Pruning runs only right after a new daily file was made, which is itself the
                // newest entry; with 15 or more files the one at index 14, the fifteenth newest,
                // is deleted, so one file goes per new day.
                if (fileList.size() >= 15) {
                    fileList.get(14).delete();
                }
            }
        }

        return file.getAbsolutePath();
    }


    /**
     * 这是写入Log的方法
     */
    public void writeLog(String msg) {


        // Each call builds its own Flowable subscribed on the IO scheduler, so the caller never
        // waits on disk; the empty string only marks the write as done and the consumer ignores
        // it.
        Flowable
                .create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {


                        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String fileName = simp.format(new Date()) + "_qfpush.txt";
                        // Before logDir is set, the null parent makes this just the bare file
                        // name, which normally does not exist, so getLogFilePath runs and sets
                        // logDir.
                        File file = new File(getLogDir(), fileName);
                        String logFilePath;
                        // Only a missing file goes through getLogFilePath, so the header and
                        // pruning happen once per day.
                        if (!file.exists()) {
                            logFilePath = getLogFilePath();
                        } else {
                            logFilePath = file.getAbsolutePath();
                        }
                        Logger.logInfo("====", logFilePath);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(logFilePath, true);
                            fos.write(msg.getBytes());
                            fos.write("\r\n".getBytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Flush and close run even after a failed write; any exception here is
                            // printed and the message is lost.
                            if (fos != null) {
                                try {
                                    fos.flush();
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        emitter.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String pos) throws Exception {

                            }
                        }
                );
    }
}
