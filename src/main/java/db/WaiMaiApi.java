/*
 * Two form POSTs that each take a platform code. One fetches a promotion link and the other checks
 * whether the user has granted authorization.
 */
package db;

import com.qianfanyun.base.entity.BaseEntity;
import com.braveren.forum.entity.WaiMaiAuthorizationEntity;
import com.braveren.forum.entity.WaiMaiLinkEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WaiMaiApi {
    /**
     * 获取淘宝联盟推广链接
     */
    @FormUrlEncoded
    @POST("tbk/tbk-link")
    Call<BaseEntity<WaiMaiLinkEntity>> getTbkLink(@Field("platform") int platform);

    /**
     * 判断用户是否授权了
     */
    @FormUrlEncoded
    @POST("tbk/check-auth")
    Call<BaseEntity<WaiMaiAuthorizationEntity>> checkAuth(@Field("platform") int platform);
}
