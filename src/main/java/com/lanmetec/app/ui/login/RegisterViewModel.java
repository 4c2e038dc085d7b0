/*
 * Runs the registration screen: data-bound fields hold the user's input, and click handlers check
 * it, request a phone verification code with a 180-second countdown, load province, city and area
 * lists from a bundled JSON asset, and submit the registration. confirm picks the plain path or
 * the third-party path by whether mOpenId and mAccessToken are both set. Both paths register
 * first, store the returned token through AppPrefs, then call updateUserInfo with that token. On
 * success they update the session, post on the "loginStatus" bus and open SuccessActivity with
 * TYPE_REGISTER. Each Rx chain is bound to the lifecycle, and all screen actions go through the
 * Navigator.
 */
package com.lanmetec.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanmetec.app.App;
import com.lanmetec.app.R;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.data.entity.LocationEntity;
import com.lanmetec.app.data.entity.UserInfoEntity;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.ToastKit;
import com.lanmetec.app.kit.UserSessionKit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.basekit.log.LogKit;
import xuqk.github.zlibrary.basekit.utils.RegexKit;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

public class RegisterViewModel extends BaseViewModel<RegisterViewModel.Navigator> {

  /**
   * Implemented by the screen; the view model calls these for dialogs, navigation, the password
   * field update and the city picker.
   */
  interface Navigator extends BaseNavigator {

    void updatePasswordVisibility();

    /**
     * The three lists run in parallel: cities.get(p) holds the cities of province p, and
     * counties.get(p).get(c) holds the areas of city c in that province.
     */
    void showCityPicker(List<LocationEntity> province, List<List<LocationEntity.City>> cities,
        List<List<List<LocationEntity.City.Area>>> counties);
  }

  public static final int COUNTDOWN_SECONDS = 180;

  /**
   * Third-party values: when mOpenId and mAccessToken are both non-empty, confirm takes the
   * third-party path, and mHeadUrl, mUserNick and mSex go into the follow-up profile update.
   */
  public String mOpenId = "";
  public String mAccessToken = "";
  public String mThirdType = "";
  public String mHeadUrl = "";
  public String mUserNick = "";
  public String mSex = "";

  public ObservableField<String> mUserName = new ObservableField<>("");
  public ObservableField<String> mPassword = new ObservableField<>("");
  public ObservableField<String> mPasswordConfirm = new ObservableField<>("");
  public ObservableField<String> mPhoneNumber = new ObservableField<>("");
  public ObservableField<String> mVerifyCode = new ObservableField<>("");
  public ObservableField<String> mLocateCity = new ObservableField<>("");
  public ObservableBoolean mShowPassword = new ObservableBoolean(false);

  /**
   * These are filled by selectCity from the asset; an empty areas list is how selectCity decides
   * the data still has to be read.
   */
  private List<LocationEntity> mProvinces = new ArrayList<>();
  private List<List<LocationEntity.City>> cities = new ArrayList<>();
  private List<List<List<LocationEntity.City.Area>>> areas = new ArrayList<>();

  /**
   * mCountdown holds the seconds left on the display; mCountdownFinished is false from the moment
   * a code is requested until the last tick.
   */
  public ObservableInt mCountdown = new ObservableInt(COUNTDOWN_SECONDS);
  public ObservableBoolean mCountdownFinished = new ObservableBoolean(true);

  public RegisterViewModel(Context context) {
    super(context);
  }

  /**
   * Flips the flag before calling the navigator, so updatePasswordVisibility runs after
   * mShowPassword already holds the new state.
   */
  public void changePasswordStatus(View view) {
    mShowPassword.set(!mShowPassword.get());
    mNavigator.updatePasswordVisibility();
  }

  /**
   * An invalid number stops here with a toast, so no dialog, request or countdown starts.
   */
  public void getVerifyCode(View view) {
    if (!RegexKit.isPhoneNumber(mPhoneNumber.get())) {
      ToastKit.showToast(mContext.getString(R.string.wrong_phone_number));
      return;
    }

    mNavigator.showLoadingDialog("");

    // The countdown starts at the same time as the request and runs its full 180 seconds whether
    // the request succeeds or fails.
    mCountdownFinished.set(false);
    requestVerifyCode();

    // 每秒倒计时一次，共 COUNTDOWN_SECONDS 秒
    Observable.interval(1, TimeUnit.SECONDS)
        .take(COUNTDOWN_SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(tick -> {
          // interval emits 0 to 179. The first tick, after one second, shows 179 and tick 179
          // shows 0. take(COUNTDOWN_SECONDS) makes tick == COUNTDOWN_SECONDS - 1 the final
          // emission, so the display then resets to 180.
          mCountdown.set(COUNTDOWN_SECONDS - 1 - tick.intValue());
          if (tick == COUNTDOWN_SECONDS - 1) {
            mCountdown.set(COUNTDOWN_SECONDS);
            mCountdownFinished.set(true);
          }
        });
  }

  /**
   * Sends the request for the current phone number and closes the loading dialog opened by
   * getVerifyCode, both on success and on failure.
   */
  private void requestVerifyCode() {
    ApiClient.getService()
        .sendVerifyCode(mPhoneNumber.get(), "1")
        .compose(RxHelper.ioToMain())
        .compose(bindToLifecycle())
        .subscribe(new ResponseObserver<BaseEntity<String>>() {
          @Override
          public void onSuccess(BaseEntity<String> data) {
            handleResult(data);
          }

          @Override
          public void onFailure(Throwable e) {
            ToastKit.showToast(e.getMessage());
            mNavigator.dismissDialog();
          }

          // Shows the success toast without looking at the returned entity's status or data.
          public void handleResult(BaseEntity<String> data) {
            ToastKit.showToast(mContext.getString(R.string.verify_code_send_success));
            mNavigator.dismissDialog();
          }
        });
  }

  /**
   * The first call reads and parses the asset off the main thread through RxHelper.ioToMain and
   * then opens the picker. Later calls open it straight from the cached lists.
   */
  public void selectCity(View view) {
    if (areas.isEmpty()) {
      mNavigator.showLoadingDialog("");

      // 从 assets 中读取省市区数据
      Observable.create(emitter -> {
        Type type = new TypeToken<List<LocationEntity>>() {
        }.getType();
        try (BufferedReader bufferedReader = new BufferedReader(
            new InputStreamReader(mContext.getAssets().open("cities.json")))) {
          // Parses the whole asset as a list of provinces; try-with-resources closes the reader
          // before the lists are built.
          mProvinces = new Gson().fromJson(bufferedReader, type);
        }
        // For province l, cities[l] is its child list and areas[l][i] is the child list of its
        // city i. For example, a province with 2 cities of 3 areas each gives cities[l] of size 2
        // and areas[l] as two lists of 3.
        for (int l = 0; l < mProvinces.size(); l++) {
          cities.add(mProvinces.get(l).getChildren());
          areas.add(new ArrayList<>());
          for (int i = 0; i < cities.get(l).size(); i++) {
            areas.get(l).add(mProvinces.get(l).getChildren().get(i).getChildren());
          }
        }
        // One placeholder emission tells the main thread that the lists are ready; its value is
        // ignored.
        emitter.onNext(new Object());
      }).compose(RxHelper.ioToMain())
          .compose(bindToLifecycle())
          .subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(Object value) {
              mNavigator.dismissDialog();
              mNavigator.showCityPicker(mProvinces, cities, areas);
            }

            @Override
            public void onError(Throwable e) {
              // If reading or parsing fails, the dialog closes and only a debug log is written;
              // the picker is not shown.
              mNavigator.dismissDialog();
              LogKit.d(e.getMessage());
            }

            @Override
            public void onComplete() {}
          });

    } else {
      mNavigator.showCityPicker(mProvinces, cities, areas);
    }
  }

  /**
   * The checks run in order and stop at the first one that fails, with one toast. For example,
   * username "a" with password "12345" (5 characters) shows invalid_password and sends nothing.
   * The verify code must be exactly 4 characters.
   */
  public void confirm(View view) {
    if (mUserName.get().isEmpty()) {
      ToastKit.showToast(mContext.getString(R.string.empty_username));
    } else if (mPassword.get().length() < 6) {
      ToastKit.showToast(mContext.getString(R.string.invalid_password));
    } else if (!mPassword.get().equals(mPasswordConfirm.get())) {
      ToastKit.showToast(mContext.getString(R.string.diff_password));
    } else if (!RegexKit.isPhoneNumber(mPhoneNumber.get())) {
      ToastKit.showToast(mContext.getString(R.string.wrong_phone_number));
    } else if (mVerifyCode.get().length() != 4) {
      ToastKit.showToast(mContext.getString(R.string.wrong_verify_code));
    } else if (mLocateCity.get().isEmpty()) {
      ToastKit.showToast(mContext.getString(R.string.empty_city));
    } else {
      mNavigator.showLoadingDialog("");
      // The plain path is taken unless both third-party values are non-empty.
      if (TextUtils.isEmpty(mOpenId) || TextUtils.isEmpty(mAccessToken)) {
        requestRegister();
      } else {
        requestThirdRegister();
      }
    }
  }

  /**
   * Registers with the third-party credentials, then uses the returned token to send mHeadUrl,
   * mUserNick and mSex through updateUserInfo. The subscriber receives the result of the second
   * call.
   */
  private void requestThirdRegister() {
    ApiClient.getService()
        .thirdRegister(mOpenId, mAccessToken, mPhoneNumber.get(), mPassword.get(), mVerifyCode.get(),
            mUserName.get(), mLocateCity.get(), mThirdType, "1")
        .flatMap(registerResponse -> {
          // 注册失败时把状态和提示信息直接交给订阅者
          if (registerResponse.getStatus() != 1) {
            // A non-1 status skips the profile update and passes the server's status and message
            // on to the subscriber in a BaseEntity.
            BaseEntity<UserInfoEntity> failure = new BaseEntity<>();
            failure.setMessage(registerResponse.getMessage());
            failure.setStatus(registerResponse.getStatus());
            return (ObservableSource<BaseEntity<UserInfoEntity>>) observer -> observer.onNext(failure);
          }
          // The token is stored before the profile update, so it stays saved even if that update
          // fails.
          AppPrefs.setToken(registerResponse.getData().getToken());
          return ApiClient.getService()
              .updateUserInfo(registerResponse.getData().getToken(), "0", mHeadUrl, mUserNick, mSex, null,
                  null);
        })
        .compose(RxHelper.ioToMain())
        .compose(bindToLifecycle())
        .subscribe(new ResponseObserver<BaseEntity<UserInfoEntity>>() {
          @Override
          public void onSuccess(BaseEntity<UserInfoEntity> data) {
            handleResult(data);
          }

          @Override
          public void onFailure(Throwable e) {
            mNavigator.dismissDialog();
            ToastKit.showToast(e.getMessage());
          }

          // Success steps: close the dialog, put the user into the session, post on "loginStatus",
          // add the user alias, then open SuccessActivity in register mode.
          public void handleResult(BaseEntity<UserInfoEntity> data) {
            mNavigator.dismissDialog();
            UserSessionKit.updateUserInfo(data.getData());
            BusProvider.getBus().post("loginStatus", data.getData());
            App.getInstance().addUserAlias();
            Intent intent = new Intent();
            intent.putExtra(SuccessActivity.TYPE, SuccessActivity.TYPE_REGISTER);
            mNavigator.startActivityWithIntent(SuccessActivity.class, intent);
          }
        });
  }

  /**
   * Plain registration; the follow-up updateUserInfo sends only the token and "0", with every
   * profile field null.
   */
  private void requestRegister() {
    ApiClient.getService()
        .register(mPhoneNumber.get(), mPassword.get(), mVerifyCode.get(), mUserName.get(),
            mLocateCity.get(),
            mPasswordConfirm.get(), "1")
        .flatMap(registerResponse -> {
          // 注册失败时把状态和提示信息直接交给订阅者
          if (registerResponse.getStatus() != 1) {
            BaseEntity<UserInfoEntity> failure = new BaseEntity<>();
            failure.setMessage(registerResponse.getMessage());
            failure.setStatus(registerResponse.getStatus());
            return (ObservableSource<BaseEntity<UserInfoEntity>>) observer -> observer.onNext(failure);
          }
          AppPrefs.setToken(registerResponse.getData().getToken());
          return ApiClient.getService().updateUserInfo(registerResponse.getData().getToken(),
              "0", null, null, null, null, null);
        })
        .compose(RxHelper.ioToMain())
        .compose(bindToLifecycle())
        .subscribe(new ResponseObserver<BaseEntity<UserInfoEntity>>() {
          @Override
          public void onSuccess(BaseEntity<UserInfoEntity> data) {
            handleResult(data);
          }

          @Override
          public void onFailure(Throwable e) {
            mNavigator.dismissDialog();
            ToastKit.showToast(e.getMessage());
          }

          // These are the same steps as the third-party path. TYPE_REGISTER makes SuccessActivity
          // show the register text and lead to MainActivity.
          public void handleResult(BaseEntity<UserInfoEntity> data) {
            mNavigator.dismissDialog();
            UserSessionKit.updateUserInfo(data.getData());
            BusProvider.getBus().post("loginStatus", data.getData());
            App.getInstance().addUserAlias();
            Intent intent = new Intent();
            intent.putExtra(SuccessActivity.TYPE, SuccessActivity.TYPE_REGISTER);
            mNavigator.startActivityWithIntent(SuccessActivity.class, intent);
          }
        });
  }
}
