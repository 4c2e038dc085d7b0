/*
 * Shows the feedback screen bound to FeedbackViewModel and loads the logo with Glide using the
 * avatar image options; the view model handles the about, help and submit actions.
 */
package com.lanmetec.app.ui.mine;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.lanmetec.app.R;
import com.lanmetec.app.databinding.ActivityFeedbackBinding;
import com.lanmetec.app.kit.GlideBindings;

import xuqk.github.zlibrary.baseui.ZActivity;

public class FeedbackActivity extends ZActivity<ActivityFeedbackBinding, FeedbackViewModel>
        implements FeedbackViewModel.FeedbackNavigator {


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());
        Glide.with(this)
                .load(R.drawable.denglu_logo)
                .apply(GlideBindings.ImageOptions.avatarOptions())
                .into(getBinding().logo);
    }

    @Override
    public void onPreInit() {
        // The view model's navigation and dialogs go through this navigator.
        getViewModel().setNavigator(this);
    }
}
