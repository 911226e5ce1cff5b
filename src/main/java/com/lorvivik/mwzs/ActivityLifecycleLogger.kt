/*
 * Logs each activity's creation and resumption as warnings under one tag, naming the activity's
 * class; the other lifecycle callbacks do nothing. SLApp registers one instance in its main
 * process.
 */
package com.lorvivik.mwzs

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.lorvivik.mwzs.utils.LogUtils

class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // javaClass.name is the fully qualified class name, so activities with the same simple
        // name in different packages are told apart.
        LogUtils.warning("活动","onCreate=${activity.javaClass.name}")
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
    override fun onActivityDestroyed(activity: Activity) {
    }
    override fun onActivityResumed(activity: Activity) {
        LogUtils.warning("活动","onResumed=${activity.javaClass.name}")
    }
    override fun onActivityStarted(activity: Activity) {
    }
    override fun onActivityStopped(activity: Activity) {
    }
    override fun onActivityPaused(activity: Activity) {
    }
}
