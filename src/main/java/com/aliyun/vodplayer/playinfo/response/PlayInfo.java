/*
 * Holds one playable stream from a play-info response: its address, size, duration, dimensions,
 * frame rate, bitrate, definition, format, stream type and encryption data. listFromJson walks a
 * JSON array and builds one instance per element through the private fromJson. Outside code
 * therefore gets parsed instances only as a list, or builds one through the implicit constructor
 * and the setters.
 */
package com.aliyun.vodplayer.playinfo.response;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 播放地址信息
 * </p>
 */

public class PlayInfo {

    private static final String TAG = "PlayInfo";
    // 播放地址所对应的视频时长
    private int duration;
    private int width;
    private int height;

    // 播放地址的帧率
    private int fps;
    // 播放地址对应的视频码率值
    private double bitrate;
    // 播放地址对应的视频文件大小
    private int size;
    // 清晰度
    private String definition;
    // 视频的格式
    private String format;
    private String activityName; // 活动名称
    // 视频的播放地址
    private String playUrl;
    /**
     * Only the exact value 1 means encrypted, both in isEncrypted and in the parse step; any other
     * value, say 2, counts as plain.
     */
    private int encrypt = 0; // 媒体文件是否已加密 0：未加密 1：已加密
    private String streamType;
    private String rand = ""; // 仅在已加密时读取
    private String plaintext = ""; // 仅在已加密时读取

    /**
     * Every field except activityName is requested under two key names, a capitalized and a
     * lower-case spelling. The address uses PlayURL or Url, and the encryption flag uses Encrypt
     * or encryption.
     */
    private static PlayInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        PlayInfo playInfo = new PlayInfo();
        playInfo.duration = JsonUtil.getInt(jsonObject, "Duration", "duration");
        playInfo.height = JsonUtil.getInt(jsonObject, "Height", "height");
        playInfo.playUrl = JsonUtil.getString(jsonObject, "PlayURL", "Url");
        playInfo.fps = JsonUtil.getInt(jsonObject, "Fps", "fps");
        playInfo.width = JsonUtil.getInt(jsonObject, "Width", "width");
        playInfo.bitrate = JsonUtil.getDouble(jsonObject, "Bitrate", "bitrate");
        playInfo.size = JsonUtil.getInt(jsonObject, "Size", "size");
        playInfo.streamType = JsonUtil.getString(jsonObject, "StreamType", "streamType");
        playInfo.format = JsonUtil.getString(jsonObject, "Format", "format");
        playInfo.definition = JsonUtil.getString(jsonObject, "Definition", "definition");
        playInfo.encrypt = JsonUtil.getInt(jsonObject, "Encrypt", "encryption");
        playInfo.activityName = JsonUtil.getString(jsonObject, "activityName");
        // Rand and Plaintext are read only for encrypted streams; otherwise both keep their
        // empty-string defaults rather than null.
        if (playInfo.encrypt == 1) {
            playInfo.rand = JsonUtil.getString(jsonObject, "Rand", "rand");
            playInfo.plaintext = JsonUtil.getString(jsonObject, "Plaintext", "plaintext");
        }
        return playInfo;
    }

    /**
     * A null array gives null, not an empty list. An element that is not a JSON object makes
     * getJSONObject throw; only that element is skipped and the loop goes on. So a three-element
     * array whose middle entry is a string yields a list of two.
     */
    public static List<PlayInfo> listFromJson(JSONArray jsonArray) {
        if (jsonArray == null) {
            VcPlayerLog.w(TAG, "jsonArray == null ");
            return null;
        }
        List<PlayInfo> playInfoList = new ArrayList<>();
        int length = jsonArray.length();
        VcPlayerLog.w(TAG, "listFromJson() length = " + length);
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                PlayInfo playInfo = fromJson(jsonObject);
                if (playInfo != null) {
                    VcPlayerLog.w(TAG, "listFromJson() add = " + playInfo.getPlayUrl());
                    playInfoList.add(playInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        VcPlayerLog.w(TAG, "listFromJson() return length = " + playInfoList.size());
        return playInfoList;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * 长宽中的最大值
     */
    public int getLongerSide() {
        return Math.max(width, height);
    }

    public String getPlaintext() {
        return plaintext;
    }

    public String getRand() {
        return rand;
    }

    public boolean isEncrypted() {
        return encrypt == 1;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getSize() {
        return size;
    }

    public double getBitrate() {
        return bitrate;
    }

    public String getFormat() {
        return format;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getDefinition() {
        return definition;
    }

    public int getDuration() {
        return duration;
    }

}
