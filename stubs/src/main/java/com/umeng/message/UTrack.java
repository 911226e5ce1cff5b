// Stand-in for the Umeng push SDK (com.umeng.message), which no package registry serves: it accepts
// every call and does nothing further; no device token is registered and no message ever arrives.
package com.umeng.message;

public final class UTrack {
    private UTrack() {
    }

    /** Answer to an alias call; never called, as no server is asked. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
