/*
 * Room access to search history; each call returns an RxJava Single, lists rows newest id first,
 * and finds or deletes rows by exact name.
 */
package com.lorvivik.mwzs.db.search.trade

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface TradeSearchHistoryDao {
    /**
     * Because name is uniquely indexed, re-inserting a name replaces the old row with a fresh id,
     * which moves it to the front of loadAllHistory.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistory(searchHistoryEntity: TradeSearchHistoryEntity): Single<Long>

    @Query("SELECT * FROM $TABLE_NAME ORDER BY id DESC")
    fun loadAllHistory(): Single<List<TradeSearchHistoryEntity>>

    @Query("SELECT * FROM $TABLE_NAME WHERE name = :name")
    fun getSearchHistoryByName(name: String): Single<TradeSearchHistoryEntity>

    @Query("DELETE FROM $TABLE_NAME WHERE name = :name")
    fun deleteHistoryByName(name: String): Single<Int>

    @Query("DELETE FROM $TABLE_NAME")
    fun deleteAllHistory(): Single<Int>

    companion object {
        private const val TABLE_NAME = "TradeSearchHistoryEntity"
    }
}
