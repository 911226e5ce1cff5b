/*
 * Room data access for the table of installed entries, where each query runs when its RxJava
 * Single is subscribed to. Deletes emit the number of rows removed, and inserts emit the new row
 * IDs.
 */
package com.lorvivik.mwzs.db.installed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single

@Dao
interface InstalledDao {
    companion object {
        const val TABLE_NAME = "InstalledEntity"
    }

    /**
     * Newest first, because a higher time value sorts earlier.
     */
    @Query("SELECT * FROM $TABLE_NAME ORDER BY time DESC")
    fun getAllInstalled(): Single<List<InstalledEntity>>

    /**
     * If no row matches the id, Room makes this Single emit an error instead of a value.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE id = :id")
    fun getSearchHistoryById(id: String): Single<InstalledEntity>

    @Query("DELETE FROM $TABLE_NAME")
    fun deleteAllInstalled(): Single<Int>

    @Query("DELETE FROM $TABLE_NAME  WHERE id = :id")
    fun deleteInstalledById(id: String): Single<Int>

    @Query("DELETE FROM $TABLE_NAME  WHERE package_name = :package_name")
    fun deleteInstalledByPackageName(package_name: String): Single<Int>

    /**
     * Rows are matched by primary key id only, so the other fields of the passed entities are
     * ignored.
     */
    @Delete
    fun deleteInstalledList(vararg installedEntities: InstalledEntity): Single<Int>

    /**
     * With the default conflict strategy, ABORT, inserting an existing id makes the Single fail.
     */
    @Insert
    fun insertInstalled(installedEntity: InstalledEntity): Single<Long>

    @Insert
    fun insertInstalledList(vararg installedEntities: InstalledEntity): Single<MutableList<Long>>
}
