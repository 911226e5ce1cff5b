// Stand-in for the Umeng push SDK (com.umeng.message), which no package registry serves: it accepts
// every call and does nothing further; no device token is registered and no message ever arrives.
package com.umeng.message;

/** Answer to enable or disable; never called, as no server is asked. */
public interface IUmengCallback {
    void onSuccess();

    void onFailure(String failureCode, String failureMessage);
}
