package com.umeng.socialize;

/** Stand-in for Umeng Share's PlatformConfig: takes the platform keys; nothing reads them here. */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
