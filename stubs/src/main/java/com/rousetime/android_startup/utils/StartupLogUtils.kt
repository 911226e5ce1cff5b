// Stand-in for android-startup's StartupLogUtils (com.rousetime.android_startup.utils), which no package
// registry serves here: the start-up log.
package com.rousetime.android_startup.utils

import android.util.Log

object StartupLogUtils {
    private const val TAG = "StartupTrack"

    fun d(block: () -> String) {
        Log.d(TAG, block())
    }
}
