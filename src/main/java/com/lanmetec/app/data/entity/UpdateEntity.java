package com.lanmetec.app.data.entity;

/**
 * The newest release: its version and the address of its installer.
 */
public class UpdateEntity {
    private int versionCode;
    private String downUrl;
    private String versionName;
    private String updateLog;

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateLog() {
        return updateLog;
    }
}
