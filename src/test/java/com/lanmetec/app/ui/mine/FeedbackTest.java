/*
 * Checks the feedback screen: a commit without a session opens login, a commit with a session but
 * no content shows a toast, and a commit with contact and content uploads and finishes the screen.
 * The about and help actions each start AboutActivity with their own intent, and each page is
 * filled from the server's text for its type, with the help page hiding the phone row.
 */
package com.lanmetec.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lanmetec.app.R;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void feedbackNeedsLoginAndContentThenCloses() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        FeedbackViewModel vm = activity.getViewModel();
        vm.commitFeedback(null);
        // There is no session yet, so the commit opens the login screen instead of sending.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestServer.logIn();
        vm.commitFeedback(null);
        // The toast is read with no wait, so the empty-content check answers at once and the
        // screen stays open.
        assertEquals(activity.getString(R.string.empty_feedback), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        vm.mConnection.set("13800000000");
        vm.mFeedbackContent.set("播放很流畅");
        vm.commitFeedback(null);
        // The upload answers asynchronously, so the success toast is read only once the screen is
        // finishing.
        TestServer.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutAndHelpShowTheServerTextOfTheirType() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        feedback.getViewModel().aboutUs(null);
        // The captured intent is launched by hand so the page can load its text.
        Intent about = shadowOf(feedback).getNextStartedActivity();
        AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        TestServer.until(() -> aboutPage.getBinding().content.getText().toString().startsWith("我们为您提供"));
        assertEquals("400-000-0000", aboutPage.getBinding().mobileNumber.getText().toString());
        assertEquals("10000", aboutPage.getBinding().wxNumber.getText().toString());

        feedback.getViewModel().help(null);
        Intent help = shadowOf(feedback).getNextStartedActivity();
        AboutActivity helpPage = Robolectric.buildActivity(AboutActivity.class, help).setup().get();
        TestServer.until(() -> helpPage.getBinding().content.getText().toString().startsWith("1. 在首页选择分类"));
        // Only the about page shows the phone row.
        assertTrue(helpPage.getBinding().mobileLayout.getVisibility() == View.GONE);
    }
}
