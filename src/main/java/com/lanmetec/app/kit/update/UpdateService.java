package com.lanmetec.app.kit.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.lanmetec.app.R;
import com.lanmetec.app.kit.NotificationKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import xuqk.github.zlibrary.basekit.log.LogKit;
import xuqk.github.zlibrary.basekit.util.AppKit;

public class UpdateService extends Service {

    /**
     * One id for the whole lifecycle, so the progress, error and cancel calls all act on the same
     * notification.
     */
    private int NOTIFY_ID = 1001;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private OkHttpClient httpClient;
    private String downloadUrl;
    private String apkFileName;
    private String downloadDir;
    private String versionName;

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // A restart of the service after its process was killed brings no intent, so nothing to
        // download.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        versionName = intent.getStringExtra(UpdateDialogHelper.KEY_VERSION_NAME);
        // The file name is built from the version name, so each version gets its own file in the
        // folder.
        apkFileName = "ExampleApp_" + versionName + ".apk";
        downloadUrl = intent.getStringExtra(UpdateDialogHelper.KEY_DOWNLOAD_URL);
        downloadDir = getApplicationContext().getExternalCacheDir()
                .getAbsolutePath()
                + File.separator
                + "update";
        // Must come before the call is enqueued, because the response and failure callbacks use
        // the builder and manager set here.
        showDownloadNotification();
        Request downloadRequest = new Request.Builder()
                .url(downloadUrl)
                .build();
        // With enqueue, the callbacks below run on an OkHttp background thread rather than the
        // main thread.
        buildHttpClient()
                .newCall(downloadRequest)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        showDownloadError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // An error answer's body is no installer.
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("download failed: HTTP " + response.code());
                            }
                            // Reading the body here pulls bytes through the interceptor's
                            // ProgressResponseBody, so the notification advances during this copy.
                            saveApkFile(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showDownloadError(e);
                        }
                    }
                });
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Built on first use, then reused for later downloads by this service instance.
     */
    private OkHttpClient buildHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // wraps the response body so download progress is reported
            builder.addNetworkInterceptor(chain -> {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse
                        .newBuilder()
                        .body(new ProgressResponseBody(originalResponse, new UpdateProgressListener(UpdateService.this)))
                        .build();
            });
            httpClient = builder.build();
        }
        return httpClient;
    }

    private void saveApkFile(Response response) throws Exception {
        // The body is copied 2048 bytes at a time.
        byte[] buffer = new byte[2048];
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            File downloadFolder = new File(downloadDir);
            if (!downloadFolder.exists()) {
                downloadFolder.mkdirs();
            }
            File apkFile = new File(downloadFolder, apkFileName);
            // A separator in the version name puts the file in a subfolder, so its canonical
            // parent no longer equals the update folder and the name is refused before any file is
            // opened.
            File apkParent = apkFile.getCanonicalFile().getParentFile();
            if (apkParent == null || !apkParent.equals(downloadFolder.getCanonicalFile())) {
                throw new IOException("Invalid apk file name: " + apkFileName);
            }
            inputStream = response.body().byteStream();
            outputStream = new FileOutputStream(apkFile);
            int bytesRead;
            // read returns -1 once the body is exhausted, which ends the copy.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            // The installer is only called after the whole body has been written and flushed.
            installApk();
        } finally {
            // Either is still null when the file name check or the file's opening failed.
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    private void installApk() {
        cancelNotification();
        AppKit.installApk(getApplicationContext(), downloadDir + File.separator + apkFileName);
        // Stops the service once the installer has been handed the file path.
        this.stopSelf();
    }

    private void showDownloadError(Exception e) {
        Intent resumeIntent = new Intent(this, UpdateService.class);
        resumeIntent.putExtra(UpdateDialogHelper.KEY_DOWNLOAD_URL, downloadUrl);
        resumeIntent.putExtra(UpdateDialogHelper.KEY_VERSION_NAME, versionName);
        // The retry intent repeats the original extras, so a tap restarts the whole flow in
        // onStartCommand.
        PendingIntent resumeDownloadIntent = PendingIntent.getService(this, 0, resumeIntent, PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentText("下载失败，请点击重试")
                .setOngoing(false)
                .setContentIntent(resumeDownloadIntent);
        notificationManager.notify(NOTIFY_ID, notificationBuilder.build());
        LogKit.d(e.getMessage());
    }

    private void showDownloadNotification() {
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NotificationKit.DEFAULT_CHANNEL_ID)
                .setTicker(getString(R.string.ticker))
                .setSmallIcon(R.drawable.denglu_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle("正在下载更新")
                .setContentText("0%")
                .setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setProgress(100, 0, false);
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFY_ID, notificationBuilder.build());
    }

    /**
     * Runs on the thread reading the body. The value is 0 to 100, matching the maximum of 100
     * given to setProgress.
     */
    public void updateProgress(Integer progress) {
        notificationBuilder.setContentText(progress + "%");
        notificationBuilder.setProgress(100, progress, false);
        notificationManager.notify(NOTIFY_ID, notificationBuilder.build());
    }

    private void cancelNotification() {
        notificationManager.cancel(NOTIFY_ID);
    }
}
