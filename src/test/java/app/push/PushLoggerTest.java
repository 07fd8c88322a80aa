/*
 * Checks the push logger's daily file. The file is created with a token header, the oldest of
 * fifteen log files is deleted, and written lines are appended later by background tasks.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import testsupport.Looper;

@RunWith(RobolectricTestRunner.class)
public class PushLoggerTest {

    @Test
    public void todaysLogIsStartedWithTheTokenTheOldestOfFifteenDeletedAndLinesAppended() throws Exception {
        // The token is set before the log path is first requested, so the header of the new file
        // carries it.
        PushLogger.logDir = null;
        PushLogger.setToken("qf-token-1");
        File dir = new File(PushManager.getContext().getExternalCacheDir(), "push_log");
        dir.mkdirs();
        long day = 24 * 3600 * 1000L;
        for (int i = 1; i <= 14; i++) {
            File old = new File(dir, "2020-01-" + (10 + i) + "_qfpush.txt");
            old.createNewFile();
            // File ages run from 19 days old (i = 1) down to 6 days old (i = 14), so the first
            // file planted is the oldest.
            old.setLastModified(System.currentTimeMillis() - (20 - i) * day);
        }

        File today = new File(PushLogger.getInstance().getLogFilePath());
        PushLogger.getInstance().writeLog("QFSocket 连接成功！");
        // the header is written with the file, the line by a task on the IO threads
        Looper.idleUntil(() -> read(today).contains("QFSocket 连接成功！") && read(today).contains("QFToken    qf-token-1"));
        assertFalse(new File(dir, "2020-01-11_qfpush.txt").exists());
        // Fourteen planted files plus today's make fifteen; deleting the oldest leaves 14.
        assertEquals(14, dir.list().length);
    }

    /**
     * Returns an empty string while the file is missing or unreadable, so the wait simply keeps
     * polling.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return "";
        }
    }
}
