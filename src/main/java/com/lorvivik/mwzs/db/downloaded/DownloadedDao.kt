package com.lorvivik.mwzs.db.downloaded

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import lii11l.llillIi.IilIl11ll

/**
 * @ClassName DownloadedDao
 * @Description 已下载游戏
 */
@Dao
interface DownloadedDao {

    companion object {

        private const val TABLE_NAME = "DownloadedEntity"
    }

    @Query("SELECT * FROM $TABLE_NAME ")
    fun loadAllDownloaded(): IilIl11ll<List<DownloadedEntity>>

    /**
     * Uses the default ABORT strategy, so a package_name already stored makes the whole vararg
     * insert fail, unlike insertDownloaded which replaces.
     */
    @Insert
    fun insertDownloadedList(vararg downloaded: DownloadedEntity): IilIl11ll<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownloaded(downloaded: DownloadedEntity): IilIl11ll<Long>

    @Update
    fun updateDownloaded(downloaded: DownloadedEntity): IilIl11ll<Int>

    /**
     * package_name is the primary key, so at most one row matches.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE package_name = :packageName")
    fun getDownloadedByPackageName(packageName: String): IilIl11ll<DownloadedEntity>

    @Query("DELETE FROM $TABLE_NAME")
    fun deleteAllDownloaded(): IilIl11ll<Int>

    @Query("DELETE FROM $TABLE_NAME WHERE package_name = :packageName")
    fun deleteDownloadedByPackageName(packageName: String): IilIl11ll<Int>
}
