/*
 * Retrofit form POST to push/update carrying the device id and an int flag; the body is read as an
 * untyped BaseEntity.
 */
package db;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushApi {

    /**
     * 本机推送绑定到当前用户；is_logout 为 1 时解绑
     */
    @FormUrlEncoded
    @POST("push/update")
    Call<BaseEntity<Object>> update(@Field("device_id") String deviceId, @Field("is_logout") int isLogout);
}
