/*
 * Queries and writes emulator game rows. Every result comes back as an RxJava Single that runs
 * when subscribed.
 */
package com.lorvivik.mwzs.db.emulator

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single

/**
 * @ClassName EmulatorGameDao
 * @Description 模拟器游戏持久层
 */
@Dao
interface EmulatorGameDao {

    companion object {

        private const val TABLE_NAME = "EmulatorGameEntity"
    }

    @Query("SELECT * FROM $TABLE_NAME")
    fun loadAll(): Single<List<EmulatorGameEntity>>

    /**
     * Newest first: a row with time 200 comes before one with time 100.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE type= :type ORDER BY time DESC")
    fun loadByType(type: Int): Single<List<EmulatorGameEntity>>

    /**
     * name is not unique, so when several rows match, Room emits the first row it gets. When none
     * match, the Single ends with an error.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE name = :name")
    fun getByName(name: String): Single<EmulatorGameEntity>

    /**
     * REPLACE overwrites any row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(game: EmulatorGameEntity): Single<Long>

    @Update
    fun update(game: EmulatorGameEntity): Single<Int>

    @Query("DELETE FROM $TABLE_NAME")
    fun deleteAll(): Single<Int>

    /**
     * Emits the count removed, 0 when the id is absent.
     */
    @Query("DELETE FROM $TABLE_NAME WHERE id = :id")
    fun deleteById(id: Long): Single<Int>
}
