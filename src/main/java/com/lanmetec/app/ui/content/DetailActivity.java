/*
 * Plays one video on a detail screen, restores and reports how far it was watched, and lists
 * related videos that open further detail screens. initData copies the launching intent's extras
 * into the view model, then restores stored progress, wires the controls, creates the player and
 * prepares the source, in that order, because the prepared callback seeks to the restored
 * position. Two countdown timers share the work: one fades the controls out three seconds after
 * they are shown during playback, the other polls the player once a second to move the seek bar
 * and time labels. On destroy the seek bar's position and maximum are posted on the event bus and
 * the player is released.
 */
package com.lanmetec.app.ui.content;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanmetec.app.R;
import com.lanmetec.app.databinding.ActivityDetailBinding;
import com.lanmetec.app.data.local.database.LookPercentEntity;
import com.lanmetec.app.data.local.database.LookPercentEntityBoxProvider;
import com.lanmetec.app.data.local.database.LookPercentEntityInfo;
import com.lanmetec.app.kit.ShareDialogKit;
import com.lanmetec.app.kit.TimeFormatter;
import com.lanmetec.app.kit.ToastKit;
import com.lanmetec.app.ui.adapter.RelatedVideoAdapter;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.List;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.basekit.ObservableListKit;
import xuqk.github.zlibrary.basekit.log.LogKit;
import xuqk.github.zlibrary.basekit.util.DensityKit;
import xuqk.github.zlibrary.baseui.ZActivity;

/**
 * 详情页
 */
public class DetailActivity extends ZActivity<ActivityDetailBinding, DetailViewModel> implements DetailViewModel.DetailNavigator {

    /**
     * Keys for the extras a caller puts into the launching intent; VIDEO_ID is read as a string
     * and handed to the player as its source.
     */
    public static final String VIDEO_ID = "videoId";
    public static final String EXTRA_PNS_ID = "pnsId";
    public static final String EXTRA_COVER_URL = "coverUrl";
    public static final String EXTRA_SPEAKER = "speaker";
    public static final String EXTRA_DESC = "desc";
    public static final String TITLE = "title";
    public static final String POSITION = "position";

    /**
     * Adapter over the view model's related-video list; it learns of list changes through the
     * callback registered in setupRelatedList.
     */
    private RelatedVideoAdapter relatedAdapter;

    /**
     * Kept after the first prepare so the play button can prepare the same source again after a
     * stop or completion.
     */
    private AliyunLocalSource localSource;
    private AliyunVodPlayer player;
    /**
     * Player state captured in onStop and on each play-button tap; it is null until then, so
     * resumePlayback does nothing on the first onResume.
     */
    private IAliyunVodPlayer.PlayerState playerState;
    // 上次观看的进度
    private int savedPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * 分享结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share library so the share dialog opened from the more button
        // receives its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());
        // A missing pnsId extra gives 0 and a missing position gives -1; position is only posted
        // back with the collectCancel event on destroy.
        getViewModel().pnsId = getIntent().getIntExtra(EXTRA_PNS_ID, 0);
        getViewModel().mVideoUrl.set(getIntent().getStringExtra(VIDEO_ID));
        getViewModel().mCoverUrl.set(getIntent().getStringExtra(EXTRA_COVER_URL));
        getViewModel().mSpeaker.set(getIntent().getStringExtra(EXTRA_SPEAKER));
        getViewModel().mDesc.set(getIntent().getStringExtra(EXTRA_DESC));
        getViewModel().position = getIntent().getIntExtra(POSITION, -1);
        getViewModel().mTitle = getIntent().getStringExtra(TITLE);

        setupToolbar();

        getBinding().moreButton.setOnClickListener(v -> showDialog(
                ShareDialogKit.createShareDialog(DetailActivity.this, "" + getViewModel().pnsId,
                        getViewModel().mTitle,
                        getViewModel().mDesc.get(),
                        getViewModel().mCoverUrl.get())));
        setupRelatedList();
        // Must run before setupPlayer and prepareSource, because the prepared callback seeks to
        // the savedPosition set here.
        restoreProgress();
        setupListeners();
        setupPlayer();
        prepareSource();

        // Posts the title under historyFirstUpdate as soon as the screen is set up, whether or not
        // playback ever starts.
        BusProvider.getBus().post("historyFirstUpdate", getViewModel().mTitle);
    }

    @Override
    public void onPreInit() {
        getViewModel().setNavigator(this);
    }

    private void setupToolbar() {
        getBinding().toolbar.setTitle(getViewModel().mTitle);
    }

    private void setupRelatedList() {
        relatedAdapter = new RelatedVideoAdapter(R.layout.item_related_video, getViewModel().mList);
        // The callback keeps the adapter in step when requestDetail appends to mList after the
        // network response.
        getViewModel().mList.addOnListChangedCallback(ObservableListKit.adapterCallback(relatedAdapter));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        getBinding().recyclerView.setAdapter(relatedAdapter);
        // Each tap starts a new detail screen on top of this one, filled from the chosen entry;
        // its pnscontext becomes the next screen's video source.
        relatedAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(DetailActivity.this, DetailActivity.class);
            intent.putExtra(EXTRA_PNS_ID, getViewModel().mList.get(position).getPnsid());
            intent.putExtra(TITLE, getViewModel().mList.get(position).getPnstitle());
            intent.putExtra(VIDEO_ID, getViewModel().mList.get(position).getPnscontext());
            intent.putExtra(EXTRA_COVER_URL, getViewModel().mList.get(position).getPnspic());
            intent.putExtra(EXTRA_SPEAKER, getViewModel().mList.get(position).getPnspublisher());
            intent.putExtra(EXTRA_DESC, getViewModel().mList.get(position).getPnsintroduction());
            startActivity(intent);
        });
    }

    private void restoreProgress() {
        // Looks up saved progress by pnsId and uses only the first match; with none, playback
        // starts at 0 and the seek bar keeps its defaults.
        List<LookPercentEntity> list = LookPercentEntityBoxProvider.getBox()
                .query().equal(LookPercentEntityInfo.pnsidProperty, getViewModel().pnsId).build().find();
        if (list.isEmpty()) return;

        LookPercentEntity entity = list.get(0);
        savedPosition = entity.getCurrentTime();
        // The stored total becomes the bar's maximum so the stored position can be drawn before
        // the player reports a duration; updateProgress later replaces it with the player's value.
        getBinding().seekBar.setMax(entity.getTotalDuration());
        getBinding().seekBar.setProgress(savedPosition);
        getViewModel().mCurrentTime.set(TimeFormatter.formatDuration(savedPosition));
    }

    private void setupPlayer() {
        // 创建播放器
        player = new AliyunVodPlayer(this);

        // 播放缓存目录 (none while external storage is unavailable)
        if (getExternalCacheDir() != null) {
            String sdDir = getExternalCacheDir().getAbsolutePath() + File.separator + "aliyunCache";
            player.setPlayingCache(true, sdDir, 60 * 60, 500);
        }
        // Looping is off, so the completion listener runs when the video ends.
        player.setCirclePlay(false);
        // 设置Prepared监听
        player.setOnPreparedListener(() -> {
            // Runs on every prepare, the first and any replay alike, so the seek target is
            // whatever savedPosition holds at that moment.
            player.seekTo(savedPosition);
            getViewModel().mPrepared.set(true);
            getBinding().playButton.setEnabled(true);
            // Fills in the duration and the first position once; the once-a-second ticks only
            // begin at the first frame.
            updateProgress();

            // 播放完成后重新准备时自动开始播放
            if (playbackCompleted) {
                // playbackCompleted is never set back to false, so once a video has ended every
                // later prepare also starts playback by itself.
                player.start();
                hideControlsTimer.start();
                getViewModel().mPlaying.set(true);
            }
        });
        player.setOnFirstFrameStartListener(() -> {
            // Progress ticks and the screen-on flag start when a frame is shown, not on prepare.
            progressTimer.start();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        });
        // 设置Error错误监听
        player.setOnErrorListener((errorCode, errorEvent, errorMsg) -> {
            if (player != null) {
                player.stop();
            }
            // Only an invalid-input error while write-storage permission is missing gets a toast;
            // every other error is only logged, and the player has been stopped in both cases.
            if (errorCode == AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode() &&
                    ContextCompat.checkSelfPermission(DetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                ToastKit.showToast("错误：无本地存储权限");
                return;
            }
            LogKit.d("播放器错误：" + errorMsg);
        });
        // 设置播放完成监听
        player.setOnCompletionListener(() -> {
            // Ticks are cancelled so the bar stays at the 0 set below.
            progressTimer.cancel();
            // Makes the next prepare, started by the play button in the Completed state, begin
            // playing without a second tap.
            playbackCompleted = true;
            // A replay starts from the beginning, not from the progress restored at launch.
            savedPosition = 0;
            updateProgress();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getViewModel().mPlaying.set(false);
            // The controls are forced fully visible and the cover shown again, and the hide timer
            // is cancelled so they stay up.
            getBinding().controller.setVisibility(View.VISIBLE);
            getBinding().controller.setAlpha(1f);
            getBinding().coverImage.setVisibility(View.VISIBLE);
            getBinding().seekBar.setProgress(0);
            getViewModel().mCurrentTime.set("00:00");
            hideControlsTimer.cancel();
        });
        // 设置seek监听
        player.setOnSeekCompleteListener(() -> LogKit.d("seekbar拖动完毕"));
        // 设置Stop监听
        player.setOnStoppedListner(() -> {
            // Matches the completion handling except that the seek bar, time label and cover image
            // are left as they are.
            LogKit.d("视频播放停止");
            progressTimer.cancel();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getViewModel().mPlaying.set(false);
            getBinding().controller.setVisibility(View.VISIBLE);
            hideControlsTimer.cancel();
        });
        player.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String finalQuality) {
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {

            }
        });
    }

    /**
     * A single three-second countdown; cancel followed by start restarts it from the full three
     * seconds. Field initializers run when the activity object is built, so both timers exist
     * before initData registers the listeners that use them.
     */
    private CountDownTimer hideControlsTimer = new CountDownTimer(3000, 3000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Fades the controls out over 100 ms and only then removes them from layout, giving
            // the GONE state the touch listener checks for.
            getBinding().controller.animate().alpha(0f).setDuration(100)
                    .withEndAction(() -> getBinding().controller.setVisibility(View.GONE))
                    .start();
        }
    };

    /**
     * Set by the completion listener and read by the prepared listener.
     */
    private boolean playbackCompleted = false;

    private void setupListeners() {
        // Acts on the player's current state: Started pauses, Paused resumes, Idle, Stopped or
        // Completed prepare the kept source again, and Prepared starts. The cover image is hidden
        // on any tap.
        getBinding().playButton.setOnClickListener(v -> {
            getBinding().coverImage.setVisibility(View.GONE);
            playerState = player.getPlayerState();
            if (playerState == IAliyunVodPlayer.PlayerState.Started) {
                player.pause();
                getViewModel().mPlaying.set(false);
                hideControlsTimer.cancel();
            } else if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
                player.resume();
                getViewModel().mPlaying.set(true);
                hideControlsTimer.start();
            } else if (playerState == IAliyunVodPlayer.PlayerState.Idle ||
                    playerState == IAliyunVodPlayer.PlayerState.Stopped ||
                    playerState == IAliyunVodPlayer.PlayerState.Completed) {
                // Nothing plays yet here; the prepared listener seeks and, once playbackCompleted
                // is set, starts.
                player.prepareAsync(localSource);
            } else if (playerState == IAliyunVodPlayer.PlayerState.Prepared) {
                player.start();
                hideControlsTimer.start();
                getViewModel().mPlaying.set(true);
            }
            // Restarts the hide countdown only if the tap left mPlaying true; after a pause it
            // does nothing.
            resetHideTimer();
        });

        getBinding().fullscreenButton.setOnClickListener(v -> {
            // Requests the opposite orientation; onConfigurationChanged then updates mPortrait and
            // the layout.
            setRequestedOrientation(getViewModel().mPortrait.get() ?
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            resetHideTimer();
        });

        getBinding().surfacePlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches only matter during playback: hidden controls fade back in over 300 ms
                // with the hide countdown started, visible ones just have their countdown
                // restarted.
                if (getViewModel().mPlaying.get()) {
                    if (getBinding().controller.getVisibility() == View.GONE) {
                        getBinding().controller.animate().alpha(1f).setDuration(300)
                                .withStartAction(() -> {
                                    hideControlsTimer.start();
                                    getBinding().controller.setVisibility(View.VISIBLE);
                                }).start();
                    } else {
                        resetHideTimer();
                    }
                }
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });

        getBinding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Called for the user's drags and for bar updates made in code alike, so the
                // current-time label always matches the thumb.
                getViewModel().mCurrentTime.set(TimeFormatter.formatDuration(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Both timers stop while dragging so neither hides the controls nor moves the
                // thumb under the finger.
                hideControlsTimer.cancel();
                progressTimer.cancel();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    // The bar's maximum is the player's duration and its progress the player's
                    // position, in the same unit, so the progress goes straight to seekTo.
                    player.seekTo(seekBar.getProgress());
                }
                // The controls hide again only while playing, so paused they stay.
                resetHideTimer();
                // Ticks resume 1 s after the seek is issued, so a tick does not move the thumb
                // back to the player's old position while the seek is still running.
                // Not once the screen is destroyed, when the player is released.
                getBinding().seekBar.postDelayed(() -> {
                    if (!isDestroyed()) {
                        progressTimer.start();
                    }
                }, 1000);
            }
        });

        getBinding().surfacePlayer.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player can only draw onto the surface once it exists, so the display is
                // attached here rather than in setupPlayer.
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    private void prepareSource() {
        AliyunLocalSource.AliyunLocalSourceBuilder sourceBuilder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        sourceBuilder.setSource(getViewModel().mVideoUrl.get());
        // mVideoUrl comes from the VIDEO_ID extra; the built source is kept in localSource for
        // later prepares.
        localSource = sourceBuilder.build();
        player.prepareAsync(localSource);
    }

    private void resetHideTimer() {
        // No-op while not playing, so paused controls stay on screen.
        if (getViewModel().mPlaying.get()) {
            hideControlsTimer.cancel();
            hideControlsTimer.start();
        }
    }

    /**
     * True until the first updateProgress call that finds a readable player state.
     */
    private boolean firstProgressUpdate = true;

    /**
     * Reads the player only in Started, Replay, Completed or Prepared; in any other state the bar
     * and labels are left untouched.
     */
    private void updateProgress() {
        if (player.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Started) ||
                player.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Replay) ||
                player.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Completed) ||
                player.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Prepared)) {
            int currentPosition = (int) player.getCurrentPosition();
            int duration = (int) player.getDuration();
            getViewModel().mTotalTime.set(TimeFormatter.formatDuration(duration));
            int bufferedPosition = player.getBufferingPosition();
            // Maximum, buffered and current progress share the player's unit, so a duration of
            // 90000 with a position of 45000 puts the thumb in the middle.
            getBinding().seekBar.setMax(duration);
            getBinding().seekBar.setSecondaryProgress(bufferedPosition);

            // The first call comes from the prepared listener just after seekTo(savedPosition), so
            // it shows savedPosition itself; later calls show what the player reports.
            if (firstProgressUpdate) {
                getViewModel().mCurrentTime.set(TimeFormatter.formatDuration(savedPosition));
                getBinding().seekBar.setProgress(savedPosition);
                firstProgressUpdate = false;
            } else {
                getViewModel().mCurrentTime.set(TimeFormatter.formatDuration(currentPosition));
                getBinding().seekBar.setProgress(currentPosition);
            }
        }
    }

    /**
     * Ticks once a second for an hour and restarts itself when the hour is up, so it runs until
     * cancelled.
     */
    private CountDownTimer progressTimer = new CountDownTimer(1000 * 60 * 60, 1000L) {

        @Override
        public void onTick(long millisUntilFinished) {
            updateProgress();
        }

        @Override
        public void onFinish() {
            progressTimer.start();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Acts on the state recorded by pausePlayback in onStop.
        resumePlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pausePlayback();
    }

    @Override
    protected void onDestroy() {
        // Progress is read back from the seek bar, so it reflects the last tick, the last drag, or
        // the 0 set on completion.
        int currentTime = getBinding().seekBar.getProgress();
        int totalTime = getBinding().seekBar.getMax();
        LookPercentEntity entity = new LookPercentEntity(getViewModel().pnsId, totalTime, currentTime);

        // With either value 0, for example after the video played to its end, nothing is posted.
        if (currentTime != 0 && totalTime != 0) {
            BusProvider.getBus().post("lookPercent", entity);
            BusProvider.getBus().post("historyCollectPercentUpdate", entity);
        }

        // Posts collectCancel with the launching position whenever the item is not collected on
        // leaving, whether or not it was collected at launch.
        if (!getViewModel().mCollected.get())
            BusProvider.getBus().post("collectCancel", getViewModel().position);

        // The seek bar has already been read above; the timers are cancelled right after, on the
        // same thread, so no tick follows the release.
        player.stop();
        player.release();

        hideControlsTimer.cancel();
        progressTimer.cancel();

        // Frees the share library's resources held for this activity.
        UMShareAPI.get(this).release();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of closing the screen.
        if (getViewModel().mPortrait.get()) {
            super.onBackPressed();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is taken from the resources' current configuration.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换为竖屏
            getViewModel().mPortrait.set(true);
            // Portrait leaves fullscreen and shows the system bars again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getBinding().surfacePlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getBinding().surfacePlayer.getLayoutParams();
            // Portrait uses 10 dp margins and a 355:200 ratio box. bottomToBottom is UNSET here and
            // PARENT_ID in landscape.
            lp.leftMargin = DensityKit.dp2px(this, 10);
            lp.topMargin = DensityKit.dp2px(this, 10);
            lp.rightMargin = DensityKit.dp2px(this, 10);
            lp.bottomMargin = DensityKit.dp2px(this, 10);
            lp.dimensionRatio = "355:200";
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;

            getBinding().getRoot().requestLayout();
            getBinding().surfacePlayer.requestLayout();
            // Posted so the scroll to the top runs after the new layout pass.
            getBinding().getRoot().post(() -> getBinding().scrollView.scrollTo(0, 0));
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换为横屏
            getViewModel().mPortrait.set(false);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Immersive sticky mode hides the status and navigation bars on KitKat and later;
            // older versions get a single flag value instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getBinding().surfacePlayer.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                getBinding().surfacePlayer.setSystemUiVisibility(8);
            }
            // Landscape drops the margins and aspect ratio and anchors the bottom to the parent,
            // so the video fills the screen.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getBinding().surfacePlayer.getLayoutParams();
            lp.leftMargin = 0;
            lp.topMargin = 0;
            lp.rightMargin = 0;
            lp.bottomMargin = 0;
            lp.dimensionRatio = null;
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            getBinding().getRoot().requestLayout();
            getBinding().surfacePlayer.requestLayout();
        }
    }

    private void resumePlayback() {
        // A video left paused at onStop stays paused, with mPlaying false and the hide timer
        // stopped; one that was playing is started again.
        if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
            player.pause();
            getViewModel().mPlaying.set(false);
            hideControlsTimer.cancel();
        } else if (playerState == IAliyunVodPlayer.PlayerState.Started) {
            player.start();
            getViewModel().mPlaying.set(true);
            hideControlsTimer.start();
        }
    }

    private void pausePlayback() {
        // Records the state before pausing so onResume can tell whether playback was running.
        playerState = player.getPlayerState();
        if (player.isPlaying())
            player.pause();
    }
}
