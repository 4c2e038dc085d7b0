/*
 * Robolectric tests of MainActivity's home screen against the TestServer rule. Each test builds
 * its own activity, waits until the main view model has loaded from the server, then clicks home
 * views and reads the intents the activity recorded, or posts bus events and checks the view model
 * and the local box. The static fragment helper finds a hosted fragment by type and is also used
 * by the other UI test classes. State outside the activity lives in the static bus and box
 * getters.
 */
package com.lanmetec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;

import com.lanmetec.app.TestServer;
import com.lanmetec.app.data.local.database.LookPercentEntity;
import com.lanmetec.app.data.local.database.LookPercentEntityBoxProvider;
import com.lanmetec.app.data.local.database.LookPercentEntityInfo;
import com.lanmetec.app.ui.content.DetailActivity;
import com.lanmetec.app.ui.content.QuestionListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import xuqk.github.zlibrary.basekit.BusProvider;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * Walks the fragments the support manager currently holds and returns the first that is an
     * instance of the requested type, subclasses included. If none matches, it fails the test with
     * an AssertionError instead of returning null, so callers can chain getBinding() straight onto
     * the result.
     */
    static <F extends Fragment> F fragment(MainActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void homeTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainViewModel vm = activity.getViewModel();
        // The fragment is looked up right after setup, before any data arrives. Its binding is the
        // one every later click goes through.
        MainFragment home = fragment(activity, MainFragment.class);
        // 26 items: page 1 brings 20, the load-more at the list's end the last 6
        TestServer.until(() -> vm.mMainPageRecommendEntities.size() == 26 && vm.mTitleBlock3.get() != null
                && vm.mAdImageUrl.get() != null);
        // endsWith makes the check ignore whatever prefix comes before the image path.
        assertTrue(vm.mAdImageUrl.get().endsWith("img/ad1.png"));
        // block 1 breaks after 2 characters, blocks 2 and 3 after 6 (a shorter title stays whole)
        assertEquals("法律\n咨询", vm.mTitleBlock1.get());
        assertEquals("职场技能提升\n与规划", vm.mTitleBlock2.get());
        assertEquals("家庭健康", vm.mTitleBlock3.get());

        // Each getNextStartedActivity call removes and returns the oldest recorded start. Every
        // click must therefore be followed by exactly one read, or a later assert would see the
        // wrong intent.
        home.getBinding().block2Layout.performClick();
        Intent block = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionListActivity.class.getName(), block.getComponent().getClassName());
        assertEquals(2, block.getIntExtra("questionType", 0));
        assertEquals("职场技能提升\n与规划", block.getStringExtra("title"));

        home.getBinding().searchBar.setText("律师");
        // Sending IME_ACTION_SEARCH imitates the keyboard's search key, which opens the question
        // list with the typed text as searchContent.
        home.getBinding().searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("律师", search.getStringExtra("searchContent"));

        // The expected pnsId is read from the view model's list instead of being fixed, so the
        // check holds whatever the server returns at position 1.
        home.getBinding().recommendRecyclerview.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(vm.mMainPageRecommendEntities.get(1).getPnsid(), detail.getIntExtra("pnsId", 0));

        // a refresh replaces the list with page 1, and load-more reaches page 2 again
        vm.mMainPageRecommendEntities.remove(0);
        // Removing one item first makes the refresh observable. The list drops to 25, and only a
        // replacement by page 1 plus the load-more brings it back to 26 with id 26 at index 0.
        vm.refreshHotRecommendList();
        TestServer.until(() -> vm.mMainPageRecommendEntities.size() == 26
                && vm.mMainPageRecommendEntities.get(0).getPnsid() == 26);

        // The bottom tabs map to pager pages: mine is page 2 and message is page 1. The page is
        // read right after each click, with no looper idle in between.
        activity.getBinding().tvMine.performClick();
        assertEquals(2, activity.getBinding().mainPager.getCurrentItem());
        activity.getBinding().tvMessage.performClick();
        assertEquals(1, activity.getBinding().mainPager.getCurrentItem());
    }

    @Test
    public void detailCollectSignAndSavedProgressReachMain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainViewModel vm = activity.getViewModel();
        // Both lists must hold their first page before posting, because the like counts asserted
        // below are those of index 0 in each list.
        TestServer.until(() -> vm.mMainPageRecommendEntities.size() >= 20 && vm.mMainHotEntities.size() >= 20);
        // +id raises the item's like count in both lists, -id lowers it
        BusProvider.getBus().post("detailPageCollect", 26);
        BusProvider.getBus().post("detailPageCollect", 26);
        BusProvider.getBus().post("detailPageCollect", -26);
        // Idling the main looper lets the handlers of the three posts run before the asserts. Two
        // posts of +26 and one of -26 net +1, which leaves a count of 1 in both lists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, vm.mMainPageRecommendEntities.get(0).getPnslikenum());
        assertEquals(1, vm.mMainHotEntities.get(0).getPnslikenum());

        // a second progress for the same item updates the stored one
        BusProvider.getBus().post("lookPercent", new LookPercentEntity(7, 60000, 1000));
        // The constructor takes pnsid, total duration and current time in that order, as
        // getCurrentTime returning 5000 shows.
        BusProvider.getBus().post("lookPercent", new LookPercentEntity(7, 60000, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        // Queries the box for rows whose pnsid equals 7. One row holding 5000 shows that the
        // second post replaced the first entry instead of adding a second.
        List<LookPercentEntity> saved = LookPercentEntityBoxProvider.getBox()
                .query().equal(LookPercentEntityInfo.pnsidProperty, 7).build().find();
        assertEquals(1, saved.size());
        assertEquals(5000, saved.get(0).getCurrentTime());
    }
}
