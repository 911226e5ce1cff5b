/*
 * Registers a broadcast receiver for app install, removal and replacement events, and unregisters
 * it again. Callers may pass either priority constant.
 */
package com.lorvivik.mwzs.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

object PackageReceiverRegistrar {

    const val HIGH_PRIORITY: Int = 200
    const val MEDIUM_PRIORITY: Int = 100

    fun registerPackageReceiver(context: Context, packageReceiver: BroadcastReceiver, priority: Int = 0){
        val filter = IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED")
        filter.addAction("android.intent.action.PACKAGE_REMOVED")
        filter.addAction("android.intent.action.PACKAGE_REPLACED")
        filter.priority = priority
        // Needed because these broadcasts carry a package: data URI; without a scheme the filter
        // would match none of them.
        filter.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter)
    }

    fun unregisterPackageReceiver(context: Context, packageReceiver: BroadcastReceiver) {
        context.unregisterReceiver(packageReceiver)
    }

}
