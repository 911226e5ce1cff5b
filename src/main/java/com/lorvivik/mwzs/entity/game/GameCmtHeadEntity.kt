/*
 * Holds a game's comment header: the average score, the score scale, the tabs and the
 * has-commented flag.
 */
package com.lorvivik.mwzs.entity.game

data class GameCmtHeadEntity(
        val average_score: Double?,
        val score_scale: List<GameCmtHeadScore>?,
        val tab_list: List<GameCmtTypeEntity>?,
        var has_comment: Int?) {

    /**
     * 当前用户是否发布过短评
     */
    val hasCommented: Boolean
        get() {
            // A null value, or any value other than 1, gives false.
            return has_comment != null && has_comment == 1
        }

}
