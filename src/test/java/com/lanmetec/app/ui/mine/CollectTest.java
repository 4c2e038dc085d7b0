/*
 * Drives the collect list screen against the test server with a logged-in session. It loads rows
 * whose watched percent comes from the local LookPercentEntity box, opens the detail page from a
 * row, and removes rows either by uncollecting on the detail page or through the edit-and-delete
 * flow. Whether the list drops a row when a detail page closes depends on that page being
 * uncollected and on it carrying a list position, so a detail opened from the related list leaves
 * the list as it is. Session helpers idle the looper and confirm dialogs, and the screen is
 * destroyed at the end.
 */
package com.lanmetec.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.local.database.LookPercentEntity;
import com.lanmetec.app.data.local.database.LookPercentEntityBoxProvider;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.ui.content.DetailActivity;
import com.lanmetec.app.ui.content.DetailViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void collectListsEditsDeletesAndFollowsTheDetailPage() throws Exception {
        TestServer.logIn();
        // Local progress pair 400 and 100 for content 1, which its row shows as 25 percent (100 /
        // 400).
        LookPercentEntityBoxProvider.getBox().put(new LookPercentEntity(1, 400, 100));
        ActivityController<CollectActivity> screen = Robolectric.buildActivity(CollectActivity.class).setup();
        CollectActivity activity = screen.get();
        CollectViewModel vm = activity.getViewModel();
        // Rows arrive asynchronously, with content 11 first and content 1 second.
        TestServer.until(() -> vm.mCollectList.size() == 2);
        assertEquals(11, vm.mCollectList.get(0).getPnsid());
        assertEquals(1, vm.mCollectList.get(1).getPnsid());
        assertEquals(25, vm.mCollectList.get(1).getScanPercent());

        // item tap opens the detail page; uncollected there, the row goes when the page closes
        RecyclerView list = activity.getBinding().recyclerView;
        // Measuring and laying out at a 1080 by 1920 frame makes the RecyclerView bind view
        // holders, so a row can be found by position and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, detail.getIntExtra("pnsId", 0));
        ActivityController<DetailActivity> page = Robolectric.buildActivity(DetailActivity.class, detail).setup();
        DetailViewModel detailVm = page.get().getViewModel();
        // Waits for both the collected flag and the related list, because the next step taps the
        // first related row.
        TestServer.until(() -> detailVm.mCollected.get() && detailVm.mList.size() > 0);
        // a detail opened from the related list (no list position), left uncollected, removes no row
        page.get().getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<DetailActivity> related = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(page.get()).getNextStartedActivity()).setup();
        TestServer.until(() -> related.get().getViewModel().mList.size() > 0);
        assertFalse(related.get().getViewModel().mCollected.get());
        // Closing an uncollected page that was opened from the related list must leave the collect
        // list with both rows.
        related.pause().stop().destroy();
        // Lets any posted work run before the size is checked.
        Session.idle();
        assertEquals(2, vm.mCollectList.size());
        // Uncollecting on the page opened from the list and then closing it removes content 11's
        // row, leaving content 1.
        detailVm.requestCollect(null);
        TestServer.until(() -> !detailVm.mCollected.get());
        page.pause().stop().destroy();
        TestServer.until(() -> vm.mCollectList.size() == 1 && vm.mCollectList.get(0).getPnsid() == 1);
        // a refresh replaces the list; a delete with nothing checked changes nothing
        vm.refreshListData();
        // Gives the refresh time to answer, and the one-row check shows the list was replaced
        // rather than appended to.
        Thread.sleep(300);
        TestServer.until(() -> true);
        assertEquals(1, vm.mCollectList.size());
        // Enters edit mode, deletes and confirms with nothing checked, then leaves edit mode; the
        // list keeps its row.
        activity.getBinding().toolbar.getRightTextView().performClick();
        vm.requestDelete(null);
        Session.confirmDialog();
        assertEquals(1, vm.mCollectList.size());
        activity.getBinding().toolbar.getRightTextView().performClick();

        // edit, select all and confirm: the row goes from the list and the server, the empty view shows
        activity.getBinding().toolbar.getRightTextView().performClick();
        assertTrue(vm.mEditing.get());
        vm.selectAll(null);
        vm.requestDelete(null);
        Session.confirmDialog();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Once the adapter has no data rows, position 0 holds the empty view.
        TestServer.until(() -> vm.mCollectList.isEmpty() && adapter.getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
        // Reads the list straight from the server to show the delete reached it.
        assertTrue(ApiClient.getService().getCollectList(AppPrefs.getToken()).blockingFirst().getData().isEmpty());
        screen.destroy(); // leaves the bus, which outlives the test
    }
}
