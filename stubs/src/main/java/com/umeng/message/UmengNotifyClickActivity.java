// Stand-in for the Umeng push SDK (com.umeng.message), which no package registry serves: it accepts
// every call and does nothing further; no device token is registered and no message ever arrives.
package com.umeng.message;

import android.app.Activity;

import com.umeng.message.entity.UMessage;

/**
 * Screen a vendor push channel opens when its notification is tapped; the SDK would hand it the
 * message through onMessage. No message arrives through the stand-in, so onMessage is never called.
 */
public class UmengNotifyClickActivity extends Activity {
    public void onMessage(UMessage msg) {
    }
}
