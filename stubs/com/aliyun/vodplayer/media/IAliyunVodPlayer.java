/*
 * The SDK interface also declares playback methods; this stub has only nested types.
 */
package com.aliyun.vodplayer.media;

/** Stand-in for the Aliyun VOD player SDK's IAliyunVodPlayer: its player states and listener interfaces. */
public interface IAliyunVodPlayer {

    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Replay, Completed, Released, Error
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnErrorListener {
        void onError(int errorCode, int errorEvent, String errorMsg);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStoppedListener {
        void onStopped();
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }
}
