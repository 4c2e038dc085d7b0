/*
 * Builds a string of the given length from 62 letters and digits, each picked independently from
 * one shared Random. Length 0 gives an empty string, and a negative length makes the StringBuilder
 * constructor throw.
 */
package xuqk.github.zlibrary.basekit.utils;

import java.util.Random;

/**
 * 随机字符串
 */
public class RandomKit {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
