/*
 * Sends ad click and event statistics as form-encoded POSTs to ad/stat through the shared
 * ApiClient. Both public methods funnel into send, which fills the five form fields and enqueues
 * the call asynchronously. The response body is ignored and failures are only written to the log,
 * so callers get no result back.
 */
package com.qianfanyun.base.util;

import android.content.Context;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.utilslibrary.LogUtils;

import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 广告统计：广告的点击和事件发给服务器
 */
public class AdStatUtils {

    interface AdStatApi {
        @FormUrlEncoded
        @POST("ad/stat")
        Call<BaseEntity<Object>> stat(@Field("action") String action, @Field("type") int type,
                                      @Field("position") String position, @Field("ad_id") String adId,
                                      @Field("extra") String extra);
    }

    /** 点击：广告类型、广告位、广告 id */
    public static void statClick(Context context, int type, String position, String adId) {
        // Clicks carry no extra data, so the extra field is sent as an empty string.
        send("click", type, position, adId, "");
    }

    /** 事件：广告 id、广告位、附加信息 */
    public static void statEvent(int adId, String position, String extra) {
        // Events have no ad type, so type is sent as 0 and the numeric id as its decimal string;
        // for example, 42 becomes "42".
        send("event", 0, position, String.valueOf(adId), extra);
    }

    private static void send(String action, int type, String position, String adId, String extra) {
        // A proxy for AdStatApi is created on every call, and enqueue runs the request off the
        // caller's thread.
        ApiClient.getInstance().create(AdStatApi.class).stat(action, type, position, adId, extra)
                .enqueue(new Callback<BaseEntity<Object>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {
                    }

                    @Override
                    public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                        LogUtils.log("AdStatUtils", action + " failed: " + t);
                    }
                });
    }
}
