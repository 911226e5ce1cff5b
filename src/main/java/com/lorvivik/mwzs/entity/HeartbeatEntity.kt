package com.lorvivik.mwzs.entity

/**
 * 账号续命 Item
 **/
data class HeartbeatEntity(
        // 续命总数
        val total: Int,
        // 续命列表
        val list: List<GameInfo>)
