/*
 * Keeps event records as a JSON array string in shared preferences under one key. record appends
 * an event. upload posts the whole array, and on a ret of 0 removeFirst drops exactly the number
 * of records posted. The single instance is created lazily, and its constructor records a launch
 * event, so the first getInstance call in each process adds one launch record. upload, record and
 * removeFirst lock the instance, so their read-modify-write steps on the stored array do not
 * interleave.
 */
package com.qianfanyidong.bury_point;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.utilslibrary.ContextHolder;
import com.wangjing.utilslibrary.DeviceUtils;
import com.wangjing.utilslibrary.LogUtils;

import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import sp.SpUtils;

/**
 * 埋点：记录先存在本地，upload 时一次发给服务器，成功后删除已发出的记录。每次启动记一条启动记录
 */
public class BuryPointManager {
    private static final String KEY_RECORDS = "bury_point_records";
    /**
     * volatile together with the check, lock, check in getInstance lets other threads see a fully
     * built instance.
     */
    private static volatile BuryPointManager instance;
    // 上一次上传还没有结果时不再发，免得同一批记录发两次、第二次成功时删掉新记的记录
    private volatile boolean uploading;

    /**
     * Posts the records array as the request body; upload checks the ret in the response body.
     */
    interface BuryPointApi {
        @POST("bury-point/upload")
        Call<BaseEntity<Object>> upload(@Body JSONArray records);
    }

    private BuryPointManager() {
        JSONObject launch = new JSONObject();
        launch.put("type", "launch");
        launch.put("time", System.currentTimeMillis());
        launch.put("version", versionName());
        launch.put("device_id", DeviceUtils.getDeviceId());
        // The launch event is only stored here; it goes out with the next upload.
        record(launch);
    }

    public static BuryPointManager getInstance() {
        if (instance == null) {
            synchronized (BuryPointManager.class) {
                if (instance == null) {
                    instance = new BuryPointManager();
                }
            }
        }
        return instance;
    }

    /**
     * 上传本地的埋点记录
     */
    public synchronized void upload() {
        // The stored array is read fresh on each call; nothing is kept in memory between calls.
        JSONArray records = records();
        // An empty store means there is nothing to send. An upload in flight means these records
        // are already on their way.
        if (uploading || records.isEmpty()) {
            return;
        }
        // Cleared in both callbacks, after the removal on success, so a new upload can only start
        // once this one has finished.
        uploading = true;
        ApiClient.getInstance().create(BuryPointApi.class).upload(records).enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {
                // Only a body with ret 0 counts as success. An HTTP error, a missing body or any
                // other ret keeps all records for the next upload.
                if (response.body() != null && response.body().getRet() == 0) {
                    // records is the array that was sent, so its size is the number to drop.
                    // Example: 4 records sent and 2 recorded meanwhile gives 6 stored, and
                    // removeFirst(4) leaves the 2 new ones.
                    removeFirst(records.size());
                } else {
                    LogUtils.log("BuryPointManager", "upload failed: " + response.code());
                }
                uploading = false;
            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                LogUtils.log("BuryPointManager", "upload failed: " + t);
                uploading = false;
            }
        });
    }

    private synchronized void record(JSONObject record) {
        JSONArray records = records();
        records.add(record);
        // The whole array is rewritten on each call, so the cost grows with the number of unsent
        // records.
        SpUtils.getInstance().putString(KEY_RECORDS, records.toJSONString());
    }

    // 上传期间新记的记录排在后面，只删掉已发出的前 count 条
    private synchronized void removeFirst(int count) {
        JSONArray records = records();
        // Math.min keeps subList in range; if fewer than count records are stored, the result is
        // an empty array. With count 4 and size 6, indices 4 and 5 remain.
        JSONArray rest = new JSONArray(records.subList(Math.min(count, records.size()), records.size()));
        SpUtils.getInstance().putString(KEY_RECORDS, rest.toJSONString());
    }

    private JSONArray records() {
        // A missing key reads as "[]", an empty array.
        return JSON.parseArray(SpUtils.getInstance().getString(KEY_RECORDS, "[]"));
    }

    private static String versionName() {
        Context context = ContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty version string instead of an exception.
            return "";
        }
    }

    /**
     * 记一次头条（服务号图文推送）的点击
     */
    public void toutiaoClick(int id, String serviceMessageId) {
        // Stored like the launch record, with its type, time and the two given ids, and sent with
        // the next upload.
        JSONObject click = new JSONObject();
        click.put("type", "toutiao_click");
        click.put("time", System.currentTimeMillis());
        click.put("id", id);
        click.put("service_message_id", serviceMessageId);
        record(click);
    }
}
