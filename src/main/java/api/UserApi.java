/*
 * Retrofit declarations for user data: the current user's site settings as an Observable with
 * arbitrary query parameters, and one user's profile by uid as a Call.
 */
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.UserInfoEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserApi {
    /**
     * 当前用户在站点的设置
     */
    @GET("user/info")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@QueryMap Map<String, String> params);

    /**
     * 用户资料，uid 为 0 时是自己的
     */
    @GET("user/data")
    Call<BaseEntity<UserDataEntity>> getUserData(@Query("uid") int uid);
}
