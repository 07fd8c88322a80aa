/*
 * Posts two notifications through the platform NotificationManager under Robolectric, then checks
 * that NotificationCleaner.INSTANCE.clear() leaves the manager's shadow holding none.
 */
package notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {

    @Test
    public void clearCancelsTheAppsPostedNotifications() {
        // clear() takes no context, so the test relies on it reaching the NotificationManager of
        // this same Application.
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The two ids differ, so the second notify adds a notification rather than replacing the
        // first, giving the count of 2 checked below.
        for (int id = 1; id <= 2; id++) {
            manager.notify(id, new NotificationCompat.Builder(context, "chat")
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle("新消息 " + id)
                    .build());
        }
        assertEquals(2, shadowOf(manager).size());

        NotificationCleaner.INSTANCE.clear();
        assertEquals(0, shadowOf(manager).size());
    }
}
