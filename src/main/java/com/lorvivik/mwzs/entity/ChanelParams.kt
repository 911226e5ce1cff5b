/*
 * Builds channel request parameters whose defaults come from device info, the channel name and the
 * current timestamp. During construction, the init block copies eight fields into a map and passes
 * it, along with the game channel name, to SignUtils.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.SignUtils

data class ChanelParams(
    val dev_id: String = DeviceInfo.deviceId,
    val and_id: String? = DeviceInfo.androidId,
    val uuid: String = DeviceInfo.androidIdMd5,
    var sign: String = "",
    var target_url: String = "",
    var stat_type: String = "",
    val ts: String = CommonUtils.currentTimestamp(),
    var package_name: String = "",
    val ch: String = CommonUtils.getChannelName(),
) : BaseEntity() {

    init {
        // the sign is always computed from the other fields, overriding any passed-in value
        val map = HashMap<String, String>()
        map["ts"] = ts
        map["dev_id"] = dev_id
        // A null and_id becomes the text "null" through toString, and that text is what gets
        // signed.
        map["and_id"] = and_id.toString()
        map["uuid"] = uuid
        map["package_name"] = package_name
        map["ch"] = ch
        map["stat_type"] = stat_type
        map["target_url"] = target_url

        sign = SignUtils.signParams(map, GameConstants.getChannelName())
    }

}
