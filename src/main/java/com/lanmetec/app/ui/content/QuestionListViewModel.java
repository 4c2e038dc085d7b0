/*
 * Loads a paged question list, by type or by search text, and handles taps on its rows. A row tap
 * opens DetailActivity with the row's fields and position as extras. A tap on the collect child
 * view toggles the collected flag on the server and then in the row. Collecting needs a logged-in
 * user and allows one request at a time.
 */
package com.lanmetec.app.ui.content;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.lanmetec.app.R;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.ToastKit;
import com.lanmetec.app.kit.UserSessionKit;
import com.lanmetec.app.ui.adapter.QuestionListAdapter;
import com.lanmetec.app.ui.login.LoginActivity;

import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.ZListViewModel;

public class QuestionListViewModel extends ZListViewModel<QuestionListAdapter, QuestionListViewModel.QuestionListNavigator> {
    /**
     * Both are set by QuestionListActivity from its intent. A non-empty mSearchContent takes
     * precedence over mQuestionType in requestListData.
     */
    public int mQuestionType = 0;
    public ObservableField<String> mSearchContent = new ObservableField<>("");
    // Guards against a second collect request while one is still running
    private boolean collecting = false;

    public QuestionListViewModel(Context context) {
        super(context);
    }

    @Override
    public void setAdapter() {
        mAdapter = new QuestionListAdapter(R.layout.item_question_list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra(DetailActivity.EXTRA_PNS_ID, mAdapter.getData().get(position).getPnsid());
            intent.putExtra(DetailActivity.TITLE, mAdapter.getData().get(position).getPnstitle());
            intent.putExtra(DetailActivity.VIDEO_ID, mAdapter.getData().get(position).getPnscontext());
            intent.putExtra(DetailActivity.EXTRA_COVER_URL, mAdapter.getData().get(position).getPnspic());
            intent.putExtra(DetailActivity.EXTRA_SPEAKER, mAdapter.getData().get(position).getPnspublisher());
            intent.putExtra(DetailActivity.EXTRA_DESC, mAdapter.getData().get(position).getPnsintroduction());
            intent.putExtra(DetailActivity.POSITION, position);
            mNavigator.startActivityWithIntent(DetailActivity.class, intent);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.collect) {
                requestCollect(position);
            }
        });
    }

    @Override
    public void requestListData() {
        // Exactly one filter is sent and the other stays null. For example, an empty search with
        // type 3 sends search null and type 3, while a search text sends that text and type null.
        String search = null;
        Integer pnsType = null;
        if (TextUtils.isEmpty(mSearchContent.get())) {
            pnsType = mQuestionType;
        } else {
            search = mSearchContent.get();
        }
        ApiClient.getService().getQuestionList(search, AppPrefs.getToken(), pnsType, mCurrentPage, mPageSize)
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(getPageRequestObserver());
    }

    public void requestCollect(final int position) {
        if (!UserSessionKit.isLoggedIn()) {
            // A logged-out user gets the login screen and no request is sent.
            mNavigator.showDialogOfClassOnce(LoginActivity.class);
            return;
        }
        // A tap while a request is pending is dropped, not queued.
        if (collecting) {
            return;
        }
        collecting = true;
        String action;
        // A flag of 1 means collected, so the request removes it. Any other value adds it.
        if (mAdapter.getData().get(position).getFouce() == 1) {
            action = "del";
        } else {
            action = "add";
        }
        final String collectAction = action;
        ApiClient.getService().collect(mAdapter.getData().get(position).getPnsid(), AppPrefs.getToken(), action)
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResult((BaseEntity) data);
                    }

                    public void handleResult(BaseEntity baseEntity) {
                        // The flag is flipped from its current value rather than set from the
                        // action, so 1 becomes 0 after a del. The position used is the one
                        // captured when the row was tapped.
                        mAdapter.getData().get(position)
                                .setFouce(mAdapter.getData().get(position).getFouce() == 1 ? 0 : 1);
                        mAdapter.notifyItemChanged(position);
                        // Both outcomes clear the guard so that the next tap can send a request.
                        collecting = false;
                        ToastKit.showToast("add".equals(collectAction) ? "已收藏" : "已取消收藏");
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastKit.showToast(error.getMessage());
                        collecting = false;
                    }
                });
    }

    /**
     * Adds no methods, so the view model calls only BaseNavigator methods on its navigator.
     */
    interface QuestionListNavigator extends BaseNavigator {
    }
}
