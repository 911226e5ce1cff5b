/*
 * Names one comment tab and its select_type value; both fields are nullable.
 */
package com.lorvivik.mwzs.entity.game

data class GameCmtTypeEntity(
        val name: String?,
        val select_type: Int?)
