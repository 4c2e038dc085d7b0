/*
 * Accepts exactly 11 digits starting with 1; null, spaces, a plus prefix and every other length
 * are rejected.
 */
package xuqk.github.zlibrary.basekit.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexKit {

    // 中国大陆手机号：1 开头的 11 位数字
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    public static boolean isPhoneNumber(String input) {
        return input != null && PHONE_NUMBER.matcher(input).matches();
    }
}
