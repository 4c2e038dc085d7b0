package com.aliyun.vodplayer.playauth;

import com.aliyun.vodplayer.utils.JsonUtil;

import org.json.JSONObject;

/**
 * The VideoMeta part of a play auth.
 */
public class VideoMeta {

    private String videoId;

    /**
     * Null input gives null.
     */
    public static VideoMeta fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        VideoMeta videoMeta = new VideoMeta();
        videoMeta.videoId = JsonUtil.getString(jsonObject, "VideoId");
        return videoMeta;
    }

    public String getVideoId() {
        return videoId;
    }
}
