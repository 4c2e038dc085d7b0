/*
 * Checks the watch history screen. Rows come from the test server grouped under a today header and
 * an earlier header, with the watched percent taken from the local LookPercentEntity box. The
 * tests cover tapping rows, progress carried back from the detail page, and the edit, select and
 * delete flow that removes the rows together with their headers. mHistoryList holds header entries
 * and item entries in display order, so four entries are two headers and two items. A second test
 * rewrites the server's record times through reflection to show that the today cut-off is 24 hours
 * before now.
 */
package com.lanmetec.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lanmetec.app.R;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.local.database.LookPercentEntity;
import com.lanmetec.app.data.local.database.LookPercentEntityBoxProvider;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.ui.MainActivity;
import com.lanmetec.app.ui.content.DetailActivity;
import com.lanmetec.server.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void historyShowsSectionsEditsAndDeletes() throws Exception {
        TestServer.logIn();
        // Local progress for content 2, which its row shows as 25 percent (30000 / 120000).
        LookPercentEntityBoxProvider.getBox().put(new LookPercentEntity(2, 120000, 30000));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup(); // stores the detail page's progress
        ActivityController<HistoryActivity> screen = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity activity = screen.get();
        HistoryViewModel vm = activity.getViewModel();
        // The four entries are a today header, content 2, an earlier header and content 12.
        TestServer.until(() -> vm.mHistoryList.size() == 4);
        assertEquals("今天", vm.mHistoryList.get(0).header);
        assertEquals(2, vm.mHistoryList.get(1).t.getPnsid());
        assertEquals(25, vm.mHistoryList.get(1).t.getScanPercent());
        assertEquals("更早", vm.mHistoryList.get(2).header);
        assertEquals(12, vm.mHistoryList.get(3).t.getPnsid());

        // a refresh replaces the rows
        vm.refreshListData();
        Thread.sleep(300);
        TestServer.until(() -> true);
        assertEquals(4, vm.mHistoryList.size());

        // item tap opens the detail page, a header tap nothing; the progress watched there shows
        // as a percent
        RecyclerView list = activity.getBinding().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // A header tap must start nothing, so the pending intent is compared by identity before
        // and after the tap.
        Intent before = shadowOf(activity).peekNextStartedActivity();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertSame(before, shadowOf(activity).peekNextStartedActivity());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("pnsId", 0));
        ActivityController<DetailActivity> page = Robolectric.buildActivity(DetailActivity.class, detail).setup();
        // Half the seek bar range; once the page closes, content 12's row shows 50 percent.
        page.get().getBinding().seekBar.setMax(1000);
        page.get().getBinding().seekBar.setProgress(500);
        page.pause().stop().destroy();
        TestServer.until(() -> vm.mHistoryList.get(3).t.getScanPercent() == 50);

        // edit, select all, confirm: the rows go from the list and the server, both headers with
        // them, and the empty view shows
        activity.getBinding().toolbar.getRightTextView().performClick();
        assertEquals(activity.getString(R.string.complete), activity.getBinding().toolbar.getRightTextView().getText().toString());
        vm.selectAll(null);
        // Select all checks only item rows: two, not four.
        assertEquals(2, vm.mCheckedList.size());
        vm.requestDelete(null);
        Session.confirmDialog();
        TestServer.until(() -> vm.mCheckedList.isEmpty());
        // Both headers went with their items, leaving nothing.
        assertTrue(vm.mHistoryList.isEmpty());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, list.getAdapter().getItemViewType(0));
        assertTrue(ApiClient.getService().getHistoryList(AppPrefs.getToken()).blockingFirst().getData().isEmpty());

        // opened again with no history, the lone "today" header is dropped and the empty view shows
        screen.destroy();
        ActivityController<HistoryActivity> reopened = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity again = reopened.get();
        RecyclerView.Adapter<?> adapter = again.getBinding().recyclerView.getAdapter();
        // Exactly one adapter item, and it is the empty view, so no header is left on its own.
        TestServer.until(() -> adapter.getItemCount() == 1 && adapter.getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
        assertTrue(again.getViewModel().mHistoryList.isEmpty());
        reopened.destroy(); // leaves the bus, which outlives the test
        main.destroy();
    }

    /** "Today" is the last 24 hours, not the calendar day: 23 h ago is today, 25 h ago is earlier. */
    @Test
    public void todayIsTheLastTwentyFourHours() throws Exception {
        // Reaches into the server's private history list to set each record's add time relative to
        // now.
        Field field = ApiServer.class.getDeclaredField("history");
        field.setAccessible(true);
        List<JsonObject> records = (List<JsonObject>) field.get(server.server);
        long now = System.currentTimeMillis();
        for (JsonObject record : records) {
            // Content 2 is set to 25 hours ago (90,000,000 ms) and every other record to 23 hours
            // ago (82,800,000 ms), so the order reverses: content 12 falls under today and content
            // 2 under earlier.
            long hoursAgo = record.get("associatedid").getAsInt() == 2 ? 25 : 23;
            record.addProperty("rrecordaddtime", now - hoursAgo * 3600000L);
        }
        TestServer.logIn();
        ActivityController<HistoryActivity> screen = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryViewModel vm = screen.get().getViewModel();
        TestServer.until(() -> vm.mHistoryList.size() == 4);
        assertEquals("今天", vm.mHistoryList.get(0).header);
        assertEquals(12, vm.mHistoryList.get(1).t.getPnsid());
        assertEquals("更早", vm.mHistoryList.get(2).header);
        assertEquals(2, vm.mHistoryList.get(3).t.getPnsid());
        screen.destroy();
    }
}
