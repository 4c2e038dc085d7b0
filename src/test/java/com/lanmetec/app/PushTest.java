/*
 * Checks that a message delivered through the Umeng PushAgent becomes exactly one notification,
 * carrying the message's title and text on a channel named default, and that this channel is
 * registered with the NotificationManager.
 */
package com.lanmetec.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void deliveredMessageShowsOnTheDefaultChannel() {
        Context app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).deliver(new UMessage("新课程", "新课程已上线"));
        // Delivery is posted to the main looper, and idle runs it so the notification exists
        // before the manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("default", shown.get(0).getChannelId());
        assertEquals("新课程", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("新课程已上线", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("default", manager.getNotificationChannel("default").getId());
    }
}
