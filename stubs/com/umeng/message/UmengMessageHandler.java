/**
 * Stand-in for Umeng Push's UmengMessageHandler: handleMessage shows the notification that
 * getNotification builds (nothing when it returns null).
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private static int notificationId = 1;

    public void handleMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(notificationId++, notification);
        }
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
