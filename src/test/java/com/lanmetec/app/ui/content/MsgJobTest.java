package com.lanmetec.app.ui.content;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmetec.app.R;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.entity.MsgEntity;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.ui.MainActivity;
import com.lanmetec.app.ui.MainJobTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MsgJobTest {

    @Rule
    public TestServer server = new TestServer();

    private static int serverCount(boolean unread) {
        return unread ? ApiClient.getService().getMessageList(AppPrefs.getToken(), 1, 20).blockingFirst().getCount()
                : ApiClient.getService().getMessageList(AppPrefs.getToken(), 1, 20).blockingFirst().getData().size();
    }

    @Test
    public void readDeleteAndTheBadgeOnLeaving() {
        TestServer.logIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestServer.until(() -> main.getViewModel().mUnreadMsg.get() == 1);

        ActivityController<MsgActivity> controller = Robolectric.buildActivity(MsgActivity.class).setup();
        RecyclerView list = controller.get().getBinding().swipeRefresh.getRecyclerView();
        BaseQuickAdapter<MsgEntity, ?> adapter = (BaseQuickAdapter) list.getAdapter();
        TestServer.until(() -> adapter.getData().size() == 2);
        // newest first: row 1 is the unread system message
        assertEquals(0, adapter.getData().get(1).getMsgstatus());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.msg_view).performClick();
        assertEquals(1, adapter.getData().get(1).getMsgstatus());
        TestServer.until(() -> serverCount(true) == 0);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_button).performClick();
        assertEquals(1, adapter.getData().size());
        TestServer.until(() -> serverCount(false) == 1);

        controller.pause().stop().destroy();
        TestServer.until(() -> main.getViewModel().mUnreadMsg.get() == 0);
    }
}
