/*
 * Robolectric tests of the settings screen against the TestServer rule: the push switch round
 * trip, clearing the cache, the version check and logout; the switch being restored when its
 * request fails; and the KB/MB wording of the cache size. Results that arrive after the triggering
 * call are awaited with TestServer.until rather than asserted at once.
 */
package com.lanmetec.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanmetec.app.TestServer;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.ui.login.LoginActivity;
import com.umeng.message.PushAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void settingsSwitchPushClearCacheCheckVersionAndLogOut() throws IOException {
        TestServer.logIn();
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // 2048 bytes is exactly 2 KB, so the size text must read 2KB once getCacheSize has
        // recounted.
        write(new File(activity.getExternalCacheDir(), "a.tmp"), 2048);
        SettingViewModel vm = activity.getViewModel();
        vm.getCacheSize();
        TestServer.until(() -> "2KB".equals(vm.mCacheSize.get()));

        // the push switch shows the server's "1" as on; turned off, "0" is sent and stored
        assertTrue(activity.getBinding().pushSwitch.isChecked());
        activity.getBinding().pushSwitch.performClick();
        TestServer.until(() -> "0".equals(AppPrefs.getPushMsg()));
        assertFalse(vm.mPush.get());

        // clear cache after the confirm dialog
        activity.getBinding().cacheLayout.performClick();
        Session.confirmDialog();
        // An emptied cache reads 0K, the same text that a fresh cache folder gives in
        // cacheSizeText.
        TestServer.until(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()) && "0K".equals(vm.mCacheSize.get()));

        // the version tap with the current version on the server
        activity.getBinding().versionText.performClick();
        TestServer.until(() -> "已经是最新版啦！".equals(ShadowToast.getTextOfLatestToast()));

        // logout clears the session and the push alias, and opens the login screen
        String userKey = AppPrefs.getUserKey();
        assertTrue(PushAgent.getInstance(activity).getAliases("hlxh_type").contains(userKey));
        vm.logout(null);
        // Drains the main looper before the checks, so work posted by logout has run.
        Session.idle();
        assertNull(AppPrefs.getToken());
        assertFalse(PushAgent.getInstance(activity).getAliases("hlxh_type").contains(userKey));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // logged in again, the switch shows what was set
        TestServer.logIn();
        // The new screen is built after a second login, so the off state must survive logout.
        assertFalse(Robolectric.setupActivity(SettingActivity.class).getBinding().pushSwitch.isChecked());
    }

    @Test
    public void pushSwitchIsRestoredWhenTheServerFails() {
        TestServer.logIn();
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // Stopping the test server makes the switch's request fail.
        server.server.stop();
        activity.getBinding().pushSwitch.performClick();
        // Any toast marks the failure; its text is not checked.
        TestServer.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // Drains the looper so that the switch restore has run before the asserts.
        Session.idle();
        assertTrue(activity.getViewModel().mPush.get());
        assertTrue(activity.getBinding().pushSwitch.isChecked());
        // The stored value stays 1, matching the restored switch.
        assertEquals("1", AppPrefs.getPushMsg());
    }

    /** Whole KB under one MB, whole MB from there on; files in folders count too. */
    @Test
    public void cacheSizeText() throws IOException {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        SettingViewModel vm = activity.getViewModel();
        // No getCacheSize call comes before this check, so setting up the activity has already
        // counted the empty cache as 0K.
        TestServer.until(() -> "0K".equals(vm.mCacheSize.get()));
        // 512000 bytes is 500 × 1024, so the count shows 500KB; the file sits in a subfolder,
        // which must be counted too.
        write(new File(activity.getExternalCacheDir(), "dir/a.tmp"), 512000);
        vm.getCacheSize();
        TestServer.until(() -> "500KB".equals(vm.mCacheSize.get()));
        // Together with the first file this makes 3,500,000 bytes, about 3.34 MB, which shows as
        // whole megabytes: 3M.
        write(new File(activity.getExternalCacheDir(), "b.tmp"), 3500000 - 512000);
        vm.getCacheSize();
        TestServer.until(() -> "3M".equals(vm.mCacheSize.get()));
    }

    private static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
