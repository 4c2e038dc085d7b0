/*
 * Shows a list of questions filtered either by a question type or by a search text. Both values
 * come from the launching intent and are stored in the view model before the list is set up. The
 * activity acts as the view model's navigator and listens on the event bus, so collect changes
 * made on the detail page show up in this list too.
 */
package com.lanmetec.app.ui.content;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.lanmetec.app.R;
import com.lanmetec.app.databinding.QuestionListBinding;
import com.lanmetec.app.ui.adapter.QuestionListAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import xuqk.github.zlibrary.baseui.ZActivity;

public class QuestionListActivity extends ZActivity<QuestionListBinding, QuestionListViewModel>
        implements QuestionListViewModel.QuestionListNavigator {
    public static final String TITLE = "title";
    public static final String QUESTION_TYPE = "questionType";
    public static final String SEARCH_CONTENT = "searchContent";

    private QuestionListAdapter questionAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());

        // A missing type falls back to 0. A missing search text leaves the field null, which
        // TextUtils.isEmpty treats like an empty one.
        getViewModel().mQuestionType = getIntent().getIntExtra(QUESTION_TYPE, 0);
        getViewModel().mSearchContent.set(getIntent().getStringExtra(SEARCH_CONTENT));

        setToolbarTitle();
        initRecyclerView();
    }

    @Override
    public void onPreInit() {
        getViewModel().setNavigator(this);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private void setToolbarTitle() {
        // With no search text the intent must carry TITLE, or replace would be called on null.
        // Line breaks are stripped from that title.
        if (TextUtils.isEmpty(getViewModel().mSearchContent.get())) {
            getBinding().toolbar.setTitle(getIntent().getStringExtra(TITLE).replace("\n", ""));
        } else {
            getBinding().toolbar.setTitle(getViewModel().mSearchContent.get());
        }
    }

    private void initRecyclerView() {
        getBinding().swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getViewModel().setRefreshView(getBinding().swipeRecyclerView);
        // The adapter is read back from the recycler view so that updateCollectState can reach the
        // list data.
        questionAdapter = (QuestionListAdapter) getBinding().swipeRecyclerView.getRecyclerView().getAdapter();
    }

    // A positive id means the item was collected, a negative one that collecting was cancelled
    @Subscribe(tags = {@Tag("detailPageCollect")}, thread = EventThread.MAIN_THREAD)
    public void updateCollectState(Integer pnsId) {
        for (int i = 0; i < questionAdapter.getData().size(); i++) {
            // Only the first item whose id matches is updated. An event of 0 matches id 0 and sets
            // its flag to 0.
            if (questionAdapter.getData().get(i).getPnsid() == Math.abs(pnsId)) {
                questionAdapter.getData().get(i).setFouce(pnsId > 0 ? 1 : 0);
                questionAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_list;
    }
}
