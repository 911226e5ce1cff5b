/*
 * Reads and writes download task rows in one table, keyed by download_id rather than by the
 * autoincrement id. A single database handle opens on first use with the application context.
 * Every method goes through that handle, and each read method turns cursor rows back into
 * DLTaskEntity objects with the shared column constants.
 */
package com.lorvivik.mwzs.ui.download.db

import android.database.sqlite.SQLiteDatabase

import com.lorvivik.mwzs.SLApp

/**
 * Description: 下载任务数据库操作类
 *
 */

class DownloadDao {

    companion object {
        const val TABLE_NAME = "download_manager"
    }

    /**
     * Nothing opens until the first DAO call, and the same handle then serves every later call on
     * this instance.
     */
    private val db: SQLiteDatabase by lazy {
        //用SLApp的context创建数据库
        val dbManager = DownloadDBHelper(SLApp.context)
        dbManager.writableDatabase
    }


    /**
     * Returns every row as a new entity, or an empty list when the table is empty.
     */
    fun getAllTasks(): ArrayList<DLTaskEntity> {

        val sqlStr = "SELECT * FROM $TABLE_NAME"

        val cursor = db.rawQuery(sqlStr, null)

        val taskList = ArrayList<DLTaskEntity>()

        cursor?.apply {
            while (moveToNext()) {
                val downloadId = getInt(getColumnIndex(DLTaskEntity.DOWNLOAD_ID))
                val url = getString(getColumnIndex(DLTaskEntity.URL))
                val packageName = getString(getColumnIndex(DLTaskEntity.PACKAGE_NAME))
                val gameIcon = getString(getColumnIndex(DLTaskEntity.GAME_ICON))
                val path = getString(getColumnIndex(DLTaskEntity.PATH))
                val gameName = getString(getColumnIndex(DLTaskEntity.GAME_NAME))
                val gameId = getString(getColumnIndex(DLTaskEntity.GAME_ID))
                val gameCatId = getString(getColumnIndex(DLTaskEntity.GAME_CAT_ID))
                val gameType = getString(getColumnIndex(DLTaskEntity.GAME_TYPE))
                val size = getString(getColumnIndex(DLTaskEntity.SIZE))

                val downloadEntity = DLTaskEntity(
                    downloadId, url, packageName, gameIcon,
                    path, gameName, gameId, gameCatId, gameType, size
                )

                taskList.add(downloadEntity)
            }
        }
        cursor?.close()
        return taskList
    }

    /**
     * Deletes any row with the same download_id before inserting, so each id is meant to have one
     * row. The entity comes back only when nothing was deleted and the insert succeeded. If id 5
     * already existed, delete returns 1 and a successful insert still yields null. If two old rows
     * matched, delete returns 2 and the entity is returned.
     */
    fun insertTask(downloadTaskEntity: DLTaskEntity): DLTaskEntity? {

        //限定download_id是唯一的 先删
        val rowDeleted = db.delete("$TABLE_NAME", "${DLTaskEntity.DOWNLOAD_ID}=?", arrayOf("${downloadTaskEntity.download_id}")) == 1
        val rowInsert = (db.insert(TABLE_NAME, null, downloadTaskEntity.toContentValues())) != -1L

        //insert 返回-1说明插入失败
        return when {
            rowDeleted && rowInsert -> null
            rowInsert -> downloadTaskEntity
            else -> null

        }
    }

    /**
     * Gathers every matching row but returns only the first, or null when none match.
     */
    fun getTaskById(downloadId: Int): DLTaskEntity? {

        val taskList = ArrayList<DLTaskEntity>()

        db.query(TABLE_NAME, null, "${DLTaskEntity.DOWNLOAD_ID}=?", arrayOf("$downloadId"), null, null, null)?.apply {

            while (moveToNext()) {
                val download_id = getInt(getColumnIndex(DLTaskEntity.DOWNLOAD_ID))
                val url = getString(getColumnIndex(DLTaskEntity.URL))
                val package_name = getString(getColumnIndex(DLTaskEntity.PACKAGE_NAME))
                val path = getString(getColumnIndex(DLTaskEntity.PATH))
                val game_icon = getString(getColumnIndex(DLTaskEntity.GAME_ICON))
                val game_name = getString(getColumnIndex(DLTaskEntity.GAME_NAME))
                val game_id = getString(getColumnIndex(DLTaskEntity.GAME_ID))
                val game_cat_id = getString(getColumnIndex(DLTaskEntity.GAME_CAT_ID))
                val game_type = getString(getColumnIndex(DLTaskEntity.GAME_TYPE))
                val size = getString(getColumnIndex(DLTaskEntity.SIZE))
                val downloadEntity =
                    DLTaskEntity(download_id, url, package_name, game_icon, path, game_name, game_id, game_cat_id, game_type, size)

                taskList.add(downloadEntity)
            }
        }?.close()
        return if (taskList.size > 0) taskList[0] else null
    }

    /**
     * Rewrites all ten columns of the rows matching download_id. The entity is returned if at
     * least one row changed, and null if no row has that id.
     */
    fun update(dLTaskEntity: DLTaskEntity): DLTaskEntity? {
        val result = db.update(
            TABLE_NAME,
            dLTaskEntity.toContentValues(),
            "${DLTaskEntity.DOWNLOAD_ID}=?",
            arrayOf("${dLTaskEntity.download_id}")
        ) > 0

        return if (result) dLTaskEntity else null
    }

    /**
     * True only when exactly one row was removed; zero or several matching rows both give false.
     */
    fun deleteTask(downloadId: Int): Boolean = db.delete(TABLE_NAME, "${DLTaskEntity.DOWNLOAD_ID}=?", arrayOf("$downloadId")) == 1

    /**
     * Reading db here forces the lazy open if no earlier call opened it.
     */
    fun closeDatabase() {
        if (db.isOpen) {
            db.close()
        }
    }

}
