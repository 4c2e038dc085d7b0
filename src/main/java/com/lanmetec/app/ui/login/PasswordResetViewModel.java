/*
 * Completes password recovery. confirm checks the user name, new password, confirmation and
 * verification code, then sends them with the mobile number to the reset endpoint. On success it
 * opens SuccessActivity in its find-password mode. mMobile and mVerifyCode are filled by
 * PasswordResetActivity from the intent.
 */
package com.lanmetec.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.lanmetec.app.R;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.ToastKit;

import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

public class PasswordResetViewModel extends BaseViewModel<PasswordResetViewModel.PasswordResetNavigator> {

  public ObservableField<String> mUserName = new ObservableField<>("");
  public ObservableField<String> mNewPassword = new ObservableField<>("");
  public ObservableField<String> mConfirmPassword = new ObservableField<>("");
  /**
   * Set by PasswordResetActivity.initData from the intent extras.
   */
  public String mMobile = "";
  public String mVerifyCode = "";
  public ObservableBoolean mShowPassword = new ObservableBoolean(false);

  public PasswordResetViewModel(Context context) {
    super(context);
  }

  @Override public void init() {
    // Prefills the user name with the stored nickname.
    mUserName.set(AppPrefs.getUserNick());
  }

  /**
   * Set password status to the opposite one.
   */
  public void changePasswordStatus(View view) {
    // Toggles the flag, and the activity then reapplies the transformation to the new-password
    // field.
    mShowPassword.set(!mShowPassword.get());
    mNavigator.updatePasswordVisibility();
  }

  /**
   * Checks run in order and stop at the first failure: an empty name, a new password under six
   * characters, a mismatch with the confirmation, then a verification code that is not exactly
   * four characters.
   */
  public void confirm(View view) {
    if (mUserName.get().isEmpty()) {
      ToastKit.showToast(mContext.getString(R.string.empty_username));
      return;
    }
    if (mNewPassword.get().length() < 6) {
      ToastKit.showToast(mContext.getString(R.string.invalid_password));
      return;
    }
    if (!mNewPassword.get().equals(mConfirmPassword.get())) {
      ToastKit.showToast(mContext.getString(R.string.diff_password));
      return;
    }
    if (mVerifyCode.length() != 4) {
      ToastKit.showToast(mContext.getString(R.string.invalid_verify_code));
      return;
    }

    // The dialog is dismissed in both the success and failure callbacks.
    mNavigator.showLoadingDialog("");
    ApiClient.getService().resetPassword(mMobile, mVerifyCode,
        mNewPassword.get(), mUserName.get(), mConfirmPassword.get())
        .compose(RxHelper.<BaseEntity>ioToMain())
        .compose(this.<BaseEntity>bindToLifecycle())
        .subscribe(new ResponseObserver<BaseEntity>() {
          @Override
          public void onSuccess(BaseEntity response) {
            handleReset(response);
          }

          private void handleReset(BaseEntity response) {
            mNavigator.dismissDialog();
            Intent intent = new Intent();
            // Tells SuccessActivity which flow succeeded.
            intent.putExtra(SuccessActivity.TYPE, SuccessActivity.TYPE_FIND_PASSWORD);
            mNavigator.startActivityWithIntent(SuccessActivity.class, intent);
          }

          @Override
          public void onFailure(Throwable e) {
            mNavigator.dismissDialog();
            ToastKit.showToast(e.getMessage());
          }
        });
  }

  interface PasswordResetNavigator extends BaseNavigator{

    void updatePasswordVisibility();
  }
}
