/*
 * Hosts the registration screen, used both for plain sign-up and, from LoginViewModel's
 * third-party path, for signing up an unregistered platform user. initData copies the platform
 * data from the intent into the view model and builds a nickname. showCityPicker is a navigator
 * callback that receives province, city and area lists and writes the chosen place into
 * mLocateCity. Password visibility is toggled through the navigator, as on the login screen.
 */
package com.lanmetec.app.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.lanmetec.app.R;
import com.lanmetec.app.databinding.ActivityRegisterBinding;
import com.lanmetec.app.data.entity.LocationEntity;

import java.util.List;

import xuqk.github.zlibrary.basekit.utils.RandomKit;
import xuqk.github.zlibrary.basekit.utils.KeyboardUtils;
import xuqk.github.zlibrary.baseui.ZActivity;

public class RegisterActivity extends ZActivity<ActivityRegisterBinding, RegisterViewModel>
    implements RegisterViewModel.Navigator {

  /**
   * Intent keys shared with LoginViewModel's third-party path; register on the login screen sends
   * none of them.
   */
  public static final String EXTRA_THIRD_OPEN_ID = "thirdOpenId";
  public static final String EXTRA_THIRD_ACCESS_TOKEN = "thirdAccessToken";
  public static final String EXTRA_THIRD_TYPE = "thirdType";
  public static final String EXTRA_USER_HEAD = "userHead";
  public static final String EXTRA_USER_NICK = "userNick";
  public static final String SEX = "sex";

  @Override public int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override public void initData(Bundle savedInstanceState) {
    getBinding().setViewModel(getViewModel());
    getViewModel().mOpenId = getIntent().getStringExtra(EXTRA_THIRD_OPEN_ID);
    getViewModel().mAccessToken = getIntent().getStringExtra(EXTRA_THIRD_ACCESS_TOKEN);
    getViewModel().mThirdType = getIntent().getStringExtra(EXTRA_THIRD_TYPE);
    getViewModel().mHeadUrl = getIntent().getStringExtra(EXTRA_USER_HEAD);
    getViewModel().mSex = getIntent().getStringExtra(SEX);
    // Without a platform type, as in plain sign-up, the nickname is left as the view model has it.
    if (TextUtils.isEmpty(getViewModel().mThirdType)) {
      return;
    }
    // For both platform types the nickname becomes the platform name followed by the four
    // characters from RandomKit.randomString(4).
    switch (getViewModel().mThirdType) {
      case "1":
        getViewModel().mUserNick =
            getIntent().getStringExtra(EXTRA_USER_NICK) + RandomKit.randomString(4);
        break;
      case "2":
        getViewModel().mUserNick =
            getIntent().getStringExtra(EXTRA_USER_NICK) + RandomKit.randomString(4);
        break;
    }
  }

  @Override public void onPreInit() {
    getViewModel().setNavigator(this);
  }

  @Override public void updatePasswordVisibility() {
    getBinding().passwordInput.setTransformationMethod(getViewModel().mShowPassword.get()
        ? HideReturnsTransformationMethod.getInstance()
        : PasswordTransformationMethod.getInstance());
    getBinding().passwordInput.setSelection(getViewModel().mPassword.get().length());
  }

  @Override
  public void showCityPicker(List<LocationEntity> provinces, List<List<LocationEntity.City>> cities,
                             List<List<List<LocationEntity.City.Area>>> areas) {
    // The keyboard is hidden first so it does not cover the picker.
    if (KeyboardUtils.isKeyboardShown(this)) {
      KeyboardUtils.hideKeyboard(this, getBinding().getRoot());
    }

    OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // The three indices pick a province, a city inside it and an area inside that city. Their
        // names are joined with no separator into one string.
        String city = provinces.get(options1).getAreaName()
            + cities.get(options1).get(options2).getAreaName()
            + areas.get(options1).get(options2).get(options3).getAreaName();
        getViewModel().mLocateCity.set(city);
      }
    }).setSubmitColor(ContextCompat.getColor(this, R.color.color_419bf9))
        .setCancelColor(ContextCompat.getColor(this, R.color.color_419bf9))
        .setDividerType(WheelView.DividerType.FILL)
        .setTextXOffset(-30, 0, 30)
        .setBgColor(ContextCompat.getColor(this, R.color.color_f7f7f7))
        .setDecorView((ViewGroup)getWindow().getDecorView())
        .build();
    // The lists must be parallel: cities.get(i) holds the cities of province i, and
    // areas.get(i).get(j) holds the areas of city j in province i.
    pickerView.setPicker(provinces,cities,areas);
    pickerView.show();
  }
}
