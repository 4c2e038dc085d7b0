/*
 * Shows the viewing history as a list of section headers and entries, opens an entry's detail
 * screen on tap, and offers an edit mode in which entries are checked for deletion. The view model
 * owns the history list, the checked list and the editing flag. This activity binds them to the
 * toolbar and the adapter and reacts to their changes. A change callback on the history list
 * forwards the view model's additions and removals to the adapter. Progress updates arrive over
 * the event bus and are written into the matching row.
 */
package com.lanmetec.app.ui.mine;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanmetec.app.R;
import com.lanmetec.app.data.entity.HistorySectionEntity;
import com.lanmetec.app.data.local.database.LookPercentEntity;
import com.lanmetec.app.data.local.database.LookPercentEntityBoxProvider;
import com.lanmetec.app.data.local.database.LookPercentEntityInfo;
import com.lanmetec.app.databinding.ActivityHistoryBinding;
import com.lanmetec.app.ui.adapter.HistoryAdapter;
import com.lanmetec.app.ui.content.DetailActivity;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;

import xuqk.github.zlibrary.basekit.ObservableListKit;
import xuqk.github.zlibrary.baseui.ZActivity;

public class HistoryActivity extends ZActivity<ActivityHistoryBinding, HistoryViewModel> implements
        HistoryViewModel.HistoryNavigator {

    /**
     * Created in initRecyclerView. The second edit-mode callback, the event handler and the
     * navigator methods all read it.
     */
    private HistoryAdapter historyAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());
        // The title bar is set up before the adapter exists, and its second edit-mode callback
        // dereferences historyAdapter. The flag must therefore not change before initRecyclerView
        // has run.
        initTitleBar();
        initRecyclerView();
    }

    @Override
    public void onPreInit() {
        // Lets the view model's results, such as refreshFailed and notifyDataChanged, and its
        // dialog requests reach this activity.
        getViewModel().setNavigator(this);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode instead of closing the screen. Setting the flag to false
        // fires the title bar callback, which unchecks the selected rows and empties mCheckedList.
        if (getViewModel().mEditing.get()) {
            getViewModel().mEditing.set(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    private void initTitleBar() {
        getBinding().toolbar.getRightTextView().setVisibility(View.VISIBLE);
        getBinding().toolbar.setTitle(getString(R.string.history));
        // Switches the right-hand label between complete and edit. Leaving edit mode unchecks
        // every selected entry and empties the checked list, so the next edit session starts with
        // nothing selected.
        getViewModel().mEditing.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (getViewModel().mEditing.get()) {
                    getBinding().toolbar.getRightTextView().setText(getString(R.string.complete));
                } else {
                    getBinding().toolbar.getRightTextView().setText(getString(R.string.edit));
                    for (HistorySectionEntity sectionEntity : getViewModel().mCheckedList) {
                        sectionEntity.t.setChecked(false);
                    }
                    getViewModel().mCheckedList.clear();
                }
            }
        });

        // Tapping the right-hand text toggles the flag, and both callbacks react to the change.
        getBinding().toolbar.getRightTextView().setOnClickListener(view -> getViewModel().mEditing.set(!getViewModel().mEditing.get()));

        // Passes the new mode to the adapter and rebinds every row, because each visible row has
        // to redraw for the mode and no list change took place.
        getViewModel().mEditing.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                historyAdapter.setEditMode(getViewModel().mEditing.get());
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRecyclerView() {
        historyAdapter = new HistoryAdapter(
                R.layout.item_history_collect,
                R.layout.item_history_section_head,
                getViewModel().mHistoryList
        );

        // Turns changes to the observable list into adapter notifications. The view model's
        // addAll, remove and clear therefore reach the RecyclerView without further calls here.
        getViewModel().mHistoryList.addOnListChangedCallback(ObservableListKit.adapterCallback(historyAdapter));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(historyAdapter);
        historyAdapter.disableLoadMoreIfNotFullPage(getBinding().recyclerView);

        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A section header has no entry to open.
            if (getViewModel().mHistoryList.get(position).isHeader) {
                return;
            }
            // Each extra carries one field of the tapped entry to the detail screen, together with
            // the entry's list position.
            Intent intent = new Intent(HistoryActivity.this, DetailActivity.class);
            intent.putExtra(DetailActivity.EXTRA_PNS_ID, getViewModel().mHistoryList.get(position).t.getPnsid());
            intent.putExtra(DetailActivity.TITLE, getViewModel().mHistoryList.get(position).t.getPnstitle());
            intent.putExtra(DetailActivity.VIDEO_ID, getViewModel().mHistoryList.get(position).t.getPnscontext());
            intent.putExtra(DetailActivity.EXTRA_COVER_URL, getViewModel().mHistoryList.get(position).t.getPnspic());
            intent.putExtra(DetailActivity.EXTRA_SPEAKER, getViewModel().mHistoryList.get(position).t.getPnspublisher());
            intent.putExtra(DetailActivity.EXTRA_DESC, getViewModel().mHistoryList.get(position).t.getPnsintroduction());
            intent.putExtra(DetailActivity.POSITION, position);

            startActivity(intent);
        });

        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the checkbox child are handled. The tap flips the entry's flag, redraws
            // that row, and then adds the entry to mCheckedList or removes it, so the checked list
            // follows the flags.
            if (view.getId() == R.id.checkbox) {
                getViewModel().mHistoryList.get(position).t.setChecked(!getViewModel().mHistoryList.get(position).t.isChecked());
                adapter.notifyItemChanged(position);
                if (getViewModel().mHistoryList.get(position).t.isChecked()) {
                    getViewModel().mCheckedList.add(getViewModel().mHistoryList.get(position));
                } else {
                    getViewModel().mCheckedList.remove(getViewModel().mHistoryList.get(position));
                }
            }
        });
    }

    /**
     * Runs on the main thread for events tagged historyCollectPercentUpdate. Only the event's id
     * is used; the progress itself is read from the local box. The percent is truncated: for
     * example, 45000 of 120000 gives 37.5, which becomes 37. Only the first non-header row with
     * that id is updated and redrawn.
     */
    @Subscribe(tags = @Tag("historyCollectPercentUpdate"), thread = EventThread.MAIN_THREAD)
    public void updateLookPercent(LookPercentEntity entity) {
        int pnsId = entity.getPnsid();

        List<LookPercentEntity> entities = LookPercentEntityBoxProvider.getBox().query().equal(LookPercentEntityInfo.pnsidProperty, pnsId).build().find();
        int percent = (int) ((double) (entities.get(0).getCurrentTime()) / (entities.get(0).getTotalDuration()) * 100);

        for (int i = 0; i < historyAdapter.getData().size(); i++) {
            if (!historyAdapter.getData().get(i).isHeader && historyAdapter.getData().get(i).t.getPnsid() == pnsId) {
                historyAdapter.getData().get(i).t.setScanPercent(percent);
                historyAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * The history screen has no paging or pull-to-refresh, so these list-load callbacks do
     * nothing.
     */
    @Override
    public void refreshComplete() {

    }

    @Override
    public void loadMoreComplete() {

    }

    @Override
    public void loadMoreEnd() {

    }

    @Override
    public void notifyDataChanged() {
        // selectAll changes flags inside the entries without changing the list itself, so it asks
        // for a full rebind here.
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreFailed() {
        historyAdapter.setEmptyView(R.layout.empty_view);
    }

    @Override
    public void refreshFailed() {
        // Shows the empty layout inside the RecyclerView. The view model calls this when loading
        // fails, when a response has no rows, and when deletion leaves no entries.
        historyAdapter.setEmptyView(R.layout.empty_view, getBinding().recyclerView);
    }
}
