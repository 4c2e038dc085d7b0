/*
 * Covers the registration screen and its view model: requesting a verification code, the countdown
 * that runs on an RxJava TestScheduler installed as the computation scheduler, the city picker
 * dialog, the client checks in order, and the server refusing a wrong code. It also holds the
 * package's shared helpers. nextStarted waits for the next started intent and returns it, and
 * toast runs an action and returns the toast it raised; both end by checking that no dialog is
 * left showing. The full flows register, reach SuccessActivity and then MainActivity, log out, and
 * sign in again, checking what AppPrefs keeps. resetClock removes the scheduler hook after each
 * test.
 */
package com.lanmetec.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetec.app.App;
import com.lanmetec.app.R;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.ui.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Phone number used for every code request and registration in this class; the server's sent
     * code is looked up by it.
     */
    private static final String PHONE = "13900000001";

    @Rule
    public TestServer server = new TestServer();

    @After
    public void resetClock() {
        // Clears the computation scheduler handler that the countdown tests install, so later
        // tests get the default schedulers back.
        RxJavaPlugins.reset();
    }

    /**
     * Waits until the activity has started something, then consumes that intent and checks its
     * target class by name. peek leaves the intent in place and get removes it, so a later call
     * waits for a new start.
     */
    static Intent nextStarted(Activity activity, Class<?> expected) {
        TestServer.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertNoDialogShowing();
        return next;
    }

    /** The loading dialog is gone once the answer is handled. */
    static void assertNoDialogShowing() {
        // Runs queued main-looper work first, so a dismiss posted by the answer handler has
        // already happened when the dialogs are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Every dialog shown so far must now be hidden, not only the latest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    static String toast(Runnable action) {
        // Cleared first so a toast from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        action.run();
        TestServer.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNoDialogShowing();
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string,
     * returning the first match or null; for a view that is not a ViewGroup the loop condition
     * fails at once.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Asks for the code (its countdown runs on the given clock), picks the first city, fills the form. */
    private void fillForm(RegisterViewModel vm, TestScheduler clock, String userName) {
        vm.mPhoneNumber.set(PHONE);
        assertEquals(string(R.string.verify_code_send_success), toast(() -> vm.getVerifyCode(null)));
        // One second on the test clock moves the countdown from 180 to 179, and idling the main
        // looper delivers that tick to the observable field.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(179, vm.mCountdown.get());
        assertFalse(vm.mCountdownFinished.get());
        // The picker fills itself asynchronously, so the wait is for the confirm button's text to
        // appear in the latest dialog, not just for a dialog to exist.
        vm.selectCity(null);
        TestServer.until(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        // Confirming without scrolling keeps the first entry in each column, which gives this city
        // string.
        assertEquals("北京市北京市东城区", vm.mLocateCity.get());
        vm.mUserName.set(userName);
        vm.mPassword.set("abcdef");
        vm.mPasswordConfirm.set("abcdef");
        // The code is read back from the test server for type "1" and PHONE, so it matches
        // whatever was sent.
        vm.mVerifyCode.set(server.server.sentCode("1", PHONE));
    }

    @Test
    public void registerThenLogOutAndLogInAgain() {
        TestScheduler clock = new TestScheduler();
        // Every request for a computation scheduler now returns this clock, so the countdown moves
        // only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        fillForm(activity.getViewModel(), clock, "newuser");
        activity.getViewModel().confirm(null);
        Intent success = nextStarted(activity, SuccessActivity.class);
        // An int extra tells SuccessActivity which success it reports; the default of -1 would
        // show the extra was absent.
        assertEquals(SuccessActivity.TYPE_REGISTER, success.getIntExtra(SuccessActivity.TYPE, -1));
        // The recorded intent is launched by hand, since Robolectric only records started
        // activities.
        SuccessActivity successActivity = Robolectric.buildActivity(SuccessActivity.class, success).setup().get();
        assertEquals(string(R.string.register_success_content), successActivity.getBinding().successHintText.getText().toString());
        successActivity.getBinding().confirmButton.performClick();
        nextStarted(successActivity, MainActivity.class);
        // After 1 + 179 = 180 seconds the countdown has finished, and a finished countdown shows
        // 180 again.
        clock.advanceTimeBy(179, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getViewModel().mCountdownFinished.get());
        assertEquals(180, activity.getViewModel().mCountdown.get());

        // Logging out clears the token, and signing in with the new password fills AppPrefs from
        // what the server kept for the registration, including the push setting "0".
        App.getInstance().logout();
        assertNull(AppPrefs.getToken());
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.getBinding().etAccount.setText(PHONE);
        login.getBinding().etPassword.setText("abcdef");
        login.getViewModel().login(null);
        nextStarted(login, MainActivity.class);
        assertEquals("newuser", AppPrefs.getUserNick());
        assertEquals(PHONE, AppPrefs.getMobile());
        assertEquals("北京市北京市东城区", AppPrefs.getAddress());
        assertEquals("0", AppPrefs.getPushMsg());
    }

    @Test
    public void thirdPartyRegisterThenSignsIn() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.getBinding().ivQqLogin.performClick();
        Intent intent = nextStarted(login, RegisterActivity.class);
        // The registration screen is built from the intent of the third-party tap, so it carries
        // that account's extras.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        fillForm(activity.getViewModel(), clock, "qquser");
        activity.getViewModel().confirm(null);
        nextStarted(activity, SuccessActivity.class);
        // After a third-party registration the stored nick is "qq user" plus four characters, not
        // the "qquser" typed in the form, and the sex comes from the third-party extra.
        assertTrue(AppPrefs.getUserNick().matches("qq user.{4}"));
        assertEquals("1", AppPrefs.getSex());

        App.getInstance().logout();
        // The same open id is now linked to PHONE, so a second tap signs straight in.
        login.getBinding().ivQqLogin.performClick();
        nextStarted(login, MainActivity.class);
        assertEquals(PHONE, AppPrefs.getMobile());
    }

    @Test
    public void checksRunInOrderAndWrongCodeShowsServerMessage() {
        RegisterViewModel vm = Robolectric.setupActivity(RegisterActivity.class).getViewModel();
        // With no phone set, a code request is refused.
        assertEquals(string(R.string.wrong_phone_number), toast(() -> vm.getVerifyCode(null)));
        // Each confirm shows the first check that fails, so fixing the fields one at a time walks
        // the order: user name, password, password match, phone, code length, city.
        assertEquals(string(R.string.empty_username), toast(() -> vm.confirm(null)));
        vm.mUserName.set("someone");
        vm.mPassword.set("abc");
        assertEquals(string(R.string.invalid_password), toast(() -> vm.confirm(null)));
        vm.mPassword.set("abcdef");
        vm.mPasswordConfirm.set("abcdeg");
        assertEquals(string(R.string.diff_password), toast(() -> vm.confirm(null)));
        vm.mPasswordConfirm.set("abcdef");
        assertEquals(string(R.string.wrong_phone_number), toast(() -> vm.confirm(null)));
        vm.mPhoneNumber.set(PHONE);
        vm.mVerifyCode.set("12");
        assertEquals(string(R.string.wrong_verify_code), toast(() -> vm.confirm(null)));
        vm.mVerifyCode.set("1234");
        assertEquals(string(R.string.empty_city), toast(() -> vm.confirm(null)));
        vm.mLocateCity.set("北京市北京市东城区");
        assertEquals(string(R.string.verify_code_send_success), toast(() -> vm.getVerifyCode(null)));
        // Chooses a four-digit code that always differs from the one sent, so it passes the client
        // checks and is refused by the server with its own message.
        vm.mVerifyCode.set(server.server.sentCode("1", PHONE).equals("1234") ? "4321" : "1234");
        assertEquals("验证码错误", toast(() -> vm.confirm(null)));
        assertNull(AppPrefs.getToken());
    }
}
