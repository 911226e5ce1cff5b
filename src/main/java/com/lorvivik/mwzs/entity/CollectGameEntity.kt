/*
 * Holds one collected download record with its timestamps, status and the mutable isCollect and
 * selected flags, and turns its latest timestamp into display text.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.isSameYear
import com.lorvivik.mwzs.utils.DateUtils

/**
 * 收藏游戏Item entity
 */
data class CollectGameEntity(
    val member_id: String,
    val download_id: String,
    val created_at: Long,
    val updated_at: Long?,
    val status: String,
    val collect_time_cn: String,
    // 增加一个是否是收藏的状态
    var isCollect: Boolean = false,
    // 是否已经选中
    var selected: Boolean = false
): DownloadEntity() {


    fun collectTime() : String {
        // Prefers the update time and falls back to created_at when updated_at is null.
        val time = updated_at ?: created_at
        // The year is left out of the pattern only when isSameYear() is true.
        val format = if (time.isSameYear()) {
            "MM-dd"
        } else {
            "yyyy-MM-dd"
        }
        return DateUtils.FORMATTER.formatTimestamp(time, format)
    }
}
