package com.lanmetec.app.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lanmetec.app.R;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.data.entity.UpdateEntity;
import com.lanmetec.app.data.entity.UserInfoEntity;
import com.lanmetec.app.data.local.database.LookPercentEntity;
import com.lanmetec.app.data.local.database.LookPercentEntityBoxProvider;
import com.lanmetec.app.data.local.database.LookPercentEntityInfo;
import com.lanmetec.app.databinding.MainActivityBinding;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.UserSessionKit;
import com.lanmetec.app.kit.update.UpdateDialogHelper;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import xuqk.github.zlibrary.basekit.log.LogKit;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.ZActivity;

public class MainActivity extends ZActivity<MainActivityBinding, MainViewModel>
        implements MainViewModel.ActivityNavigator {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results on to the share library so it can finish its own flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());
        // Set before the pages are created; HotFragment reads it for its status bar padding.
        getViewModel().mStatusBarHeight = UserSessionKit.getStatusBarHeight();
        setupViewPager();
        new RxPermissions(this).request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe();
        checkAppUpdate();
    }

    @Override
    public void onPreInit() {
        getViewModel().setActivityNavigator(this);
    }

    @Override
    public void onBackPressed() {
        // Closes this activity and the ones below it in the task, rather than going back to a
        // previous screen.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // The share library is released before the activity's own teardown.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    private void checkAppUpdate() {
        ApiClient.getService()
                .getUpdateInfo()
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The result is cast without a check; anything other than
                        // BaseEntity<UpdateEntity> fails here.
                        handleUpdate((BaseEntity<UpdateEntity>) o);
                    }

                    public void handleUpdate(BaseEntity<UpdateEntity> entity) {
                        // false marks this as an automatic check, so no toast appears when the app
                        // is already current.
                        new UpdateDialogHelper(MainActivity.this).checkForUpdate(false,
                                entity.getData().getVersionCode(),
                                entity.getData().getDownUrl(),
                                entity.getData().getVersionName(),
                                entity.getData().getUpdateLog());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed update check is only logged, and startup continues.
                        LogKit.d(e.getMessage());
                    }
                });
    }

    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new HotFragment());
        fragments.add(new MineFragment());

        // A limit equal to the page count keeps all three fragments alive while swiping.
        getBinding().mainPager.setOffscreenPageLimit(fragments.size());
        getBinding().mainPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The same three fragment instances are returned for every request.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        getBinding().mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the visible page so the view model knows the current tab.
                getViewModel().mVisiblePagerPosition.set(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("loginStatus")})
    public void updateUserInfo(UserInfoEntity info) {
        getViewModel().mUserHead.set(info.getUserpic());
        getViewModel().mUserNick.set(info.getUsernick());
    }

    // reuses the stored id of an existing record so it is updated instead of duplicated
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("lookPercent")})
    public void saveLookPercent(LookPercentEntity info) {
        int pnsId = info.getPnsid();
        List<LookPercentEntity> list = LookPercentEntityBoxProvider.getBox()
                .query().equal(LookPercentEntityInfo.pnsidProperty, pnsId).build().find();
        // No stored record for this id yet, so the entity is stored as a new record.
        if (list.isEmpty()) {
            LookPercentEntityBoxProvider.getBox().put(info);
        } else {
            // Copies the first match's id onto the incoming entity, so put overwrites that record.
            info.setId(list.get(0).getId());
            LookPercentEntityBoxProvider.getBox().put(info);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("shareSuccess")})
    public void shareSuccess(String pnsid) {
        getViewModel().requestShareSuccess(pnsid);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("msgReadOne")})
    public void updateMsg(String msg) {
        getViewModel().requestUnreadMsgNumber();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("historyFirstUpdate")})
    public void updateHistoryFirst(String title) {
        getViewModel().mHistoryFirst.set(title);
        // Also saved in preferences under "historyFirst", so the value outlives the view model.
        AppPrefs.prefs().putString("historyFirst", title);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("userNickModify")})
    public void updateUserNick(String nick) {
        getViewModel().mUserNick.set(nick);
    }

    @Override
    public void notifyPagerChanged() {
        // Moves the pager to whatever position the view model has set in mVisiblePagerPosition.
        getBinding().mainPager.setCurrentItem(getViewModel().mVisiblePagerPosition.get());
    }
}
