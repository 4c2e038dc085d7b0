/*
 * Drives the first step of password recovery. The phone number is validated, a verification code
 * is requested from the server and remembered, and a one-second countdown runs through the
 * observable fields the layout binds. nextStep compares the typed code with the remembered one
 * and, on a match, passes phone and code on to PasswordResetActivity. The navigator must be set
 * before either click handler runs, because both use it.
 */
package com.lanmetec.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.lanmetec.app.R;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.kit.ToastKit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import xuqk.github.zlibrary.basekit.utils.RegexKit;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

public class FindPasswordViewModel extends BaseViewModel<FindPasswordViewModel.FindPasswordNavigator> {

  /**
   * Length of the resend countdown in seconds, and also the value mCountdown returns to when the
   * countdown ends.
   */
  public static final int COUNTDOWN_SECONDS = 180;

  public ObservableField<String> mPhoneNumber = new ObservableField<>("");
  public ObservableField<String> mVerifyCode = new ObservableField<>("");
  public ObservableInt mCountdown = new ObservableInt(COUNTDOWN_SECONDS);
  /**
   * False while a countdown runs: getVerifyCode clears it and the last tick sets it back.
   */
  public ObservableBoolean mCountdownFinished = new ObservableBoolean(true);

  /**
   * Code returned by the server for the last request; it stays empty until a request succeeds.
   */
  private String mReceivedVerifyCode = "";

  public FindPasswordViewModel(Context context) {
    super(context);
  }

  public void getVerifyCode(View view) {
    if (!RegexKit.isPhoneNumber(mPhoneNumber.get())) {
      ToastKit.showToast(mContext.getString(R.string.wrong_phone_number));
      return;
    }
    // The loading dialog is dismissed by the request's success or failure callback.
    mNavigator.showLoadingDialog("");
    mCountdownFinished.set(false);
    requestVerifyCode();
    // Emits ticks 0 to 179, one a second. mCountdown shows 179 minus the tick, so it reads 179
    // after one second and 0 on the last tick, which then resets it to 180 and ends the countdown.
    Observable.interval(1, TimeUnit.SECONDS).take(COUNTDOWN_SECONDS).observeOn(AndroidSchedulers.mainThread())
        .compose(this.bindToLifecycle())
        .subscribe((Long tick) -> {
          mCountdown.set((int) (COUNTDOWN_SECONDS - 1 - tick));
          if (tick == COUNTDOWN_SECONDS - 1) {
            mCountdown.set(COUNTDOWN_SECONDS);
            mCountdownFinished.set(true);
          }
        });
  }

  /**
   * Request verify code.
   */
  private void requestVerifyCode() {
    ApiClient.getService().sendVerifyCode(mPhoneNumber.get(), "2")
        .compose(RxHelper.<BaseEntity<String>>ioToMain())
        .compose(this.<BaseEntity<String>>bindToLifecycle())
        .subscribe(new ResponseObserver<BaseEntity<String>>() {
          @Override
          public void onSuccess(BaseEntity<String> response) {
            ToastKit.showToast(mContext.getString(R.string.verify_code_send_success));
            mReceivedVerifyCode = response.getData();
            mNavigator.dismissDialog();
          }

          @Override
          public void onFailure(Throwable e) {
            ToastKit.showToast(e.getMessage());
            mNavigator.dismissDialog();
          }
        });
  }

  /**
   * Go to the next step.
   */
  public void nextStep(View view) {
    if (!RegexKit.isPhoneNumber(mPhoneNumber.get())) {
      ToastKit.showToast(mContext.getString(R.string.wrong_phone_number));
      return;
    }
    // An empty typed code is rejected even before any code arrives, because mReceivedVerifyCode
    // also starts empty.
    if (!TextUtils.isEmpty(mVerifyCode.get()) && mVerifyCode.get().equals(mReceivedVerifyCode)) {
      Intent intent = new Intent();
      intent.putExtra(PasswordResetActivity.EXTRA_MOBILE, mPhoneNumber.get());
      intent.putExtra(PasswordResetActivity.EXTRA_VERIFY_CODE, mVerifyCode.get());
      mNavigator.startActivityWithIntent(PasswordResetActivity.class, intent);
    } else {
      ToastKit.showToast(mContext.getString(R.string.wrong_verify_code));
    }
  }

  interface FindPasswordNavigator extends BaseNavigator{
  }
}
