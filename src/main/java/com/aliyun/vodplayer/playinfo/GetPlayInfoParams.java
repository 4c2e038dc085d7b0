package com.aliyun.vodplayer.playinfo;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The action parameters of the VOD GetPlayInfo call. Empty values are left out.
 */
public class GetPlayInfoParams {

    private String videoId;
    private String securityToken;
    private String formats;
    private String encryptType;
    private String authTimeout;

    public GetPlayInfoParams(String videoId, String securityToken, String formats, String encryptType, String authTimeout) {
        this.videoId = videoId;
        this.securityToken = securityToken;
        this.formats = formats;
        this.encryptType = encryptType;
        this.authTimeout = authTimeout;
    }

    public Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "GetPlayInfo");
        put(params, "VideoId", videoId);
        put(params, "SecurityToken", securityToken);
        put(params, "Formats", formats);
        put(params, "EncryptType", encryptType);
        put(params, "AuthTimeout", authTimeout);
        return params;
    }

    /** Adds the value under the key unless it is empty; MtsParams uses it too. */
    static void put(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
