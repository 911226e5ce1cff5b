/*
 * Holds one guide entry, and every field except id may be null.
 */
package com.lorvivik.mwzs.entity

data class GameDetailToolGonglueEntity(
        val id: String,
        val title: String?,
        val read_num: String?,
        val img_url: String?,
        val time_tip: String?
)
