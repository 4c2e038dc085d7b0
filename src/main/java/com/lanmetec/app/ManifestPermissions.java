package com.lanmetec.app;

/**
 * The type Manifest permissions.
 */
public final class ManifestPermissions {

    /**
     * The push permissions.
     */
    public final static class PushPermissions {
        /**
         * These strings must equal the permission names declared in the manifest, or checks
         * against them fail.
         */
        public static final String pushMessage = "com.lanmetec.app.push.permission.MESSAGE";
        public static final String receiveMessage = "com.lanmetec.app.permission.C2D_MESSAGE";
        /*mi push permission*/
        public static final String miPushReceive = "com.lanmetec.app.permission.MIPUSH_RECEIVE";
    }
}
