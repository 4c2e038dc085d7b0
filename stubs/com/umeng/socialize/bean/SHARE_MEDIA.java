package com.umeng.socialize.bean;

/** Stand-in for Umeng Share's SHARE_MEDIA: the platforms the app names. */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE;

    public String getName() {
        return name().toLowerCase();
    }
}
