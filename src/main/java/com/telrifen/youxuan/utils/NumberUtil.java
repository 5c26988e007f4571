package com.telrifen.youxuan.utils;

import java.util.regex.Pattern;

/**
 * 号码工具类
 */
public class NumberUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit mainland mobile number such as 13800138000; false for null or anything
     * else.
     */
    public static boolean isMobileNO(String mobiles) {
        if (mobiles == null) {
            return false;
        }
        return MOBILE.matcher(mobiles).matches();
    }
}
