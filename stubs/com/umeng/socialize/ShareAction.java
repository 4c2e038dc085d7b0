/**
 * Stand-in for Umeng Share's ShareAction: share() acts as if the platform app shared the page and
 * came back, reporting onStart then onResult to the callback on the main looper.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        SHARE_MEDIA media = platform;
        handler.post(() -> {
            if (listener != null) {
                listener.onStart(media);
                listener.onResult(media);
            }
        });
    }
}
