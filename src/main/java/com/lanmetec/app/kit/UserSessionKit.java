/*
 * Reads and writes the login session on top of AppPrefs. A non-empty token means logged in,
 * updateUserInfo copies a server user record into the profile keys, and clearUserInfo wipes them
 * on logout.
 */
package com.lanmetec.app.kit;

import android.content.res.Resources;
import android.text.TextUtils;

import com.lanmetec.app.App;
import com.lanmetec.app.data.entity.UserInfoEntity;

public class UserSessionKit {

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppPrefs.getToken());
    }

    public static boolean isOnlyWifiDownload() {
        return AppPrefs.isOnlyWifiDownload();
    }

    /**
     * Push counts as disabled when the stored flag is "0", which is also the default before any
     * profile is saved.
     */
    public static boolean isPushDisabled() {
        return "0".equals(AppPrefs.getPushMsg());
    }

    public static void updateUserInfo(UserInfoEntity entity) {
        AppPrefs.setUserId(entity.getUserid());
        AppPrefs.setUserNick(entity.getUsernick());
        AppPrefs.setUserHeadUrl(entity.getUserpic());
        AppPrefs.setPushMsg(entity.getUserispush());
        AppPrefs.setMobile(entity.getUsermobile());
        AppPrefs.setAddress(entity.getUseraddressname());
        AppPrefs.setSex(entity.getUsersex());
        // A null birthday skips the write, so an earlier stored birthday stays.
        if (entity.getUserbirthday() != null) {
            AppPrefs.setBirthday(entity.getUserbirthday());
        }
    }

    public static void clearUserInfo() {
        // Clearing the token first makes isLoggedIn return false; setBirthday(null) takes its
        // empty branch and parses nothing.
        AppPrefs.setToken(null);
        AppPrefs.setUserId(-1);
        AppPrefs.setUserNick(null);
        AppPrefs.setUserHeadUrl(null);
        AppPrefs.setPushMsg(null);
        AppPrefs.setMobile(null);
        AppPrefs.setAddress(null);
        AppPrefs.setBirthday(null);
        AppPrefs.setSex(null);
    }

    public static int getStatusBarHeight() {
        int statusHeight = 0;
        Resources resources = App.getInstance().getResources();
        // Looks up the platform's status_bar_height dimen by name; if it is absent, the id is 0
        // and the height stays 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId>0) {
            statusHeight = resources.getDimensionPixelOffset(resourceId);
        }
        return statusHeight;
    }
}
