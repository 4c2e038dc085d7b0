/*
 * Hosts the password-reset screen. initData binds the view model and copies into it the mobile
 * number and verification code sent by FindPasswordViewModel. updatePasswordVisibility reapplies
 * the new-password field's transformation when the view model toggles visibility.
 */
package com.lanmetec.app.ui.login;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.lanmetec.app.R;
import com.lanmetec.app.databinding.ActivityPasswordResetBinding;

import xuqk.github.zlibrary.baseui.ZActivity;

public class PasswordResetActivity extends ZActivity<ActivityPasswordResetBinding, PasswordResetViewModel>
    implements PasswordResetViewModel.PasswordResetNavigator {

  /**
   * Extra keys shared with FindPasswordViewModel.nextStep, which puts the values under them.
   */
  public static final String EXTRA_MOBILE = "mobile";
  public static final String EXTRA_VERIFY_CODE = "verifyCode";

  @Override
  public int getLayoutId() {
    return R.layout.activity_password_reset;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    getBinding().setViewModel(getViewModel());
    getViewModel().mMobile = getIntent().getStringExtra(EXTRA_MOBILE);
    getViewModel().mVerifyCode = getIntent().getStringExtra(EXTRA_VERIFY_CODE);
  }

  @Override
  public void onPreInit() {
    getViewModel().setNavigator(this);
  }

  @Override public void updatePasswordVisibility() {
    getBinding().etNewPassword.setTransformationMethod(getViewModel().mShowPassword.get()
        ? HideReturnsTransformationMethod.getInstance()
        : PasswordTransformationMethod.getInstance());
    // Puts the cursor back after the last character of the new password.
    getBinding().etNewPassword.setSelection(getViewModel().mNewPassword.get().length());
  }
}
