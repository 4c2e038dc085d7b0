/** Stand-in for the Aliyun player SDK's AliyunErrorCode: the error codes the app and the play-info code report. */
package com.alivc.player;

import android.content.Context;

public enum AliyunErrorCode {
    ALIVC_ERR_INVALID_INPUTFILE(4003, "Invalid input file"),
    ALIVC_ERR_NO_NETWORK(4008, "No network"),
    ALIVC_ERR_REQUEST_ERROR(4400, "Request error"),
    ALIVC_ERR_DATA_ERROR(4500, "Data error");

    private final int code;
    private final String description;

    AliyunErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    /** The context may be null; the text does not depend on it. */
    public String getDescription(Context context) {
        return description;
    }
}
