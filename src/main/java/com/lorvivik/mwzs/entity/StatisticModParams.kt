package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.utils.DeviceInfo as DeviceUtils
import com.lorvivik.mwzs.utils.MediaUtils

/**
 * @ClassName StatisticModParams
 * @Description 上传数据方法参数必须包含
 */
data class StatisticModParams(
    val stat_from: String = "1",
    val dev_id: String = DeviceUtils.deviceId,
    val and_id: String = DeviceUtils.androidId,
    val uuid: String = DeviceUtils.androidIdMd5,
    val package_name : String,
    val ch: String = MediaUtils.channel()
)
