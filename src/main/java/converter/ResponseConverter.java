package converter;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

/**
 * 接口返回体与请求体用 fastjson 转换
 */
public class ResponseConverter extends Retrofit2ConverterFactory {
}
