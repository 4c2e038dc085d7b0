/*
 * Tests the in-app update flow against the in-process API server. A published higher version code
 * makes MainActivity show the update dialog. Confirming starts UpdateService, which downloads the
 * file into the external cache and opens the package installer. A failed or error download leaves
 * a retry notification whose tap restarts the service with the same extras, and nothing is
 * installed. ProgressResponseBody and the version-code check in UpdateDialogHelper are tested
 * directly.
 */
package com.lanmetec.app.kit.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.lanmetec.app.R;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is a field because the until lambda in the first test assigns it, which a local could
     * not allow.
     */
    private Intent install;

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        // Code 2 is above the installed code, which the last test shows to be 1, so the check that
        // MainActivity runs at start should offer it.
        server.server.publishUpdate(2, "1.1.0", "修复了一些问题");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the latest dialog is the update dialog, recognised by its title view.
        TestServer.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        main.destroy(); // leaves the bus, which outlives the test

        // Robolectric records the started service instead of running it, so the service is built
        // and started by hand next.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        // The assignment keeps the first started activity that is an ACTION_VIEW, so its type can
        // be checked below.
        TestServer.until(() -> (install = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(app.getExternalCacheDir(), "update/ExampleApp_1.1.0.apk");
        // The served file is 256 KiB, and the saved file must have exactly that length, so a
        // partial write fails here.
        assertEquals(256 * 1024, apk.length());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void failedDownloadShowsTheRetryNotification() {
        Intent start = new Intent(app, UpdateService.class)
                .putExtra(UpdateDialogHelper.KEY_DOWNLOAD_URL, server.server.getBaseUrl() + "files/lanmetec-1.0.0.apk")
                .putExtra(UpdateDialogHelper.KEY_VERSION_NAME, "1.0.0");
        // The server stops before the service starts, so the download fails on connecting.
        server.server.stop();
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        TestServer.until(() -> "下载失败，请点击重试".equals(text()));
        Notification retry = shadowOf(notifications()).getAllNotifications().get(0);
        // The notification's PendingIntent restarts UpdateService with the same version extra;
        // that restart is the retry.
        Intent again = shadowOf(retry.contentIntent).getSavedIntent();
        assertEquals(UpdateService.class.getName(), again.getComponent().getClassName());
        assertEquals("1.0.0", again.getStringExtra(UpdateDialogHelper.KEY_VERSION_NAME));
    }

    /** An error answer is no installer; a restart without its intent does nothing. */
    @Test
    public void errorAnswerShowsTheRetryNotificationAndIsNotInstalled() {
        Intent start = new Intent(app, UpdateService.class)
                .putExtra(UpdateDialogHelper.KEY_DOWNLOAD_URL, server.server.getBaseUrl() + "files/missing.apk")
                .putExtra(UpdateDialogHelper.KEY_VERSION_NAME, "9.9.9");
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        TestServer.until(() -> "下载失败，请点击重试".equals(text()));
        // An error status must neither open the installer nor leave a file under that version's
        // name.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(app.getExternalCacheDir(), "update/ExampleApp_9.9.9.apk").exists());

        // onStartCommand must return without throwing when given a null intent, which Android
        // passes when it restarts a sticky service.
        Robolectric.buildService(UpdateService.class).create().get().onStartCommand(null, 0, 2);
    }

    /** Progress is reported even when one read moves it by more than a point. */
    @Test
    public void progressFollowsLargeReads() throws Exception {
        Response response = new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/octet-stream"), new byte[1000])).build();
        List<Integer> reported = new ArrayList<>();
        // One readByteArray takes the 1000-byte body in a single read, jumping from 0 to 100
        // percent, and the listener must still get 100 exactly once.
        new ProgressResponseBody(response, reported::add).source().readByteArray();
        assertEquals(List.of(100), reported);
    }

    /** A dialog only for a higher version code; the same code toasts only when the user asked. */
    @Test
    public void updateCheckComparesVersionCodes() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        new UpdateDialogHelper(activity).checkForUpdate(false, 1, "x", "1.0.0", "log");
        // With a true condition, until only pumps the main looper once, so any posted toast or
        // dialog has appeared before the null checks.
        TestServer.until(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        new UpdateDialogHelper(activity).checkForUpdate(true, 1, "x", "1.0.0", "log");
        // The manual check at the same version shows its toast with no looper pump in between.
        assertEquals("已经是最新版啦！", ShadowToast.getTextOfLatestToast());
        new UpdateDialogHelper(activity).checkForUpdate(false, 2, "x", "1.1.0", "log");
        TestServer.until(() -> ShadowDialog.getLatestDialog() != null);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns the first notification's text, or null until one is posted, for polling in until.
     */
    private String text() {
        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(0).extras.getString(Notification.EXTRA_TEXT);
    }
}
