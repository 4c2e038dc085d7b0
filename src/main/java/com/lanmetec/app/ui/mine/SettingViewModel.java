/*
 * Backs the settings screen: it shows the cache size, toggles push, clears caches and logs out.
 * Push state starts from UserSessionKit and is sent through the same updateUserInfo call as the
 * profile, with every profile field null; a failed request flips the switch back. The cache size
 * is summed on Schedulers.io from the external cache directory and Glide's photo cache directory,
 * then set into mCacheSize on the main thread. Clearing caches recomputes the size afterwards.
 */
package com.lanmetec.app.ui.mine;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanmetec.app.App;
import com.lanmetec.app.R;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.data.entity.UserInfoEntity;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.ToastKit;
import com.lanmetec.app.kit.UserSessionKit;
import com.lanmetec.app.ui.login.LoginActivity;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewHolder;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

/**
 * description: 设置viewModel
 */

public class SettingViewModel extends BaseViewModel<SettingViewModel.SettingNavigator> {
    //缓存尺寸
    public ObservableField<String> mCacheSize = new ObservableField<>("0K");
    /**
     * On when push is on: sent as "1" and stored as "1", as login stores the server's userispush.
     */
    public ObservableBoolean mPush = new ObservableBoolean();

    public SettingViewModel(Context context) {
        super(context);
    }

    @Override
    public void init() {
        // Push is on unless the session reports it disabled. The cache size arrives
        // asynchronously, so mCacheSize shows "0K" until then.
        mPush.set(!UserSessionKit.isPushDisabled());
        getCacheSize();
    }


    /**
     * 是否开启消息推送
     *
     * @param view
     */
    public void changePushState(View view) {
        // The current switch value is sent: true as "1", false as "0".
        String isPush = mPush.get()?"1":"0";
        mNavigator.showLoadingDialog("");
        ApiClient.getService().updateUserInfo(AppPrefs.getToken(),
                isPush, null, null, null, null, null)
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<BaseEntity<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<UserInfoEntity> baseEntity) {
                        mNavigator.dismissDialog();
                        // The stored value is the one sent.
                        AppPrefs.setPushMsg(isPush);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        mNavigator.dismissDialog();
                        // Inverting mPush puts the switch back to the value it had before the
                        // request.
                        mPush.set(!mPush.get());
                        ToastKit.showToast(e.getMessage());
                    }
                });
    }

    /**
     * 退出登录
     *
     * @param view
     */
    public void logout(View view) {
        // App.getInstance().logout() runs first; then the login screen is opened and this screen
        // is finished.
        App.getInstance().logout();
        mNavigator.startActivityOfClass(LoginActivity.class);
        mNavigator.finish();
    }

    /**
     * 清除缓存
     *
     * @param view
     */
    public void clearCache(View view) {
        // A confirmation dialog is shown with its title hidden, and only confirm starts deletion.
        mNavigator.showNiceDialog(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.getView(R.id.title).setVisibility(View.GONE);
                holder.setText(R.id.message, "确定清除缓存？");
                holder.setOnClickListener(R.id.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The emitter sends true once all three deletions return, and the dialog
                        // is dismissed from inside this block.
                        Observable.create((ObservableEmitter<Boolean> emitter) -> {
                            File cacheDir = mContext.getExternalCacheDir();
                            // Only plain files are deleted; the directories themselves, including
                            // empty ones, are kept. The directory is null while external storage
                            // is unavailable.
                            if (cacheDir != null) {
                                deleteCache(cacheDir);
                            }
                            // Glide's clearDiskCache must not be called on the main thread.
                            Glide.get(mContext).clearDiskCache();
                            PictureFileUtils.deleteCacheDirFile(mContext);
                            emitter.onNext(true);
                            dialog.dismiss();
                        })
                                .compose(RxHelper.ioToMain())
                                .compose(bindToLifecycle())
                                .subscribe(result -> {
                                    String cacheStr = "";
                                    if (result) {
                                        // After a clear, the size is computed again, so the shown
                                        // value covers whatever remains.
                                        getCacheSize();
                                        cacheStr = "清除缓存成功";
                                    } else {
                                        cacheStr = "清除缓存失败";
                                    }
                                    ToastKit.showToast(cacheStr);
                                });
                    }
                });
                holder.setOnClickListener(R.id.cancel, view -> {
                    dialog.dismiss();
                });
            }
        });
    }

    /**
     * 清除缓存文件
     * @param file
     */
    private void deleteCache(File file) {
        //判断缓存目录是否是一个文件夹
        if (file.isDirectory()) {
            //是文件夹就遍历执行删除动作
            File[] files = file.listFiles();
            // Recurses depth-first: each plain file is deleted, and directories are walked but not
            // removed. The boolean result of delete is not checked.
            for (File temp : files) {
                deleteCache(temp);
            }
        } else {
            //不是文件夹就直接删除
            file.delete();
        }
    }

    /**
     * 计算文件大小
     * @param file   待计算文件
     * @return      文件大小
     */
    private int getFileLength(File file) {
        // Sums plain file lengths recursively, so a directory counts only the files under it. The
        // total is an int, and the compound += casts each long length back to int, so totals of
        // 2^31 bytes or more wrap.
        int size = 0;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files) {
                size += getFileLength(child);
            }
        } else {
            size += file.length();
        }

        return size;
    }

    /**
     * 获取缓存数据大小
     */
    public void getCacheSize() {
        Observable.create(new ObservableOnSubscribe<String>(){
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // 计算外部缓存目录
                File externalCacheDir = mContext.getExternalCacheDir();
                // The shown total is the external cache plus Glide's photo cache directory. The
                // external cache is null while external storage is unavailable.
                int size = externalCacheDir == null ? 0 : getFileLength(externalCacheDir);
                // 计算 glide 缓存大小
                File glideCacheDir = Glide.getPhotoCacheDir(mContext);
                size += getFileLength(glideCacheDir);
                String cacheSize = "0K";
                if (size != 0) {
                    // This is integer division, so sizeMb is whole MiB and sizeMb < 0.1 holds only
                    // when it is 0. For example, 512,000 bytes gives "500KB", and 3,500,000 bytes
                    // gives 3, shown as "3M".
                    int sizeMb = size / (1024 * 1024);
                    if (sizeMb < 0.1) {
                        cacheSize = size / 1024 + "KB";
                    } else {
                        cacheSize = sizeMb + "M";
                    }
                }
                // One value is emitted, with no onComplete.
                emitter.onNext(cacheSize);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String cacheSize) throws Exception {
                        // Setting the ObservableField notifies any view bound to it.
                        mCacheSize.set(cacheSize);
                    }
                });
    }

    /**
     * Adds nothing to BaseNavigator. This view model uses only its dialog, navigation and finish
     * calls.
     */
    interface SettingNavigator extends BaseNavigator {
    }
}
