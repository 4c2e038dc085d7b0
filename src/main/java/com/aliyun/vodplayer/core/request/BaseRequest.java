package com.aliyun.vodplayer.core.request;

import com.aliyun.vodplayer.playinfo.response.PlayInfoResponse;

/**
 * A request for play info. Subclasses do the work in execute() and end it with onSuccess or
 * onFailure, which hand the outcome to the callback given to the constructor.
 */
public abstract class BaseRequest {

    public interface Callback {
        void onSuccess(PlayInfoResponse response, String requestId);

        void onFailure(int code, String message, String requestId);
    }

    private Callback callback;

    public BaseRequest(Callback callback) {
        this.callback = callback;
    }

    public abstract void execute();

    protected void onSuccess(PlayInfoResponse response, String requestId) {
        if (callback != null) {
            callback.onSuccess(response, requestId);
        }
    }

    protected void onFailure(int code, String message, String requestId) {
        if (callback != null) {
            callback.onFailure(code, message, requestId);
        }
    }
}
