/*
 * Walks a password reset from the login screen through the find-password, reset and success
 * screens, then logs in with the new password. Each screen's started intent is taken with
 * RegisterTest's nextStarted and handed to buildActivity, so the screens are chained by the
 * intents they actually start. Toast texts returned by the toast helper are compared with string
 * resources. The verify code is read back from the server's record of codes sent for "2" and this
 * phone.
 */
package com.lanmetec.app.ui.login;

import static com.lanmetec.app.ui.login.RegisterTest.nextStarted;
import static com.lanmetec.app.ui.login.RegisterTest.string;
import static com.lanmetec.app.ui.login.RegisterTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanmetec.app.R;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    private static final String PHONE = "13800000000";

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void resetWithReceivedCodeThenLogInWithNewPassword() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.getViewModel().forgetPassword(null);
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class,
                nextStarted(login, FindPasswordActivity.class)).setup().get();
        find.getBinding().phoneNumberEdit.setText(PHONE);
        assertEquals(string(R.string.verify_code_send_success), toast(() -> find.getViewModel().getVerifyCode(null)));
        String code = server.server.sentCode("2", PHONE);
        // Picks a code certain to differ from the real one (4321 if the real one is 1234,
        // otherwise 1234), so the wrong-code path runs whatever code was sent.
        find.getViewModel().mVerifyCode.set(code.equals("1234") ? "4321" : "1234");
        assertEquals(string(R.string.wrong_verify_code), toast(() -> find.getViewModel().nextStep(null)));
        // A rejected code must start no activity.
        assertNull(shadowOf(find).getNextStartedActivity());
        find.getViewModel().mVerifyCode.set(code);
        find.getViewModel().nextStep(null);
        Intent reset = nextStarted(find, PasswordResetActivity.class);
        assertEquals(PHONE, reset.getStringExtra(PasswordResetActivity.EXTRA_MOBILE));

        PasswordResetActivity resetActivity = Robolectric.buildActivity(PasswordResetActivity.class, reset).setup().get();
        PasswordResetViewModel vm = resetActivity.getViewModel();
        // confirm is tried in this order: empty user name, then the password "abc", then a
        // confirmation that differs. Each failure shows its own toast before the matching pair
        // finally goes through.
        assertEquals(string(R.string.empty_username), toast(() -> vm.confirm(null)));
        vm.mUserName.set("demo");
        resetActivity.getBinding().etNewPassword.setText("abc");
        assertEquals(string(R.string.invalid_password), toast(() -> vm.confirm(null)));
        resetActivity.getBinding().etNewPassword.setText("654321");
        vm.mConfirmPassword.set("654320");
        assertEquals(string(R.string.diff_password), toast(() -> vm.confirm(null)));
        vm.mConfirmPassword.set("654321");
        vm.confirm(null);
        // The success screen's hint text confirms the reset, and its confirm button returns to
        // login.
        Intent success = nextStarted(resetActivity, SuccessActivity.class);
        SuccessActivity successActivity = Robolectric.buildActivity(SuccessActivity.class, success).setup().get();
        assertEquals(string(R.string.reset_success), successActivity.getBinding().successHintText.getText().toString());
        successActivity.getBinding().confirmButton.performClick();
        nextStarted(successActivity, LoginActivity.class);

        // A fresh login using the phone and the new password reaches MainActivity, which shows the
        // server applied the reset.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        again.getBinding().etAccount.setText(PHONE);
        again.getBinding().etPassword.setText("654321");
        again.getViewModel().login(null);
        nextStarted(again, MainActivity.class);
    }
}
