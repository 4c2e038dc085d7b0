/*
 * Hosts the login screen and wires its views to LoginViewModel. The view model handles account
 * login, while this activity starts third-party sign-in through the UMShare API and hands the view
 * model's listener to it. Password editing reaches the view model through the done key and the
 * visibility toggle.
 */
package com.lanmetec.app.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;

import com.bumptech.glide.Glide;
import com.lanmetec.app.R;
import com.lanmetec.app.databinding.LoginActivityBinding;
import com.lanmetec.app.kit.GlideBindings;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import xuqk.github.zlibrary.baseui.ZActivity;

public class LoginActivity extends ZActivity<LoginActivityBinding, LoginViewModel>
    implements LoginViewModel.LoginNavigator {

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarding the result lets the UMShare API complete the third-party authorization started
    // from the login buttons.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override public void initData(Bundle savedInstanceState) {
    getBinding().setViewModel(getViewModel());
    Glide.with(this)
        .load(R.drawable.denglu_logo)
        .apply(GlideBindings.ImageOptions.avatarOptions())
        .into(getBinding().ivLogo);
    setupThirdPartyLogin();
    setupPasswordEditor();
  }

  @Override public void onPreInit() {
    getViewModel().setNavigator(this);
  }

  @Override protected void onDestroy() {
    UMShareAPI.get(this).release();
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    // Finishes this activity and those beneath it with the same affinity, so back leaves the app
    // instead of revealing earlier screens.
    finishAffinity();
  }

  /**
   * Bind third party login button click event.
   */
  private void setupThirdPartyLogin() {
    getBinding().ivWxLogin.setOnClickListener(
        v -> {
          // The dialog shown here is dismissed by the listener's onStart once authorization
          // begins.
          showLoadingDialog("");
          UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, getViewModel().mUMAuthListener);
        });
    getBinding().ivQqLogin.setOnClickListener(
        v -> {
          showLoadingDialog("");
          UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, getViewModel().mUMAuthListener);
        });
  }

  /**
   * Log in when the done action is pressed on the password editor.
   */
  private void setupPasswordEditor() {
    getBinding().etPassword.setOnEditorActionListener((v, actionId, event) -> {
      // Only the done action of the password field triggers login. Returning true consumes it, and
      // other actions keep their default handling.
      if (v.getId() == R.id.password_edit && actionId == EditorInfo.IME_ACTION_DONE) {
        getViewModel().login(v);
        return true;
      }
      return false;
    });
  }

  @Override public void updatePasswordVisibility() {
    getBinding().etPassword.setTransformationMethod(getViewModel().mShowPassword.get()
        ? HideReturnsTransformationMethod.getInstance()
        : PasswordTransformationMethod.getInstance());
    // Puts the cursor back after the last character of the password once the transformation has
    // been swapped.
    getBinding().etPassword.setSelection(getViewModel().mPassword.get().length());
  }
}
