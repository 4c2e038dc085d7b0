/*
 * Tests the mine tab of MainActivity. With a logged-in user and a stored first history title, the
 * first test checks the bound nick, history text and unread badge. It then checks that each row
 * opens its screen and that the loginStatus and userNickModify bus events rebind the header. The
 * second test checks that the header opens login when nobody is logged in. assertOpens pairs one
 * click with one read of the started activity.
 */
package com.lanmetec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetec.app.TestServer;
import com.lanmetec.app.data.entity.UserInfoEntity;
import com.lanmetec.app.databinding.MineFragmentBinding;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.ui.content.MsgActivity;
import com.lanmetec.app.ui.login.LoginActivity;
import com.lanmetec.app.ui.mine.CollectActivity;
import com.lanmetec.app.ui.mine.FeedbackActivity;
import com.lanmetec.app.ui.mine.HistoryActivity;
import com.lanmetec.app.ui.mine.PersonalInfoActivity;
import com.lanmetec.app.ui.mine.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xuqk.github.zlibrary.basekit.BusProvider;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void mineTabShowsTheUserAndOpensItsRows() {
        // The login and the history pref are set before setupActivity, so both are present when
        // the activity is created.
        TestServer.logIn();
        AppPrefs.prefs().putString("historyFirst", "失眠了怎么办");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainViewModel vm = activity.getViewModel();
        MineFragmentBinding mine = MainTest.fragment(activity, MineFragment.class).getBinding();
        activity.getBinding().tvMine.performClick();
        TestServer.until(() -> vm.mUnreadMsg.get() == 1);
        assertEquals("演示用户", mine.userNick.getText().toString());
        assertEquals("失眠了怎么办", mine.historyFirst.getText().toString());
        // The badge has no binding field of its own here. It is reached as child 1 of the unread
        // target's parent, so a change to that container's children breaks this cast or this
        // index.
        TextView badge = (TextView) ((ViewGroup) mine.unreadClickTarget.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // Each click is followed by its own read, so the six started screens are matched in click
        // order.
        assertOpens(activity, mine.userInfoLayout, PersonalInfoActivity.class);
        assertOpens(activity, mine.unreadClickTarget, MsgActivity.class);
        assertOpens(activity, mine.headClickTarget, FeedbackActivity.class);
        assertOpens(activity, mine.nickClickTarget, CollectActivity.class);
        assertOpens(activity, mine.historyClickTarget, HistoryActivity.class);
        assertOpens(activity, mine.settingsClickTarget, SettingActivity.class);

        UserInfoEntity other = new UserInfoEntity();
        other.setUsernick("新用户");
        other.setUserpic("http://localhost/head.png");
        // After the looper idles, a loginStatus post carrying a different user rebinds the nick
        // shown in the view and the head URL held in the view model.
        BusProvider.getBus().post("loginStatus", other);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新用户", mine.userNick.getText().toString());
        assertEquals("http://localhost/head.png", vm.mUserHead.get());
        BusProvider.getBus().post("userNickModify", "改过的昵称");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("改过的昵称", mine.userNick.getText().toString());
    }

    @Test
    public void loggedOutHeadOpensLogin() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertOpens(activity, MainTest.fragment(activity, MineFragment.class).getBinding().userInfoLayout,
                LoginActivity.class);
    }

    /**
     * Clicks the view and compares the class of the oldest recorded started intent. If the click
     * starts nothing, getNextStartedActivity returns null and the chained call throws a
     * NullPointerException instead of an assertion failure.
     */
    private static void assertOpens(MainActivity activity, View row, Class<?> screen) {
        row.performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
