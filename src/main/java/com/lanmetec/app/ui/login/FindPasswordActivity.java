/*
 * Hosts the find-password screen: onPreInit registers the activity as its view model's navigator,
 * and initData binds the view model to the layout so the bound controls call into it.
 */
package com.lanmetec.app.ui.login;

import android.os.Bundle;

import com.lanmetec.app.R;
import com.lanmetec.app.databinding.ActivityFindPasswordBinding;

import xuqk.github.zlibrary.baseui.ZActivity;

public class FindPasswordActivity extends ZActivity<ActivityFindPasswordBinding, FindPasswordViewModel> implements FindPasswordViewModel.FindPasswordNavigator {

  @Override public int getLayoutId() {
    return R.layout.activity_find_password;
  }

  @Override public void initData(Bundle savedInstanceState) {
    getBinding().setViewModel(getViewModel());
  }

  @Override public void onPreInit() {
    getViewModel().setNavigator(this);
  }
}
