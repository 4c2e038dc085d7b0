/*
 * Registers the app's single notification channel and exposes the system NotificationManager. On
 * Android 8.0 and later, createNotificationChannel needs to run before notifications are posted
 * with DEFAULT_CHANNEL_ID.
 */
package com.lanmetec.app.kit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.lanmetec.app.App;

public class NotificationKit {

    /**
     * Channel id that notifications must reference; DEFAULT_CHANNEL_NAME is the label users see in
     * system settings.
     */
    public static final String DEFAULT_CHANNEL_ID = "default";

    public static final String DEFAULT_CHANNEL_NAME = "系统消息";

    public static void createNotificationChannel() {

        // Channels exist only from API 26; on older versions the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String id = DEFAULT_CHANNEL_ID;
            // 用户可以看到的通知渠道的名字.
            CharSequence name = DEFAULT_CHANNEL_NAME;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            channel.enableLights(true);
            // Private visibility shows the notification on a secure lock screen but hides its
            // content.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setLightColor(Color.argb(255,157,220,75));
            channel.setShowBadge(true);
            // 最后在notificationManager中创建该通知渠道
            NotificationManager notificationManager = getNotificationManager();
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static NotificationManager getNotificationManager() {
        return ((NotificationManager) App.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
