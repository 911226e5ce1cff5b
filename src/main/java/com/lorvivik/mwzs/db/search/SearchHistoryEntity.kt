/*
 * One search term per row, unique by name.
 */
package com.lorvivik.mwzs.db.search

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * desc   : 历史记录实体表
 */


@Entity(indices = [Index(value = ["name"], unique = true)])
data class SearchHistoryEntity(
    var name: String
) {
    /**
     * Declared outside the constructor, so the data class's equals and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
