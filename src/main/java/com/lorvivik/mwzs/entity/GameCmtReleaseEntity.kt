/*
 * Result of releasing a game comment; status 1 marks a sensitive word.
 */
package com.lorvivik.mwzs.entity

data class GameCmtReleaseEntity(
        val data: List<String>?,
        val error_msg: String,
        val error_status: Int
) {
    val hasSensitiveWord: Boolean
        get() = error_status == 1
}
