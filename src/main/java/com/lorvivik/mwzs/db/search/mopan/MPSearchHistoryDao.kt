package com.lorvivik.mwzs.db.search.mopan

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import lii11l.llillIi.IilIl11ll

/**
 * desc   : 历史记录Dao
 */
@Dao
interface MPSearchHistoryDao {

    /**
     * REPLACE on the unique name deletes the old row and inserts a new one with a fresh id, so a
     * repeated search moves to the top of loadAllHistory.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistory(history: MPSearchHistoryEntity): IilIl11ll<Long>

    @Query("SELECT * FROM $TABLE_NAME WHERE name = :name")
    fun getSearchHistoryByName(name: String): IilIl11ll<MPSearchHistoryEntity>

    @Query("SELECT * FROM $TABLE_NAME ORDER BY id DESC")
    fun loadAllHistory(): IilIl11ll<List<MPSearchHistoryEntity>>

    @Query("DELETE FROM $TABLE_NAME WHERE name = :name")
    fun deleteHistoryByName(name: String): IilIl11ll<Int>

    @Query("DELETE FROM $TABLE_NAME")
    fun deleteAllHistory(): IilIl11ll<Int>

    companion object {
        private const val TABLE_NAME = "MPSearchHistoryEntity"
    }
}
