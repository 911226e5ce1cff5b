/*
 * Holds one download task as a mutable record and ties each field to a SQLite column name. The DAO
 * writes rows through toContentValues and rebuilds entities from cursors using the same constants.
 * isChecked has no column, so it lives only in memory and is false on every entity read back from
 * the database.
 */
package com.lorvivik.mwzs.ui.download.db

import android.content.ContentValues

/**
 * Description: 本地下载任务实体
 *
 */

data class DLTaskEntity(
    var download_id: Int = 0,//唯一

    var url: String = "",
    var package_name: String = "",
    var game_icon: String = "",
    var path: String = "",//下载存放路径
    var game_name: String = "",
    var game_id: String = "",
    var game_cat_id: String = "",
    var game_type: String = "",
    var size: String = "",
    var isChecked: Boolean = false

) {
    /**
     * Column names shared with the CREATE TABLE in DownloadDBHelper and every DownloadDao query,
     * so renaming one changes the stored schema.
     */
    companion object {
        const val DOWNLOAD_ID = "download_id"
        const val URL = "url"
        const val PACKAGE_NAME = "package_name"
        const val GAME_ICON = "game_icon"
        const val PATH = "path"
        const val GAME_NAME = "game_name"
        const val GAME_ID = "game_id"
        const val GAME_CAT_ID = "game_cat_id"
        const val GAME_TYPE = "game_type"
        const val SIZE = "size"
    }

    fun isMod(): Boolean {
        return game_type == "1"
    }

    fun isBT(): Boolean {
        return game_type == "2"
    }

    /**
     * Puts all ten persisted fields but not the table's own id column, which SQLite fills with its
     * autoincrement value on insert.
     */
    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put(DOWNLOAD_ID, download_id)
        values.put(URL, url)
        values.put(PACKAGE_NAME, package_name)
        values.put(PATH, path)
        values.put(GAME_ICON, game_icon)
        values.put(GAME_NAME, game_name)
        values.put(GAME_ID, game_id)
        values.put(GAME_CAT_ID, game_cat_id)
        values.put(GAME_TYPE, game_type)
        values.put(SIZE, size)
        return values
    }

}
