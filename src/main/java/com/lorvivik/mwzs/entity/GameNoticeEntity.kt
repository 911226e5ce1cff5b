package com.lorvivik.mwzs.entity

/**
 * All fields are non-null; every value must be supplied to build an instance.
 */
data class GameNoticeEntity(
    val id: String,
    val title: String,
    val content: String,
    val relation_type: String,
    val game_ids: String,
    val type: Int,
    val is_forever: String,
    val begin_time: Long,
    val end_time: Long,
    val status: String,
    val release_time: Long,
    val created_at: Long,
    val create_user: String,
    val is_yy: String,
    val game_type: String,
    val new_game_ids: String
)
