/*
 * Handles both account login and third-party login for the login screen. Account login validates
 * the fields, calls the login endpoint, stores the returned token and fetches user info with it. A
 * successful result updates the session, posts a "loginStatus" event, adds the user alias and
 * opens MainActivity. Third-party login starts from mUMAuthListener, which LoginActivity passes to
 * the UMShare API. It either finishes the same way or, when the server reports status 2, opens
 * RegisterActivity with the platform data. The navigator must be set before any handler runs.
 */
package com.lanmetec.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.lanmetec.app.App;
import com.lanmetec.app.R;
import com.lanmetec.app.data.entity.UserInfoEntity;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.ToastKit;
import com.lanmetec.app.kit.UserSessionKit;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.ui.MainActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

public class LoginViewModel extends BaseViewModel<LoginViewModel.LoginNavigator> {

  /**
   * These fields start as empty strings, so login can call isEmpty and length on them.
   */
  public ObservableField<String> mAccount = new ObservableField<>("");
  public ObservableField<String> mPassword = new ObservableField<>("");
  public ObservableBoolean mShowPassword = new ObservableBoolean(false);

  public LoginViewModel(Context context) {
    super(context);
  }

  /**
   * Set password status to the opposite one.
   */
  public void changePasswordStatus(View view) {
    // Flips the flag and then asks the activity to reapply the password transformation, since the
    // flag alone leaves the editor unchanged.
    mShowPassword.set(!mShowPassword.get());
    mNavigator.updatePasswordVisibility();
  }

  public void login(View view) {
    if (mAccount.get().isEmpty()) {
      ToastKit.showToast(mContext.getString(R.string.empty_account));
      return;
    }
    // Passwords shorter than six characters are rejected before any request; a five-character
    // password, for example, only shows the toast.
    if (mPassword.get().isEmpty() || mPassword.get().length() < 6) {
      ToastKit.showToast(mContext.getString(R.string.wrong_password));
      return;
    }
    mNavigator.showLoadingDialog("");
    ApiClient.getService().login(mAccount.get(), mPassword.get(), "1")
        .<BaseEntity<UserInfoEntity>>flatMap(loginResponse -> {
          // A status other than 1 skips the second request: its message and status are copied into
          // a new entity of the type the chain expects and emitted downstream.
          if (loginResponse.getStatus() != 1) {
            BaseEntity<UserInfoEntity> entity = new BaseEntity<>();
            entity.setMessage(loginResponse.getMessage());
            entity.setStatus(loginResponse.getStatus());
            return emitter -> emitter.onNext(entity);
          }
          // The token is saved before the user-info request, which is sent with that same token
          // and every other argument null.
          AppPrefs.setToken(loginResponse.getData().getToken());
          return ApiClient.getService().updateUserInfo(loginResponse.getData().getToken(), null,
              null, null, null, null, null);
        })
        .compose(RxHelper.<BaseEntity<UserInfoEntity>>ioToMain())
        .compose(this.<BaseEntity<UserInfoEntity>>bindToLifecycle())
        .subscribe(new ResponseObserver<BaseEntity<UserInfoEntity>>() {
          @Override
          public void onSuccess(BaseEntity<UserInfoEntity> response) {
            handleLogin(response);
          }

          // Handle login data.
          private void handleLogin(BaseEntity<UserInfoEntity> response) {
            // response.getData() here is the user info returned by updateUserInfo, not the login
            // response.
            mNavigator.dismissDialog();
            UserSessionKit.updateUserInfo(response.getData());
            BusProvider.getBus().post("loginStatus", response.getData());
            App.getInstance().addUserAlias();
            mNavigator.startActivityOfClass(MainActivity.class);
          }

          @Override
          public void onFailure(Throwable e) {
            mNavigator.dismissDialog();
            ToastKit.showToast(e.getMessage());
          }
        });
  }

  private void thirdLogin(String thirdOpenId, String thirdAccessToken, String userHead, String userNick, String sex, String thirdType) {
    // The platform's gender string is compared with one fixed value: a match gives "2", and
    // anything else, null included, gives "1".
    sex = "\u5973".equals(sex) ? "2" : "1";
    // Copied into an effectively final variable because sex is reassigned above and the observer
    // below captures it.
    String finalSex = sex;
    ApiClient.getService().thirdPartyLogin(thirdOpenId, thirdAccessToken, thirdType, "1")
        .<BaseEntity<UserInfoEntity>>flatMap(responseEntity -> {
          // Status 1 logs in like the account path, and status 2 marks an unregistered platform
          // user. Any other status becomes an error carrying the server message, which onError
          // shows.
          if (responseEntity.getStatus() == 1) {
            AppPrefs.setToken(responseEntity.getData().getToken());
            return ApiClient.getService().updateUserInfo(responseEntity.getData().getToken(),
                null, null, null, null, null, null);
          } else if (responseEntity.getStatus() == 2) {
            BaseEntity entity = new BaseEntity();
            entity.setStatus(2);
            return Observable.just(entity);
          } else {
            return Observable.error(new Throwable(responseEntity.getMessage()));
          }
        }).compose(RxHelper.ioToMain()).compose(this.bindToLifecycle())
        .subscribe(new Observer<BaseEntity<UserInfoEntity>>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseEntity<UserInfoEntity> response) {
            handleThirdLogin(response);
          }

          // Go to sign up or save the user info.
          private void handleThirdLogin(BaseEntity<UserInfoEntity> response) {
            mNavigator.dismissDialog();
            // Passes the platform id, token, type, avatar, nickname and mapped sex to
            // RegisterActivity, which reads them under these keys.
            if (response.getStatus() == 2) {
              Intent intent = new Intent();
              intent.putExtra(RegisterActivity.EXTRA_THIRD_OPEN_ID, thirdOpenId);
              intent.putExtra(RegisterActivity.EXTRA_THIRD_ACCESS_TOKEN, thirdAccessToken);
              intent.putExtra(RegisterActivity.EXTRA_THIRD_TYPE, thirdType);
              intent.putExtra(RegisterActivity.EXTRA_USER_HEAD, userHead);
              intent.putExtra(RegisterActivity.EXTRA_USER_NICK, userNick);
              intent.putExtra(RegisterActivity.SEX, finalSex);
              mNavigator.startActivityWithIntent(RegisterActivity.class, intent);
            } else if (response.getStatus() == 1) {
              UserSessionKit.updateUserInfo(response.getData());
              BusProvider.getBus().post("loginStatus", response.getData());
              App.getInstance().addUserAlias();
              mNavigator.startActivityOfClass(MainActivity.class);
            }
          }

          @Override public void onError(Throwable e) {
            mNavigator.dismissDialog();
            ToastKit.showToast(e.getMessage());
          }

          @Override public void onComplete() {

          }
        });
  }

  public UMAuthListener mUMAuthListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {
      // Dismisses the loading dialog LoginActivity shows when a platform button is clicked.
      mNavigator.dismissDialog();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
      String thirdType = "";
      // WEIXIN maps to "1" and QQ to "2", the same values RegisterActivity checks. Other platforms
      // leave thirdType empty.
      switch (share_media) {
        case WEIXIN:
          thirdType = "1";
          break;
        case QQ:
          thirdType = "2";
          break;
        default:
          break;
      }
      // A key missing from the returned map yields null for that argument.
      thirdLogin(data.get("openid"), data.get("accessToken"), data.get("iconurl"),
          data.get("name"), data.get("gender"), thirdType);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
      ToastKit.showToast(mContext.getString(R.string.login_error));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
    }
  };

  public void forgetPassword(View view) {
    mNavigator.startActivityOfClass(FindPasswordActivity.class);
  }

  public void register(View view) {
    mNavigator.startActivityOfClass(RegisterActivity.class);
  }

  interface LoginNavigator extends BaseNavigator {

    void updatePasswordVisibility();
  }
}
