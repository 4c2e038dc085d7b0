/*
 * Stores the signed-in user's session token, profile fields and settings as key/value preferences,
 * and creates folders on external storage. Every accessor goes through prefs(), so a getter reads
 * whatever the matching setter last wrote under the same literal key, and falls back to a fixed
 * default when nothing is stored.
 */
package com.lanmetec.app.kit;

import android.os.Environment;
import android.text.TextUtils;

import com.lanmetec.app.App;

import java.io.File;

import xuqk.github.zlibrary.basekit.cache.SharedPref;
import xuqk.github.zlibrary.basekit.kit.DateKit;

public class AppPrefs {

    public static SharedPref prefs() {
        return SharedPref.getInstance(App.getInstance());
    }

    public static String getToken() {
        return prefs().getString("token", null);
    }

    public static void setToken(String token) {
        prefs().putString("token", token);
    }

    /**
     * Stores true exactly when the argument is 0, so setOnlyWifiDownload(0) turns Wi-Fi-only on
     * and any other value turns it off; the getter defaults to true.
     */
    public static void setOnlyWifiDownload(int onlyWifiDownload) {
        prefs().putBoolean("onlyWifiDownload", onlyWifiDownload==0);
    }
    public static boolean isOnlyWifiDownload() {
        return prefs().getBoolean("onlyWifiDownload", true);
    }

    /**
     * Returns -1 when no id is stored; clearUserInfo also writes -1 on logout.
     */
    public static int getUserId() {
        return prefs().getInt("userId", -1);
    }
    public static void setUserId(int userId) {
        prefs().putInt("userId", userId);
    }

    public static String getUserHeadUrl() {
        return prefs().getString("userHeadUrl", "");
    }
    public static void setUserHeadUrl(String headUrl) {
        prefs().putString("userHeadUrl", headUrl);
    }

    public static String getUserNick() {
        return prefs().getString("userNick", "");
    }
    public static void setUserNick(String userNick) {
        prefs().putString("userNick", userNick);
    }

    public static String getPushMsg() {
        return prefs().getString("pushMsg", "0");
    }
    public static void setPushMsg(String pushMsg) {
        prefs().putString("pushMsg", pushMsg);
    }

    public static String getAddress() {
        return prefs().getString("address", "");
    }
    public static void setAddress(String address) {
        prefs().putString("address", address);
    }

    public static String getSex() {
        return prefs().getString("sex", "0");
    }
    public static void setSex(String sex) {
        prefs().putString("sex", sex);
    }

    public static String getMobile() {
        return prefs().getString("mobile", "");
    }
    public static void setMobile(String mobile) {
        prefs().putString("mobile", mobile);
    }

    public static String getBirthday() {
        return prefs().getString("birthday", "");
    }
    /**
     * Empty or null input stores null. Otherwise the text must parse as a long, since Long.valueOf
     * throws NumberFormatException on anything else, and the result from DateKit is stored instead
     * of the raw number.
     */
    public static void setBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            prefs().putString("birthday", null);
        } else {
            prefs().putString("birthday", DateKit.formatDate(Long.valueOf(birthday)));
        }
    }

    /**
     * Example: user id 42 gives "42hlxh"; with no stored id it gives "-1hlxh".
     */
    public static String getUserKey() {
        return getUserId() + "hlxh";
    }

    /**
     * Example: ("cache", "img") gives LanmeTec/cache/img under external storage and creates it if
     * needed; returns null when the folder is missing and cannot be created.
     */
    public static File getAppDirectory(String... dirs) {
        File sdCard = Environment.getExternalStorageDirectory();
        StringBuilder directory = new StringBuilder();
        for (String dir : dirs) {
            directory.append(dir).append(File.separator);
        }
        // Drops the trailing separator added by the loop. At least one name is required, because
        // with none this becomes deleteCharAt(-1) and throws.
        directory.deleteCharAt(directory.length()-1);
        String path = "LanmeTec" + File.separator + directory.toString();
        final File appDir = new File(sdCard, path);
        if (!appDir.exists() && !appDir.mkdirs()) {
            return null;
        }
        return appDir;
    }
}
