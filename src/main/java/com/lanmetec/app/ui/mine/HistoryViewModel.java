/*
 * Loads the viewing history from the API, attaches each entry's locally stored progress, and
 * groups the entries under a today header and an earlier header in an observable list that the
 * activity's adapter follows. It also holds the editing flag and the checked rows, and deletes the
 * checked rows on the server after the user confirms. The two header flags outlive a single
 * request, so each header is added at most once per list; refreshListData resets them together
 * with the list. Failures and empty results are reported to the activity through the navigator.
 */
package com.lanmetec.app.ui.mine;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.text.format.DateUtils;
import android.view.View;

import com.lanmetec.app.R;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.data.entity.HistoryEntity;
import com.lanmetec.app.data.entity.HistorySectionEntity;
import com.lanmetec.app.data.local.database.LookPercentEntity;
import com.lanmetec.app.data.local.database.LookPercentEntityBoxProvider;
import com.lanmetec.app.data.local.database.LookPercentEntityInfo;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.ToastKit;

import java.util.ArrayList;
import java.util.List;

import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewHolder;
import xuqk.github.zlibrary.basekit.log.LogKit;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.ListLoadView;
import xuqk.github.zlibrary.baseui.BaseViewModel;

public class HistoryViewModel extends BaseViewModel<HistoryViewModel.HistoryNavigator> {

    /**
     * Edit mode flag, toggled by the activity and watched by its toolbar and adapter callbacks.
     */
    public ObservableBoolean mEditing = new ObservableBoolean();

    public ObservableArrayList<HistorySectionEntity> mHistoryList = new ObservableArrayList<>();
    /**
     * Holds the same entry objects that are in mHistoryList. handleDeleteResult relies on this to
     * remove them from that list.
     */
    public ObservableArrayList<HistorySectionEntity> mCheckedList = new ObservableArrayList<>();

    private int mCurrentPage = 1;
    private int mPageSize = 20;

    /**
     * Record whether each header has already been emitted into the current list. They keep their
     * values between responses, so a header is never repeated.
     */
    private boolean mIsAddTodayLabel = false;
    private boolean mIsAddEarlyLabel = false;

    public HistoryViewModel(Context context) {
        super(context);
    }

    @Override
    public void init() {
        requestListData();
    }

    public void refreshListData() {
        mIsAddTodayLabel = false;
        mIsAddEarlyLabel = false;
        // The answer comes with its headers again, so it replaces what is shown, selection included.
        mHistoryList.clear();
        mCheckedList.clear();

        mCurrentPage = 1;
        requestListData();
    }

    public void requestListData() {
        ApiClient.getService().getHistoryList(AppPrefs.getToken())
                .map(entity -> {
                    // A response without data keeps its status and message but carries no rows.
                    if (entity.getData() == null) {
                        BaseEntity<List<HistorySectionEntity>> baseEntity = new BaseEntity<>();
                        baseEntity.setStatus(entity.getStatus());
                        baseEntity.setMessage(entity.getMessage());
                        return baseEntity;
                    }
                    List<HistorySectionEntity> sectionEntityList = new ArrayList<>();
                    // The today header is added before it is known whether any entry is recent.
                    // The cleanup further down drops it if no entry follows it.
                    if (!mIsAddTodayLabel) {
                        sectionEntityList.add(new HistorySectionEntity(true, "今天"));
                        mIsAddTodayLabel = true;
                    }

                    for (HistoryEntity historyEntity : entity.getData()) {
                        int pnsId = historyEntity.getPnsid();
                        List<LookPercentEntity> percentEntityList = LookPercentEntityBoxProvider.getBox().query()
                                .equal(LookPercentEntityInfo.pnsidProperty, pnsId)
                                .build()
                                .find();

                        if (percentEntityList.size() != 0) {
                            // The stored position over the total duration, truncated to a whole
                            // percent. For example, 30000 of 60000 gives 50. An entry with no
                            // stored record shows 0.
                            int percent = (int) ((double) (percentEntityList.get(0).getCurrentTime()) / (percentEntityList.get(0).getTotalDuration()) * 100);
                            historyEntity.setScanPercent(percent);
                        } else {
                            historyEntity.setScanPercent(0);
                        }

                        // The grouping holds only if newer entries come first. The earlier header
                        // goes in before the first entry that is more than a day old, and every
                        // entry after it falls under that header.
                        if (!isToday(historyEntity.getRrecordaddtime()) && !mIsAddEarlyLabel) {
                            sectionEntityList.add(new HistorySectionEntity(true, "更早"));
                            mIsAddEarlyLabel = true;
                        }

                        sectionEntityList.add(new HistorySectionEntity(historyEntity));
                    }

                    // Headers with no entries after them are dropped. Example: a first response
                    // with no entries yields just the "today" header, which is cleared; one with
                    // only older entries drops "today" before "earlier".
                    if (sectionEntityList.size() > 1 && sectionEntityList.get(0).isHeader && sectionEntityList.get(1).isHeader) {
                        sectionEntityList.remove(0);
                    }
                    if (sectionEntityList.size() == 1 && sectionEntityList.get(0).isHeader) {
                        sectionEntityList.clear();
                    } else {
                        if (sectionEntityList.get(sectionEntityList.size() - 1).isHeader) {
                            sectionEntityList.remove(sectionEntityList.size() - 1);
                        }
                    }

                    // Wraps the sectioned rows with the original status and message so that
                    // onSuccess receives a single type.
                    BaseEntity<List<HistorySectionEntity>> baseEntity = new BaseEntity<>();
                    baseEntity.setStatus(entity.getStatus());
                    baseEntity.setMessage(entity.getMessage());
                    baseEntity.setData(sectionEntityList);

                    return baseEntity;
                })
                .compose(RxHelper.ioToMain())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object entity) {
                        handleHistoryList((BaseEntity<List<HistorySectionEntity>>) entity);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request shows the empty view.
                        mNavigator.refreshFailed();
                    }
                });
    }

    private void handleHistoryList(BaseEntity<List<HistorySectionEntity>> entity) {
        // Rows are appended to what is already shown, which refreshListData empties first. An
        // empty result shows the empty view.
        mHistoryList.addAll(entity.getData());
        if (entity.getData().size() == 0) {
            mNavigator.refreshFailed();
        }
    }

    public void requestDelete(View view) {
        // Asks for confirmation first. Cancel only closes the dialog; confirm closes it and then
        // deletes.
        mNavigator.showNiceDialog(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setText(R.id.message, HistoryViewModel.this.mContext.getString(R.string.delete_confirm));

                holder.setOnClickListener(R.id.cancel, v -> {
                    dialog.dismiss();
                });

                holder.setOnClickListener(R.id.confirm, v -> {
                    dialog.dismiss();
                    deleteSelected();
                });
            }
        });
    }

    /**
     * The checked entries' record ids are joined with commas, and the trailing comma is cut. For
     * example, ids 12 and 15 give "12,15". The loading dialog is closed on both outcomes.
     */
    private void deleteSelected() {
        mNavigator.showLoadingDialog("");
        StringBuilder sb = new StringBuilder();
        for (HistorySectionEntity sectionEntity : mCheckedList) {
            sb.append(sectionEntity.t.getRrecordid()).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);

        ApiClient.getService().deleteHistory(AppPrefs.getToken(), sb.toString())
                .compose(RxHelper.ioToMain())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object entity) {
                        handleDeleteResult((BaseEntity) entity);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mNavigator.dismissDialog();
                        ToastKit.showToast(e.getMessage());
                    }
                });
    }

    private void handleDeleteResult(BaseEntity entity) {
        // The response body is not inspected, so any response that reaches onSuccess removes the
        // checked rows locally.
        mNavigator.dismissDialog();
        // Removal goes through the observable list, so the adapter drops the rows too. If only
        // headers remain, they are cleared and the empty view shown.
        for (HistorySectionEntity sectionEntity : mCheckedList) {
            mHistoryList.remove(sectionEntity);
        }
        mCheckedList.clear();

        LogKit.d(mHistoryList.size() + "ddd");

        // rowLeft ends up true if at least one non-header entry remains. Otherwise the leftover
        // headers are cleared.
        boolean rowLeft = false;
        for (HistorySectionEntity sectionEntity : mHistoryList) {
            rowLeft |= !sectionEntity.isHeader;
        }
        if (!rowLeft) {
            mHistoryList.clear();
            mNavigator.refreshFailed();
        }
    }

    // true when the time stamp lies less than one day in the past
    private boolean isToday(long timeStamp) {
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - timeStamp;
        // One day is 24 hours, a rolling window rather than the calendar day. An entry from
        // 23:00 seen at 08:00 the next morning still counts as today.
        return diffTime < DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Already-checked entries are skipped, so mCheckedList gets no duplicates. Headers are never
     * checked.
     */
    public void selectAll(View view) {
        for (HistorySectionEntity sectionEntity : mHistoryList) {
            if (!sectionEntity.isHeader && !sectionEntity.t.isChecked()) {
                sectionEntity.t.setChecked(true);
                mCheckedList.add(sectionEntity);
            }
        }

        // Only flags inside the entries changed, not the list, so the list callback does not fire
        // and a full rebind is requested instead.
        mNavigator.notifyDataChanged();
    }

    /**
     * Adds a full-rebind request to the list-load callbacks that the activity implements.
     */
    interface HistoryNavigator extends ListLoadView {
        void notifyDataChanged();
    }
}
