/*
 * Registers and unregisters a receiver for package install and removal broadcasts. Each
 * regInstallReceiver call should be matched by unRegReceiver with the same context and receiver.
 */
package com.lorvivik.mwzs.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * 广播相关工具类
 */

object IntentUtils {

    /**
     * 注册安装/卸载应用广播
     */
    fun regInstallReceiver(context: Context, receiver: BroadcastReceiver, priority: Int = 0) {
        val regBroadCastIntentFilter = IntentFilter()
        regBroadCastIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        regBroadCastIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Priority only orders delivery among receivers of ordered broadcasts; it defaults to 0.
        regBroadCastIntentFilter.priority = priority
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        regBroadCastIntentFilter.addDataScheme("package")
        context.registerReceiver(receiver, regBroadCastIntentFilter)
    }

    /**
     * 注销广播
     */
    fun unRegReceiver(context: Context, receiver: BroadcastReceiver) {
        context.unregisterReceiver(receiver)
    }
}
