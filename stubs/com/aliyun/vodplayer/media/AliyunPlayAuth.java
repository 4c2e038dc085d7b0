package com.aliyun.vodplayer.media;

/** Stand-in for the Aliyun VOD player SDK's AliyunPlayAuth: holds a base64 play auth string, made by its builder. */
public class AliyunPlayAuth {

    private final String playAuth;

    private AliyunPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public static class AliyunPlayAuthBuilder {
        private String playAuth;

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public AliyunPlayAuth build() {
            return new AliyunPlayAuth(playAuth);
        }
    }
}
