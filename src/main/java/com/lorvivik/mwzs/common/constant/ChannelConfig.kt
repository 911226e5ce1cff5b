package com.lorvivik.mwzs.common.constant

/**
 * The SDK channel that signed app requests carry.
 */
object ChannelConfig {

    @JvmStatic
    fun channel(): String = AppInfo.channel2
}
