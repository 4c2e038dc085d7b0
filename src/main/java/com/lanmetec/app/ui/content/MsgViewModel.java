/*
 * Loads the current user's messages page by page through ZListViewModel and lets the user delete a
 * message or mark it read. The adapter reports delete and read actions through a
 * MsgActionListener, and a tap on an unread row also marks it read. Each action becomes one server
 * request sent with the token from AppPrefs. Requests run off the main thread, deliver on it, and
 * are bound to the view model's lifecycle.
 */
package com.lanmetec.app.ui.content;

import android.content.Context;

import com.lanmetec.app.R;
import com.lanmetec.app.data.entity.MsgEntity;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.ToastKit;
import com.lanmetec.app.ui.adapter.MsgActionListener;
import com.lanmetec.app.ui.adapter.MsgAdapter;

import xuqk.github.zlibrary.basekit.log.LogKit;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.ZListViewModel;

public class MsgViewModel extends ZListViewModel<MsgAdapter, BaseNavigator> {
    public MsgViewModel(Context context) {
        super(context);
    }

    @Override
    public void setAdapter() {
        // Both listener callbacks pass the message id straight to the matching request method
        // below.
        mAdapter = new MsgAdapter(R.layout.item_msg, new MsgActionListener() {
            @Override
            public void onDelete(int msgId) {
                requestDeleteMsg(msgId);
            }

            @Override
            public void onRead(int msgId) {
                requestReadMsg(msgId);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only a status of 0 reacts to a tap. The row is set to 1 and redrawn at once, without
            // waiting for the server reply, so a second tap on it does nothing.
            if (mAdapter.getData().get(position).getMsgstatus() == 0) {
                requestReadMsg(mAdapter.getData().get(position).getMsgid());
                ToastKit.showToast("点击");
                mAdapter.getData().get(position).setMsgstatus(1);
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void requestListData() {
        // mCurrentPage and mPageSize come from ZListViewModel, and the result page goes to its
        // page observer.
        ApiClient.getService().getMessageList(AppPrefs.getToken(), mCurrentPage, mPageSize)
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(getPageRequestObserver());
    }

    public void requestDeleteMsg(int msgId) {
        // The id is sent as a string, and success and failure each only show a toast.
        ApiClient.getService().deleteMsg(AppPrefs.getToken(), msgId + "")
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResult((BaseEntity) data);
                    }

                    public void handleResult(BaseEntity baseEntity) {
                        ToastKit.showToast("成功");
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastKit.showToast("失败");
                    }
                });
    }

    public void requestReadMsg(int msgId) {
        // Neither success nor failure changes the list; a failure is only logged.
        ApiClient.getService().readMsg(AppPrefs.getToken(), msgId + "")
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LogKit.d(error.getMessage());
                    }
                });
    }
}
