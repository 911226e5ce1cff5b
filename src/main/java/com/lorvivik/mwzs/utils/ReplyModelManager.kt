package com.lorvivik.mwzs.utils

/**
 * The "sent from" label of the reply box: the phone's model.
 */
object ReplyModelManager {

    @JvmStatic
    fun getReplyModelLabel(): String = DeviceInfo.model
}
