/*
 * Backs the feedback screen: two text fields bound to the form, two links that open AboutActivity
 * in about or help mode, and a submit action. commitFeedback checks login and content before
 * sending, shows a loading dialog while the request runs, and closes the screen on success.
 */
package com.lanmetec.app.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.lanmetec.app.R;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.ToastKit;
import com.lanmetec.app.kit.UserSessionKit;
import com.lanmetec.app.ui.login.LoginActivity;

import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

/**
 * 反馈与帮助viewModel
 */
public class FeedbackViewModel extends BaseViewModel<FeedbackViewModel.FeedbackNavigator> {

    /**
     * Contact details typed by the user; optional, and sent as given even when empty.
     */
    public ObservableField<String> mConnection = new ObservableField<>();
    public ObservableField<String> mFeedbackContent = new ObservableField<>();

    public FeedbackViewModel(Context context) {
        super(context);
    }

    interface FeedbackNavigator extends BaseNavigator {

    }

    /**
     * Both links open the same activity; only the TYPE extra differs, and AboutActivity picks its
     * title and content from it.
     */
    public void aboutUs(View view) {
        Intent intent = new Intent();
        intent.putExtra(AboutActivity.TYPE, AboutActivity.TYPE_ABOUT);
        mNavigator.startActivityWithIntent(AboutActivity.class, intent);
    }

    public void help(View view) {
        Intent intent = new Intent();
        intent.putExtra(AboutActivity.TYPE, AboutActivity.TYPE_HELP);
        mNavigator.startActivityWithIntent(AboutActivity.class, intent);
    }

    public void commitFeedback(View view) {
        // Without a session the login screen is shown and nothing is sent, even if content is
        // filled in.
        if (!UserSessionKit.isLoggedIn()) {
            mNavigator.showDialogOfClassOnce(LoginActivity.class);
            return;
        }
        // Catches both null and empty content; the contact field is not checked.
        if (TextUtils.isEmpty(mFeedbackContent.get())) {
            ToastKit.showToast(mContext.getString(R.string.empty_feedback));
            return;
        }
        mNavigator.showLoadingDialog("");
        ApiClient.getService().submitFeedback(mConnection.get(), mFeedbackContent.get(), AppPrefs.getToken())
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleFeedbackSuccess((BaseEntity) response);
                    }

                    public void handleFeedbackSuccess(BaseEntity response) {
                        mNavigator.dismissDialog();
                        ToastKit.showToast(mContext.getString(R.string.feedback_success));
                        // Leaves the screen only after a successful submit; on failure the screen
                        // and the typed text stay.
                        mNavigator.onBackPressed();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mNavigator.dismissDialog();
                        ToastKit.showToast(e.getMessage());
                    }
                });

    }

}
