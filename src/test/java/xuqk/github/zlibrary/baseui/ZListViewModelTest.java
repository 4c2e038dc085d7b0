/*
 * Robolectric test of ZListViewModel paging on QuestionListActivity: a refresh replaces the rows,
 * a failed page keeps its number and shows a retry text, and a short page ends load-more. Rows are
 * compared as lists of pnsid, and the failure comes from pointing the API URL at a closed local
 * port.
 */
package xuqk.github.zlibrary.baseui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.ui.adapter.QuestionListAdapter;
import com.lanmetec.app.ui.content.QuestionListActivity;
import com.lanmetec.app.ui.content.QuestionListViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** ZListViewModel's paging, through the question list screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ZListViewModelTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void pagesReplaceAppendEndAndRetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionListActivity.class)
                .putExtra(QuestionListActivity.QUESTION_TYPE, 1).putExtra(QuestionListActivity.TITLE, "t");
        QuestionListActivity activity = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().get();
        QuestionListViewModel vm = activity.getViewModel();
        RecyclerView list = activity.getBinding().swipeRecyclerView.getRecyclerView();
        QuestionListAdapter adapter = (QuestionListAdapter) list.getAdapter();
        // The first load brings 9 rows, and their ids serve as the reference for the whole list.
        TestServer.until(() -> adapter.getData().size() == 9);
        List<Integer> all = ids(adapter);

        // A refresh asks page 1 again and replaces the rows.
        vm.mPageSize = 4;
        vm.refreshListData();
        TestServer.until(() -> adapter.getData().size() == 4);
        assertEquals(all.subList(0, 4), ids(adapter));
        assertEquals(2, vm.mCurrentPage);

        // Page 2 fails: the footer shows the failure and the page number stays.
        String url = System.getProperty(ApiClient.URL_PROPERTY);
        int closedPort;
        // Port 0 takes a free port; closing the socket leaves nothing listening there, so requests
        // to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ApiClient.URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        // footer scrolls to the end, which triggers the page-2 load against the closed port.
        TestServer.until(() -> "加载失败，请点我重试".equals(footer(list).getText().toString()));
        assertEquals(2, vm.mCurrentPage);

        // A tap on the footer asks page 2 again; page 3 is short and ends load-more.
        System.setProperty(ApiClient.URL_PROPERTY, url);
        ((View) footer(list).getParent()).performClick();
        // With pages of 4, page 2 gives rows 5 to 8 and page 3 gives only row 9, fewer than 4, so
        // load-more ends with all 9 rows in order.
        TestServer.until(() -> "没有更多数据".equals(footer(list).getText().toString()));
        assertEquals(all, ids(adapter));
        // After pages 1 to 3 have loaded, the counter points at page 4.
        assertEquals(4, vm.mCurrentPage);
    }

    /** Scrolls to the end of the list as a user does, which shows the footer and asks for the next page. */
    private static TextView footer(RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        // Runs 100 ms of main-looper work so the scroll lays out the footer and its load-more
        // callback fires.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(last);
        // Anything other than a bound load-more footer yields an empty TextView, so until keeps
        // waiting instead of failing on null.
        return holder != null && holder.getItemViewType() == BaseQuickAdapter.LOADING_VIEW
                ? (TextView) ((ViewGroup) holder.itemView).getChildAt(1) : new TextView(list.getContext());
    }

    private static List<Integer> ids(QuestionListAdapter adapter) {
        List<Integer> ids = new ArrayList<>();
        adapter.getData().forEach(item -> ids.add(item.getPnsid()));
        return ids;
    }
}
