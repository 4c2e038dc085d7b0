/**
 * Stand-in for Umeng Share's UMShareAPI: every platform counts as installed, and getPlatformInfo
 * acts as if the user agreed, answering onStart then onComplete on the main looper with an
 * identity made here, the same for each platform every time (WeChat's is the seeded demo user's
 * openid of the stand-in server, so it signs in; the others are unknown there).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action code passed to onComplete for getPlatformInfo. */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, identity(platform));
        });
    }

    /** The identity that getPlatformInfo answers with. */
    public static Map<String, String> identity(SHARE_MEDIA platform) {
        String id = platform == SHARE_MEDIA.WEIXIN ? "wx-demo-openid" : platform.getName() + "-openid-0001";
        String token = platform.getName() + "-token-0001";
        Map<String, String> map = new HashMap<>();
        map.put("openid", id);
        map.put("uid", id);
        map.put("access_token", token);
        map.put("accessToken", token);
        map.put("name", platform.getName() + " user");
        map.put("gender", "男");
        map.put("iconurl", "http://127.0.0.1/" + platform.getName() + "/avatar.png");
        return map;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
