package com.lorvivik.mwzs.entity

import com.google.gson.annotations.SerializedName

/**
 * @description 微信支付返回信息实体类
 */

data class WechatPayEntity(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val timestamp: String,
    val noncestr: String,
    @SerializedName("package") val payPackage: String,
    val sign: String
)
