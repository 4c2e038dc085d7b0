/*
 * Holds the detail screen's bound state and fetches its data from the server. requestDetail loads
 * the collected flag and the related list for pnsId, and requestCollect toggles the collected
 * state on the server; both deliver on the main thread and stop with the screen's lifecycle. The
 * playback fields are written by the activity and read by its layout.
 */
package com.lanmetec.app.ui.content;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.data.entity.DetailEntity;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.ToastKit;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

public class DetailViewModel extends BaseViewModel<DetailViewModel.DetailNavigator> {

    interface DetailNavigator extends BaseNavigator {
    }

    /**
     * -1 until set; the activity overwrites it from the intent, with 0 when the extra is missing.
     */
    public int pnsId = -1;
    public ObservableField<String> mVideoUrl = new ObservableField<>();
    public ObservableField<String> mCoverUrl = new ObservableField<>();
    public ObservableField<String> mSpeaker = new ObservableField<>();
    public ObservableField<String> mDesc = new ObservableField<>();
    public ObservableBoolean mCollected = new ObservableBoolean();
    public String mTitle = "";
    /**
     * Launch position, posted back with collectCancel when the item is not collected on exit.
     */
    public int position;
    public ObservableArrayList<DetailEntity.BnsProfessionalVOS> mList = new ObservableArrayList<>();

    /**
     * Set while a collect request is in flight, so repeat taps are ignored until it answers.
     */
    private boolean collecting = false;

    // alivc 播放
    public AliyunVidSts mVidSts = null;
    public ObservableBoolean mPlaying = new ObservableBoolean(false);
    public ObservableBoolean mPrepared = new ObservableBoolean(false);
    public ObservableField<String> mCurrentTime = new ObservableField<>("00:00");
    public ObservableField<String> mTotalTime = new ObservableField<>("00:00");
    public ObservableBoolean mPortrait = new ObservableBoolean(true);

    public DetailViewModel(Context context) {
        super(context);
    }

    @Override
    public void init() {
        // Requests the detail, so pnsId must already hold the right id when this runs.
        requestDetail();
    }

    public void requestDetail() {
        ApiClient.getService().getDetail(AppPrefs.getToken(), "" + pnsId)
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {

                    @Override
                    public void onSuccess(Object o) {
                        BaseEntity<DetailEntity> result = (BaseEntity<DetailEntity>) o;
                        // A fouce of exactly 1 marks the item as collected; any other value clears
                        // the flag.
                        mCollected.set(result.getData().getBnsProfessionalVO().getFouce() == 1);
                        // Appends to mList, whose change callback updates the related-video
                        // adapter; entries already there are kept.
                        mList.addAll(result.getData().getBnsProfessionalVOS());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastKit.showToast(e.getMessage());
                    }
                });
    }

    public void requestCollect(View view) {
        if (collecting) {
            return;
        }
        collecting = true;

        // The operation follows the current state: "del" when collected, "add" otherwise.
        String operation = mCollected.get() ? "del" : "add";
        ApiClient.getService().collect(pnsId, AppPrefs.getToken(), operation)
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // Flips locally only after the server accepts; on failure the flag stays
                        // as it was and the lock is released.
                        mCollected.set(!mCollected.get());
                        collecting = false;
                        // 取消收藏时发送负数id
                        BusProvider.getBus().post("detailPageCollect", mCollected.get() ? pnsId : -pnsId);
                        ToastKit.showToast(mCollected.get() ? "已收藏" : "已取消收藏");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastKit.showToast(e.getMessage());
                        collecting = false;
                    }
                });
    }

}
