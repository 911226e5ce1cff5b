/*
 * Defines the Room database that holds the app's seven tables and gives each table its own DAO
 * accessor. It also keeps a single lazily built instance for the whole process. Callers reach that
 * instance through getDataBase() or the dataBase property. The first call builds it from the SLApp
 * context and caches it, and every later call returns the cached instance. The schema is at
 * version 6 with destructive fallback and no migrations, so an older on-disk schema is dropped and
 * recreated empty.
 */
package com.lorvivik.mwzs.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.db.downloaded.DownloadedDao
import com.lorvivik.mwzs.db.downloaded.DownloadedEntity
import com.lorvivik.mwzs.db.emulator.EmulatorGameDao
import com.lorvivik.mwzs.db.emulator.EmulatorGameEntity
import com.lorvivik.mwzs.db.installed.InstalledDao
import com.lorvivik.mwzs.db.installed.InstalledEntity
import com.lorvivik.mwzs.db.localapp.LocalAppDao
import com.lorvivik.mwzs.db.localapp.LocalAppEntity
import com.lorvivik.mwzs.db.search.SearchHistoryDao
import com.lorvivik.mwzs.db.search.SearchHistoryEntity
import com.lorvivik.mwzs.db.search.mopan.MPSearchHistoryDao
import com.lorvivik.mwzs.db.search.mopan.MPSearchHistoryEntity
import com.lorvivik.mwzs.db.search.trade.TradeSearchHistoryDao
import com.lorvivik.mwzs.db.search.trade.TradeSearchHistoryEntity

/**
 * Room makes one table per listed entity. Adding or changing an entity without raising the version
 * makes Room reject the file when it opens.
 */
@Database(
    entities = [
        SearchHistoryEntity::class,
        TradeSearchHistoryEntity::class,
        EmulatorGameEntity::class,
        LocalAppEntity::class,
        InstalledEntity::class,
        DownloadedEntity::class,
        MPSearchHistoryEntity::class],
    version = 6,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun searchTradeHistoryDao(): TradeSearchHistoryDao

    abstract fun emulatorGameDao(): EmulatorGameDao

    abstract fun localAppDao(): LocalAppDao

    abstract fun installedDao(): InstalledDao

    abstract fun downloadedDao(): DownloadedDao

    abstract fun mpSearchHistoryDat(): MPSearchHistoryDao

    companion object {

        private const val DATABASE_NAME = "mw_database"

        /**
         * Read and written only inside getDataBase, under its lock, because the dataBase property
         * also goes through that method.
         */
        private var instance: AppDatabase? = null

        /** The same database, for the callers that read it as a property. */
        @get:JvmName("dataBaseValue")
        val dataBase: AppDatabase
            get() = getDataBase()

        /**
         * The lock is on the companion object, so two threads making the first call at once cannot
         * build two databases.
         */
        @Synchronized
        fun getDataBase(): AppDatabase {
            // The destructive fallback means that going from version 5 to 6 deletes all stored
            // rows instead of failing.
            return instance ?: Room.databaseBuilder(SLApp.context, AppDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build().apply {
                        instance = this
                    }
        }
    }
}
