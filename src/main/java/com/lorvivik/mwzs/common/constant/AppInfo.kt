package com.lorvivik.mwzs.common.constant

import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.utils.ChannelUtils
import com.lorvivik.mwzs.utils.CommonUtils

/**
 * The channels of this install: [channel] is the store channel of the build, [channel2] the SDK
 * channel written into the APK (what the SDK and gift requests are signed with).
 */
object AppInfo {

    @JvmStatic
    val channel: String
        get() = CommonUtils.getChannelName()

    private val sdkChannel: String by lazy { ChannelUtils.getChannel(SLApp.context) }

    @JvmStatic
    val channel2: String
        get() = sdkChannel

    @JvmStatic
    @JvmName("channel2Value")
    fun getChannel2(): String = sdkChannel

    /** The same SDK channel, for the request parameters. */
    object ChannelInfo {
        @JvmStatic
        val channel2: String
            get() = AppInfo.channel2
    }
}
