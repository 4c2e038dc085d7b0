/*
 * Turns a play-auth value into credentials and video metadata. fromPlayAuth base64-decodes the
 * string held by AliyunPlayAuth, parses it as JSON and hands the object to fromJson. fromJson
 * copies the access keys, auth info, region, security token, play domain, customer id and nested
 * VideoMeta into a new instance. getVideoId chains these steps and returns the video id from that
 * metadata.
 */
package com.aliyun.vodplayer.playauth;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.utils.EncodeUtils;
import com.aliyun.vodplayer.utils.JsonUtil;

import org.json.JSONObject;

public class PlayAuthInfo {

    private String accessKeyId;
    private String accessKeySecret;
    private String authInfo;
    private String region;
    private String securityToken;
    private String playDomain;
    private String customerId;

    private VideoMeta videoMeta;

    /**
     * A null object still yields an instance with every field left null, so on the parsing path a
     * null result comes only from fromPlayAuth.
     */
    public static PlayAuthInfo fromJson(JSONObject jsonObject) {
        PlayAuthInfo playAuthInfo = new PlayAuthInfo();
        if (jsonObject == null) {
            return playAuthInfo;
        }

        playAuthInfo.accessKeyId = JsonUtil.getString(jsonObject, "AccessKeyId");
        playAuthInfo.accessKeySecret = JsonUtil.getString(jsonObject, "AccessKeySecret");
        playAuthInfo.authInfo = JsonUtil.getString(jsonObject, "AuthInfo");
        playAuthInfo.region = JsonUtil.getString(jsonObject, "Region");
        playAuthInfo.securityToken = JsonUtil.getString(jsonObject, "SecurityToken");
        playAuthInfo.playDomain = JsonUtil.getString(jsonObject, "PlayDomain");
        playAuthInfo.customerId = JsonUtil.getString(jsonObject, "CustomerId");
        playAuthInfo.securityToken = JsonUtil.getString(jsonObject, "SecurityToken");
        playAuthInfo.videoMeta = VideoMeta.fromJson(JsonUtil.getJSONObject(jsonObject, "VideoMeta"));
        return playAuthInfo;
    }

    /**
     * Returns null when fromPlayAuth gives null or the parsed info has no VideoMeta; otherwise the
     * id comes straight from VideoMeta.getVideoId.
     */
    public static String getVideoId(AliyunPlayAuth aliyunPlayAuth) {
        PlayAuthInfo playAuthInfo = fromPlayAuth(aliyunPlayAuth);
        if (playAuthInfo == null) {
            return null;
        }

        VideoMeta videoMeta = playAuthInfo.getVideoMeta();
        if (videoMeta != null) {
            return videoMeta.getVideoId();
        }
        return null;
    }

    public static PlayAuthInfo fromPlayAuth(AliyunPlayAuth aliyunPlayAuth) {
        if (aliyunPlayAuth == null) {
            return null;
        }

        String playAuthJson = aliyunPlayAuth.getPlayAuth();
        // The value must be base64 text wrapping a JSON object; a decoded result that is not valid
        // JSON fails in the JSONObject constructor below.
        playAuthJson = EncodeUtils.getDecodeBase64(playAuthJson);
        // the decoded content carries access keys and tokens, so it is not logged
        VcPlayerLog.d("AuthPlayInfo", "playAuthJson decoded");

        try {
            JSONObject jsonObject = new JSONObject(playAuthJson);
            return fromJson(jsonObject);
        } catch (Exception e) {
            VcPlayerLog.e("AuthPlayInfo", "playAuthJson e = " + e.getMessage());
        }

        return null;
    }


    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public String getRegion() {
        return region;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getPlayDomain() {
        return playDomain;
    }

    public VideoMeta getVideoMeta() {
        return videoMeta;
    }
}
