/*
 * Retrofit endpoints for the wallet: balances and bills, recharge, gold and VIP purchase,
 * withdrawal, payment key, shipping addresses, red packets, phone verification and account
 * binding. Three encodings are used: @FormUrlEncoded methods send each @Field as a form field,
 * GETs put @Query values in the URL, and @Body methods serialize the whole map through the
 * configured converter. Each Call must be executed or enqueued.
 */
package db;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.packet.ReceiveRedPacketEntity;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;
import com.qianfanyun.base.entity.wallet.AddressAreaEntity;
import com.qianfanyun.base.entity.wallet.BindThirdEntity;
import com.qianfanyun.base.entity.wallet.CreateOrderEntity;
import com.qianfanyun.base.entity.wallet.MyAssetBalanceDetailEntity;
import com.qianfanyun.base.entity.wallet.MyShippingAddressEntity;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;
import com.qianfanyun.base.entity.wallet.MyWithdrawalEntity;
import com.qianfanyun.base.entity.wallet.NewAccountRechargeInfoEntity;
import com.qianfanyun.base.entity.wallet.NewGoldInfoEntity;
import com.qianfanyun.base.entity.wallet.SendShareRedPacketEntity;
import com.braveren.forum.entity.my.MyAssetBalanceEntity;
import com.braveren.forum.entity.my.MyRewardBalanceEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WalletApi {

    /**
     * Marks the address with the given aid as default. The returned payload is a plain String.
     */
    @FormUrlEncoded
    @POST("address/set-default")
    Call<BaseEntity<String>> setDefaultAddress(@Field("aid") int aid);

    /**
     * 发红包
     */
    @POST("package/send")
    Call<BaseEntity<SendShareRedPacketEntity.DataEntity>> sendRedPacket(@Body Map<String, Object> jsonMap);

    @GET("wallet/account")
    Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> getWalletAccount();

    /**
     * Needs no argument, unlike getCities and getAreas, which post an id field. All three return
     * lists of AddressAreaData.
     */
    @GET("address/get-provinces")
    Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> getProvinces();

    /**
     * Fetches recharge screen data. The recharge call returns the same
     * NewAccountRechargeInfoEntity type.
     */
    @GET("wallet/charge-index")
    Call<BaseEntity<NewAccountRechargeInfoEntity>> getChargeIndex();

    /**
     * Posts id as a form field and returns AddressAreaData entries.
     */
    @FormUrlEncoded
    @POST("address/get-areas")
    Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> getAreas(@Field("id") int id);

    /**
     * Returns the address list. The edit, delete and default calls here identify an address by an
     * int aid.
     */
    @GET("address/list")
    Call<BaseEntity<List<MyShippingAddressEntity.MyShippingAddressData>>> getAddressList();

    /**
     * Form POST of code, sessKey and type. verifyPhoneCode sends a map body instead.
     */
    @FormUrlEncoded
    @POST("user/send-my-verify-code")
    Call<BaseEntity<String>> sendVerifyCode(@Field("code") String code, @Field("sessKey") String sessKey, @Field("type") int type);

    /**
     * @param type 打赏类型
     * @param page 页码
     */
    @GET("reward/my-list")
    Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> getRewardBalanceList(@Query("type") int type, @Query("page") int page);

    /**
     * Reads bound accounts. changePlatformAccount sends its changes as a map body.
     */
    @GET("user/platform-account")
    Call<BaseEntity<BindThirdEntity.BindThirdData>> getPlatformAccount();

    /**
     * Reads gold screen data. buyGold posts the count and gets an Integer payload.
     */
    @GET("wallet/gold-index")
    Call<BaseEntity<NewGoldInfoEntity>> getGoldIndex();

    /**
     * 修改地址
     */
    @FormUrlEncoded
    @POST("address/modify")
    Call<BaseEntity<String>> modifyAddress(@Field("aid") int aid, @Field("name") String name,
                                          @Field("mobile") String mobile, @Field("is_default") int is_default,
                                          @Field("province") String province, @Field("city") String city,
                                          @Field("area") String area, @Field("detail") String detail);

    /**
     * Sends the payment key as a form field. applyCash also posts a key field.
     */
    @FormUrlEncoded
    @POST("wallet/set-payment-key")
    Call<BaseEntity<String>> setPaymentKey(@Field("key") String key);

    /**
     * 钱包明细
     *
     * @param type 明细类型
     * @param page 页码
     */
    @GET("wallet/bill-list")
    Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> getBillList(@Query("type") int type, @Query("page") int page);

    /**
     * 添加地址
     */
    @FormUrlEncoded
    @POST("address/add")
    Call<BaseEntity<String>> addAddress(@Field("name") String name,
                                       @Field("mobile") String mobile,
                                       @Field("province") String province,
                                       @Field("is_default") int is_default,
                                       @Field("city") String city,
                                       @Field("area") String area,
                                       @Field("detail") String detail);

    /**
     * The whole order travels as one string in the json form field, so the caller serializes it
     * first. The form body then URL-encodes that string.
     */
    @FormUrlEncoded
    @POST("payment/create-for-js")
    Call<BaseEntity<CreateOrderEntity.DataEntity>> createOrder(@Field("json") String json);

    /**
     * Deletes the address whose aid is posted as a form field.
     */
    @FormUrlEncoded
    @POST("address/delete")
    Call<BaseEntity<String>> deleteAddress(@Field("aid") int aid);

    /**
     * Like getAreas, posts an id field and returns AddressAreaData entries.
     */
    @FormUrlEncoded
    @POST("address/get-cities")
    Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> getCities(@Field("id") int id);

    /**
     * The map becomes the request body through the converter, so no form encoding applies.
     */
    @POST("user/change-platform-account")
    Call<BaseEntity<String>> changePlatformAccount(@Body Map<String, Object> jsonMap);

    /**
     * 充值
     *
     * @param amount 充值金额
     */
    @FormUrlEncoded
    @POST("wallet/recharge")
    Call<BaseEntity<NewAccountRechargeInfoEntity>> recharge(@Field("amount") float amount);

    /**
     * Sends a map body, unlike the form fields of sendVerifyCode.
     */
    @POST("user/verify-my-phone-code")
    Call<BaseEntity<String>> verifyPhoneCode(@Body Map<String, Object> jsonMap);

    /**
     * gold is an int here, whereas sendReward posts gold as a float.
     */
    @FormUrlEncoded
    @POST("wallet/buy-gold")
    Call<BaseEntity<Integer>> buyGold(@Field("gold") int gold);

    /**
     * 红包分享记录
     */
    @POST("package/record")
    Call<BaseEntity<RedPacketShareEntity.DataBean>> recordRedPacket(@Body Map<String, Object> jsonMap);

    /**
     * 购买VIP
     *
     * @param type 会员类型
     * @param num  数量
     */
    @FormUrlEncoded
    @POST("meet/vip-buy")
    Call<BaseEntity<Integer>> buyVip(@Field("type") int type, @Field("num") int num);

    /**
     * Reads withdrawal screen data with no parameters.
     */
    @GET("wallet/cash-index")
    Call<BaseEntity<MyWithdrawalEntity.MyWithdrawalData>> getCashIndex();

    /**
     * Sends a map body and returns ReceiveRedPacketEntity.DataBean, the same as receiveRedPacket.
     */
    @POST("package/open")
    Call<BaseEntity<ReceiveRedPacketEntity.DataBean>> openRedPacket(@Body Map<String, Object> jsonMap);


    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("wallet/cash-apply")
    Call<BaseEntity<String>> applyCash(@Field("amt") float amt, @Field("key") String key, @Field("type") int type, @Field("account") String account, @Field("name") String name);

    /**
     * Same body and result types as openRedPacket, but on a different path.
     */
    @POST("package/recv")
    Call<BaseEntity<ReceiveRedPacketEntity.DataBean>> receiveRedPacket(@Body Map<String, Object> jsonMap);


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/change-pwd")
    Call<BaseEntity<String>> changePassword(@Field("old_pwd") String oldPassword, @Field("new_pwd") String newPassword);
    /**
     * 余额详情
     */
    @GET("wallet/bill-info")
    Call<BaseEntity<MyAssetBalanceDetailEntity>> getBillInfo(@Query("id") int id);
}
