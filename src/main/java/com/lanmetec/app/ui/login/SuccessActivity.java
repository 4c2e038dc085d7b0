/*
 * Shows the result screen after registration or a password reset. The int TYPE extra selects the
 * toolbar title and hint text, and where the confirm button and the back key go: LoginActivity
 * after a password reset, MainActivity after registration.
 */
package com.lanmetec.app.ui.login;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanmetec.app.R;
import com.lanmetec.app.databinding.ActivitySuccessBinding;
import com.lanmetec.app.kit.GlideBindings;
import com.lanmetec.app.ui.MainActivity;

import xuqk.github.zlibrary.baseui.BaseViewModel;
import xuqk.github.zlibrary.baseui.ZActivity;

/**
 * 注册成功 / 找回密码成功
 */

public class SuccessActivity extends ZActivity<ActivitySuccessBinding, BaseViewModel> {

  public static final String TYPE = "type";
  public static final int TYPE_FIND_PASSWORD = 0;
  public static final int TYPE_REGISTER = 1;

  private int mType;

  @Override
  public int getLayoutId() {
    return R.layout.activity_success;
  }

  @Override
  public void initData(Bundle savedInstanceState) {

    // Without the extra the screen falls back to TYPE_FIND_PASSWORD.
    mType = getIntent().getIntExtra(TYPE, TYPE_FIND_PASSWORD);

    // With the toolbar back icon hidden, the screen is left only through the confirm button or the
    // back key.
    getBinding().toolbar.getBackIconImage().setVisibility(View.GONE);
    Glide.with(this)
        .load(R.drawable.denglu_logo)
        .apply(GlideBindings.ImageOptions.avatarOptions())
        .into(getBinding().logoImage);

    switch (mType) {
      case TYPE_FIND_PASSWORD:
        getBinding().toolbar.setTitle(getString(R.string.find_success));
        getBinding().successHintText.setText(R.string.reset_success);
        break;
      case TYPE_REGISTER:
        getBinding().toolbar.setTitle(getString(R.string.register_success));
        getBinding().successHintText.setText(R.string.register_success_content);
        break;
    }

    getBinding().confirmButton.setOnClickListener(view -> {
      switch (mType) {
        case TYPE_FIND_PASSWORD:
          startActivityOfClass(LoginActivity.class);
          break;
        case TYPE_REGISTER:
          startActivityOfClass(MainActivity.class);
          break;
      }
    });
  }

  /**
   * super is not called, so the back key never simply closes the screen; it leads where the button
   * does, and a TYPE other than 0 or 1 does nothing.
   */
  @Override
  public void onBackPressed() {
    switch (mType) {
      case TYPE_FIND_PASSWORD:
        startActivityOfClass(LoginActivity.class);
        break;
      case TYPE_REGISTER:
        startActivityOfClass(MainActivity.class);
        break;
    }
  }
}
