/**
 * Stand-in for Umeng Push's PushAgent. register answers onSuccess with a device token made here;
 * aliases are kept in memory per type; deliver(UMessage) (a hook for tests and the start script)
 * hands a message to the handler set by setMessageHandler, and click(UMessage) to the click
 * handler. Callbacks run on the main looper.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PushAgent {

    private static PushAgent sInstance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Set<String>> aliases = new HashMap<>();
    private String deviceToken;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        String token = deviceToken;
        handler.post(() -> callback.onSuccess(token));
    }

    public String getRegistrationId() {
        return deviceToken;
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        Set<String> set = aliases.get(type);
        if (set == null) {
            set = new HashSet<>();
            aliases.put(type, set);
        }
        set.add(alias);
        handler.post(() -> callback.onMessage(true, "alias added"));
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        Set<String> set = aliases.get(type);
        boolean removed = set != null && set.remove(alias);
        handler.post(() -> callback.onMessage(removed, removed ? "alias deleted" : "alias not found"));
    }

    /** Test hook: the aliases of one type. */
    public Set<String> getAliases(String type) {
        Set<String> set = aliases.get(type);
        return set == null ? new HashSet<>() : new HashSet<>(set);
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setDisplayNotificationNumber(int number) {
    }

    /** Test hook: a push message arrives and goes to the message handler on the main looper. */
    public void deliver(UMessage msg) {
        handler.post(() -> messageHandler.handleMessage(context, msg));
    }

    /** Test hook: the user taps the notification of a message. */
    public void click(UMessage msg) {
        handler.post(() -> clickHandler.dealWithCustomAction(context, msg));
    }
}
