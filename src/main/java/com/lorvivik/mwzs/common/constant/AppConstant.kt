package com.lorvivik.mwzs.common.constant

import com.lorvivik.mwzs.utils.CommonUtils

/**
 * The channel the analytics SDK is started with.
 */
object AppConstant {

    @JvmStatic
    fun getChannel(): String = CommonUtils.getChannelName()
}
