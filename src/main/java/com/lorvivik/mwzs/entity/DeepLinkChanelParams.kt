/*
 * Holds the parameters for an in-app jump: device IDs, timestamp and channel name are filled in by
 * default, and a sign is derived from them with the channel key.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.Constant
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.SignUtils
import java.util.HashMap

/**
 * des: 端内跳转SDK渠道传参
 */
data class DeepLinkChanelParams(
        val dev_id: String = DeviceInfo.deviceId,
        val and_id: String = DeviceInfo.androidId,
        val uuid: String = DeviceInfo.androidIdMd5,
        var sign: String = "",
        var gameId: String = "",
        var durl: String = "",
        val ts: String = CommonUtils.currentTimestamp(),
        var package_name: String = "",
        val ch: String = CommonUtils.getChannelName()
) : BaseEntity() {
    /**
     * This runs once at construction, so setting gameId, durl or package_name later leaves sign
     * matching the old values.
     */
    init {
        // the passed sign is always replaced by one computed from the other fields
        sign = SignUtils.getSign(HashMap<String, String>().apply {
            put("ts", ts)
            put("dev_id", dev_id)
            put("and_id", and_id)
            // The gameId property is signed under the key game_id.
            put("game_id", gameId)
            put("uuid", uuid)
            put("package_name", package_name)
            put("ch", ch)
            put("durl", durl)
        }, Constant.CHANNEL_KEY)
    }
}
