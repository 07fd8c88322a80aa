/*
 * Declares the Retrofit endpoints for sending a reward, paging a reward list and reading the
 * recipient's info. Each method returns a Call that must be executed or enqueued, and its payload
 * is wrapped in BaseEntity.
 */
package db;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.reward.RewardInfoEntity;
import com.qianfanyun.base.entity.reward.RewardResultEntity;
import com.braveren.forum.entity.forum.RankInfoEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * sendReward is form-encoded, so each argument goes out as a form field, with gold sent as a
 * float. The two GETs put their arguments in the URL query.
 */
public interface RewardApi {
    /**
     * 打赏
     */
    @FormUrlEncoded
    @POST("reward/reward")
    Call<BaseEntity<RewardResultEntity>> sendReward(@Field("rewardtype") int rewardtype, @Field("targetid") int targetid, @Field("targettype") int targettype, @Field("targetlink") String targetlink, @Field("targetsource") int targetsource, @Field("touid") int touid, @Field("gold") float gold, @Field("desc") String desc);

    //获取打赏列表
    @GET("reward/reward-list")
    Call<BaseEntity<RankInfoEntity>> getRewardList(@Query("type") int type, @Query("id") String id, @Query("page") int page);

    //获取打赏主播信息
    @GET("reward/user-info")
    Call<BaseEntity<RewardInfoEntity>> getRewardUserInfo(@Query("uid") int uid);
}
