/*
 * Launches the app's launcher activity under Robolectric from a plain main method. It prints the
 * visible texts of the first screen and saves a 1080 by 1920 PNG of it. main starts a local
 * ApiServer on a free port unless an API URL is already set, runs launch as a one-test JUnit
 * class, and exits with the result. launch resolves the activity from the package manager, runs it
 * through setup, lets the main looper settle, then walks and draws the view tree.
 */
package com.lanmetec.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetec.server.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host: the stand-in API server from stubs/, then Robolectric with the real
 * App, and the manifest's launcher activity. Prints the texts the first screen shows and writes a
 * screenshot to target/start.png. Run through the README's start command (not a test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) throws Exception {
        // This is set before JUnit starts Robolectric, which reads it when it loads the Android
        // jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        ApiServer server = null;
        // An API URL given as a system property wins, and then no server is started or stopped
        // here.
        if (System.getProperty("lanmetec.api.url") == null) {
            server = new ApiServer(0);
            server.start();
            System.setProperty("lanmetec.api.url", server.getBaseUrl());
        }
        System.out.println("API server: " + System.getProperty("lanmetec.api.url"));
        // runClasses honours the RunWith annotation, so launch runs inside the Robolectric
        // sandbox, which a direct call from main would not have.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        if (server != null) server.stop();
        // The exit code is 0 only if launch passed; the traces of any failures were printed above.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name comes from the manifest's launcher intent, so no activity class is fixed
        // here.
        Class<?> first = Class.forName(launcher.getComponent().getClassName());
        ActivityController<?> controller = Robolectric.buildActivity(first.asSubclass(android.app.Activity.class), launcher).setup();
        // Runs whatever is posted within the next 500 ms of looper time, so short delayed startup
        // work has run before the screen is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View root = controller.get().getWindow().getDecorView();
        System.out.println("Screen: " + first.getName());
        printTexts(root);
        // Exact specs give the tree a fixed size that matches the bitmap, so the draw fills the
        // whole image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // Creates target when it is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view skips its whole subtree, so the texts of hidden views are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
