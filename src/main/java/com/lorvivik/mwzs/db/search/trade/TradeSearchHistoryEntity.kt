/*
 * One history row per unique name, with a Room-generated id.
 */
package com.lorvivik.mwzs.db.search.trade

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * @Description 交易搜索记录实体
 */
@Entity(indices = [Index(value = ["name"], unique = true)])
data class TradeSearchHistoryEntity(
    val name: String
) {
    /**
     * Left at 0, Room generates the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
