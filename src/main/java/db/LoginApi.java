/*
 * Retrofit declarations for login: password login, fetching the IM account, and the third-party
 * login, bind lookup and authorization calls, each answering in a BaseEntity. The POST calls are
 * form encoded. Password login sends fixed fields, while the third-party calls send a map built by
 * the caller.
 */
package db;

import com.braveren.forum.entity.login.v5_0.BindInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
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

    /**
     * 三方账号登录（thirdPartyType、openId、unionId、nickname）：已绑定用户时返回其资料和令牌，未绑定时 ret 1008
     */
    @FormUrlEncoded
    @POST("user/third-party-login")
    Call<BaseEntity<UserDataEntity>> thirdPartyLogin(@FieldMap Map<String, Object> params);

    /**
     * 三方账号绑定的用户（thirdPartyType、openId、unionId），user_id 为 0 时未绑定
     */
    @FormUrlEncoded
    @POST("user/third-bind-info")
    Call<BaseEntity<BindInfoEntity>> getThirdBindInfo(@FieldMap Map<String, Object> params);

    /**
     * 三方账号授权，login_register 为 0 时绑定到当前用户，为 1 时登录
     */
    @FormUrlEncoded
    @POST("user/third-login")
    Call<BaseEntity<String>> thirdLogin(@FieldMap Map<String, Object> params);
}
