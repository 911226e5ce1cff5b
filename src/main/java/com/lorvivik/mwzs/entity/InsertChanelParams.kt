/*
 * Carries device, time, channel and package values for a request and signs them once during
 * construction; unless passed in, the ids come from DeviceInfo and the timestamp and channel from
 * CommonUtils.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.ParamsUtils

data class InsertChanelParams(
    val dev_id: String = DeviceInfo.deviceId,
    val and_id: String = DeviceInfo.androidId,
    val uuid: String = DeviceInfo.androidIdMd5,
    var sign: String = "",
    var durl: String = "",
    val ts: String = CommonUtils.currentTimestamp(),
    var package_name:String="",
    val ch: String = CommonUtils.getChannelName()
) : BaseEntity() {
    init {
        // The sign passed in is always replaced by one computed from the other fields
        val map = HashMap<String, String>()
        map["ts"] = ts
        map["dev_id"] = dev_id
        map["and_id"] = and_id
        map["uuid"] = uuid
        map["package_name"] = package_name
        map["ch"] = ch
        map["durl"] = durl
        // Only the seven fields other than sign go into the map, so durl and package_name must be
        // given to the constructor; assigning them later leaves sign unchanged.
        sign = ParamsUtils.getSign(map, "CHANNEL_SIGN_KEY_PLACEHOLDER")
    }
}
