/*
 * Drives LoginActivity through Robolectric against the TestServer rule by typing an account and
 * password into the binding and calling the view model's login. It then checks what follows: the
 * next started activity, the values saved in AppPrefs, the loginStatus bus event, a push alias,
 * and the toast shown on refusal. typeIn builds the screen and fills both fields, and
 * toastAfterLogin adds the check that a refused login starts no activity. The nextStarted and
 * toast helpers come from RegisterTest in the same package. The third-party case taps two icons in
 * turn: an unknown account is sent to RegisterActivity and a known one goes straight to
 * MainActivity.
 */
package com.lanmetec.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.lanmetec.app.R;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.data.entity.UserInfoEntity;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.ui.MainActivity;
import com.umeng.message.PushAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import xuqk.github.zlibrary.basekit.BusProvider;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * Bus subscriber that records every UserInfoEntity posted under the loginStatus tag, so a test
     * can wait for the event and inspect it after registering an instance.
     */
    public static class LoginEvents {
        final List<UserInfoEntity> posted = new ArrayList<>();

        @Subscribe(tags = {@Tag("loginStatus")})
        public void onLogin(UserInfoEntity user) {
            posted.add(user);
        }
    }

    /**
     * Starts a fresh LoginActivity through its full lifecycle and sets both text fields directly
     * on the binding; the caller triggers the login.
     */
    private static LoginActivity typeIn(String account, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.getBinding().etAccount.setText(account);
        activity.getBinding().etPassword.setText(password);
        return activity;
    }

    private static String toastAfterLogin(String account, String password) {
        LoginActivity activity = typeIn(account, password);
        // Passes null as login's argument and returns the toast text that RegisterTest.toast reads
        // after waiting for a toast and checking that no dialog is left showing.
        String toast = RegisterTest.toast(() -> activity.getViewModel().login(null));
        // A refused login must not have started any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        return toast;
    }

    @Test
    public void goodPairLogsInAndOpensMain() {
        LoginEvents events = new LoginEvents();
        // Registered before the login so the posted event cannot be missed; the finally block
        // unregisters it even when an assertion fails, because the bus is shared beyond this test.
        BusProvider.getBus().register(events);
        try {
            LoginActivity activity = typeIn("13800000000", "123456");
            activity.getViewModel().login(null);
            RegisterTest.nextStarted(activity, MainActivity.class);
            assertTrue(AppPrefs.getToken() != null);
            assertEquals("13800000000", AppPrefs.getMobile());
            assertEquals("演示用户", AppPrefs.getUserNick());
            // The count is waited for rather than asserted at once, so an event that arrives after
            // MainActivity has started is still caught.
            TestServer.until(() -> events.posted.size() == 1);
            assertEquals("演示用户", events.posted.get(0).getUsernick());
            // Only the presence of the alias under the hlxh_type type is checked.
            assertTrue(PushAgent.getInstance(RuntimeEnvironment.getApplication()).getAliases("hlxh_type").contains("1hlxh"));
        } finally {
            BusProvider.getBus().unregister(events);
        }
    }

    @Test
    public void badInputIsRefusedAndWrongPasswordShowsServerMessage() {
        // The first two refusals are compared with app string resources and the third with the
        // server's own message text, all read through toastAfterLogin.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty_account), toastAfterLogin("", "123456"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wrong_password), toastAfterLogin("demo", "12345"));
        assertEquals("账号或密码错误", toastAfterLogin("demo", "654321"));
        // None of the three failed attempts stored a token.
        assertNull(AppPrefs.getToken());
    }

    @Test
    public void thirdPartyUnknownOpensRegisterAndKnownLogsIn() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // The ivQqLogin account is unknown to the server, so registration opens with its open id,
        // third-party type "2" and sex "1" as extras.
        activity.getBinding().ivQqLogin.performClick();
        Intent register = RegisterTest.nextStarted(activity, RegisterActivity.class);
        assertEquals("qq-openid-0001", register.getStringExtra(RegisterActivity.EXTRA_THIRD_OPEN_ID));
        assertEquals("2", register.getStringExtra(RegisterActivity.EXTRA_THIRD_TYPE));
        assertEquals("1", register.getStringExtra(RegisterActivity.SEX));

        // The ivWxLogin account is already known, so the tap logs straight in and stores the
        // server's nick.
        activity.getBinding().ivWxLogin.performClick();
        RegisterTest.nextStarted(activity, MainActivity.class);
        assertEquals("演示用户", AppPrefs.getUserNick());
    }
}
