/**
 * Stand-in for the Aliyun VOD player SDK's AliyunVodPlayer: a player without decoding. Every
 * source lasts DURATION ms. It moves through prepare, start, pause, resume, seek, stop and release;
 * while started its position follows SystemClock.uptimeMillis, and a main-looper Handler ends
 * playback (onCompletion) when the position reaches the duration. Listeners are called on the
 * main looper. An empty source gives onError with ALIVC_ERR_INVALID_INPUTFILE.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.alivc.player.AliyunErrorCode;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    public static final int DURATION = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private long duration;
    /** Position at startedAt; while not started, the position itself. */
    private long position;
    private long startedAt;
    private boolean firstFrameShown;
    private boolean circlePlay;

    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnStoppedListener onStoppedListener;
    private OnChangeQualityListener onChangeQualityListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (circlePlay) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                handler.postDelayed(this, duration);
                return;
            }
            position = duration;
            state = PlayerState.Completed;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    /**
     * Ignored in this stub, so nothing is cached; the SDK's playing cache keeps played media under
     * saveDir within maxDuration and maxSize.
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    /**
     * The holder is ignored and nothing is drawn, whereas the SDK renders video onto this surface.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    public void prepareAsync(AliyunLocalSource source) {
        handler.removeCallbacks(completion);
        state = PlayerState.Idle;
        handler.post(() -> {
            if (source == null || TextUtils.isEmpty(source.getSource())) {
                state = PlayerState.Error;
                if (onErrorListener != null) {
                    onErrorListener.onError(AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode(), 0,
                            AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getDescription(null));
                }
                return;
            }
            duration = DURATION;
            position = 0;
            firstFrameShown = false;
            state = PlayerState.Prepared;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
    }

    public void start() {
        if (state != PlayerState.Prepared && state != PlayerState.Paused) {
            return;
        }
        run();
        if (!firstFrameShown) {
            firstFrameShown = true;
            handler.post(() -> {
                if (onFirstFrameStartListener != null) {
                    onFirstFrameStartListener.onFirstFrameStart();
                }
            });
        }
    }

    public void pause() {
        if (state == PlayerState.Started) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            state = PlayerState.Paused;
        }
    }

    public void resume() {
        if (state == PlayerState.Paused) {
            run();
        }
    }

    public void seekTo(int msec) {
        position = Math.max(0, Math.min(msec, duration));
        if (state == PlayerState.Started) {
            handler.removeCallbacks(completion);
            run();
        }
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete();
            }
        });
    }

    public void stop() {
        if (state == PlayerState.Idle || state == PlayerState.Stopped || state == PlayerState.Released) {
            return;
        }
        position = getCurrentPosition();
        handler.removeCallbacks(completion);
        state = PlayerState.Stopped;
        handler.post(() -> {
            if (onStoppedListener != null) {
                onStoppedListener.onStopped();
            }
        });
    }

    /** Drops pending callbacks and listeners; the player is not used again. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Released;
        onPreparedListener = null;
        onFirstFrameStartListener = null;
        onErrorListener = null;
        onCompletionListener = null;
        onSeekCompleteListener = null;
        onStoppedListener = null;
        onChangeQualityListener = null;
    }

    private void run() {
        state = PlayerState.Started;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, duration - position);
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public long getCurrentPosition() {
        if (state == PlayerState.Started) {
            return Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    public long getDuration() {
        return duration;
    }

    /** A local source is all there at once. */
    public int getBufferingPosition() {
        return (int) duration;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    /** Kept only: this stand-in has one quality, so no change is ever reported. */
    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        onChangeQualityListener = listener;
    }
}
