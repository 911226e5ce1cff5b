package com.lorvivik.mwzs.entity

import java.io.Serializable

/** 代表返利信息的Entity。 */
data class RebateEntity(
        /** 返利Id */
        val id: String?,
        /** 金额 */
        val money: String,
        /** 服务器名称 */
        val serverName: String,
        /** 角色名称 */
        val roleName: String,
        /** 游戏名称 */
        val game_name: String,
        /** 游戏标签 */
        val tag: String,
        /** 游戏AppId */
        val appid: String,
        /** 支付时间 */
        val pay_time: Long,
        /** 游戏图标 */
        val logo: String,
        /** 金额 */
        val money_low: String,
        /** AppUid */
        val app_uid: String,
        /** 角色ID */
        val roleID: String,
        /** 昵称 */
        val nick_name: String,
        /** 服务器ID */
        val serverID: String,
        /** 天数 */
        val day: Int
) : Serializable
