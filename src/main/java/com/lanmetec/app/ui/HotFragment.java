package com.lanmetec.app.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.lanmetec.app.App;
import com.lanmetec.app.R;
import com.lanmetec.app.databinding.FragmentHotBinding;
import com.lanmetec.app.kit.ShareDialogKit;
import com.lanmetec.app.ui.adapter.MainHotAdapter;
import com.lanmetec.app.ui.content.DetailActivity;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import xuqk.github.zlibrary.basekit.ObservableListKit;
import xuqk.github.zlibrary.basekit.util.DensityKit;
import xuqk.github.zlibrary.basekit.utils.KeyboardUtils;
import xuqk.github.zlibrary.baseui.ZFragment;

public class HotFragment extends ZFragment<FragmentHotBinding, MainViewModel>
        implements MainViewModel.HotNavigator {

    private MainHotAdapter hotAdapter;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The padding uses mStatusBarHeight, which MainActivity stores on the view model.
            applyStatusBarPadding();
        }
        getBinding().toolbar.getBackIconImage().setVisibility(View.GONE);
        getBinding().setViewModel(getViewModel());
        setupList();
        setupSearch();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void applyStatusBarPadding() {
        ((LinearLayout.LayoutParams) getBinding().statusBar.getLayoutParams())
                .height = getViewModel().mStatusBarHeight;
        // Asks for a new layout pass so the changed height takes effect.
        getBinding().statusBar.requestLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    public String getViewModelTag() {
        // The view model is keyed by the host activity's class name.
        return activity.getClass().getCanonicalName();
    }

    @Override
    public void onPreInit() {
        getViewModel().setHotNavigator(this);
    }

    private void setupSearch() {
        getBinding().searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Only the search action is consumed; returning false for any other action leaves its
            // default handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getViewModel().refreshHotDotList();
                KeyboardUtils.hideKeyboard(activity, v);
                getBinding().searchEditText.clearFocus();
                handled = true;
            }
            return handled;
        });
    }

    private void setupList() {
        // The adapter is built over the view model's own list, so both refer to the same entries.
        hotAdapter = new MainHotAdapter(R.layout.item_hot_dot, getViewModel().mMainHotEntities);
        // The callback keeps the adapter in step with changes made to the list.
        getViewModel().mMainHotEntities.addOnListChangedCallback(ObservableListKit.adapterCallback(hotAdapter));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        getBinding().recyclerView.setAdapter(hotAdapter);
        // 5 dp converted to pixels, used as the gap below every item.
        int padding = DensityKit.dp2px(App.getInstance(), 5);
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = padding;
            }
        });
        // Load-more is switched off while the first page does not fill the screen.
        hotAdapter.disableLoadMoreIfNotFullPage(getBinding().recyclerView);
        hotAdapter.setOnLoadMoreListener(() -> getViewModel().requestHotDotList(), getBinding().recyclerView);
        // The spinner is shown from the start; refreshComplete or refreshFailed turns it off.
        getBinding().swipeRefresh.setRefreshing(true);
        getBinding().swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        getBinding().swipeRefresh.setOnRefreshListener(() -> {
            // Paging is paused during a refresh so no next-page request overlaps it.
            // refreshComplete turns it back on.
            hotAdapter.setEnableLoadMore(false);
            getViewModel().refreshHotDotList();
        });
        // The detail screen gets every field it shows from the entity at the tapped position.
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(activity, DetailActivity.class);
            intent.putExtra(DetailActivity.EXTRA_PNS_ID, getViewModel().mMainHotEntities.get(position).getPnsid());
            intent.putExtra(DetailActivity.TITLE, getViewModel().mMainHotEntities.get(position).getPnstitle());
            intent.putExtra(DetailActivity.VIDEO_ID, getViewModel().mMainHotEntities.get(position).getPnscontext());
            intent.putExtra(DetailActivity.EXTRA_COVER_URL, getViewModel().mMainHotEntities.get(position).getPnspic());
            intent.putExtra(DetailActivity.EXTRA_SPEAKER, getViewModel().mMainHotEntities.get(position).getPnspublisher());
            intent.putExtra(DetailActivity.EXTRA_DESC, getViewModel().mMainHotEntities.get(position).getPnsintroduction());
            intent.putExtra(DetailActivity.POSITION, position);
            startActivity(intent);
        });
        hotAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks on any child other than the share button are ignored.
            if (view.getId() == R.id.share_button) {
                showDialog(ShareDialogKit.createShareDialog(activity,
                        getViewModel().mMainHotEntities.get(position).getPnsid() + "",
                        getViewModel().mMainHotEntities.get(position).getPnstitle(),
                        getViewModel().mMainHotEntities.get(position).getPnsintroduction(),
                        getViewModel().mMainHotEntities.get(position).getPnspic()));
            }
        });
    }

    // the sign of the value tells whether the like count goes up or down
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("detailPageCollect")})
    public void updateCollectNumber(Integer pnsId) {
        // Linear search that stops at the first item with that id.
        for (int i = 0; i < hotAdapter.getData().size(); i++) {
            if (hotAdapter.getData().get(i).getPnsid() == Math.abs(pnsId)) {
                int likeNum = hotAdapter.getData().get(i).getPnslikenum();
                // Dividing the value by its absolute value gives +1 or -1, so an event of -42
                // lowers item 42's count by one.
                hotAdapter.getData().get(i).setPnslikenum(pnsId / Math.abs(pnsId) + likeNum);
                hotAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void loadMoreComplete() {
        // The next-page request succeeded, so the adapter hides its loading footer.
        hotAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        // No more pages, so the adapter shows its end state and stops asking for more.
        hotAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFailed() {
        hotAdapter.loadMoreFail();
    }

    @Override
    public void refreshComplete() {
        // Stops the spinner, lets paging resume and jumps to the top of the refreshed list.
        getBinding().swipeRefresh.setRefreshing(false);
        hotAdapter.setEnableLoadMore(true);
        getBinding().recyclerView.scrollToPosition(0);
    }

    @Override
    public void refreshFailed() {
        getBinding().swipeRefresh.setRefreshing(false);
        // A failed refresh shows the empty layout in place of the list.
        hotAdapter.setEmptyView(R.layout.empty_view, getBinding().recyclerView);
    }
}
