/*
 * Shows either an about page or a help page, chosen by the TYPE int extra, and fills it from one
 * server call. initData sets the title and, in help mode, hides the logo, version and contact
 * rows. It then shows the app version and starts loadAboutInfo. The asynchronous result lands in
 * handleAboutInfo, which writes into the content, phone and contact views. The request is bound to
 * the activity lifecycle, and a failure only shows its message as a toast.
 */
package com.lanmetec.app.ui.mine;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.lanmetec.app.R;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.data.entity.AboutEntity;
import com.lanmetec.app.databinding.ActivityAboutBinding;
import com.lanmetec.app.kit.ToastKit;

import java.util.List;

import xuqk.github.zlibrary.basekit.util.AppKit;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseViewModel;
import xuqk.github.zlibrary.baseui.ZActivity;

public class AboutActivity extends ZActivity<ActivityAboutBinding, BaseViewModel> {

    /**
     * Intent extra key; FeedbackViewModel puts TYPE_ABOUT or TYPE_HELP under it.
     */
    public static final String TYPE = "type";
    public static final int TYPE_ABOUT = 1;
    public static final int TYPE_HELP = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra falls back to TYPE_ABOUT. Help mode hides the logo, version
        // and contact rows, leaving only the toolbar and the content.
        switch (getIntent().getIntExtra(TYPE, TYPE_ABOUT)) {
            case TYPE_ABOUT:
                getBinding().toolbar.setTitle(getString(R.string.about_us));
                break;
            case TYPE_HELP:
                getBinding().toolbar.setTitle(getString(R.string.help));
                getBinding().mobileLayout.setVisibility(View.GONE);
                getBinding().logo.setVisibility(View.GONE);
                getBinding().versionName.setVisibility(View.GONE);
                getBinding().aboutUsName.setVisibility(View.GONE);
                getBinding().divider.setVisibility(View.GONE);
                getBinding().mobileLayout.setVisibility(View.GONE);
                getBinding().weixinLayout.setVisibility(View.GONE);
                getBinding().titleTextView.setVisibility(View.GONE);
                break;
            // Any other value keeps the layout as it is with its default title, but loadAboutInfo
            // still sends it to the server.
            default:
                break;
        }
        getBinding().versionName.setText(AppKit.getVersionName(this));
        loadAboutInfo();
    }

    private void loadAboutInfo() {
        // The same TYPE value, with the same default of TYPE_ABOUT, is sent to the server, so the title
        // shown and the content requested always match.
        ApiClient.getService().getAboutInfo(getIntent().getIntExtra(TYPE, TYPE_ABOUT))
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleAboutInfo((BaseEntity<List<AboutEntity>>) response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastKit.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Only the first element of the returned list is read. Its text is rendered as HTML, and its
     * phone and contact QQ fields fill the mobile and WeChat number views, which stay hidden in
     * help mode.
     */
    private void handleAboutInfo(BaseEntity<List<AboutEntity>> response) {
        getBinding().content.setText(Html.fromHtml(response.getData().get(0).getTextcontext()));
        getBinding().mobileNumber.setText(response.getData().get(0).getPhonenum());
        getBinding().wxNumber.setText(response.getData().get(0).getContactqq());
    }
}
