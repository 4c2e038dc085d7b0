/*
 * Backs the personal-info screen. init copies the stored profile from AppPrefs into bindable
 * fields, and the view edits those fields. uploadInfo then sends only the values that differ from
 * the stored ones. Clicks are routed by view id to the navigator, which shows the pickers, the
 * head-source dialog or the password screen. The city picker's three nested lists are parsed once
 * from the cities.json asset and kept for later clicks. When the head has changed, saving becomes
 * a chain: the local file is uploaded first, the returned address replaces mUserHeadUrl, and then
 * the profile update runs; prefs are written only in the success callbacks.
 */
package com.lanmetec.app.ui.mine;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanmetec.app.R;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.data.entity.LocationEntity;
import com.lanmetec.app.data.entity.UserInfoEntity;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.ToastKit;
import com.lanmetec.app.ui.login.FindPasswordActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.NiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewHolder;
import xuqk.github.zlibrary.basekit.log.LogKit;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

/**
 * description: 个人信息 viewModel
 */

public class PersonalInfoViewModel extends BaseViewModel<PersonalInfoViewModel.PersonalInfoNavigator> {
    //用户头像地址
    public ObservableField<String> mUserHeadUrl = new ObservableField<>();
    //用户昵称
    public ObservableField<String> mUserNick = new ObservableField<>();
    //性别
    public ObservableField<String> mSex = new ObservableField<>("");
    //生日
    public ObservableField<String> mBirthday = new ObservableField<>("");
    //所在地区
    public ObservableField<String> mCity = new ObservableField<>("");

    ///////////////////////////////////////////////////////////////////////////
    // 其他
    ///////////////////////////////////////////////////////////////////////////

    private List<LocationEntity> mProvinces = new ArrayList<>();
    /**
     * Cities per province, index-aligned with mProvinces: cities.get(i) is the children list of
     * province i.
     */
    private List<List<LocationEntity.City>> cities = new ArrayList<>();
    /**
     * Areas per city, aligned with cities: areas.get(i).get(j) is the children list of city j of
     * province i. selectCity checks whether this list is empty to decide if the asset still has to
     * be parsed.
     */
    private List<List<List<LocationEntity.City.Area>>> areas = new ArrayList<>();
    ///////////////////////////////////////////////////////////////////////////
    // 构造函数
    ///////////////////////////////////////////////////////////////////////////

    public PersonalInfoViewModel(Context context) {
        super(context);
    }
    ///////////////////////////////////////////////////////////////////////////
    // 抽象方法实现，view 数据
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 填充view数据
     */
    @Override
    public void init() {
        // Each run of init overwrites every bound field with the stored values, replacing any edit
        // that has not been saved.
        mUserHeadUrl.set(AppPrefs.getUserHeadUrl());
        mUserNick.set(AppPrefs.getUserNick());
        // Stored sex is a code: "1" shows 男 and "2" shows 女. Any other value, including an empty
        // one, leaves the field empty, and uploadInfo then sends no sex.
        switch (AppPrefs.getSex()) {
            case "1":
                mSex.set("男");
                break;
            case "2":
                mSex.set("女");
                break;
            default:
                mSex.set("");
                break;
        }
        mBirthday.set(AppPrefs.getBirthday());
        mCity.set(AppPrefs.getAddress());
    }

    ///////////////////////////////////////////////////////////////////////////
    // view 快，响应事件
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 点击事件响应
     *
     * @param view 视图
     */
    public void onClick(View view) {
        // Dispatch by view id; ids not listed do nothing. The save_button case only shows a toast,
        // while the request path is uploadInfo.
        switch (view.getId()) {
            case R.id.modify_head:
                modifyHead();
                break;
            case R.id.modify_password:
                mNavigator.startActivityOfClass(FindPasswordActivity.class);
                break;
            case R.id.modify_sex:
                mNavigator.showSexPicker();
                break;
            case R.id.modify_birthday:
                mNavigator.showBirthdayPicker();
                break;
            case R.id.modify_city:
                //耗时操作 单开子线程获取省市区
                selectCity();
                break;
            case R.id.save_button:
                ToastKit.showToast("保存");
                break;
            default:
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 页面交互
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 修改头像
     */
    private void modifyHead() {
        // Shows the head-source dialog at the bottom with a 0.3 dim, closable by touching outside.
        mNavigator.showDialog(NiceDialog.init()
                .setLayoutId(R.layout.dialog_head_select)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // take_photo passes 0 and pick_photo passes 1 to selectHeadSource,
                        // matching the navigator's 0 = camera, 1 = album codes. Each button,
                        // cancel included, dismisses the dialog.
                        holder.setOnClickListener(R.id.take_photo, view -> {
                            mNavigator.selectHeadSource(0);
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.pick_photo, view -> {
                            mNavigator.selectHeadSource(1);
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
                    }
                }).setShowBottom(true)
                .setDimAmount(0.3f)
                .setOutCancel(true));
    }

    //在耗时操作的时候记得弹出加载框
    // 选择城市，因为获取地址是个耗时操作所以开启子线程进行解析
    private void selectCity() {
        //如果如果等于空去加载数据，否则直接弹窗
        if (areas.isEmpty()) {
            // The loading dialog stays up until onNext or onError below dismisses it.
            mNavigator.showLoadingDialog("");
            // The emitter sends only onNext, never onComplete. The Object it sends carries no data
            // and just signals that the three lists are built.
            Observable.create(emitter -> {
                TypeToken<List<LocationEntity>> typeToken = new TypeToken<List<LocationEntity>>() {
                };
                // The reader is closed by try-with-resources. An IOException from open, or a Gson
                // exception from a malformed file, is thrown out of the lambda, and
                // Observable.create delivers it to onError.
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(mContext.getAssets().open("cities.json")))) {
                    mProvinces = new Gson().fromJson(bufferedReader, typeToken.getType());
                }
                // Builds index-aligned lists: for province i, cities gets its children and areas
                // gets a new list holding each city's children in the same order. For a file with
                // 2 provinces of 3 and 1 cities, cities ends with 2 lists, and areas ends with 2
                // lists holding 3 and 1 area lists.
                for (int i = 0; i < mProvinces.size(); i++) {
                    cities.add(mProvinces.get(i).getChildren());
                    areas.add(new ArrayList<>());
                    for (int j = 0; j < cities.get(i).size(); j++) {
                        areas.get(i).add(mProvinces.get(i).getChildren().get(j).getChildren());
                    }
                }
                emitter.onNext(new Object());
            })
                    .compose(RxHelper.ioToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onNext(Object result) {
                            mNavigator.dismissDialog();
                            // The picker receives the same list instances that later clicks pass
                            // again without reparsing.
                            mNavigator.showCityPicker(mProvinces, cities, areas);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the loading dialog is closed and the message only logged;
                            // no picker is shown and no toast appears.
                            mNavigator.dismissDialog();
                            LogKit.d(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        } else {
            // Later clicks pass the lists already built, with no loading dialog.
            mNavigator.showCityPicker(mProvinces, cities, areas);
        }
    }

    /**
     * 保存
     *
     * @param view
     */
    public void uploadInfo(View view) {
        mNavigator.showLoadingDialog("");
        // Each outgoing value stays null unless a check below sets it, and null values go to the
        // request as null.
        String sex = null, url = null, birthday = null, city = null, nick = null;
        // Sex is mapped back from the shown text to its code. Unlike the other fields, it is not
        // compared with the stored value, so a shown 男 sends "1" on every save and an empty field
        // sends nothing.
        if (!mSex.get().isEmpty()) {
            switch (mSex.get()) {
                case "男":
                    sex = "1";
                    break;
                case "女":
                    sex = "2";
                    break;
            }
        }
        //只有头像和原来的头像不一致的时候才向服务器提交
        if (!AppPrefs.getUserHeadUrl().equals(mUserHeadUrl.get())) {
            url = mUserHeadUrl.get();
        }
        //只有生日和原来的生日不一致的时候才向服务器提交
        if (!AppPrefs.getBirthday().equals(mBirthday.get())) {
            birthday = mBirthday.get();
        }
        //如果所在地和原来的所在地不一致的时候向服务器提交
        if (!AppPrefs.getAddress().equals(mCity.get())) {
            city = mCity.get();
        }
        //如果昵称和现有昵称不一致的时候提交
        if (!AppPrefs.getUserNick().equals(mUserNick.get())) {
            nick = mUserNick.get();
        }

        //如果没有修改头像就直接更新用户信息
        if (url == null) {
            // Without a new head, the update request carries a null head address.
            updateInfo(null, nick, sex, birthday, city);
        } else {
            //如果修改头像让先上传头像，然后更新用户信息
            uploadImage(url, nick, sex, birthday, city);
        }
    }

    /**
     * 上传图片
     * @param url 本地头像路径
     */
    private void uploadImage(String url, String nick, String sex, String birthday, String city) {
        // The file is read from the current mUserHeadUrl, which here holds the same local path
        // that uploadInfo found different from the stored address. It is sent as the multipart
        // part named "file", under the file's own name.
        File file = new File(mUserHeadUrl.get());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        ApiClient.getService().uploadFile(body)
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        // The string form of the response data replaces the local path, so
                        // updateInfo below sends the server address rather than the file path.
                        mUserHeadUrl.set(baseEntity.getData().toString());
                        //向服务器提交数据
                        updateInfo(mUserHeadUrl.get(), nick, sex, birthday, city);
                        // The posted event and the stored head address are the returned address
                        // too, so a later save finds the head unchanged.
                        UserInfoEntity userInfoEntity = new UserInfoEntity();
                        userInfoEntity.setUserpic(mUserHeadUrl.get());
                        // The nick the user has, changed or not (nick is null when unchanged).
                        userInfoEntity.setUsernick(mUserNick.get());
                        // Listeners of the "loginStatus" tag get the new picture and the current
                        // nick as soon as the update request has been started, without waiting for
                        // it to finish.
                        BusProvider.getBus().post("loginStatus", userInfoEntity);
                        AppPrefs.setUserHeadUrl(mUserHeadUrl.get());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed upload ends the chain: updateInfo is not called, so none of the
                        // other edited fields are sent, and the screen stays open.
                        mNavigator.dismissDialog();
                        ToastKit.showToast(mContext.getString(R.string.modify_info_failed));

                    }
                });

    }

    /**
     * 向服务器更新用户信息
     *
     * @param url      用户头像
     * @param nick
     * @param sex
     * @param birthday
     * @param city
     */
    private void updateInfo(String url, String nick, String sex, String birthday, String city) {
        // The second argument, the push flag, is always null from this screen. The token comes
        // from AppPrefs on each call.
        ApiClient.getService().updateUserInfo(AppPrefs.getToken(), null, url, nick, sex, birthday, city)
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<BaseEntity<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<UserInfoEntity> baseEntity) {
                        // Only the values actually sent are written back to prefs, so the next
                        // uploadInfo compares against what was saved. The head address is not
                        // stored here; uploadImage stores it after its own upload.
                        mNavigator.dismissDialog();
                        //更新成功后更新本地数据
                        if (nick != null) {
                            AppPrefs.setUserNick(nick);
                            // "userNickModify" is posted only when the nick was changed and
                            // accepted.
                            BusProvider.getBus().post("userNickModify", nick);
                        }
                        if (city != null) {
                            AppPrefs.setAddress(city);
                        }
                        if (birthday != null) {
                            AppPrefs.prefs().putString("birthday", birthday);
                        }
                        if (sex != null) {
                            AppPrefs.setSex(sex);
                        }
                        ToastKit.showToast(mContext.getString(R.string.modify_info_success));
                        // A successful save closes the screen.
                        mNavigator.onBackPressed();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mNavigator.dismissDialog();
                        // The server or network error message is shown as is. The screen stays
                        // open with the edited values, so the user can retry.
                        ToastKit.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Calls this view model makes on its screen through mNavigator, on top of the BaseNavigator
     * dialog and navigation calls used above.
     */
    interface PersonalInfoNavigator extends BaseNavigator {

        /**
         * 选择生日
         */
        void showBirthdayPicker();

        /**
         * 选择性别
         */
        void showSexPicker();

        /**
         * 选择城市
         *
         * @param provinces 省集合
         * @param cities    市集合
         * @param areas     县集合
         */
        void showCityPicker(List<LocationEntity> provinces,
                            List<List<LocationEntity.City>> cities,
                            List<List<List<LocationEntity.City.Area>>> areas);

        /**
         * 选择头像来源
         * @param type 0----拍照   1-----相册
         */
        void selectHeadSource(int type);
    }
}
