/*
 * Holds a WeChat authorization check result; isWechatFirst is true only when is_wechat_first is 1.
 */
package com.lorvivik.mwzs.entity

/**
 * @description 微信授权检测实体类
 */

data class WechatCheckEntity(
    val third_id: String,
    val wechat_nickname: String?,
    val is_wechat_first: Int // 是否首次微信登录  0：否 1：是
) {
    val isWechatFirst: Boolean
        get() = is_wechat_first == 1
}
