/*
 * Loads the saved list, adds a locally stored watch percentage to each entry, and handles
 * selection and deletion for CollectActivity. requestListData fetches the full list with the user
 * token, fills scanPercent from the local box store, then appends the entries to mCollectList.
 * Deletion goes through requestDelete, which only asks for confirmation, and deleteSelected, which
 * sends the checked ids and on success removes them from both lists. Empty or failed loads, and a
 * delete that empties the list, are reported through refreshFailed.
 */
package com.lanmetec.app.ui.mine;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.lanmetec.app.R;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.data.entity.CollectEntity;
import com.lanmetec.app.data.local.database.LookPercentEntity;
import com.lanmetec.app.data.local.database.LookPercentEntityBoxProvider;
import com.lanmetec.app.data.local.database.LookPercentEntityInfo;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.ToastKit;

import java.util.List;

import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewHolder;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseViewModel;
import xuqk.github.zlibrary.baseui.ListLoadView;

/**
 * 收藏的vm
 */
public class CollectViewModel extends BaseViewModel<CollectViewModel.CollectNavigator> {

    /**
     * Toggled from the toolbar; CollectActivity observes it to switch edit mode.
     */
    public ObservableBoolean mEditing = new ObservableBoolean();
    public ObservableArrayList<CollectEntity> mCollectList = new ObservableArrayList<>();
    /**
     * Subset of mCollectList whose entries are checked; each entry appears once, since additions
     * happen only when its flag turns on.
     */
    public ObservableArrayList<CollectEntity> mCheckedList = new ObservableArrayList<>();
    private int mCurrentPage = 1;
    private int mPageSize = 20;

    public CollectViewModel(Context context) {
        super(context);
    }

    @Override
    public void init() {
        // The first load happens here without clearing; refreshListData is the variant that
        // empties the lists first.
        requestListData();
    }

    public void refreshListData() {
        mCurrentPage = 1;
        // The answer holds the whole list, so it replaces what is shown, selection included.
        mCollectList.clear();
        mCheckedList.clear();
        requestListData();
    }

    public void requestListData() {
        ApiClient.getService().getCollectList(AppPrefs.getToken())
                .map(listBaseEntity -> {
                    if (listBaseEntity.getData() == null) {
                        return listBaseEntity;
                    }
                    // An entry with no local record gets 0; otherwise it gets current time over
                    // total duration, truncated, e.g. 45 of 180 gives 25.
                    for (CollectEntity collectEntity : listBaseEntity.getData()) {
                        int pnsid = collectEntity.getPnsid();
                        List<LookPercentEntity> entityList = LookPercentEntityBoxProvider.getBox().query()
                                .equal(LookPercentEntityInfo.pnsidProperty, pnsid)
                                .build()
                                .find();
                        if (entityList.size() != 0) {
                            int percent = (int) (100 * ((double) entityList.get(0).getCurrentTime() / entityList.get(0).getTotalDuration()));
                            collectEntity.setScanPercent(percent);
                        } else {
                            collectEntity.setScanPercent(0);
                        }
                    }
                    return listBaseEntity;
                })
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleListData((BaseEntity<List<CollectEntity>>) response);
                    }

                    public void handleListData(BaseEntity<List<CollectEntity>> response) {
                        // Results are appended to what mCollectList holds, which refreshListData
                        // empties first. An empty response, or one without data, shows the empty
                        // view.
                        if (response.getData() != null) {
                            mCollectList.addAll(response.getData());
                        }
                        if (response.getData() == null || response.getData().size() == 0) {
                            mNavigator.refreshFailed();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mNavigator.refreshFailed();
                    }
                });
    }

    /**
     * Deletion starts only when confirm is tapped; cancel just closes the dialog.
     */
    public void requestDelete(View view) {
        mNavigator.showNiceDialog(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.message, mContext.getString(R.string.delete_confirm));
                holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
                holder.setOnClickListener(R.id.confirm, v -> {
                    dialog.dismiss();
                    deleteSelected();
                });
            }
        });
    }

    private void deleteSelected() {
        // Nothing checked, nothing to delete.
        if (mCheckedList.isEmpty()) {
            return;
        }
        mNavigator.showLoadingDialog("");
        // Ids are joined with commas, e.g. 3 and 7 give "3,7"; the empty check above guarantees
        // one trailing comma to remove.
        StringBuilder builder = new StringBuilder();
        for (CollectEntity collectEntity : mCheckedList) {
            builder.append(collectEntity.getCollectionid()).append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        ApiClient.getService().deleteCollect(AppPrefs.getToken(), builder.toString())
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        handleDeleteSuccess((BaseEntity) response);
                    }

                    public void handleDeleteSuccess(BaseEntity response) {
                        mNavigator.dismissDialog();
                        // Deleted entries are removed locally by object, without reloading the
                        // list.
                        for (CollectEntity collectEntity : mCheckedList) {
                            mCollectList.remove(collectEntity);
                        }
                        mCheckedList.clear();
                        if (mCollectList.size() == 0) {
                            mNavigator.refreshFailed();
                        }
                    }

                    // The list and selection stay as they were; the dialog closes and the error is
                    // shown as a toast.
                    @Override
                    public void onFailure(Throwable e) {
                        mNavigator.dismissDialog();
                        ToastKit.showToast(e.getMessage());
                    }
                });
    }

    public void selectAll(View view) {
        // Only unchecked entries are added, so mCheckedList gains no duplicates.
        for (CollectEntity collectEntity : mCollectList) {
            if (!collectEntity.isChecked()) {
                collectEntity.setChecked(true);
                mCheckedList.add(collectEntity);
            }
        }
        // Setting flags inside entries fires no list callback, so the adapter is told directly.
        mNavigator.notifyDataChanged();
    }

    /**
     * Adds notifyDataChanged to the list-loading callbacks so the view model can redraw rows after
     * in-place changes.
     */
    interface CollectNavigator extends ListLoadView {
        void notifyDataChanged();
    }
}
