/*
 * Describes the app's local SQLite store to Room: seven tables for search histories, emulator
 * games, local apps, and installed and downloaded games, and how to create, drop, check and empty
 * them. createOpenHelper hands RoomOpenHelper a delegate whose callbacks Room drives when the file
 * is opened: createAllTables on a fresh file, dropAllTables on a destructive migration, and
 * onValidateSchema after migrations, which compares each expected table with what the file holds.
 * Writes reach observers through the InvalidationTracker built over the same seven table names.
 * Each DAO getter builds its implementation on first use and then returns that same object to
 * every caller.
 */
package com.lorvivik.mwzs.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorvivik.mwzs.db.downloaded.DownloadedDao;
import com.lorvivik.mwzs.db.downloaded.DownloadedDao_Impl;
import com.lorvivik.mwzs.db.emulator.EmulatorGameDao;
import com.lorvivik.mwzs.db.emulator.EmulatorGameDao_Impl;
import com.lorvivik.mwzs.db.installed.InstalledDao;
import com.lorvivik.mwzs.db.installed.InstalledDao_Impl;
import com.lorvivik.mwzs.db.localapp.LocalAppDao;
import com.lorvivik.mwzs.db.localapp.LocalAppDao_Impl;
import com.lorvivik.mwzs.db.search.SearchHistoryDao;
import com.lorvivik.mwzs.db.search.SearchHistoryDao_Impl;
import com.lorvivik.mwzs.db.search.mopan.MPSearchHistoryDao;
import com.lorvivik.mwzs.db.search.mopan.MPSearchHistoryDao_Impl;
import com.lorvivik.mwzs.db.search.trade.TradeSearchHistoryDao;
import com.lorvivik.mwzs.db.search.trade.TradeSearchHistoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of AppDatabase (the code its compiler generates for the database): the
 * schema of version 6 (tables, unique indices and the identity hash in room_master_table), its
 * check on open, and one lazily made instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The hash written into room_master_table and passed to RoomOpenHelper; on open Room compares it
  // with the stored one and fails if they differ, so it has to change together with any change to
  // the schema below.
  private static final String IDENTITY_HASH = "7c1e0b9d3f6a4a58b2d5e81f04c9a3d6";

  // Each DAO field is volatile so that a DAO built inside the lock in its getter is seen fully
  // built by threads that read the field without locking; null means not yet built.
  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile TradeSearchHistoryDao _tradeSearchHistoryDao;

  private volatile EmulatorGameDao _emulatorGameDao;

  private volatile LocalAppDao _localAppDao;

  private volatile InstalledDao _installedDao;

  private volatile DownloadedDao _downloadedDao;

  private volatile MPSearchHistoryDao _mPSearchHistoryDao;

  // Builds the open helper over the file named in configuration, with RoomOpenHelper as its
  // callback so that creation, version changes and opening all pass through the delegate below;
  // the factory in configuration decides which SQLite helper is used.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 6 is the schema version; when the file holds another version, RoomOpenHelper runs the
    // configured migrations, or drops and recreates everything if destructive migration is allowed
    // and no path exists.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running it over tables that already exist leaves
        // them and their rows as they are.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryEntity` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index allows at most one row per name; the AUTOINCREMENT id only grows, so a
        // higher id marks a later insert.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SearchHistoryEntity_name` ON `SearchHistoryEntity` (`name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TradeSearchHistoryEntity` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TradeSearchHistoryEntity_name` ON `TradeSearchHistoryEntity` (`name`)");
        // The id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so rows are keyed by the id
        // the entity carries; this table has no index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EmulatorGameEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `thumb` TEXT NOT NULL, `labels` TEXT NOT NULL, `filePath` TEXT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // pk_name is the key, so one row per pk_name; from is the only column of this table that
        // may hold NULL, and onValidateSchema expects exactly that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalAppEntity` (`appName` TEXT NOT NULL, `pk_name` TEXT NOT NULL, `game_id` TEXT NOT NULL, `versionName` TEXT NOT NULL, `vc` INTEGER NOT NULL, `time` INTEGER NOT NULL, `from` TEXT, PRIMARY KEY(`pk_name`))");
        // All seventeen columns are NOT NULL, from included, unlike the column of that name in
        // LocalAppEntity; the text id is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InstalledEntity` (`id` TEXT NOT NULL, `catid` TEXT NOT NULL, `title` TEXT NOT NULL, `game_type` TEXT NOT NULL, `thumb` TEXT NOT NULL, `yystatus` TEXT NOT NULL, `filesize` TEXT NOT NULL, `package_name` TEXT NOT NULL, `relation_package_name` TEXT NOT NULL, `version_code` TEXT NOT NULL, `time` INTEGER NOT NULL, `version` TEXT NOT NULL, `updated_instruction` TEXT NOT NULL, `installer_url` TEXT NOT NULL, `net_status` TEXT NOT NULL, `from` TEXT NOT NULL, `apk_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // package_name is both the primary key and, in the next statement, a unique index;
        // validation expects both, so a file lacking either fails the check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedEntity` (`package_name` TEXT NOT NULL, `is_mowan_update` INTEGER NOT NULL, PRIMARY KEY(`package_name`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadedEntity_package_name` ON `DownloadedEntity` (`package_name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MPSearchHistoryEntity` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MPSearchHistoryEntity_name` ON `MPSearchHistoryEntity` (`name`)");
        // Room's own bookkeeping table; the single row with id 42 holds the identity hash, and
        // INSERT OR REPLACE overwrites that row rather than adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Run when Room discards the old schema: every row of the seven tables is lost, and
        // room_master_table stays for createAllTables to overwrite.
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TradeSearchHistoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `EmulatorGameEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalAppEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `InstalledEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadedEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MPSearchHistoryEntity`");
        // mCallbacks holds the callbacks added when the database was built and may be null when
        // none were; each is told of the destructive migration after the drops.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a newly created file, letting each registered callback act
        // on it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that the invalidation tracker and the callbacks that follow
        // already find the open database through this instance.
        mDatabase = _db;
        // Prepares change tracking on this connection, so that writes to the seven tables listed
        // in createInvalidationTracker notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migrations; removing the FTS sync triggers keeps the migration statements
        // from firing them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryEntity = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, type, not-null, primary key position and default; position 0
        // means not part of the key, so id at position 1 is the sole key column.
        _columnsSearchHistoryEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryEntity = new HashSet<TableInfo.Index>(1);
        // Expects the unique index on name that createAllTables makes; a file lacking it fails
        // validation even if the columns match.
        _indicesSearchHistoryEntity.add(new TableInfo.Index("index_SearchHistoryEntity_name", true, Arrays.asList("name")));
        final TableInfo _infoSearchHistoryEntity = new TableInfo("SearchHistoryEntity", _columnsSearchHistoryEntity, _foreignKeysSearchHistoryEntity, _indicesSearchHistoryEntity);
        // Reads the table as it exists in the file; equals then compares its columns, foreign keys
        // and indices with the expected ones.
        final TableInfo _existingSearchHistoryEntity = TableInfo.read(_db, "SearchHistoryEntity");
        if (! _infoSearchHistoryEntity.equals(_existingSearchHistoryEntity)) {
          // The first mismatching table ends the check with expected and found descriptions for
          // the failure Room reports; later tables are then not checked.
          return new RoomOpenHelper.ValidationResult(false, "SearchHistoryEntity(com.lorvivik.mwzs.db).\n"
                  + " Expected:\n" + _infoSearchHistoryEntity + "\n"
                  + " Found:\n" + _existingSearchHistoryEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTradeSearchHistoryEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsTradeSearchHistoryEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTradeSearchHistoryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTradeSearchHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTradeSearchHistoryEntity = new HashSet<TableInfo.Index>(1);
        _indicesTradeSearchHistoryEntity.add(new TableInfo.Index("index_TradeSearchHistoryEntity_name", true, Arrays.asList("name")));
        final TableInfo _infoTradeSearchHistoryEntity = new TableInfo("TradeSearchHistoryEntity", _columnsTradeSearchHistoryEntity, _foreignKeysTradeSearchHistoryEntity, _indicesTradeSearchHistoryEntity);
        final TableInfo _existingTradeSearchHistoryEntity = TableInfo.read(_db, "TradeSearchHistoryEntity");
        if (! _infoTradeSearchHistoryEntity.equals(_existingTradeSearchHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TradeSearchHistoryEntity(com.lorvivik.mwzs.db).\n"
                  + " Expected:\n" + _infoTradeSearchHistoryEntity + "\n"
                  + " Found:\n" + _existingTradeSearchHistoryEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsEmulatorGameEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsEmulatorGameEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmulatorGameEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmulatorGameEntity.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmulatorGameEntity.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmulatorGameEntity.put("labels", new TableInfo.Column("labels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmulatorGameEntity.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmulatorGameEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmulatorGameEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmulatorGameEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmulatorGameEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmulatorGameEntity = new TableInfo("EmulatorGameEntity", _columnsEmulatorGameEntity, _foreignKeysEmulatorGameEntity, _indicesEmulatorGameEntity);
        final TableInfo _existingEmulatorGameEntity = TableInfo.read(_db, "EmulatorGameEntity");
        if (! _infoEmulatorGameEntity.equals(_existingEmulatorGameEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EmulatorGameEntity(com.lorvivik.mwzs.db).\n"
                  + " Expected:\n" + _infoEmulatorGameEntity + "\n"
                  + " Found:\n" + _existingEmulatorGameEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalAppEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsLocalAppEntity.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppEntity.put("pk_name", new TableInfo.Column("pk_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppEntity.put("game_id", new TableInfo.Column("game_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppEntity.put("versionName", new TableInfo.Column("versionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppEntity.put("vc", new TableInfo.Column("vc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false only here, matching the nullable from column in the CREATE statement;
        // changing one without the other fails every open.
        _columnsLocalAppEntity.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalAppEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalAppEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalAppEntity = new TableInfo("LocalAppEntity", _columnsLocalAppEntity, _foreignKeysLocalAppEntity, _indicesLocalAppEntity);
        final TableInfo _existingLocalAppEntity = TableInfo.read(_db, "LocalAppEntity");
        if (! _infoLocalAppEntity.equals(_existingLocalAppEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalAppEntity(com.lorvivik.mwzs.db).\n"
                  + " Expected:\n" + _infoLocalAppEntity + "\n"
                  + " Found:\n" + _existingLocalAppEntity);
        }
        // Seventeen entries, one per column created for InstalledEntity; all are not-null and only
        // id holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsInstalledEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsInstalledEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("catid", new TableInfo.Column("catid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("game_type", new TableInfo.Column("game_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("yystatus", new TableInfo.Column("yystatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("filesize", new TableInfo.Column("filesize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("relation_package_name", new TableInfo.Column("relation_package_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("version_code", new TableInfo.Column("version_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("updated_instruction", new TableInfo.Column("updated_instruction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("installer_url", new TableInfo.Column("installer_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("net_status", new TableInfo.Column("net_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("from", new TableInfo.Column("from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledEntity.put("apk_url", new TableInfo.Column("apk_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstalledEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstalledEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstalledEntity = new TableInfo("InstalledEntity", _columnsInstalledEntity, _foreignKeysInstalledEntity, _indicesInstalledEntity);
        final TableInfo _existingInstalledEntity = TableInfo.read(_db, "InstalledEntity");
        if (! _infoInstalledEntity.equals(_existingInstalledEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InstalledEntity(com.lorvivik.mwzs.db).\n"
                  + " Expected:\n" + _infoInstalledEntity + "\n"
                  + " Found:\n" + _existingInstalledEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadedEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsDownloadedEntity.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEntity.put("is_mowan_update", new TableInfo.Column("is_mowan_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedEntity = new HashSet<TableInfo.Index>(1);
        // The unique index on package_name has to appear here as in createAllTables, besides the
        // primary key on the column above.
        _indicesDownloadedEntity.add(new TableInfo.Index("index_DownloadedEntity_package_name", true, Arrays.asList("package_name")));
        final TableInfo _infoDownloadedEntity = new TableInfo("DownloadedEntity", _columnsDownloadedEntity, _foreignKeysDownloadedEntity, _indicesDownloadedEntity);
        final TableInfo _existingDownloadedEntity = TableInfo.read(_db, "DownloadedEntity");
        if (! _infoDownloadedEntity.equals(_existingDownloadedEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadedEntity(com.lorvivik.mwzs.db).\n"
                  + " Expected:\n" + _infoDownloadedEntity + "\n"
                  + " Found:\n" + _existingDownloadedEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMPSearchHistoryEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsMPSearchHistoryEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMPSearchHistoryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMPSearchHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMPSearchHistoryEntity = new HashSet<TableInfo.Index>(1);
        _indicesMPSearchHistoryEntity.add(new TableInfo.Index("index_MPSearchHistoryEntity_name", true, Arrays.asList("name")));
        final TableInfo _infoMPSearchHistoryEntity = new TableInfo("MPSearchHistoryEntity", _columnsMPSearchHistoryEntity, _foreignKeysMPSearchHistoryEntity, _indicesMPSearchHistoryEntity);
        final TableInfo _existingMPSearchHistoryEntity = TableInfo.read(_db, "MPSearchHistoryEntity");
        if (! _infoMPSearchHistoryEntity.equals(_existingMPSearchHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MPSearchHistoryEntity(com.lorvivik.mwzs.db).\n"
                  + " Expected:\n" + _infoMPSearchHistoryEntity + "\n"
                  + " Found:\n" + _existingMPSearchHistoryEntity);
        }
        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper is bound to the database name and the callback above; a null name makes SQLite
    // keep the database in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has a shadow table and no views are declared, so the tracker
    // watches just the seven tables by name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchHistoryEntity", "TradeSearchHistoryEntity", "EmulatorGameEntity", "LocalAppEntity", "InstalledEntity", "DownloadedEntity", "MPSearchHistoryEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes run in one transaction: if any fails, setTransactionSuccessful is not
      // reached and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SearchHistoryEntity`");
      _db.execSQL("DELETE FROM `TradeSearchHistoryEntity`");
      _db.execSQL("DELETE FROM `EmulatorGameEntity`");
      _db.execSQL("DELETE FROM `LocalAppEntity`");
      _db.execSQL("DELETE FROM `InstalledEntity`");
      _db.execSQL("DELETE FROM `DownloadedEntity`");
      _db.execSQL("DELETE FROM `MPSearchHistoryEntity`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or threw, so the transaction is always closed.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file; the cursor is closed at
      // once since only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection; it then shrinks the file by the space the deleted rows
      // held.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Double-checked lazy build: the unlocked read serves every call after the first without
    // locking, and the second check inside the lock stops two racing threads from each making a
    // DAO.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      // Locks on this database object, the same lock every DAO getter here uses.
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public TradeSearchHistoryDao searchTradeHistoryDao() {
    // Same pattern as searchHistoryDao; the trade history DAO is created at most once per database
    // instance.
    if (_tradeSearchHistoryDao != null) {
      return _tradeSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_tradeSearchHistoryDao == null) {
          _tradeSearchHistoryDao = new TradeSearchHistoryDao_Impl(this);
        }
        return _tradeSearchHistoryDao;
      }
    }
  }

  @Override
  public EmulatorGameDao emulatorGameDao() {
    if (_emulatorGameDao != null) {
      return _emulatorGameDao;
    } else {
      synchronized(this) {
        if(_emulatorGameDao == null) {
          _emulatorGameDao = new EmulatorGameDao_Impl(this);
        }
        return _emulatorGameDao;
      }
    }
  }

  @Override
  public LocalAppDao localAppDao() {
    // Returns the one LocalAppDao_Impl built against this database; later callers get the object
    // the first caller made.
    if (_localAppDao != null) {
      return _localAppDao;
    } else {
      synchronized(this) {
        if(_localAppDao == null) {
          _localAppDao = new LocalAppDao_Impl(this);
        }
        return _localAppDao;
      }
    }
  }

  @Override
  public InstalledDao installedDao() {
    if (_installedDao != null) {
      return _installedDao;
    } else {
      synchronized(this) {
        if(_installedDao == null) {
          _installedDao = new InstalledDao_Impl(this);
        }
        return _installedDao;
      }
    }
  }

  @Override
  public DownloadedDao downloadedDao() {
    // Built lazily like the others, so a DAO that is never requested is never constructed.
    if (_downloadedDao != null) {
      return _downloadedDao;
    } else {
      synchronized(this) {
        if(_downloadedDao == null) {
          _downloadedDao = new DownloadedDao_Impl(this);
        }
        return _downloadedDao;
      }
    }
  }

  @Override
  public MPSearchHistoryDao mpSearchHistoryDat() {
    // Keeps the name mpSearchHistoryDat it overrides while returning the MPSearchHistoryDao, built
    // once under the shared lock.
    if (_mPSearchHistoryDao != null) {
      return _mPSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_mPSearchHistoryDao == null) {
          _mPSearchHistoryDao = new MPSearchHistoryDao_Impl(this);
        }
        return _mPSearchHistoryDao;
      }
    }
  }
}
