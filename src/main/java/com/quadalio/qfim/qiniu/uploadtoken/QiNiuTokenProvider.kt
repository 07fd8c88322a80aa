/*
 * Fetches upload tokens from the server and keeps one for each combination of space type, position
 * and file types in an in-process map. requestToken answers at once from the map while the cached
 * token has more than a minute left. Otherwise it calls the token endpoint asynchronously and
 * stores the result before passing it to onOk. clear drops every cached token, so the next request
 * of each kind goes to the server.
 */
package com.quadalio.qfim.qiniu.uploadtoken

import com.qianfanyun.base.entity.BaseEntity
import http.BaseHttpCallback
import network.ApiClient
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 七牛上传凭证缓存
 */
object QiNiuTokenProvider {
    private val tokens = HashMap<String, UploadToken>()

    interface TokenApi {
        @GET("qiniu/upload-token")
        fun getUploadToken(@Query("space_type") spaceType: Int, @Query("position") position: Int,
                           @Query("types") types: String): Call<BaseEntity<UploadToken>>
    }

    /**
     * 取上传凭证：缓存中未过期的直接用，否则向服务器取；失败时 onErr 收到原因
     */
    fun requestToken(spaceType: SpaceType, position: Position, types: Array<TokenMineType>,
                     onOk: (UploadToken) -> Unit, onErr: (String) -> Unit) {
        // The key joins the three request parameters, e.g. PRIVATE, JS and [IMG, VIDEO] give
        // "1_1_image,video"; the order of types matters, so [VIDEO, IMG] is cached separately.
        val key = "${spaceType.value}_${position.value}_" + types.joinToString(",") { it.value }
        val cached = tokens[key]
        // expire is in seconds, so the millisecond clock is divided down. The 60-second margin
        // refetches a token with a minute or less left: at 1000 s, a token expiring at 1060 is
        // refetched and one expiring at 1061 is reused.
        if (cached != null && cached.expire > System.currentTimeMillis() / 1000 + 60) {
            onOk(cached)
            return
        }
        ApiClient.getInstance().create(TokenApi::class.java)
            .getUploadToken(spaceType.value, position.value, types.joinToString(",") { it.value })
            .enqueue(object : BaseHttpCallback<BaseEntity<UploadToken>>() {
                override fun onSuc(result: BaseEntity<UploadToken>) {
                    // Stored before onOk runs, so a repeat request made from inside onOk already
                    // finds it in the map.
                    tokens[key] = result.data
                    onOk(result.data)
                }

                override fun onFail(call: Call<BaseEntity<UploadToken>>, e: Throwable, code: Int) {
                    onErr("获取上传凭证失败")
                }

                override fun onOtherRet(result: BaseEntity<UploadToken>, ret: Int) {
                    // Server-side rejection: onErr gets the server's own text when present,
                    // otherwise the same generic text as a network failure.
                    onErr(result.text ?: "获取上传凭证失败")
                }

                override fun onAfter() {
                }
            })
    }

    fun clear() {
        tokens.clear()
    }
}
