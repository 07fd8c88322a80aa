package db;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LoginApi {

    /**
     * 账号密码登录，返回用户资料和令牌
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<BaseEntity<UserDataEntity>> login(@Field("username") String username, @Field("password") String password);

    /**
     * 当前登录用户的 IM 账号（user_id、im_account）
     */
    @GET("user/im-account")
    Call<BaseEntity<UserDataEntity>> getImAccount();
}
