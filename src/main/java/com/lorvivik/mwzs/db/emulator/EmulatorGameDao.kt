package com.lorvivik.mwzs.db.emulator

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import lii11l.llillIi.IilIl11ll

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
    fun loadAll(): IilIl11ll<List<EmulatorGameEntity>>

    /**
     * Newest first by time; type takes the codes 1–6 checked in EmulatorGameEntity.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE type= :type ORDER BY time DESC")
    fun loadByType(type: Int): IilIl11ll<List<EmulatorGameEntity>>

    /**
     * name is not unique, so if several rows share it only one is returned.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE name = :name")
    fun getByName(name: String): IilIl11ll<EmulatorGameEntity>

    /**
     * A row with the same id is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(game: EmulatorGameEntity): IilIl11ll<Long>

    @Update
    fun update(game: EmulatorGameEntity): IilIl11ll<Int>

    @Query("DELETE FROM $TABLE_NAME")
    fun deleteAll(): IilIl11ll<Int>

    @Query("DELETE FROM $TABLE_NAME WHERE id = :id")
    fun deleteById(id: Long): IilIl11ll<Int>
}
