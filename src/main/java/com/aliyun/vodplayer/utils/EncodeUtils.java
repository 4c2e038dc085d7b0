package com.aliyun.vodplayer.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class EncodeUtils {

    /**
     * Decodes base64 text to a UTF-8 string. Null or text that is not base64 gives null.
     */
    public static String getDecodeBase64(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
