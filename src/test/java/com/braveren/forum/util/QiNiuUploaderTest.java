/*
 * Drives QiNiuUploader end to end against a ForumServer and checks three things after each upload:
 * the callback results, the JsUploadEvent posted on the app bus, and the bytes the server stored
 * under each key. Uploads go through uploadMediaList or through the upload service. The test
 * instance registers itself on the bus so onEvent collects each posted upload event, and the
 * upload helper pumps the looper until the callback has answered. Setup must run before any
 * upload, because it resets the cached user and preference singletons, empties the token provider
 * and logs in user 5.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.ExifInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braveren.forum.MyApplication;
import com.braveren.forum.service.UpLoadService;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.quadalio.qfim.qiniu.uploadtoken.QiNiuTokenProvider;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import server.ForumServer;
import sp.SpUtils;
import testsupport.Looper;
import testsupport.Singletons;
import testsupport.StandIns;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class QiNiuUploaderTest {
    /**
     * Space types passed as the first argument of uploadMediaList and as the JSTYPE extra; PUBLIC
     * answers with media objects, PRIVATE with plain URL strings.
     */
    private static final int PUBLIC = 0, PRIVATE = 1;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onEvent from the bus; upload always returns entry 0, so a test that uploads twice
     * still sees the first event that was posted.
     */
    private final List<JsUploadEvent> events = new ArrayList<>();
    /**
     * One entry per callback answer, "ok" on success or the error message, in call order; the
     * looper is pumped until this list grows.
     */
    private final List<String> results = new ArrayList<>();
    private final JsUploadOptions options = new JsUploadOptions();
    private ForumServer server;

    private final QiNiuUploader.UploadCallback callback = new QiNiuUploader.UploadCallback() {
        @Override
        public void onSuccess() {
            results.add("ok");
        }

        @Override
        public void onError(String msg) {
            results.add(msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StandIns.server();
        Singletons.reset(UserManager.class, SpUtils.class);
        QiNiuTokenProvider.INSTANCE.clear();
        // Logs in as user 5 with a token; the 5 shows up as _5_ inside the generated file key.
        UserManager.getInstance().updateUserData(JSON.parseObject("{user_id:5,token:'token-5'}", UserDataEntity.class));
        // Registers this instance so onEvent receives the event posted when an upload ends;
        // tearDown unregisters it so the bus stops delivering to a finished test.
        MyApplication.getBus().register(this);
    }

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(this);
        server.stop();
    }

    public void onEvent(JsUploadEvent event) {
        events.add(event);
    }

    private String image() throws Exception {
        File file = new File(app.getFilesDir(), "photo.png");
        // A blank 400x200 PNG: with picMaxSize 100 it is expected back as 100x50.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", file);
        return "file://" + file.getPath();
    }

    private JsUploadEvent upload(int spaceType, String path) {
        // Counting from the current size lets one test call upload twice and wait for each answer
        // separately.
        int before = results.size();
        QiNiuUploader.uploadMediaList(spaceType, options, List.of(path), "onUploaded", "web1", callback);
        Looper.idleUntil(() -> results.size() > before);
        // Null means no event was posted, as when the token request fails before any upload.
        return events.isEmpty() ? null : events.get(0);
    }

    @Test
    public void publicImageIsCompressedPerTheOptionsAndItsUrlPostedToThePage() throws Exception {
        // The 400-wide side scaled to 100 gives 100x50, keeping the 2:1 ratio.
        options.picMaxSize = 100;
        JsUploadEvent event = upload(PUBLIC, image());
        assertEquals(List.of("ok"), results);
        // Status 1 marks success, and the callback name and webview tag given to uploadMediaList
        // come back unchanged.
        assertEquals("onUploaded web1 1", event.getCallbackName() + " " + event.getWebViewTag() + " " + event.getStatus());
        JSONObject media = JSON.parseArray(event.getData()).getJSONObject(0);
        String key = media.getString("key");
        // The key is eight digits, the user id 5, more digits and the source extension, and the
        // server must hold a file under it.
        assertTrue(key, key.matches("\\d{8}_5_\\d+\\.png") && server.qiniuFiles.containsKey(key));
        assertEquals("100x50", media.get("width") + "x" + media.get("height"));
        // A public media URL is the server base URL followed by qiniu/file/ and the key.
        assertEquals(server.baseUrl() + "qiniu/file/" + key, media.getString("url"));
    }

    @Test
    public void aCameraPhotosTurnIsKeptInTheCompressedCopy() throws Exception {
        File photo = new File(app.getFilesDir(), "camera.jpg");
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // The assertions below check that this orientation tag is copied into the uploaded JPEG
        // while its width is still scaled to 100.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        options.picMaxSize = 100;
        String key = JSON.parseArray(upload(PUBLIC, "file://" + photo.getPath()).getData()).getJSONObject(0).getString("key");
        File sent = new File(app.getCacheDir(), "sent.jpg");
        // Writes the bytes the server received to a file so ExifInterface and ImageIO can read
        // them back.
        Files.write(sent.toPath(), server.qiniuFiles.get(key));
        assertEquals(6, new ExifInterface(sent.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        assertEquals(100, ImageIO.read(sent).getWidth());
    }

    @Test
    public void privateSpaceUrlsAreFetchedFromTheServer() throws Exception {
        // For PRIVATE the event data is an array of URL strings rather than media objects.
        String url = JSON.parseArray(upload(PRIVATE, image()).getData()).getString(0);
        String key = server.qiniuFiles.keySet().iterator().next();
        // The private URL points at the stored file but carries a query starting with e=, supplied
        // by the server.
        assertTrue(url, url.startsWith(server.baseUrl() + "qiniu/file/" + key + "?e="));
    }

    @Test
    public void failedTokenOrUploadReachesTheCallback() throws Exception {
        // Logged out, the upload fails before anything is posted: the callback gets the login
        // prompt and upload returns null.
        UserManager.getInstance().logout();
        assertNull(upload(PUBLIC, image()));
        UserManager.getInstance().updateUserData(JSON.parseObject("{user_id:5,token:'token-5'}", UserDataEntity.class));
        // Logged in again, a path to a file that does not exist fails at the upload and posts
        // status 0.
        assertEquals(0, upload(PUBLIC, app.getFilesDir() + "/missing.mp4").getStatus());
        // Results keep call order: the login prompt (请先登录) first, then the upload failure message.
        assertEquals(List.of("请先登录", "上传七牛失败！"), results);
        // The failed upload's event carries the error text as data instead of a media array; it is
        // at index 0 because the first attempt posted nothing.
        assertEquals("上传七牛失败！", events.get(0).getData());
        assertTrue(server.qiniuFiles.isEmpty());
    }

    @Test
    public void anImageThatCannotBeCompressedFailsOnThePageAndTheCallback() throws Exception {
        File strip = new File(app.getFilesDir(), "strip.png");
        // A 400x3 strip scaled to width 100 would be 0.75 pixels tall.
        ImageIO.write(new BufferedImage(400, 3, BufferedImage.TYPE_INT_RGB), "png", strip);
        options.picMaxSize = 100;
        // The failure reaches the page as status 0 and the callback as exactly one result.
        assertEquals(0, upload(PUBLIC, strip.getPath()).getStatus());
        assertEquals(1, results.size());
    }

    @Test
    public void uploadsWithoutOptionsStillReachThePage() throws Exception {
        for (int spaceType : new int[]{PUBLIC, PRIVATE}) {
            // Options are null here, so the upload runs with no options for both space types.
            QiNiuUploader.uploadMediaList(spaceType, null, List.of(image()), "onUploaded", "web1", callback);
            // PUBLIC is 0 and PRIVATE is 1, so the first pass waits for one result and the second
            // for two.
            Looper.idleUntil(() -> results.size() > spaceType);
        }
        assertEquals(List.of("ok", "ok"), results);
        assertEquals(2, events.size());
    }

    @Test
    public void fileKeysMadeInTheSameMillisecondDiffer() {
        Set<String> keys = new HashSet<>();
        for (int i = 0; i < 50; i++) {
            // Fifty keys are built in a tight loop, so many share a millisecond; a set size of 50
            // shows none repeat.
            keys.add(QiNiuUploader.buildFileKey());
        }
        assertEquals(50, keys.size());
    }

    @Test
    public void videoPickedByThePageIsUploadedByTheService() throws Exception {
        File video = new File(app.getFilesDir(), "clip.mp4");
        // Eight bytes beginning like an MP4 ftyp box give the service a video file to send.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        options.uploadType = 1;
        // startUploadService starts UpLoadService with this intent, which the test takes from the
        // shadow application and drives by hand.
        QiNiuUploader.startUploadService(app, new Intent().putExtra("JSCALLBACKNAME", "onVideo")
                .putExtra("JSTYPE", PUBLIC).putExtra("JsUploadOptions", options).putExtra("VIDEOPATH", video.getPath()));
        Intent service = shadowOf(app).getNextStartedService();
        UpLoadService uploader = Robolectric.buildService(UpLoadService.class, service).create().startCommand(0, 1).get();
        Looper.idleUntil(() -> !events.isEmpty());
        JSONObject media = JSON.parseArray(events.get(0).getData()).getJSONObject(0);
        // The thumbnail URL is the video URL with ?vframe/jpg/offset/0.1 appended.
        assertEquals(media.getString("url") + "?vframe/jpg/offset/0.1", media.getString("thumbnailUrl"));
        assertTrue(server.qiniuFiles.containsKey(media.getString("key")));
        // The service stops itself once the upload has finished.
        assertTrue(shadowOf(uploader).isStoppedBySelf());
    }
}
