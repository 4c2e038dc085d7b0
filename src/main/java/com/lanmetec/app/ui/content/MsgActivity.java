/*
 * Shows the message list: binds the view model, puts the user's head image into the toolbar's
 * right image view, and gives the swipe-refresh view a vertical linear layout before handing it to
 * the view model. Leaving the screen posts msgReadOne on the event bus.
 */
package com.lanmetec.app.ui.content;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanmetec.app.R;
import com.lanmetec.app.databinding.ActivityMsgBinding;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.GlideBindings;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.baseui.ZActivity;

public class MsgActivity extends ZActivity<ActivityMsgBinding, MsgViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());
        setupToolbar();
        setupRecyclerView();
    }

    private void setupToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the image gets the shared head transition name so it can take
            // part in a shared-element transition.
            getBinding().toolbar.getRightImageView().setTransitionName(getString(R.string.transition_head));
        }
        getBinding().toolbar.getRightImageView().setVisibility(View.VISIBLE);
        GlideBindings.loadBigRectangleImage(getBinding().toolbar.getRightImageView(), AppPrefs.getUserHeadUrl());
    }

    private void setupRecyclerView() {
        getBinding().swipeRefresh.setLayoutManager(new LinearLayoutManager(this));
        getViewModel().setRefreshView(getBinding().swipeRefresh);
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, with an empty payload, before the superclass teardown.
        BusProvider.getBus().post("msgReadOne", "");
        super.onDestroy();
    }

}
