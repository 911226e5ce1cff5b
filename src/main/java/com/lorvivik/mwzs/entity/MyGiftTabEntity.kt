package com.lorvivik.mwzs.entity

/**
 * 我的礼包
 *
 */
data class MyGiftTabEntity(
    val zs_game_id: String,
    val pack_name: String,
    val pid: String,
    val card: String,
    val end_time: String,
    val create_time: String
) : BaseEntity()
