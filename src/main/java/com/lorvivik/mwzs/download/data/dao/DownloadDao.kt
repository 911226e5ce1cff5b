/*
 * Reads and writes download task records in the SQLite table download_manager, turning each row
 * into a DownloadTaskEntity and each entity back into a row through toContentValues. Every query
 * shares one writable database, opened lazily on first use from DownloadTaskDatabaseHelper with
 * SLApp.context. closeDatabase should be the last call, because the lazy field keeps the closed
 * instance and never reopens it. Rows are matched by download_id or package_name, and the lookups
 * read every matching row but return only the first. unescape is a separate string helper that
 * touches no database state.
 */
package com.lorvivik.mwzs.download.data.dao

import android.database.sqlite.SQLiteDatabase
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.utils.LogUtils

class DownloadDao {
    companion object {
        /**
         * Every query, insert, update and delete in this class targets this table name.
         */
        const val TABLE_NAME = "download_manager"
    }

    /**
     * The database opens on first access rather than at construction, so creating a DownloadDao
     * does no disk work, and that same connection then serves every later call.
     */
    private val database: SQLiteDatabase by lazy {
        DownloadTaskDatabaseHelper(SLApp.context).writableDatabase
    }

    /**
     * Deletes any row with this download_id, then inserts the entity as a new row. It returns null
     * when the delete removed exactly one row and the insert worked. It returns the entity when
     * the insert worked but the delete removed zero or several rows. It returns null when the
     * insert reports -1. The two steps are not wrapped in a transaction, so if the delete succeeds
     * and the insert fails, no row is left.
     */
    fun replaceTask(downloadTaskEntity: DownloadTaskEntity): DownloadTaskEntity? {
        val isDeleteSuccess =  database.delete(TABLE_NAME, "download_id=?", arrayOf(downloadTaskEntity.downloadId.toString())) == 1
        val isAddSuccess = database.insert(TABLE_NAME, null, downloadTaskEntity.toContentValues()) != -1L
        if (isDeleteSuccess && isAddSuccess) return null
        if (isAddSuccess) return downloadTaskEntity
        return null
    }

    fun closeDatabase() {
        if (database.isOpen) database.close()
    }

    /**
     * Columns are looked up by name on each row, so the table must have all twelve named columns.
     * If several rows share the id, all of them are built but only the first in cursor order is
     * returned; if no row matches, the result is null.
     */
    fun getTaskById(id: Int): DownloadTaskEntity? {
        val downloadTaskEntityList = ArrayList<DownloadTaskEntity>()
        val cursor = database.query(TABLE_NAME, null,
                "download_id=?",
                arrayOf(id.toString()),
                null, null, null)
        while (cursor.moveToNext()) {
            // Only download_id, bt_channel and simulator_type are read as ints. The rest,
            // including game_id and size, are read as strings and passed in the order the
            // DownloadTaskEntity constructor takes them.
            val downloadId = cursor.getInt(cursor.getColumnIndex("download_id"))
            val url = cursor.getString(cursor.getColumnIndex("url"))
            val packageName = cursor.getString(cursor.getColumnIndex("package_name"))
            val gameIcon = cursor.getString(cursor.getColumnIndex("game_icon"))
            val path = cursor.getString(cursor.getColumnIndex("path"))
            val gameName = cursor.getString(cursor.getColumnIndex("game_name"))
            val gameId = cursor.getString(cursor.getColumnIndex("game_id"))
            val gameCatId = cursor.getString(cursor.getColumnIndex("game_cat_id"))
            val gameType = cursor.getString(cursor.getColumnIndex("game_type"))
            val size = cursor.getString(cursor.getColumnIndex("size"))
            val btChannel = cursor.getInt(cursor.getColumnIndex("bt_channel"))
            val simulatorType = cursor.getInt(cursor.getColumnIndex("simulator_type"))
            downloadTaskEntityList.add(DownloadTaskEntity(downloadId, url, packageName, gameIcon, path, gameName, gameId, gameCatId, gameType,size, btChannel, simulatorType))
        }
        cursor.close()
        return if (downloadTaskEntityList.size > 0) downloadTaskEntityList[0] else null
    }

    /**
     * Uses the same row mapping as getTaskById but matches on package_name. Inside the loop, the
     * local packageName shadows the parameter and holds the row's value.
     */
    fun getTaskByPackageName(packageName: String): DownloadTaskEntity? {
        val downloadTaskEntityList = ArrayList<DownloadTaskEntity>()
        val cursor = database.query(TABLE_NAME, null,
                "package_name=?",
                arrayOf(packageName),
                null, null, null)
        while (cursor.moveToNext()) {
            val downloadId = cursor.getInt(cursor.getColumnIndex("download_id"))
            val url = cursor.getString(cursor.getColumnIndex("url"))
            val packageName = cursor.getString(cursor.getColumnIndex("package_name"))
            val gameIcon = cursor.getString(cursor.getColumnIndex("game_icon"))
            val path = cursor.getString(cursor.getColumnIndex("path"))
            val gameName = cursor.getString(cursor.getColumnIndex("game_name"))
            val gameId = cursor.getString(cursor.getColumnIndex("game_id"))
            val gameCatId = cursor.getString(cursor.getColumnIndex("game_cat_id"))
            val gameType = cursor.getString(cursor.getColumnIndex("game_type"))
            val size = cursor.getString(cursor.getColumnIndex("size"))
            val btChannel = cursor.getInt(cursor.getColumnIndex("bt_channel"))
            val simulatorType = cursor.getInt(cursor.getColumnIndex("simulator_type"))
            downloadTaskEntityList.add(DownloadTaskEntity(downloadId, url, packageName, gameIcon, path, gameName, gameId, gameCatId, gameType,size, btChannel, simulatorType))
        }
        cursor.close()
        return if (downloadTaskEntityList.size > 0) downloadTaskEntityList[0] else null
    }

    fun getAllTasks(): ArrayList<DownloadTaskEntity> {
        // Sorts on the id column, not download_id, with the highest id first. Each row is mapped
        // the same way as in the single-task lookups.
        val cursor = database.rawQuery("SELECT * FROM $TABLE_NAME ORDER BY id DESC", null)
        val result = ArrayList<DownloadTaskEntity>()
        while (cursor?.moveToNext() == true) {
            val downloadId = cursor.getInt(cursor.getColumnIndex("download_id"))
            val url = cursor.getString(cursor.getColumnIndex("url"))
            val packageName = cursor.getString(cursor.getColumnIndex("package_name"))
            val gameIcon = cursor.getString(cursor.getColumnIndex("game_icon"))
            val path = cursor.getString(cursor.getColumnIndex("path"))
            val gameName = cursor.getString(cursor.getColumnIndex("game_name"))
            val gameId = cursor.getString(cursor.getColumnIndex("game_id"))
            val gameCatId = cursor.getString(cursor.getColumnIndex("game_cat_id"))
            val gameType = cursor.getString(cursor.getColumnIndex("game_type"))
            val size = cursor.getString(cursor.getColumnIndex("size"))
            val btChannel = cursor.getInt(cursor.getColumnIndex("bt_channel"))
            val simulatorType = cursor.getInt(cursor.getColumnIndex("simulator_type"))
            result.add(DownloadTaskEntity(downloadId, url, packageName, gameIcon, path, gameName, gameId, gameCatId, gameType,size, btChannel, simulatorType))
        }
        cursor?.close()
        // Logs each task's url at warning level after the cursor is closed, so an empty table logs
        // nothing.
        result.forEach {task ->
            LogUtils.warning(DownloadDao::class.java.simpleName, task.url)
        }
        return result
    }

    fun update(dLTaskEntity: DownloadTaskEntity): DownloadTaskEntity? {
        val result = database.update(TABLE_NAME, dLTaskEntity.toContentValues(), "download_id=?", arrayOf(dLTaskEntity.downloadId.toString()))
        // update() reports the number of rows it changed. No row matched gives null.
        return if (result > 0) dLTaskEntity else null
    }


    /**
     * Returns true only when exactly one row was removed. No match gives false, and so do several
     * rows sharing the same download_id, even though all of them are deleted.
     */
    fun deleteById(id: Int): Boolean {
        return database.delete(TABLE_NAME, "download_id=?", arrayOf(id.toString())) == 1
    }

    fun unescape(theString: String): String {
        val len = theString.length
        val outBuffer = StringBuffer(len)

        var x = 0
        while (x < len) {
            var aChar = theString.get(x++)
            if (aChar == '\\') {
                aChar = theString[x++]
                if (aChar == 'u') {
                    // Read the xxxx
                    var value = 0
                    for (i in 0..3) {
                        aChar = theString.get(x++)
                        when (aChar) {
                            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' -> value = (value shl 4) + aChar.code - '0'.code
                            'a', 'b', 'c', 'd', 'e', 'f' -> value = (value shl 4) + 10 + aChar.code - 'a'.code
                            'A', 'B', 'C', 'D', 'E', 'F' -> value = (value shl 4) + 10 + aChar.code - 'A'.code
                            else -> throw IllegalArgumentException(
                                    "Malformed   \\uxxxx   encoding.")
                        }

                    }
                    // Four hex digits give at most 0xFFFF, so value always fits in one UTF-16
                    // char.
                    outBuffer.append(value.toChar())
                } else {
                    if (aChar == 't')
                        aChar = '\t'
                    else if (aChar == 'r')
                        aChar = '\r'
                    else if (aChar == 'n')
                        aChar = '\n'
                    else if (aChar == 'f')
                        aChar = '\u000c'
                    // For an unknown escape such as \q, aChar stays 'q' and only the backslash is
                    // dropped.
                    outBuffer.append(aChar)
                }
            } else
                outBuffer.append(aChar)
        }
        return outBuffer.toString()
    }
}
