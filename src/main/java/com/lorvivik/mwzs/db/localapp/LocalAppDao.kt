package com.lorvivik.mwzs.db.localapp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import lii11l.llillIi.IilIl11ll

@Dao
interface LocalAppDao {
    /**
     * Plain Insert aborts on a duplicate pk_name, so an existing package must be deleted before it
     * is inserted again.
     */
    @Insert
    fun insertAppInfo(appInfo: LocalAppEntity): IilIl11ll<Long>

    @Insert
    fun insertAppInfoList(vararg appInfo: LocalAppEntity): IilIl11ll<List<Long>>

    @Delete
    fun deleteAppInfoList(vararg appInfo: LocalAppEntity): IilIl11ll<Int>

    @Query("DELETE FROM $TABLE_NAME  WHERE pk_name = :pk_name")
    fun deleteAppInfoByPkName(pk_name: String): IilIl11ll<Int>


    @Query("DELETE FROM $TABLE_NAME")
    fun deleteAllAppInfo(): IilIl11ll<Int>

    @Query("SELECT * FROM $TABLE_NAME ORDER BY time DESC")
    fun getAllAppInfo(): IilIl11ll<List<LocalAppEntity>>


    companion object {
        // Must equal the entity class name, since LocalAppEntity sets no tableName.
        const val TABLE_NAME = "LocalAppEntity"
    }
}
