package com.lorvivik.mwzs.utils

import android.os.Build

/**
 * The device fields that the app's signed requests carry.
 */
object ReplyTemplates {

    @JvmStatic
    fun maker(): String = DeviceInfo.manufacturer

    @JvmStatic
    fun mobileModel(): String = DeviceInfo.model

    /** The device's id for the server: its Android ID. */
    @JvmStatic
    fun machineCode(): String = DeviceInfo.androidId

    @JvmStatic
    fun systemVersion(): String = Build.VERSION.RELEASE
}
