package com.lanmetec.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanmetec.app.TestServer;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void goodPairLogsInAndOpensMain() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.getBinding().etAccount.setText("13800000000");
        activity.getBinding().etPassword.setText("123456");
        activity.getViewModel().login(null);
        TestServer.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", AppPrefs.getMobile());
    }
}
