// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads), which no package registry serves: no ad is
// ever loaded; a rewarded video load answers "no ad" through onAdFailed, posted to the main looper as
// the real SDK answers asynchronously.
package com.baidu.mobads.sdk.api;

/** What device data the app lets the SDK read; the stand-in reads nothing either way. */
public final class MobadsPermissionSettings {
    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionLocation(boolean allowed) {
    }

    public static void setPermissionStorage(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }
}
