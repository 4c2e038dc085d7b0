/*
 * Drives the hot list tab of MainActivity against the in-process API server. It covers search,
 * clearing the search, paging on scroll, opening an item's detail, sharing it, and a share
 * reported while the server is down. Two more tests cover an empty first page, which must show the
 * adapter's empty view, and a refresh pulled while page 2 is still on its way. Every wait polls
 * the view model's mMainHotEntities through TestServer.until, since answers arrive on the main
 * looper.
 */
package com.lanmetec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmetec.app.R;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.kit.ShareDialogKit;
import com.lanmetec.app.ui.content.DetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class HotTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void hotTab() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainViewModel vm = activity.getViewModel();
        HotFragment hot = MainTest.fragment(activity, HotFragment.class);
        activity.getBinding().tvMessage.performClick();
        TestServer.until(() -> vm.mMainHotEntities.size() >= 20);

        hot.getBinding().searchEditText.setText("张医生");
        hot.getBinding().searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search by this publisher yields 8 items, and the last of them carries that
        // publisher.
        TestServer.until(() -> vm.mMainHotEntities.size() == 8);
        assertEquals("张医生", vm.mMainHotEntities.get(7).getPnspublisher());
        // an empty search lists everything again, and a scroll to the end loads page 2
        RecyclerView list = hot.getBinding().recyclerView;
        hot.getBinding().searchEditText.setText("");
        hot.getBinding().searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.until(() -> vm.mMainHotEntities.size() == 20);
        // A scroll to position 20, just past page 1, triggers load-more, and the 6 extra items
        // make the whole list of 26.
        list.scrollToPosition(20);
        TestServer.until(() -> vm.mMainHotEntities.size() == 26);
        list.scrollToPosition(0);
        // After scrolling back, the holder for position 0 exists only once a layout pass has run,
        // hence the wait.
        TestServer.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(26, detail.getIntExtra("pnsId", 0));

        // share: the dialog's WeChat button shares, "shareSuccess" reaches the server
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share_button).performClick();
        TestServer.until(() -> shareDialog(activity) != null);
        shareDialog(activity).getDialog().findViewById(R.id.share_weixin).performClick();
        // The server's list endpoint, searched for the shared item, is read to see its share
        // count.
        String url = server.server.getBaseUrl() + "content/list?search=" + java.net.URLEncoder.encode("如何读懂体检报告", "UTF-8");
        // main screens of earlier test classes stay on the bus and report the share too
        TestServer.until(() -> read(url).matches(".*\"pnssharenum\":[1-9].*"));
        // the shared link carries the item, not the user's session
        Method link = ShareDialogKit.class.getDeclaredMethod("buildShareUrl", String.class);
        // buildShareUrl is private, so it is reached by reflection, and as a static method it is
        // invoked with a null receiver.
        link.setAccessible(true);
        String shared = (String) link.invoke(null, "26");
        assertTrue(shared.startsWith("https://") && shared.endsWith("pnsid=26"));
        assertFalse(shared.contains("token"));

        // a share the server cannot hear of is dropped quietly
        List<Throwable> crashes = new ArrayList<>();
        // Errors that no subscriber handles go to RxJavaPlugins, so collecting them shows whether
        // the failed share report escaped.
        RxJavaPlugins.setErrorHandler(crashes::add);
        server.server.stop();
        vm.requestShareSuccess("26");
        // The test pumps the looper, waits for the network failure on the io thread, and pumps
        // again so that any delivery back on the main looper is also seen.
        TestServer.until(() -> true);
        Thread.sleep(300);
        TestServer.until(() -> true);
        // Restores the default handler so later tests are not affected.
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void emptyFirstPageShowsTheEmptyView() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainViewModel vm = activity.getViewModel();
        HotFragment hot = MainTest.fragment(activity, HotFragment.class);
        TestServer.until(() -> vm.mMainHotEntities.size() >= 20);
        vm.mHotDotSearchContent.set("没有这样的内容");
        // The search text set above matches nothing, so the refreshed first page is empty.
        vm.refreshHotDotList();
        RecyclerView.Adapter adapter = hot.getBinding().recyclerView.getAdapter();
        TestServer.until(() -> vm.mMainHotEntities.isEmpty() && !hot.getBinding().swipeRefresh.isRefreshing());
        // With no data, BaseQuickAdapter reports a single item, which is its empty view.
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
    }

    /** A pull while page 2 is on its way: the late page is dropped and the list is page 1 alone. */
    @Test
    public void refreshDropsALoadMoreStillOnItsWay() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainViewModel vm = activity.getViewModel();
        TestServer.until(() -> vm.mMainHotEntities.size() == 20);
        vm.requestHotDotList();
        Thread.sleep(300); // page 2's answer waits on the main looper
        vm.refreshHotDotList();
        // Gives the refresh answer time to arrive as well, so the single pump below handles both
        // answers.
        Thread.sleep(300);
        TestServer.until(() -> true);
        // Only the fresh page 1 remains, which shows that page 2's late answer was not appended.
        assertEquals(20, vm.mMainHotEntities.size());
        assertEquals(26, vm.mMainHotEntities.get(0).getPnsid());
    }

    private static DialogFragment shareDialog(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Any DialogFragment whose dialog exists counts, so this finds the share dialog once
            // it is shown.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        }
        return null;
    }

    private static String read(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // With the \A delimiter, next returns the whole stream as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
