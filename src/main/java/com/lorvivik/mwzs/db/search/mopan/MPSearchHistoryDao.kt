/*
 * Room access to the MPSearchHistoryEntity table, one row per name, read back newest id first.
 */
package com.lorvivik.mwzs.db.search.mopan

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

/**
 * desc   : 历史记录Dao
 */
@Dao
interface MPSearchHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistory(history: MPSearchHistoryEntity): Single<Long>

    /**
     * When no row has this name, the Single emits an error rather than null.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE name = :name")
    fun getSearchHistoryByName(name: String): Single<MPSearchHistoryEntity>

    @Query("SELECT * FROM $TABLE_NAME ORDER BY id DESC")
    fun loadAllHistory(): Single<List<MPSearchHistoryEntity>>

    @Query("DELETE FROM $TABLE_NAME WHERE name = :name")
    fun deleteHistoryByName(name: String): Single<Int>

    @Query("DELETE FROM $TABLE_NAME")
    fun deleteAllHistory(): Single<Int>

    companion object {
        private const val TABLE_NAME = "MPSearchHistoryEntity"
    }
}
