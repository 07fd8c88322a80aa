/*
 * Runs uploads one at a time on a single background thread shared by the whole app. addTask queues
 * a job that uploads the task's files in list order. Each file goes out as a multipart POST with a
 * separate text part for the scene. A missing body, a non-zero ret or an exception is logged, and
 * the loop moves on to the next file. Outcomes only reach the log.
 */
package upload;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.utilslibrary.LogUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import network.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 上传队列：任务按加入顺序在后台线程执行，每个文件传到服务器，失败的记入日志
 */
public class UploadManager {
    private static volatile UploadManager instance;
    /**
     * With one thread, tasks finish in the order they were added and never upload in parallel; the
     * thread lives as long as the singleton.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    interface UploadApi {
        @Multipart
        @POST("upload/file")
        Call<BaseEntity<JSONObject>> upload(@Part MultipartBody.Part file, @Part("scene") RequestBody scene);
    }

    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    public void addTask(UploadTask task) {
        // getFileUploadTasks is read on the worker thread when the job runs, not at the moment
        // addTask is called.
        executor.execute(() -> {
            for (UploadFileTask fileTask : task.getFileUploadTasks()) {
                upload(fileTask);
            }
        });
    }

    private void upload(UploadFileTask fileTask) {
        File file = new File(fileTask.getFileEntity().getPath());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.get("application/octet-stream")));
        RequestBody scene = RequestBody.create(fileTask.isForum() ? "forum" : "pai", MediaType.get("text/plain"));
        try {
            Response<BaseEntity<JSONObject>> response = ApiClient.getInstance().create(UploadApi.class)
                    .upload(part, scene).execute();
            BaseEntity<JSONObject> body = response.body();
            // Only a body with ret 0 counts as success; for example, an HTTP 500 gives Retrofit a
            // null body and is logged with code 500.
            if (body != null && body.getRet() == 0) {
                return;
            }
            LogUtils.log("UploadManager", "upload failed: " + file + " " + response.code());
        } catch (Exception e) {
            LogUtils.log("UploadManager", "upload failed: " + file + " " + e);
        }
    }
}
