package com.lorvivik.mwzs.utils

/**
 * Debug log lines of the ad and search screens (printed only with BuildConfig.Log_Switch).
 */
object AppLogger {

    @JvmStatic
    fun log(tag: String, msg: String?) = LogUtils.d(tag, msg)
}
