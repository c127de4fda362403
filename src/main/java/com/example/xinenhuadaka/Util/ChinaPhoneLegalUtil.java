/*
 * Both checks must match the whole string, and Pattern.matches throws NullPointerException on null
 * input.
 */
package com.example.xinenhuadaka.Util;

import java.util.regex.Pattern;

public class ChinaPhoneLegalUtil {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 密码：6-16 位字母或数字
     */
    public static boolean isPassword(String password) {
        return Pattern.matches("^[A-Za-z0-9]{6,16}$", password);
    }
}
