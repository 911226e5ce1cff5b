// Stand-in for the Umeng push SDK (com.umeng.message), which no package registry serves: it accepts
// every call and does nothing further; no device token is registered and no message ever arrives.
package com.umeng.message;

import android.content.Context;

/** The push client of the app: settings are kept, calls to the push server are dropped. */
public class PushAgent {
    /** Looked up by the Umeng common jar's UMConfigure.init: a push SDK without it is older than 6.2.0 and gets a toast. */
    public static boolean isZyb;

    private static PushAgent instance;

    private final Context context;
    private final TagManager tagManager = new TagManager();
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void enable(IUmengCallback callback) {
    }

    public void disable(IUmengCallback callback) {
    }

    public void setAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
    }

    /** Name of the notification channel push notifications use: the app's name. */
    public String getNotificationChannelName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
