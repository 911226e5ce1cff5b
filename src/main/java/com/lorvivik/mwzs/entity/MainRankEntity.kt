/*
 * Holds two ranking lists, foreign entries and top tabs; each foreign entry can test its string
 * type code.
 */
package com.lorvivik.mwzs.entity

data class MainRankEntity(
    val foreign_rank: List<ForeignRankEntity>,
    val top: List<MainRankTabEntity>,
) {

    data class ForeignRankEntity(
        val type: String,
        val name: String,
        val is_free: String,
        val thumb: String,
        val sort_type: String
    ) {
        /**
         * Type is matched as an exact string, so "01" or " 1" passes none of these three checks.
         */
        fun isUS(): Boolean {
            return type == "1"
        }

        fun isJapan(): Boolean {
            return type == "2"
        }

        fun isKorea(): Boolean {
            return type == "3"
        }
    }
}
