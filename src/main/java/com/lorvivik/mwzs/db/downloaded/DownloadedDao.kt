/*
 * Reads and writes the table of downloaded packages, one row per package name. Every call returns
 * an RxJava Single that runs when subscribed.
 */
package com.lorvivik.mwzs.db.downloaded

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single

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
    fun loadAllDownloaded(): Single<List<DownloadedEntity>>

    /**
     * Uses the default ABORT strategy, so one duplicate package_name fails the whole vararg
     * insert.
     */
    @Insert
    fun insertDownloadedList(vararg downloaded: DownloadedEntity): Single<List<Long>>

    /**
     * REPLACE overwrites any existing row with the same package_name and emits the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownloaded(downloaded: DownloadedEntity): Single<Long>

    /**
     * Emits the number of rows changed, which is 0 when no row has that package_name.
     */
    @Update
    fun updateDownloaded(downloaded: DownloadedEntity): Single<Int>

    /**
     * With no matching row, the Single ends with an error rather than emitting null.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE package_name = :packageName")
    fun getDownloadedByPackageName(packageName: String): Single<DownloadedEntity>

    @Query("DELETE FROM $TABLE_NAME")
    fun deleteAllDownloaded(): Single<Int>

    /**
     * Emits how many rows were deleted, 0 or 1 since package_name is the key.
     */
    @Query("DELETE FROM $TABLE_NAME WHERE package_name = :packageName")
    fun deleteDownloadedByPackageName(packageName: String): Single<Int>
}
