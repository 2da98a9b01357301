/*
 * Checks mobile numbers and e-mail addresses by matching the whole string against a regex. null
 * gives false.
 */
package com.android.looedu.homework_lib.util;

import java.util.regex.Pattern;

/**
 * 手机号、邮箱格式校验
 */
public class Validator {

    /**
     * 手机号：1开头的11位数字
     */
    public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    public static final String REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";

    /**
     * Pattern.matches compiles the regex again on every call.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches(REGEX_EMAIL, email);
    }
}
