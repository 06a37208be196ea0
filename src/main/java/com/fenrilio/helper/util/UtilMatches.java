/*
 * Validates mobile numbers by pattern.
 */
package com.fenrilio.helper.util;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class UtilMatches {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits, eleven in all and nothing else; null
     * gives false.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为 11 位中国大陆手机号
     */
    public static boolean checkMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
