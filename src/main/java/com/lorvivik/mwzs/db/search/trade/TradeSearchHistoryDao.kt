package com.lorvivik.mwzs.db.search.trade

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import lii11l.llillIi.IilIl11ll

@Dao
interface TradeSearchHistoryDao {
    /**
     * A repeated name hits the unique index, so the old row is replaced and a new id is generated,
     * moving that name to the top.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistory(searchHistoryEntity: TradeSearchHistoryEntity): IilIl11ll<Long>

    /**
     * Newest first, since ids only grow.
     */
    @Query("SELECT * FROM $TABLE_NAME ORDER BY id DESC")
    fun loadAllHistory(): IilIl11ll<List<TradeSearchHistoryEntity>>

    /**
     * The unique index on name means at most one row matches.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE name = :name")
    fun getSearchHistoryByName(name: String): IilIl11ll<TradeSearchHistoryEntity>

    @Query("DELETE FROM $TABLE_NAME WHERE name = :name")
    fun deleteHistoryByName(name: String): IilIl11ll<Int>

    @Query("DELETE FROM $TABLE_NAME")
    fun deleteAllHistory(): IilIl11ll<Int>

    companion object {
        private const val TABLE_NAME = "TradeSearchHistoryEntity"
    }
}
