/*
 * Opens download_task.db at version 2 and creates its single task table from DLTaskEntity's column
 * names. DownloadDao builds this helper lazily and uses its writable database for every read and
 * write.
 */
package com.lorvivik.mwzs.ui.download.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Description: 数据库管理类
 *
 */

class DownloadDBHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {

        private const val DATABASE_NAME = "download_task.db"
        private const val DATABASE_VERSION = 2
    }

    override fun onCreate(db: SQLiteDatabase?) {
        //创建数据库
        db?.apply {

            val param = arrayOf(
                DLTaskEntity.DOWNLOAD_ID,
                DLTaskEntity.GAME_NAME,
                DLTaskEntity.GAME_ICON,
                DLTaskEntity.PACKAGE_NAME,
                DLTaskEntity.URL,
                DLTaskEntity.PATH,
                DLTaskEntity.GAME_ID,
                DLTaskEntity.GAME_CAT_ID,
                DLTaskEntity.GAME_TYPE,
                DLTaskEntity.SIZE

            )
            // The ten placeholders are filled in param's order, so only the first column gets
            // INTEGER. For example, the first slot becomes "download_id INTEGER" and the second
            // becomes "game_name VARCHAR".
            val sql = String.format(
                "(id integer primary key autoincrement, %s INTEGER, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR )",
                *param
            )
            // The table name is joined directly to the column list because sql already starts with
            // the opening parenthesis.
            execSQL("CREATE TABLE IF NOT EXISTS ${DownloadDao.TABLE_NAME}$sql")

        }

    }

    /**
     * An upgrade keeps no data: the table is dropped, rebuilt empty, and every saved task is lost.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.apply {
            //删库重新建
            execSQL("DROP TABLE IF EXISTS ${DownloadDao.TABLE_NAME}")
            onCreate(db)
        }
    }

}
