/*
 * Holds four fields read from one JSON object through JsonUtil, so a missing or JSON-null key
 * leaves the string fields null and duration at 0.0.
 */
package com.aliyun.vodplayer.playinfo.response;

import com.aliyun.vodplayer.utils.JsonUtil;

import org.json.JSONObject;

/**
 * The VideoBase part of a play-info response.
 */
public class VideoBase {

    private String videoId;
    private String title;
    private String coverUrl;
    private double duration;

    /**
     * Null input gives null.
     */
    public static VideoBase fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        VideoBase videoBase = new VideoBase();
        videoBase.videoId = JsonUtil.getString(jsonObject, "VideoId");
        videoBase.title = JsonUtil.getString(jsonObject, "Title");
        // The key is spelled "CoverURL" with capitals, unlike the field, and the lookup is
        // case-sensitive, so a "coverUrl" key would not be read.
        videoBase.coverUrl = JsonUtil.getString(jsonObject, "CoverURL");
        // A Duration given as non-numeric text also ends as 0.0, through optDouble's default.
        videoBase.duration = JsonUtil.getDouble(jsonObject, "Duration");
        return videoBase;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public double getDuration() {
        return duration;
    }
}
