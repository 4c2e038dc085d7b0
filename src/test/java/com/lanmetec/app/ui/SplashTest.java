/*
 * Tests the launcher activity. The manifest's launch intent must resolve to SplashActivity. On a
 * first open it shows a three-page guide whose enter button appears only on the last page. On
 * later opens it shows a five-second countdown that leads to login or to main, depending on the
 * stored token. The countdown test swaps RxJava's computation scheduler for a TestScheduler, so
 * seconds pass only when the test advances it, and resetClock undoes the swap after every test.
 */
package com.lanmetec.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanmetec.app.App;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.ui.login.LoginActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * A virtual clock that moves only on advanceTimeBy. It has effect only after it is installed
     * as the computation scheduler.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetClock() {
        // RxJavaPlugins hooks are static. Without this reset, the scheduler handler would carry
        // over into later tests in the same JVM.
        RxJavaPlugins.reset();
    }

    /** Starts the manifest's launcher activity with its launch intent. */
    private SplashActivity launch() {
        // Asks the package manager for the package's launch intent, so the test starts whatever
        // the manifest marks as launcher and then asserts that it is SplashActivity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return (SplashActivity) activity;
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsGuideAndEnterOnLastPage() {
        SplashActivity activity = launch();
        // Launching also prepares app-wide state: a notification channel with id "default" and a
        // box store.
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("default"));
        assertNotNull(App.getBoxStore());
        assertEquals(3, activity.getBinding().guideViewPager.getAdapter().getCount());
        activity.getBinding().guideViewPager.setCurrentItem(1);
        // Idling for one second lets delayed main-looper work after the page change run before the
        // button's visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, activity.getBinding().enterButton.getVisibility());
        activity.getBinding().guideViewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.getBinding().enterButton.getVisibility());
        activity.getBinding().enterButton.performClick();
        // The enter tap clears firstOpen, which sends the next launch down the countdown path.
        assertFalse(AppPrefs.prefs().getBoolean("firstOpen", true));
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchCountsDownFromFiveAndTapSkips() {
        // The handler must be installed before launch so the countdown subscribes on the virtual
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        AppPrefs.prefs().putBoolean("firstOpen", false);
        SplashActivity loggedOut = launch();
        // "5 秒" is read before any virtual time passes. The tap then skips straight to login,
        // since no token is stored yet.
        assertEquals("5 秒", loggedOut.getBinding().countDownText.getText().toString());
        loggedOut.getBinding().countDownText.performClick();
        assertEquals(LoginActivity.class.getName(), next(loggedOut));

        // Logs in through ApiClient's service against the test server and stores the token, so the
        // second launch counts down to MainActivity.
        AppPrefs.setToken(ApiClient.getService().login("demo", "123456", "1").blockingFirst().getData().getToken());
        SplashActivity loggedIn = launch();
        // After 1 second the text reads 4. After 3 more seconds (4 in total) the activity is not
        // finishing. The fifth second starts MainActivity and finishes the splash. Each advance is
        // followed by a looper idle so main-thread updates are applied.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4 秒", loggedIn.getBinding().countDownText.getText().toString());
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loggedIn.isFinishing());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(loggedIn));
        assertTrue(loggedIn.isFinishing());
    }
}
