/*
 * Sets up process-wide state when the application starts: multidex, leak detection, one ObjectBox
 * store, Umeng analytics, sharing and push. onCreate stores the static instance and box store that
 * getInstance and getBoxStore return. It then calls initPush, which registers the device and
 * attaches an alias built from the saved user key. A lifecycle callback tracks the most recently
 * resumed ZActivity for getCurrentActivity. addUserAlias and logout add and remove that same alias
 * under the type hlxh_type, so they rely on pushAgent having been set by onCreate.
 */
package com.lanmetec.app;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;

import com.squareup.leakcanary.LeakCanary;
import com.lanmetec.app.data.entity.UserInfoEntity;
import com.lanmetec.app.data.local.database.LookPercentEntityModel;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.NotificationKit;
import com.lanmetec.app.kit.UserSessionKit;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.objectbox.BoxStore;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.basekit.log.LogKit;
import xuqk.github.zlibrary.baseui.ZActivity;

public class App extends Application {
    private static App sInstance;
    private static BoxStore sBoxStore;
    private ZActivity currentActivity;
    private PushAgent pushAgent;

    {
        // Instance initializer: runs when the Application object is constructed, before
        // attachBaseContext and onCreate, so the WeChat and QQ keys are set before UMShareAPI.get
        // is called.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here rather than in onCreate so classes kept in secondary dex files can load
        // before any other startup code runs.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // When LeakCanary.isInAnalyzerProcess(this) is true, nothing below runs. In that process
        // sInstance, sBoxStore and pushAgent stay null.
        if (LeakCanary.isInAnalyzerProcess(this)) return;
        LeakCanary.install(this);
        sInstance = this;
        // Built once per process; every caller of getBoxStore shares this store.
        sBoxStore = LookPercentEntityModel.createModel().androidContext(this).build();
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", null, 1, "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.setLogEnabled(true);
        Config.DEBUG = true;
        UMShareAPI.get(this);
        initPush();
        initPlaceholder();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only ZActivity instances are tracked; resuming any other activity leaves the
                // previous ZActivity as current.
                if (activity instanceof ZActivity) {
                    currentActivity = (ZActivity) activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the tracked activity itself is destroyed. Example: A (a
                // ZActivity) resumes, then B (not a ZActivity) resumes; destroying B keeps A as
                // current.
                if (activity == currentActivity) {
                    currentActivity = null;
                }
            }
        });
    }

    private void initPlaceholder() {
    }

    /**
     * Returns null when called before onCreate has run.
     */
    public static App getInstance() {
        return sInstance;
    }

    public static BoxStore getBoxStore() {
        return sBoxStore;
    }

    /**
     * May be null when no ZActivity has been resumed yet or the tracked one was destroyed; it may
     * also be an activity that is paused or stopped.
     */
    public ZActivity getCurrentActivity() {
        return currentActivity;
    }

    private void initPush() {
        pushAgent = PushAgent.getInstance(this);
        // The emitter is not used; the Observable only serves to run register on a newly created
        // thread.
        Observable.create(emitter -> {
            pushAgent.register(new IUmengRegisterCallback() {

                @Override
                public void onSuccess(String deviceToken) {
                    LogKit.d("UPush deviceToken: " + deviceToken);
                    // Once a device token exists, the device is tagged with the saved user key as
                    // an alias of type hlxh_type; logout deletes the same key and type.
                    pushAgent.addAlias(AppPrefs.getUserKey(), "hlxh_type", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            LogKit.d(isSuccess + ":alias:" + message);
                        }
                    });
                }

                @Override
                public void onFailure(String errCode, String errDesc) {
                    LogKit.d("Upush deviceToken failed: " + errCode + ":" + errDesc);
                }
            });
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe();
        // onAppStart and the channel creation run right away on this thread, without waiting for
        // registration to finish.
        pushAgent.onAppStart();
        // The channel is created before the message handler is installed, because each
        // notification built below targets NotificationKit.DEFAULT_CHANNEL_ID.
        NotificationKit.createNotificationChannel();
        UmengMessageHandler messageHandler = new UmengMessageHandler(){
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                return new NotificationCompat.Builder(context, NotificationKit.DEFAULT_CHANNEL_ID)
                        .setTicker(getString(R.string.ticker))
                        .setSmallIcon(R.drawable.denglu_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(msg.title)
                        .setContentText(msg.text)
                        .setAutoCancel(true)
                        .build();
            }
        };
        pushAgent.setMessageHandler(messageHandler);
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler(){
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // No extra handling is added; custom actions go to the superclass behavior.
                super.dealWithCustomAction(context, msg);
            }
        };
        pushAgent.setNotificationClickHandler(notificationClickHandler);
        pushAgent.setDisplayNotificationNumber(0);
    }

    /**
     * The user key is read before clearUserInfo, so deleteAlias removes the alias that was added.
     * Subscribers see the logged-out event before the alias removal is sent.
     */
    public void logout() {
        String userKey = AppPrefs.getUserKey();
        UserSessionKit.clearUserInfo();
        BusProvider.getBus().post("loginStatus", new UserInfoEntity());
        pushAgent.deleteAlias(userKey, "hlxh_type", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogKit.d(isSuccess + ":deleteAlias:" + message);
            }
        });
    }
    /**
     * Attaches the alias for whatever user key AppPrefs holds at call time; pushAgent must already
     * have been set by onCreate.
     */
    public void addUserAlias() {
        pushAgent.addAlias(AppPrefs.getUserKey(), "hlxh_type", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogKit.d(isSuccess + ":alias:" + message);
            }
        });
    }
}
