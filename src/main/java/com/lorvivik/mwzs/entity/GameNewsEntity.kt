/*
 * Holds a news item and turns its active_tag code into a display label and a hex text color,
 * giving null or unknown tags the same results as tag "1".
 */
package com.lorvivik.mwzs.entity

data class GameNewsEntity(
        val id: String?,
        val title: String?,
        val active_tag: String?
) : BaseEntity() {

    val newsTypeDesc: String
        get() {
            return when (active_tag) {
                "1" -> "公告"
                "2" -> "资讯"
                "3" -> "攻略"
                "4" -> "活动"
                else -> "公告"
            }
        }
    val textColor: String
        get() {
            // Uses the same tag cases as newsTypeDesc, so each label gets one matching color.
            return when (active_tag) {
                "1" -> "#FC858F"
                "2" -> "#1A78FB"
                "3" -> "#94D689"
                "4" -> "#FBA040"
                else -> "#FC858F"
            }
        }
}
