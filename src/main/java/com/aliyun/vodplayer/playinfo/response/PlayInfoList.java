/*
 * Wraps the PlayInfo entries of a play-info list object; fromJson returns null for a null object,
 * or when the PlayInfo key is absent or not an array.
 */
package com.aliyun.vodplayer.playinfo.response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfoList {

    private List<PlayInfo> playInfos;

    public PlayInfoList(List<PlayInfo> playInfos) {
        this.playInfos = playInfos;
    }

    public static PlayInfoList fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            // getJSONArray throws rather than returning null, so a missing key lands in the catch.
            JSONArray jsonArray = jsonObject.getJSONArray("PlayInfo");
            List<PlayInfo> playInfos = PlayInfo.listFromJson(jsonArray);
            return new PlayInfoList(playInfos);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<PlayInfo> getPlayInfos() {
        return playInfos;
    }

}
