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
) {
    // Where a tapped notice leads, by type (the jump codes of the home entries): content is then
    // a URL (0, 3), a game id (1, 6), rich text (2), a question list (4) or question (5) id; the
    // rank (7) needs none.
    val isToWeb
        get() = 0 == type
    val isToGameDetail
        get() = 1 == type
    val isToRichWeb
        get() = 2 == type
    val isToOutWeb
        get() = 3 == type
    val isToQuestionList
        get() = 4 == type
    val isToQuestionDetail
        get() = 5 == type
    val isToGameDetailQu
        get() = 6 == type
    val isToRank
        get() = 7 == type
}
