package app.network;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 推送接口的请求体与返回体用 Gson 转换（与签名时的 GsonUtils.toJson 一致）
 */
public class ApiConverterFactory {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
