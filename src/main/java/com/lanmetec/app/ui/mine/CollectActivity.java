/*
 * Lists the user's saved items and lets them be opened, selected in an edit mode, and deleted
 * through CollectViewModel. The view model owns the shared state: mCollectList feeds the adapter,
 * mCheckedList mirrors the rows whose checkbox is on, and mEditing switches the toolbar text and
 * the adapter's edit mode. Bus events keep rows current: one removes an item whose collect was
 * cancelled elsewhere, the other refreshes a row's watched percentage. The activity also acts as
 * the view model's navigator, showing the empty view when loading fails or the list empties.
 */
package com.lanmetec.app.ui.mine;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanmetec.app.R;
import com.lanmetec.app.data.entity.CollectEntity;
import com.lanmetec.app.data.local.database.LookPercentEntity;
import com.lanmetec.app.data.local.database.LookPercentEntityBoxProvider;
import com.lanmetec.app.data.local.database.LookPercentEntityInfo;
import com.lanmetec.app.databinding.ActivityCollectBinding;
import com.lanmetec.app.ui.adapter.CollectAdapter;
import com.lanmetec.app.ui.content.DetailActivity;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;

import xuqk.github.zlibrary.basekit.ObservableListKit;
import xuqk.github.zlibrary.baseui.ZActivity;

/**
 * 收藏
 */
public class CollectActivity extends ZActivity<ActivityCollectBinding, CollectViewModel>
        implements CollectViewModel.CollectNavigator {

    /**
     * The edit-mode callback added in initEditMode reads this field. It is only assigned in
     * initRecyclerView, which initData calls right afterwards, before any toggle can fire.
     */
    private CollectAdapter collectAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());

        initEditMode();
        initRecyclerView();
    }

    @Override
    public void onPreInit() {
        // The view model calls mNavigator from its request callbacks without a null check, so it
        // is set here.
        getViewModel().setNavigator(this);
    }

    @Override
    public void onBackPressed() {
        // While editing, Back only leaves edit mode; the mEditing callbacks then clear the
        // selection and redraw the rows.
        if (getViewModel().mEditing.get()) {
            getViewModel().mEditing.set(false);
        } else {
            super.onBackPressed();
        }
    }

    private void initEditMode() {
        getBinding().toolbar.getRightTextView().setVisibility(View.VISIBLE);
        getBinding().toolbar.setTitle(getString(R.string.collect));
        // On leaving edit mode every checked entry is unchecked and the selection emptied, so a
        // later edit starts with nothing selected and deleteSelected sees no stale entries.
        getViewModel().mEditing.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (getViewModel().mEditing.get()) {
                    getBinding().toolbar.getRightTextView().setText(getString(R.string.complete));
                } else {
                    getBinding().toolbar.getRightTextView().setText(getString(R.string.edit));
                    //重置状态
                    for (CollectEntity collectEntity : getViewModel().mCheckedList) {
                        collectEntity.setChecked(false);
                    }
                    getViewModel().mCheckedList.clear();

                }
            }
        });
        getBinding().toolbar.getRightTextView().setOnClickListener(v -> getViewModel().mEditing.set(!getViewModel().mEditing.get()));

        // Every change of mEditing redraws all rows, so the checkboxes appear or vanish together.
        getViewModel().mEditing.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                collectAdapter.setEditMode(getViewModel().mEditing.get());
                collectAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRecyclerView() {
        collectAdapter = new CollectAdapter(R.layout.item_history_collect, getViewModel().mCollectList);
        // Structural changes to mCollectList (adds, removals, clears) reach the adapter through
        // this callback; changes to an entry's own fields do not, so those places notify the
        // adapter themselves.
        getViewModel().mCollectList.addOnListChangedCallback(ObservableListKit.adapterCallback(collectAdapter));

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(collectAdapter);
        collectAdapter.disableLoadMoreIfNotFullPage(getBinding().recyclerView);
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, DetailActivity.class);
            // The detail screen gets the entry's fields as extras, with pnscontext passed as the
            // video id and the row index as POSITION.
            intent.putExtra(DetailActivity.EXTRA_PNS_ID, getViewModel().mCollectList.get(position).getPnsid());
            intent.putExtra(DetailActivity.TITLE, getViewModel().mCollectList.get(position).getPnstitle());
            intent.putExtra(DetailActivity.VIDEO_ID, getViewModel().mCollectList.get(position).getPnscontext());
            intent.putExtra(DetailActivity.EXTRA_COVER_URL, getViewModel().mCollectList.get(position).getPnspic());
            intent.putExtra(DetailActivity.EXTRA_SPEAKER, getViewModel().mCollectList.get(position).getPnspublisher());
            intent.putExtra(DetailActivity.EXTRA_DESC, getViewModel().mCollectList.get(position).getPnsintroduction());
            intent.putExtra(DetailActivity.POSITION, position);
            startActivity(intent);
        });
        collectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.checkbox) {
                // Toggles the entry's flag and keeps mCheckedList in step: the entry is added when
                // it becomes checked and removed when it is cleared.
                getViewModel().mCollectList.get(position).setChecked(!getViewModel().mCollectList.get(position).isChecked());
                adapter.notifyItemChanged(position);
                if (getViewModel().mCollectList.get(position).isChecked()) {
                    getViewModel().mCheckedList.add(getViewModel().mCollectList.get(position));
                } else {
                    getViewModel().mCheckedList.remove(getViewModel().mCollectList.get(position));
                }
            }
        });
    }

    /**
     * The event carries an index into mCollectList. intValue() selects remove(int); remove(Object)
     * would look for an Integer and remove nothing. The removed entry is also dropped from the
     * selection. A detail opened from no list position (-1, the related list) removes no row.
     */
    @Subscribe(tags = {@Tag(value = "collectCancel")}, thread = EventThread.MAIN_THREAD)
    public void removeCancelledCollect(Integer position) {
        if (position < 0) {
            return;
        }
        CollectEntity collectEntity = getViewModel().mCollectList.remove(position.intValue());
        getViewModel().mCheckedList.remove(collectEntity);
    }

    @Subscribe(tags = {@Tag(value = "historyCollectPercentUpdate")}, thread = EventThread.MAIN_THREAD)
    public void updateLookPercent(LookPercentEntity info) {
        int pnsid = info.getPnsid();
        // Relies on a stored record for this pnsid. The percent is current time over total
        // duration, scaled to 0–100 and truncated; for example, 30 of 120 gives 25.
        List<LookPercentEntity> percentEntities = LookPercentEntityBoxProvider.getBox().query().equal(LookPercentEntityInfo.pnsidProperty, pnsid).build().find();
        int percent = (int) (100 * ((double) percentEntities.get(0).getCurrentTime() / percentEntities.get(0).getTotalDuration()));
        // Only the first row with a matching pnsid is updated and redrawn.
        for (int i = 0; i < collectAdapter.getData().size(); i++) {
            if (collectAdapter.getData().get(i).getPnsid() == pnsid) {
                collectAdapter.getData().get(i).setScanPercent(percent);
                collectAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void loadMoreComplete() {

    }

    @Override
    public void loadMoreEnd() {

    }

    @Override
    public boolean isEventBusEnabled() {
        // The @Subscribe handlers above are event-bus listeners; returning true here lets the
        // activity receive those events.
        return true;
    }

    @Override
    public void loadMoreFailed() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void refreshFailed() {
        // Called on a failed request, on an empty result, and after a delete leaves the list
        // empty.
        collectAdapter.setEmptyView(R.layout.empty_view, getBinding().recyclerView);
    }

    @Override
    public void notifyDataChanged() {
        // Used after selectAll, whose checked-flag changes fire no mCollectList callbacks.
        collectAdapter.notifyDataSetChanged();
    }

}
