/*
 * Hosts the settings screen. It binds SettingViewModel to the layout and registers itself as that
 * view model's navigator. A tap on the version text runs an update check: the server's latest
 * version data is fetched, and its code, download address, name and log are passed to
 * UpdateDialogHelper.checkForUpdate.
 */
package com.lanmetec.app.ui.mine;

import android.os.Bundle;

import com.lanmetec.app.R;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.databinding.ActivitySettingBinding;
import com.lanmetec.app.data.entity.UpdateEntity;
import com.lanmetec.app.kit.update.UpdateDialogHelper;

import xuqk.github.zlibrary.basekit.log.LogKit;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.ZActivity;

/**
 * description: 设置界面
 */

public class SettingActivity extends ZActivity<ActivitySettingBinding, SettingViewModel> implements SettingViewModel.SettingNavigator {
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //设置 dataBinding
        getBinding().setViewModel(getViewModel());
        //点击版本号检查更新
        getBinding().versionText.setOnClickListener(v -> checkUpdate());
    }

    @Override
    public void onPreInit() {
        // The view model reaches this screen only through the navigator, so it must be set before
        // any view model method that calls mNavigator runs.
        getViewModel().setNavigator(this);
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Each tap on the version text starts a new request, which bindToLifecycle ties to this
        // activity's lifecycle.
        ApiClient.getService().getUpdateInfo()
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<BaseEntity<UpdateEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<UpdateEntity> baseEntity) {
                        // Runs only on a successful response. The four values from getData() go to
                        // checkForUpdate as returned, after the leading true.
                        new UpdateDialogHelper(SettingActivity.this)
                                .checkForUpdate(
                                        true, baseEntity.getData().getVersionCode(),
                                        baseEntity.getData().getDownUrl(),
                                        baseEntity.getData().getVersionName(),
                                        baseEntity.getData().getUpdateLog());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed check is only logged; nothing is shown to the user.
                        LogKit.d(e.getMessage());
                    }
                });
    }
}
