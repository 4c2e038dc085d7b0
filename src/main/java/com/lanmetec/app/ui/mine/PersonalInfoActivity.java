/*
 * Edits the user's profile: head picture, birthday, city and a two-choice picker. Each pick is
 * written into an observable field of the view model that the layout is bound to. The view model
 * asks for each picker through the navigator, and this activity builds and shows it. The head
 * picture comes from a picture selector started for a result, and onActivityResult stores the
 * compressed file's path. Every picker hides the soft keyboard before it opens.
 */
package com.lanmetec.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.lanmetec.app.R;
import com.lanmetec.app.data.entity.LocationEntity;
import com.lanmetec.app.databinding.PersonalInfoBinding;
import com.lanmetec.app.kit.AppPrefs;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import xuqk.github.zlibrary.basekit.utils.KeyboardUtils;
import xuqk.github.zlibrary.baseui.ZActivity;

public class PersonalInfoActivity extends ZActivity<PersonalInfoBinding, PersonalInfoViewModel>
        implements PersonalInfoViewModel.PersonalInfoNavigator {

    /**
     * Kept in a field because the click listeners of the custom layout, set up inside the builder,
     * need the built picker when they later run.
     */
    private TimePickerView birthdayPicker;

    @Override
    public void initData(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());
    }

    @Override
    public void onPreInit() {
        getViewModel().setNavigator(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are read, so cancelling keeps the current picture. In single
        // selection mode the first item of the list is the chosen picture.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Stores the compressed copy's path, because compression is enabled in
                    // selectHeadSource.
                    getViewModel().mUserHeadUrl.set(selectList.get(0).getCompressPath());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void selectHeadSource(int type) {
        // A type of 0 opens the camera and any other value opens the gallery. Both are limited to
        // images.
        PictureSelectionModel selectionModel = type == 0 ?
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage()) :
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage());

        // The result returns to onActivityResult under CHOOSE_REQUEST. The taken photo and the
        // compressed copy are written to the app's Pictures directory.
        selectionModel.maxSelectNum(1)// 最大图片选择数量
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(1, 1)
                .compress(true)
                .withAspectRatio(345, 400)// 裁剪比例
                .setOutputCameraPath(AppPrefs.getAppDirectory("Pictures").getPath())  // 自定义拍照保存路径
                .compressSavePath(AppPrefs.getAppDirectory("Pictures").getPath())  // 压缩图片保存地址
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void showBirthdayPicker() {
        if (KeyboardUtils.isKeyboardShown(this)) {
            KeyboardUtils.hideKeyboard(this, getBinding().getRoot());
        }

        // The range runs from 1 January 1950 to the current moment, and the picker opens on 1
        // January 1980. Calendar months start at 0, so 0 means January.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1980, 0, 1);

        birthdayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // For example, a chosen date gives a string such as "1980-01-01".
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        getViewModel().mBirthday.set(format.format(date));
                    }
                })
                .setDate(selectedDate)

                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_3_picker, v -> {
                    TextView cancel = v.findViewById(R.id.cancel);
                    TextView confirm = v.findViewById(R.id.confirm);
                    cancel.setOnClickListener(view -> birthdayPicker.dismiss());
                    confirm.setOnClickListener(view -> {
                        birthdayPicker.returnData();
                        birthdayPicker.dismiss();
                    });
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_419bf9))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_419bf9))
                .setDividerType(WheelView.DividerType.FILL)
                .setTextXOffset(-30, 0, 30, 0, 0, 0)
                .isCenterLabel(false)
                .setBgColor(ContextCompat.getColor(this, R.color.color_f7f7f7))
                .setDecorView((ViewGroup) getWindow().getDecorView())
                .build();
        birthdayPicker.show();
    }

    @Override
    public void showCityPicker(List<LocationEntity> options1Items, List<List<LocationEntity.City>> options2Items, List<List<List<LocationEntity.City.Area>>> options3Items) {
        if (KeyboardUtils.isKeyboardShown(this)) {
            KeyboardUtils.hideKeyboard(this, getBinding().getRoot());
        }

        OptionsPickerView cityPicker = new OptionsPickerView.Builder(this, (option1, option2, option3, v) -> {
            String city = options1Items.get(option1).getAreaName() +
                    options2Items.get(option1).get(option2).getAreaName() +
                    options3Items.get(option1).get(option2).get(option3).getAreaName();
            getViewModel().mCity.set(city);
        })
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_419bf9))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_419bf9))
                .setDividerType(WheelView.DividerType.FILL)
                .setTextXOffset(-30, 0, 30)
                .setBgColor(ContextCompat.getColor(this, R.color.color_f7f7f7))
                .setDecorView((ViewGroup) getWindow().getDecorView())
                .build();
        cityPicker.setPicker(options1Items, options2Items, options3Items);//三级选择器
        cityPicker.show();
    }

    @Override
    public void showSexPicker() {
        if (KeyboardUtils.isKeyboardShown(this)) {
            KeyboardUtils.hideKeyboard(this, getBinding().getRoot());
        }

        // The chosen wheel index maps straight back into this list, so the order of the two
        // entries is the order stored in mSex.
        List<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");

        OptionsPickerView sexPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                getViewModel().mSex.set(sexList.get(option1));
            }
        })
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_419bf9))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_419bf9))
                .setDividerType(WheelView.DividerType.FILL)
                .setBgColor(ContextCompat.getColor(this, R.color.color_f7f7f7))
                .setSelectOptions(2)
                .setDecorView((ViewGroup) getWindow().getDecorView())
                .build();
        // A single list gives a one-wheel picker.
        sexPicker.setPicker(sexList);
        sexPicker.show();
    }
}
