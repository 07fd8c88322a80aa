package draft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.alibaba.fastjson.JSON;
import com.braveren.forum.base.retrofit.HostManager;
import com.braveren.forum.entity.pai.PaiPublishPageData;
import com.braveren.forum.newforum.entity.OldPublishForumPageData;
import com.braveren.forum.util.ApiClientHelper;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.ForumServer;
import sp.SpUtils;
import testsupport.Looper;
import testsupport.Singletons;
import upload.UploadFileTask;
import upload.UploadManager;
import upload.UploadTask;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class DraftUploadTest {

    @Before
    public void resetSingletons() {
        Singletons.reset(DraftDao.class, UserManager.class, SpUtils.class);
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
        assertEquals(List.of(first, third), ids(uploading));
        assertEquals(3, uploading.get(1).getPublishEnter());

        uploading.get(0).setState(3);
        DraftDao.update(uploading.get(0));
        assertEquals(List.of(third), ids(DraftDao.queryByState(1)));
        assertEquals(List.of(first), ids(DraftDao.queryByState(3)));
        assertEquals("{}", DraftDao.queryByState(3).get(0).getPublishJson());
    }

    @Test
    public void eachDraftsFirstFileIsUploadedToTheServer() throws Exception {
        ForumServer server = ForumServer.start();
        try {
            HostManager.HOST = server.baseUrl();
            ApiClientHelper.initRetrofit();
            File dir = RuntimeEnvironment.getApplication().getCacheDir();
            for (String name : List.of("a.jpg", "b.jpg", "c.mp4")) {
                Files.write(new File(dir, name).toPath(), name.getBytes(StandardCharsets.UTF_8));
            }
            insert(0, "{\"mAddList\":[{\"imagePath\":[]},{\"imagePath\":[{\"path\":\"" + dir + "/a.jpg\"}]}]}", 1);
            insert(1, "{\"uploadFiles\":[{\"path\":\"" + dir + "/b.jpg\"}]}", 1);
            insert(3, "{\"fileEntityList\":[{\"path\":\"" + dir + "/c.mp4\"},{\"path\":\"" + dir + "/d.mp4\"}]}", 1);
            insert(3, "{\"fileEntityList\":[{\"path\":\"" + dir + "/missing.mp4\"}]}", 1);

            // as MainTabActivity does: the first file of each draft, forum files with true
            List<UploadFileTask> tasks = new ArrayList<>();
            for (NewDraftEntity draft : DraftDao.queryByState(1)) {
                String json = draft.getPublishJson();
                if (draft.getPublishEnter() == 0) {
                    OldPublishForumPageData data = JSON.parseObject(json, OldPublishForumPageData.class);
                    tasks.add(new UploadFileTask(data.mAddList.get(1).getImagePath().get(0), true));
                } else if (draft.getPublishEnter() == 1) {
                    PublishForumPageData data = JSON.parseObject(json, PublishForumPageData.class);
                    tasks.add(new UploadFileTask(data.uploadFiles.get(0), true));
                } else {
                    PaiPublishPageData data = JSON.parseObject(json, PaiPublishPageData.class);
                    tasks.add(new UploadFileTask(data.fileEntityList.get(0), false));
                }
            }
            UploadManager.getInstance().addTask(new FilesTask(tasks));
            Looper.idleUntil(() -> tasks.get(3).getState() != UploadFileTask.STATE_WAITING);

            String[] keys = {"forum/a.jpg", "forum/b.jpg", "pai/c.mp4"};
            for (int i = 0; i < keys.length; i++) {
                assertEquals(UploadFileTask.STATE_SUCCESS, tasks.get(i).getState());
                assertEquals(server.baseUrl() + "uploads/" + keys[i], tasks.get(i).getUrl());
                assertArrayEquals(keys[i].substring(keys[i].indexOf('/') + 1).getBytes(StandardCharsets.UTF_8),
                        server.uploads.get(keys[i]));
            }
            assertEquals(UploadFileTask.STATE_FAILED, tasks.get(3).getState());
            assertEquals(3, server.uploads.size());
        } finally {
            server.stop();
        }
    }

    private static class FilesTask implements UploadTask {
        private final List<UploadFileTask> tasks;

        FilesTask(List<UploadFileTask> tasks) {
            this.tasks = tasks;
        }

        @Override
        public List<UploadFileTask> getFileUploadTasks() {
            return tasks;
        }

        @Override
        public String getTaskId() {
            return "";
        }

        @Override
        public int getTaskState() {
            return 0;
        }

        @Override
        public List<FileEntity> getAllFile() {
            return null;
        }

        @Override
        public void cancel() {
        }

        @Override
        public void restartTask(FileEntity entity) {
        }

        @Override
        public void addEveryUploadFileTask(FileEntity fileEntity) {
        }

        @Override
        public double getCurrentProgress() {
            return 0;
        }

        @Override
        public double getTotalProgress() {
            return 100;
        }
    }
}
