// Stand-in for the ByteDance GroMore mediation ad SDK (com.bytedance.msdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's failure callback,
// posted to the main looper as the real SDK answers asynchronously.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the SDK. The stand-in has no settings to fetch, so its "config" counts as loaded
 * as soon as initialize has run. Registered callbacks are told once, on the main looper, after
 * initialize (at once if it already ran), unless they were unregistered before their turn.
 * Loads then answer "no ad".
 */
public final class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> WAITING = new ArrayList<>();
    private static boolean initialized;

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig config) {
        synchronized (WAITING) {
            initialized = true;
        }
        postTell();
    }

    public static boolean configLoadSuccess() {
        synchronized (WAITING) {
            return initialized;
        }
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        boolean ready;
        synchronized (WAITING) {
            if (!WAITING.contains(callback)) {
                WAITING.add(callback);
            }
            ready = initialized;
        }
        if (ready) {
            postTell();
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (WAITING) {
            WAITING.remove(callback);
        }
    }

    /** Banner support for Unity hosts; nothing to set up in the stand-in. */
    public static void initUnityForBanner(Activity activity) {
    }

    private static void postTell() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<GMSettingConfigCallback> due;
            synchronized (WAITING) {
                due = new ArrayList<>(WAITING);
                WAITING.clear();
            }
            for (GMSettingConfigCallback callback : due) {
                callback.configLoad();
            }
        });
    }
}
