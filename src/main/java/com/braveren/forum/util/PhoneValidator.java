/*
 * Checks phone number lengths against country calling codes. Mainland China (86) and Korea (82)
 * require exactly 11 characters. For any other code or an empty code, getPhoneLength returns 20
 * and matchesCountryLength accepts any length.
 */
package com.braveren.forum.util;

import com.wangjing.utilslibrary.StringUtils;

/**
 * 手机号码验证工具类
 */
public class PhoneValidator {

    /**
     * Codes are compared after every + is removed, so "+86" and "86" both match.
     */
    public static String CHINA_COUNTRY_CODE = "86";
    public static String KOREA_COUNTRY_CODE = "82";

    /**
     * 邮箱正则表达式
     */
    public static final String EMAIL_REGEX = "^([a-z0-9\\-_.+]+)@([a-z0-9\\-]+[.][a-z0-9\\-.]+)$";

    /**
     * 获取手机号码长度
     *
     * @param countryCode 国家区号
     * @return 手机号码长度
     */
    public static int getPhoneLength(String countryCode) {
        if (StringUtils.isEmpty(countryCode)) {
            return 20;
        }

        // 去掉区号中的 + 号
        countryCode = countryCode.replace("+", "");

        if (countryCode.equals(CHINA_COUNTRY_CODE)) {
            // 中国号码长度
            return 11;
        }

        if (countryCode.equals(KOREA_COUNTRY_CODE)) {
            // 韩国号码长度
            return 11;
        }

        return 20;
    }

    /**
     * 检查手机号码长度是否符合
     *
     * @param countryCode 国家区号
     * @param phoneNumber 手机号码内容
     * @return 是否有效
     */
    public static boolean isPhoneLengthValid(String countryCode, String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return false;
        }

        // For example, code "+86" with a 10-character number returns false. An empty number is
        // always false, whatever the code.
        return matchesCountryLength(countryCode, phoneNumber.length());
    }

    /**
     * 匹配指定国家区号的号码长度
     *
     * @param countryCode 国家区号
     * @param length 号码长度
     * @return 是否匹配
     */
    public static boolean matchesCountryLength(String countryCode, int length) {
        // An empty code accepts any length, including 0.
        if (StringUtils.isEmpty(countryCode)) {
            return true;
        }

        // 去掉区号中的 + 号
        countryCode = countryCode.replace("+", "");

        if (countryCode.equals(CHINA_COUNTRY_CODE)) {
            return length == 11;
        }

        if (countryCode.equals(KOREA_COUNTRY_CODE)) {
            return length == 11;
        }

        return true;
    }
}
