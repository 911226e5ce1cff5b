/*
 * Pairs a score label name with its scale value; either may be null.
 */
package com.lorvivik.mwzs.entity.game

data class GameCmtHeadScore(
        val name: String?,
        val scale: Int?)
