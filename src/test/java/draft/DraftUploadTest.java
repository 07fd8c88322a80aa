/*
 * Tests DraftDao's lookup and update of drafts by state, and the restart of unfinished uploads
 * when MainTabActivity starts. insert writes rows directly into DraftDao's table and returns their
 * ids for comparison. The second test first stores a logged-in user, writes a real file to the
 * cache directory and adds two state-1 drafts. It then starts the main screen against the local
 * ForumServer and waits until the file's bytes have been received.
 */
package draft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;

import com.braveren.forum.MainTabActivity;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.AppConfigManager;
import server.ForumServer;
import sp.SpUtils;
import testsupport.Looper;
import testsupport.Singletons;
import user.UserManager;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class DraftUploadTest {

    @Before
    public void resetSingletons() {
        // DraftDao, UserManager, SpUtils and AppConfigManager hold state across tests; resetting
        // them and clearing the setting data keeps earlier drafts, user data and settings from
        // carrying over.
        Singletons.reset(DraftDao.class, UserManager.class, SpUtils.class, AppConfigManager.class);
        AppConfigManager.setSettingData(null);
    }

    // the publish screens write drafts; here they are put in directly
    private static long insert(int publishEnter, String json, int state) {
        ContentValues values = new ContentValues();
        values.put("publish_enter", publishEnter);
        values.put("publish_json", json);
        values.put("state", state);
        return DraftDao.db().insert(DraftDao.TABLE, null, values);
    }

    private static List<Long> ids(List<NewDraftEntity> drafts) {
        List<Long> ids = new ArrayList<>();
        drafts.forEach(d -> ids.add(d.getId()));
        return ids;
    }

    @Test
    public void draftsAreFoundByStateAndUpdated() {
        long first = insert(0, "{}", 1);
        insert(1, "{}", 2);
        long third = insert(3, "{}", 1);
        List<NewDraftEntity> uploading = DraftDao.queryByState(1);
        // Results come back in insert order (first, then third), and the third row's publish_enter
        // is 3.
        assertEquals(List.of(first, third), ids(uploading));
        assertEquals(3, uploading.get(1).getPublishEnter());

        // Changing the state and calling update moves the row from the state-1 query to the
        // state-3 query with its json intact.
        uploading.get(0).setState(3);
        DraftDao.update(uploading.get(0));
        assertEquals(List.of(third), ids(DraftDao.queryByState(1)));
        assertEquals(List.of(first), ids(DraftDao.queryByState(3)));
        assertEquals("{}", DraftDao.queryByState(3).get(0).getPublishJson());
    }

    @Test
    public void theMainScreenResumesTheUploadOfADraftsFirstFile() throws Exception {
        ForumServer server = StandIns.server();
        server.version.put("version_name", "1.0.0");
        try {
            UserDataEntity user = new UserDataEntity();
            user.user_id = 7;
            user.token = "token-7";
            user.im_account = "im_7";
            // The user with a token is stored before the activity starts, so it is present when
            // the uploads resume.
            UserManager.getInstance().updateUserData(user);
            File dir = RuntimeEnvironment.getApplication().getCacheDir();
            Files.write(new File(dir, "b.jpg").toPath(), "b.jpg".getBytes(StandardCharsets.UTF_8));
            insert(1, "{\"uploadFiles\":[{\"path\":\"" + dir + "/b.jpg\"}]}", 1);
            // The first draft points at the file written above, while the second names a c.mp4
            // that was never written, yet afterwards both drafts are at state 3.
            insert(3, "{\"fileEntityList\":[{\"path\":\"" + dir + "/c.mp4\"}]}", 1);

            ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
            // Two seconds of main-looper time let deferred start-up work run; idleUntil then waits
            // until the upload reaches the server under the key forum/b.jpg.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Looper.idleUntil(() -> server.uploads.containsKey("forum/b.jpg"));
            main.pause().stop().destroy();

            // The uploaded bytes must equal the file's content, and no draft may be left in state
            // 1.
            assertArrayEquals("b.jpg".getBytes(StandardCharsets.UTF_8), server.uploads.get("forum/b.jpg"));
            assertEquals(0, DraftDao.queryByState(1).size());
            assertEquals(2, DraftDao.queryByState(3).size());
        } finally {
            server.stop();
        }
    }
}
