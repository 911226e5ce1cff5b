package com.lorvivik.mwzs.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * The state of the network connection.
 */
object NetUtils {

    private fun activeNetworkType(context: Context): Int? {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo ?: return null
        return if (info.isConnected) info.type else null
    }

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean = activeNetworkType(context) == ConnectivityManager.TYPE_WIFI

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = activeNetworkType(context) != null
}
