/*
 * Room access to stored app records; each call returns an RxJava Single emitting the new row id,
 * the rows, or the count of rows affected.
 */
package com.lorvivik.mwzs.db.localapp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single

@Dao
interface LocalAppDao {
    /**
     * Uses the default abort strategy, so inserting a pk_name that already exists makes the Single
     * fail instead of overwriting.
     */
    @Insert
    fun insertAppInfo(appInfo: LocalAppEntity): Single<Long>

    @Insert
    fun insertAppInfoList(vararg appInfo: LocalAppEntity): Single<List<Long>>

    /**
     * Rows are matched by the primary key pk_name only.
     */
    @Delete
    fun deleteAppInfoList(vararg appInfo: LocalAppEntity): Single<Int>

    @Query("DELETE FROM $TABLE_NAME  WHERE pk_name = :pk_name")
    fun deleteAppInfoByPkName(pk_name: String): Single<Int>


    @Query("DELETE FROM $TABLE_NAME")
    fun deleteAllAppInfo(): Single<Int>

    @Query("SELECT * FROM $TABLE_NAME ORDER BY time DESC")
    fun getAllAppInfo(): Single<List<LocalAppEntity>>


    companion object {
        // Matches the entity class name, which Room uses as the default table name.
        const val TABLE_NAME = "LocalAppEntity"
    }
}
