/*
 * Creates and versions the SQLite database that stores download tasks in a single table,
 * download_manager, whose column names are the KEY_ constants of DownloadTaskEntity, the same keys
 * its toContentValues fills. onCreate builds the column list with String.format and creates the
 * table only when it is absent. onUpgrade drops the table and runs onCreate again, so any version
 * change discards every stored task.
 */
package com.lorvivik.mwzs.download.data.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity.Companion.KEY_BT_CHANNEL
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity.Companion.KEY_DOWNLOAD_ID
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity.Companion.KEY_GAME_CAT_ID
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity.Companion.KEY_GAME_ICON
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity.Companion.KEY_GAME_ID
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity.Companion.KEY_GAME_NAME
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity.Companion.KEY_GAME_TYPE
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity.Companion.KEY_PACKAGE_NAME
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity.Companion.KEY_PATH
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity.Companion.KEY_SIMULATOR_TYPE
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity.Companion.KEY_SIZE
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity.Companion.KEY_URL

class DownloadTaskDatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.run {
            // The twelve %s slots are filled in order by the twelve keys that follow. A slot
            // without a key makes String.format throw, and a key without a slot is silently left
            // out. The separate autoincrement id column is not the same as download_id.
            val sql = String.format(
                    "(id integer primary key autoincrement, %s INTEGER, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s INTEGER, %s INTEGER )",
                    KEY_DOWNLOAD_ID, KEY_GAME_NAME, KEY_GAME_ICON, KEY_PACKAGE_NAME, KEY_URL, KEY_PATH, KEY_GAME_ID, KEY_GAME_CAT_ID, KEY_GAME_TYPE, KEY_SIZE, KEY_BT_CHANNEL, KEY_SIMULATOR_TYPE
            )
            // The formatted text begins with "(", so it is appended directly to the table name.
            this.execSQL("CREATE TABLE IF NOT EXISTS download_manager$sql")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.run {
            // Neither oldVersion nor newVersion is consulted, so every upgrade from any older
            // version loses all rows before the table is rebuilt.
            this.execSQL("DROP TABLE IF EXISTS download_manager")
            onCreate(this)
        }

    }

    companion object {
        /**
         * Raising this number makes existing installs run onUpgrade, which wipes the stored tasks.
         */
        private const val DATABASE_VERSION = 5
        private const val DATABASE_NAME = "download_task.db"
    }

}
