/*
 * Retrofit endpoints for a user profile, a followed-users list and user info in a discovery
 * section. Each returns the shared module data payload in BaseEntity.
 */
package db;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getProfile and getUserInfoes send form fields, while getUserList sends uid and its last_* values
 * as query parameters. A null last_year is omitted from the URL.
 */
public interface UserApi {

    /**
     * 大首页的 个人资料
     */
    @FormUrlEncoded
    @POST("user/profile")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getProfile(@Field("uid") int uid);
    /**
     * 获取 我关注的人 列表(虚假多列表)
     */
    @GET("user/list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getUserList(@Query("uid") int uid, @Query("last_year") String last_year,
                                                             @Query("last_side_id") long last_side_id, @Query("last_post_id") long last_post_id);

    /**
     * 发现板块 个人信息
     */
    @FormUrlEncoded
    @POST("fenlei/user-infoes")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getUserInfoes(@Field("cursor") String cursor, @Field("user_id") int user_id);
}
