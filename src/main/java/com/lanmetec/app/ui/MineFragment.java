package com.lanmetec.app.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.lanmetec.app.R;
import com.lanmetec.app.databinding.MineFragmentBinding;
import com.lanmetec.app.ui.content.MsgActivity;
import com.lanmetec.app.ui.mine.PersonalInfoActivity;

import xuqk.github.zlibrary.baseui.ZFragment;

/**
 * 我的
 */
public class MineFragment extends ZFragment<MineFragmentBinding,MainViewModel> implements MainViewModel.MineNavigator{

    @Override
    public void initData(Bundle savedInstanceState) {
        // 状态栏变透明后的位置调整
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Below API 21 the toolbar and status bar view keep their layout sizes.
            updateStatusBarMargin();
        }
        // Hides the toolbar's back icon.
        getBinding().toolbar.getBackIconImage().setVisibility(View.GONE);
        getBinding().setViewModel(getViewModel());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void updateStatusBarMargin() {
        ((ConstraintLayout.LayoutParams)getBinding().toolbar.getLayoutParams()).topMargin =  getViewModel().mStatusBarHeight;
        getBinding().toolbar.requestLayout();

        ((ConstraintLayout.LayoutParams)getBinding().statusBar.getLayoutParams()).height = getViewModel().mStatusBarHeight;
        getBinding().statusBar.requestLayout();
    }

    @Override
    public String getViewModelTag() {
        // Same key as MainFragment, the host activity's class.
        return activity.getClass().getCanonicalName();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onPreInit() {
        // Must be set before any click that calls openPersonalInfo or openMessages.
        getViewModel().setMineNavigator(this);
    }

    @Override
    public void openPersonalInfo() {
        // Shared-element transition from the user head. The target activity needs a view with the
        // same transition name to animate into.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,getBinding().userHead, this.getString(R.string.transition_head));
        startActivity(new Intent(activity,PersonalInfoActivity.class),options.toBundle());
    }

    @Override
    public void openMessages(){
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,getBinding().userHead, this.getString(R.string.transition_head));
        startActivity(new Intent(activity,MsgActivity.class),options.toBundle());
    }
}
