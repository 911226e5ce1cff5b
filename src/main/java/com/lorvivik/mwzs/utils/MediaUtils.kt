package com.lorvivik.mwzs.utils

/**
 * The distribution channel that statistics report the app under.
 */
object MediaUtils {

    @JvmStatic
    fun channel(): String = CommonUtils.getChannelName()
}
