/** Stand-in for Umeng Push's UmengNotificationClickHandler: called when a push notification is tapped. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
