/*
 * Builds a response from the top-level JSON of a play-info call, reading RequestId and the nested
 * VideoBase and PlayInfoList objects. encryptKey is not read from the JSON; it is set afterward
 * through its setter.
 */
package com.aliyun.vodplayer.playinfo.response;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfoResponse {

    private static final String TAG = "PlayInfoResponse";
    private String requestId; // 请求的Id
    private PlayInfoList playInfoList; // 播放信息列表
    private VideoBase videoBase; // 视频基本信息
    private String encryptKey;

    /**
     * Private, so instances come only from fromJson.
     */
    private PlayInfoResponse() {

    }

    public static PlayInfoResponse fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        PlayInfoResponse playInfoResponse = new PlayInfoResponse();
        playInfoResponse.requestId = JsonUtil.getString(jsonObject, "RequestId");
        // Each nested block sits in its own try, so a missing VideoBase leaves only that field
        // null while PlayInfoList is still read, and the reverse.
        try {
            JSONObject videoBaseJsonObject = jsonObject.getJSONObject("VideoBase");
            playInfoResponse.videoBase = VideoBase.fromJson(videoBaseJsonObject);
        } catch (JSONException e) {
            VcPlayerLog.d(TAG, e.getMessage());
        }

        try {
            JSONObject playInfoListJsonObject = jsonObject.getJSONObject("PlayInfoList");
            playInfoResponse.playInfoList = PlayInfoList.fromJson(playInfoListJsonObject);
        } catch (JSONException e) {
            VcPlayerLog.d(TAG, e.getMessage());
        }

        return playInfoResponse;
    }

    public PlayInfoList getPlayInfoList() {
        return playInfoList;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public VideoBase getVideoBase() {
        return videoBase;
    }

}
