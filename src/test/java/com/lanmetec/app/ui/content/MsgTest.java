/*
 * Tests MsgActivity against the test server's message store. The first test covers listing,
 * marking a message read, deleting one, and the main tab's unread badge after the message screen
 * closes. The second checks that a read request made while the server is stopped reaches no RxJava
 * error handler. serverCount asks the server, through the API, for either the unread count or the
 * size of page 1. messages reaches the server's private list by reflection so a test can edit a
 * stored message in place.
 */
package com.lanmetec.app.ui.content;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lanmetec.app.R;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.entity.MsgEntity;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.ui.MainActivity;
import com.lanmetec.app.ui.MainTest;
import com.lanmetec.server.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * With unread true it returns getCount() of page 1. With false it returns the size of that
     * page's data, 20 per page. Both use the stored token, so a login must come first.
     */
    private static int serverCount(boolean unread) {
        return unread ? ApiClient.getService().getMessageList(AppPrefs.getToken(), 1, 20).blockingFirst().getCount()
                : ApiClient.getService().getMessageList(AppPrefs.getToken(), 1, 20).blockingFirst().getData().size();
    }

    private List<JsonObject> messages() throws Exception {
        // Reads the private field named "messages". The objects in the returned list are the ones
        // the server holds, so editing them changes what the next request serves.
        Field field = ApiServer.class.getDeclaredField("messages");
        field.setAccessible(true);
        return (List<JsonObject>) field.get(server.server);
    }

    @Test
    public void readDeleteAndTheBadgeOnLeaving() throws Exception {
        TestServer.logIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The main activity stays open so its unread count can be seen dropping to 0 once the
        // message screen is destroyed.
        TestServer.until(() -> main.getViewModel().mUnreadMsg.get() == 1);

        ActivityController<MsgActivity> controller = Robolectric.buildActivity(MsgActivity.class).setup();
        RecyclerView list = controller.get().getBinding().swipeRefresh.getRecyclerView();
        BaseQuickAdapter<MsgEntity, ?> adapter = (BaseQuickAdapter) list.getAdapter();
        TestServer.until(() -> adapter.getData().size() == 2);
        // newest first: row 1 is the unread system message
        assertEquals(0, adapter.getData().get(1).getMsgstatus());
        // a message without a title, bound into the row that showed "回复", shows the default title
        messages().get(1).addProperty("msgtitle", "");
        // Blanks the title of the server's entry at index 1 and reloads. The until condition then
        // finds it at row 0, which shows the displayed order is the reverse of the stored order.
        controller.get().getViewModel().refreshListData();
        TestServer.until(() -> adapter.getData().size() == 2 && adapter.getData().get(0).getMsgtitle().isEmpty());
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create view holders, so
        // the findViewHolderForAdapterPosition calls below find rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("系统消息", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
        // The row's read status changes to 1 locally at once. The server's unread count reaching 0
        // confirms the read request arrived.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.msg_view).performClick();
        assertEquals(1, adapter.getData().get(1).getMsgstatus());
        TestServer.until(() -> serverCount(true) == 0);

        // Deleting row 0 shrinks the adapter to 1 at once, and the server's page 1 then shrinks to
        // 1 as well.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_button).performClick();
        assertEquals(1, adapter.getData().size());
        TestServer.until(() -> serverCount(false) == 1);

        controller.pause().stop().destroy();
        TestServer.until(() -> main.getViewModel().mUnreadMsg.get() == 0);
    }

    /** A read the server cannot hear of is dropped quietly. */
    @Test
    public void failedReadIsDropped() throws Exception {
        TestServer.logIn();
        ActivityController<MsgActivity> controller = Robolectric.buildActivity(MsgActivity.class).setup();
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver go to this handler, so an empty list afterwards means
        // the failed read raised nothing here.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Stopping the server before the request makes the read fail.
        server.server.stop();
        controller.get().getViewModel().requestReadMsg(1);
        // The sleep and the always-true until give the failing request time to finish before the
        // handler is reset.
        Thread.sleep(300);
        TestServer.until(() -> true);
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), crashes);
        controller.destroy();
    }
}
