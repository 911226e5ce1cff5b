// Stand-in for the Umeng push SDK (com.umeng.message), which no package registry serves: it accepts
// every call and does nothing further; no device token is registered and no message ever arrives.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

/**
 * What a tap on a push notification does. No message ever arrives through the stand-in, so no
 * tap reaches these; the defaults still do what their names say where that needs no SDK data.
 */
public class UmengNotificationClickHandler {
    /** Opens the app at its launcher screen. */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Opens the screen a message names; stand-in messages name none. */
    public void openActivity(Context context, UMessage msg) {
    }

    /** Opens the address a message names; stand-in messages name none. */
    public void openUrl(Context context, UMessage msg) {
    }

    /** Handles a message with the app's own action; left to the app. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
