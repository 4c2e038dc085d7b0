package com.lanmetec.app.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.inputmethod.EditorInfo;

import com.lanmetec.app.R;
import com.lanmetec.app.databinding.MainFragmentBinding;
import com.lanmetec.app.ui.adapter.MainPageAdapter;
import com.lanmetec.app.ui.content.DetailActivity;
import com.lanmetec.app.ui.content.QuestionListActivity;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import xuqk.github.zlibrary.basekit.ObservableListKit;
import xuqk.github.zlibrary.basekit.util.DensityKit;
import xuqk.github.zlibrary.baseui.ZFragment;

/**
 * 首页
 */
public class MainFragment extends ZFragment<MainFragmentBinding,MainViewModel> implements MainViewModel.MainNavigator{


    /**
     * Built on the ViewModel's recommend list itself, so the adapter's data and
     * mMainPageRecommendEntities are the same list.
     */
    private MainPageAdapter mainPageAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // 状态栏变透明后的位置调整
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Below API 21 the search bar keeps its layout margin.
            updateStatusBarMargin();
        }

        getBinding().setViewModel(getViewModel());

        setupRecyclerView();

        setupSearchEditor();
    }

    /**
     * Pushes the search bar below the status bar: mStatusBarHeight plus 9dp. mStatusBarHeight
     * starts at -1, so it must be set before this runs or the margin comes out 1px short of 9dp.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void updateStatusBarMargin() {
        ((ConstraintLayout.LayoutParams)getBinding().searchBar.getLayoutParams()).topMargin = getViewModel().mStatusBarHeight + DensityKit.dp2px(activity,9f);
        getBinding().searchBar.requestLayout();
    }

    @Override
    public String getViewModelTag() {
        // Keyed by the host activity's class, the same key MineFragment returns.
        return activity.getClass().getCanonicalName();
    }

    @Override
    public boolean isEventBusEnabled() {
        // Needed for updateCollectNumber to receive "detailPageCollect" events.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onPreInit() {
        // The ViewModel calls mMainNavigator from its list responses, so it must be set before the
        // first response arrives.
        getViewModel().setMainNavigator(this);
    }

    private void setupSearchEditor() {
        getBinding().searchBar.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                // An empty query is consumed so nothing opens and the IME action is not passed on.
                if (getBinding().searchBar.getText().toString().isEmpty())
                    return true;
                Intent intent = new Intent(activity, QuestionListActivity.class);
                // Read the text before clearing it on the next line.
                intent.putExtra(QuestionListActivity.SEARCH_CONTENT,getBinding().searchBar.getText().toString());
                getBinding().searchBar.setText("");
                getBinding().searchBar.clearFocus();
                startActivity(intent);
                return true;
            }
            // Other IME actions fall through to default handling.
            return false;
        });
    }

    private void setupRecyclerView() {
        mainPageAdapter = new MainPageAdapter(R.layout.item_main_page,getViewModel().mMainPageRecommendEntities);
        // Forwards list changes to the adapter, so the ViewModel only edits the list.
        getViewModel().mMainPageRecommendEntities.addOnListChangedCallback(ObservableListKit.adapterCallback(mainPageAdapter));
        getBinding().recommendRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        getBinding().recommendRecyclerview.setNestedScrollingEnabled(false);
        getBinding().recommendRecyclerview.setAdapter(mainPageAdapter);

        // Keeps load-more off while the first page doesn't fill the RecyclerView.
        mainPageAdapter.disableLoadMoreIfNotFullPage(getBinding().recommendRecyclerview);
        // The ViewModel tracks the page, so this just asks for the next one.
        mainPageAdapter.setOnLoadMoreListener(() -> getViewModel().requestHotRecommendList(),getBinding().recommendRecyclerview);

        // Starts in the refreshing state because the ViewModel's init already requests page 1.
        getBinding().swipeRefresh.setRefreshing(true);
        getBinding().swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        getBinding().swipeRefresh.setOnRefreshListener(() -> {
            // Stops load-more from requesting during a refresh, while the page counter is reset to
            // 1. refreshComplete turns it back on.
            mainPageAdapter.setEnableLoadMore(false);
            getViewModel().refreshHotRecommendList();
        });

        mainPageAdapter.setOnItemClickListener(((adapter, view, position) -> {
            Intent intent = new Intent(activity, DetailActivity.class);
            intent.putExtra(DetailActivity.EXTRA_PNS_ID, getViewModel().mMainPageRecommendEntities.get(position).getPnsid());
            intent.putExtra(DetailActivity.TITLE, getViewModel().mMainPageRecommendEntities.get(position).getPnstitle());
            intent.putExtra(DetailActivity.VIDEO_ID, getViewModel().mMainPageRecommendEntities.get(position).getPnscontext());
            intent.putExtra(DetailActivity.EXTRA_COVER_URL, getViewModel().mMainPageRecommendEntities.get(position).getPnspic());
            intent.putExtra(DetailActivity.EXTRA_SPEAKER, getViewModel().mMainPageRecommendEntities.get(position).getPnspublisher());
            intent.putExtra(DetailActivity.EXTRA_DESC, getViewModel().mMainPageRecommendEntities.get(position).getPnsintroduction());
            // Index into the recommend list at click time.
            intent.putExtra(DetailActivity.POSITION,position);
            startActivity(intent);
        }));
    }

    // 正数表示收藏、负数表示取消收藏，绝对值为pnsId
    @Subscribe(
            tags = {
                    @Tag("detailPageCollect")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void updateCollectNumber(Integer pnsId){
        // Sign of pnsId gives the direction, absolute value the id. It must be non-zero:
        // pnsId/Math.abs(pnsId) divides by it. Example: -42 finds the item with id 42 and lowers
        // its like count by 1. Only the first match is changed.
        for (int i = 0; i<mainPageAdapter.getData().size();i++){
            if(mainPageAdapter.getData().get(i).getPnsid() == Math.abs(pnsId)){
                int originLikeNumber = mainPageAdapter.getData().get(i).getPnslikenum();
                mainPageAdapter.getData().get(i).setPnslikenum(originLikeNumber + (pnsId/Math.abs(pnsId)));
                mainPageAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    @Override
    public void loadMoreComplete() {
        mainPageAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        mainPageAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFailed() {
        mainPageAdapter.loadMoreFail();
    }

    @Override
    public void refreshComplete() {
        getBinding().swipeRefresh.setRefreshing(false);
        // Re-enables the load-more that the pull-to-refresh listener turned off.
        mainPageAdapter.setEnableLoadMore(true);
    }

    @Override
    public void refreshFailed() {
        getBinding().swipeRefresh.setRefreshing(false);
        // Load-more is not re-enabled here, so after a failed or empty refresh it stays as the
        // refresh left it.
        mainPageAdapter.setEmptyView(R.layout.empty_view,getBinding().recommendRecyclerview);
    }
}
