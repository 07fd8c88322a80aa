/*
 * Retrofit GET endpoints for tribe details, activity participants, the tribe feed, rankings, the
 * caller's tribe status and home activities. Every argument becomes a URL query parameter. Most
 * methods return the shared module data payload. The rank and status calls return their own entity
 * types inside BaseEntity.
 */
package db;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.braveren.forum.entity.MyTribeStatusEntity;
import com.braveren.forum.entity.ZhiBuResponseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TribeApi {
    //获取部落详情
    @GET("tribe/view")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTribeView(@Query("side_id") String side_id);

    //首页部落 -  获取活动参与用户列表
    @GET("tribe/activity-user-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getActivityUserList(@Query("activity_id") String activity_id, @Query("page") int page);

    //获取动态内容
    @GET("tribe/index")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTribeIndex(@Query("tribe_id") int tribe_id, @Query("subject_id") String subject_id, @Query("page") String page, @Query("cursor") String cursor);

    //获取部落榜单
    @GET("tribe/rank")
    Call<BaseEntity<ZhiBuResponseEntity>> getTribeRank(@Query("name") String name, @Query("page") int page,
                                                      @Query("perPage") int perPage);

    //首页部落 -  获取部落的状态
    @GET("tribe/my-tribe-status")
    Call<BaseEntity<MyTribeStatusEntity>> getMyTribeStatus();

    //首页部落 -  获取部落的活动
    @GET("home/activities")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getHomeActivities(@Query("tribe_id") String tribe_id, @Query("cate_id") String cate_id, @Query("me") String me, @Query("page") String page);
}
