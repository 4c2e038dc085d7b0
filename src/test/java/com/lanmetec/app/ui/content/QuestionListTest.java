/*
 * Tests QuestionListActivity in the two modes its intent selects: a questionType with a title, or
 * a searchContent query. The tests cover the toolbar title, newest-first order, collect toggling
 * with its toast, detailPageCollect bus events, opening a detail with id and position, paging by
 * load-more, a logged-out collect that opens login, and the empty view for a search with no
 * results. open aims an extras-only intent at the activity and sets it up.
 */
package com.lanmetec.app.ui.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmetec.app.R;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.data.entity.ListItemEntity;
import com.lanmetec.app.ui.MainTest;
import com.lanmetec.app.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import xuqk.github.zlibrary.basekit.BusProvider;

@RunWith(RobolectricTestRunner.class)
public class QuestionListTest {

    @Rule
    public TestServer server = new TestServer();

    private static QuestionListActivity open(Intent intent) {
        // setClass adds the target component to an intent that held only extras. The activity is
        // then built and taken through setup.
        return Robolectric.buildActivity(QuestionListActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), QuestionListActivity.class)).setup().get();
    }

    @Test
    public void categoryListCollectsAndOpensDetail() {
        TestServer.logIn();
        QuestionListActivity activity = open(new Intent().putExtra("questionType", 1).putExtra("title", "法律\n咨询"));
        // The toolbar shows the title with its line break removed.
        assertEquals("法律咨询", activity.getBinding().toolbar.getTitleText().getText().toString());
        RecyclerView list = activity.getBinding().swipeRecyclerView.getRecyclerView();
        BaseQuickAdapter<ListItemEntity, ?> adapter = (BaseQuickAdapter) list.getAdapter();
        // Category 1 holds 9 items, fewer than one page, so no load-more is involved.
        TestServer.until(() -> adapter.getData().size() == 9);
        List<ListItemEntity> rows = adapter.getData();
        // newest first: row 0 is item 9, not collected; item 1 (row 8) is collected
        assertEquals(9, rows.get(0).getPnsid());
        assertEquals(1, rows.get(8).getFouce());

        // rows is the adapter's own list, so the until conditions see the server's reply applied
        // to row 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collect).performClick();
        TestServer.until(() -> rows.get(0).getFouce() == 1);
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collect).performClick();
        TestServer.until(() -> rows.get(0).getFouce() == 0);

        // a collect made on a detail page: +id collects the row, -id uncollects it
        BusProvider.getBus().post("detailPageCollect", 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.get(4).getFouce());
        BusProvider.getBus().post("detailPageCollect", -1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.get(8).getFouce());

        // Row 2 is item 7 (9 - 2). The intent carries pnsId 7 and the adapter position 2.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("pnsId", 0));
        assertEquals(2, detail.getIntExtra("position", -1));
    }

    @Test
    public void searchListPagesAndLoggedOutCollectOpensLogin() {
        // No login here, which is why the collect tap at the end opens login.
        QuestionListActivity activity = open(new Intent().putExtra("searchContent", "讲解"));
        assertEquals("讲解", activity.getBinding().toolbar.getTitleText().getText().toString());
        RecyclerView list = activity.getBinding().swipeRecyclerView.getRecyclerView();
        BaseQuickAdapter<ListItemEntity, ?> adapter = (BaseQuickAdapter) list.getAdapter();
        // page 1 brings 20; scrolled to the end, the load-more brings the last 6
        TestServer.until(() -> adapter.getData().size() == 20);
        // Position 20 is past the last of the first 20 rows, and reaching it triggers the
        // load-more for page 2.
        list.scrollToPosition(20);
        TestServer.until(() -> adapter.getData().size() == 26);

        // Scrolling back and idling lays out row 0 again, so its view holder exists for the click.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyView() {
        QuestionListActivity activity = open(new Intent().putExtra("searchContent", "没有这样的内容"));
        RecyclerView.Adapter adapter = activity.getBinding().swipeRecyclerView.getRecyclerView().getAdapter();
        // This waits for the refresh to end rather than for a row count, because an empty result
        // gives no count to wait on.
        TestServer.until(() -> !activity.getBinding().swipeRecyclerView.isRefreshing());
        // With no data the adapter reports a single item, the empty view.
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
    }
}
