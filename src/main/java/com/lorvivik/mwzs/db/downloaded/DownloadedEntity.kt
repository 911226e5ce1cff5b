/*
 * One row records a downloaded package and an int flag that is read as a boolean.
 */
package com.lorvivik.mwzs.db.downloaded

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * @ClassName DownloadedEntity
 * @Description 已下载游戏
 */
@Entity(indices = arrayOf(Index(value = ["package_name"], unique = true)))
data class DownloadedEntity(
    @PrimaryKey
    var package_name: String,
    var is_mowan_update: Int
) {
    // Only the value 1 counts as true; 0 or any other int, such as 2, gives false.
    val isMoWanUpdate: Boolean
        get() = is_mowan_update == 1

    companion object {

        /**
         * These are the values stored in is_mowan_update.
         */
        const val COLUMN_MOWAN_UPDATE = 1
        const val COLUMN_NOT_MOWAN_UPDATE = 0
    }
}
