/*
 * Three wrappers pick the broadcast action, and sendMsg builds an intent with the int "key" and
 * string "content" extras.
 */
package com.rensania.acceleratorsdk.utils;

import android.content.Context;
import android.content.Intent;

public class MsgUtis {

    public static void sendMsg2Service(Context cx, int what, String content) {
        sendMsg(cx, Constants.BROADCAST_ACTION_SERVICE, what, content);
    }

    public static void sendMsg2UI(Context cx, int what, String content) {
        sendMsg(cx, Constants.BROADCAST_ACTION_ACTIVITY, what, content);
    }

    public static void sendMsg2UI1(Context cx, int what, String content) {
        sendMsg(cx, Constants.BROADCAST_ACTION_ACTIVITY1, what, content);
    }

    public static void sendMsg(Context cx, String action, int what, String content) {
        try {
            Intent i = new Intent();
            i.setAction(action);
            // Delivery is limited to receivers in this app's package. Any exception is printed and
            // swallowed, so a failed send is silent to the caller.
            i.setPackage(cx.getApplicationContext().getPackageName());
            i.putExtra("key", what);
            i.putExtra("content", content);
            cx.sendBroadcast(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
