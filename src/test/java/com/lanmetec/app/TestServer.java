package com.lanmetec.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.UserSessionKit;
import com.lanmetec.server.ApiServer;

import org.junit.rules.ExternalResource;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in API server in-process on a free port and points the app's API setting at it.
 * Use as a JUnit @Rule; {@link #until} runs the main looper until the app has handled an answer.
 */
public class TestServer extends ExternalResource {

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = new ApiServer(0);
        server.start();
        System.setProperty("lanmetec.api.url", server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Logs the demo user in as LoginViewModel does: token, profile from the server, push alias. */
    public static void logIn() {
        String token = ApiClient.getService().login("13800000000", "123456", "1").blockingFirst().getData().getToken();
        AppPrefs.setToken(token);
        UserSessionKit.updateUserInfo(ApiClient.getService()
                .updateUserInfo(token, null, null, null, null, null, null).blockingFirst().getData());
        App.getInstance().addUserAlias();
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Moves the main looper's clock too: a pending layout holds back posted answers until a
            // frame runs.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 5 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
