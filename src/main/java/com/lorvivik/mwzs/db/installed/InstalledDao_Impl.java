/*
 * Stores and reads InstalledEntity rows in one SQLite table through Room, and wraps every
 * operation in an RxJava Single. No database work runs until a subscriber subscribes, and it runs
 * again on each subscription. The constructor builds one insertion adapter, one delete-by-id
 * adapter and three shared delete statements against the same RoomDatabase, and the methods below
 * reuse these instead of compiling SQL on each call. Every write runs between beginTransaction and
 * endTransaction, so a thrown error rolls the change back before the Single reports it. The two
 * queries map cursor columns to the seventeen-argument InstalledEntity constructor by column name.
 */
package com.lorvivik.mwzs.db.installed;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Implements InstalledDao; every field is final and set once in the constructor, and each method
 * reads them without changing them.
 */
public final class InstalledDao_Impl implements InstalledDao {
  /**
   * Database that every statement and transaction below runs against; the adapters and shared
   * statements are also bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR ABORT statement used by both insert methods; a row that breaks
   * a table constraint makes the insert throw instead of replacing the stored row.
   */
  private final EntityInsertionAdapter<InstalledEntity> __insertionAdapterOfInstalledEntity;

  /**
   * Deletes one row per entity by matching only its id column; the entity's other fields play no
   * part.
   */
  private final EntityDeletionOrUpdateAdapter<InstalledEntity> __deletionAdapterOfInstalledEntity;

  /**
   * Each shared statement holds one compiled query that must be paired acquire then release, which
   * the delete methods do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInstalled;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInstalledById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInstalledByPackageName;

  public InstalledDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInstalledEntity = new EntityInsertionAdapter<InstalledEntity>(__db) {
      @Override
      public String createQuery() {
        // The seventeen placeholders are bound by position in bind below, so this column list and
        // those index numbers must change together; for example package_name is the eighth column
        // and is bound at index 8.
        return "INSERT OR ABORT INTO `InstalledEntity` (`id`,`catid`,`title`,`game_type`,`thumb`,`yystatus`,`filesize`,`package_name`,`relation_package_name`,`version_code`,`time`,`version`,`updated_instruction`,`installer_url`,`net_status`,`from`,`apk_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstalledEntity value) {
        // Every String field follows this pattern: a null getter result is stored as SQL NULL
        // instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCatid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCatid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getGame_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGame_type());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumb());
        }
        if (value.getYystatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getYystatus());
        }
        if (value.getFilesize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilesize());
        }
        if (value.getPackage_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPackage_name());
        }
        if (value.getRelation_package_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRelation_package_name());
        }
        if (value.getVersion_code() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVersion_code());
        }
        // time is bound with bindLong and has no null branch; it is the value getAllInstalled
        // sorts by.
        stmt.bindLong(11, value.getTime());
        if (value.getVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVersion());
        }
        if (value.getUpdated_instruction() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdated_instruction());
        }
        if (value.getInstaller_url() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInstaller_url());
        }
        if (value.getNet_status() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNet_status());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFrom());
        }
        if (value.getApk_url() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getApk_url());
        }
      }
    };
    this.__deletionAdapterOfInstalledEntity = new EntityDeletionOrUpdateAdapter<InstalledEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `InstalledEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstalledEntity value) {
        // The delete query has only placeholder 1; a null id binds NULL, and because NULL = NULL
        // is not true in SQL, no row is deleted for it.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Unlike the adapter deletes, this statement and the next two take their arguments from method
    // parameters, which each call binds after acquire.
    this.__preparedStmtOfDeleteAllInstalled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InstalledEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInstalledById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InstalledEntity  WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInstalledByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InstalledEntity  WHERE package_name = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity and emits the new row id from insertAndReturnId. Each subscription inserts
   * again, so subscribing twice to the same Single attempts two inserts of the same entity.
   */
  @Override
  public Single<Long> insertInstalled(final InstalledEntity installedEntity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfInstalledEntity.insertAndReturnId(installedEntity);
          // Marking success before endTransaction is what commits; if insertAndReturnId throws,
          // this line is skipped, endTransaction in finally rolls back and the Single emits the
          // error.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts all given entities in one transaction and emits their row ids in argument order; if
   * any one insert aborts, the whole batch is rolled back and none of the earlier rows are kept.
   */
  @Override
  public Single<List<Long>> insertInstalledList(final InstalledEntity... appInfoList) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfInstalledEntity.insertAndReturnIdsList(appInfoList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes each given entity by id inside one transaction and emits the summed count of removed
   * rows; for example, three entities of which one is no longer stored give 2.
   */
  @Override
  public Single<Integer> deleteInstalledList(final InstalledEntity... appInfoList) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = __deletionAdapterOfInstalledEntity.handleMultiple(appInfoList);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Removes every row and emits how many were deleted, which is 0 for a table that is already
   * empty.
   */
  @Override
  public Single<Integer> deleteAllInstalled() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is returned even when executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInstalled.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllInstalled.release(_stmt);
        }
      }
    });
  }

  /**
   * Deletes rows whose id equals the argument and emits the count. The id is bound inside call, so
   * the binding happens anew on each subscription.
   */
  @Override
  public Single<Integer> deleteInstalledById(final String id) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInstalledById.acquire();
        int _argIndex = 1;
        // A null id binds SQL NULL; id = NULL never matches, so the Single emits 0.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteInstalledById.release(_stmt);
        }
      }
    });
  }

  /**
   * Same steps as deleteInstalledById but matches package_name; if more than one row stores that
   * package name, all of them are removed and the emitted count says how many.
   */
  @Override
  public Single<Integer> deleteInstalledByPackageName(final String package_name) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInstalledByPackageName.acquire();
        int _argIndex = 1;
        if (package_name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, package_name);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteInstalledByPackageName.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits every stored entity as a list, newest time first; an empty table gives an empty list,
   * not an error.
   */
  @Override
  public Single<List<InstalledEntity>> getAllInstalled() {
    final String _sql = "SELECT * FROM InstalledEntity ORDER BY time DESC";
    // The query object is acquired when this method is called, not on subscription, and it is
    // released only in finalize of the callable below, so it stays held until that callable is
    // garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<InstalledEntity>>() {
      @Override
      public List<InstalledEntity> call() throws Exception {
        // Runs on each subscription; the cursor is closed in finally whether the mapping succeeds
        // or a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, so the order of the columns
          // returned by SELECT * does not matter; a missing column makes the lookup throw and the
          // Single fail.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCatid = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
          final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final int _cursorIndexOfYystatus = CursorUtil.getColumnIndexOrThrow(_cursor, "yystatus");
          final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfRelationPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_package_name");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUpdatedInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_instruction");
          final int _cursorIndexOfInstallerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "installer_url");
          final int _cursorIndexOfNetStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "net_status");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_url");
          // Sized from getCount so the list does not need to grow; rows are appended in cursor
          // order, so stored times 100, 300 and 200 come out as 300, 200, 100.
          final List<InstalledEntity> _result = new ArrayList<InstalledEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InstalledEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCatid;
            _tmpCatid = _cursor.getString(_cursorIndexOfCatid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpGame_type;
            _tmpGame_type = _cursor.getString(_cursorIndexOfGameType);
            final String _tmpThumb;
            _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
            final String _tmpYystatus;
            _tmpYystatus = _cursor.getString(_cursorIndexOfYystatus);
            final String _tmpFilesize;
            _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
            final String _tmpPackage_name;
            _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            final String _tmpRelation_package_name;
            _tmpRelation_package_name = _cursor.getString(_cursorIndexOfRelationPackageName);
            final String _tmpVersion_code;
            _tmpVersion_code = _cursor.getString(_cursorIndexOfVersionCode);
            final long _tmpTime;
            // time is the one column read with getLong, matching the long the constructor takes.
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final String _tmpUpdated_instruction;
            _tmpUpdated_instruction = _cursor.getString(_cursorIndexOfUpdatedInstruction);
            final String _tmpInstaller_url;
            _tmpInstaller_url = _cursor.getString(_cursorIndexOfInstallerUrl);
            final String _tmpNet_status;
            _tmpNet_status = _cursor.getString(_cursorIndexOfNetStatus);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpApk_url;
            _tmpApk_url = _cursor.getString(_cursorIndexOfApkUrl);
            // Arguments follow the same column order as the insert statement, with time in
            // eleventh place.
            _item = new InstalledEntity(_tmpId,_tmpCatid,_tmpTitle,_tmpGame_type,_tmpThumb,_tmpYystatus,_tmpFilesize,_tmpPackage_name,_tmpRelation_package_name,_tmpVersion_code,_tmpTime,_tmpVersion,_tmpUpdated_instruction,_tmpInstaller_url,_tmpNet_status,_tmpFrom,_tmpApk_url);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing the query here depends on garbage collection of the callable, not on the Single
      // completing.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the one entity whose id matches, or fails with EmptyResultSetException when no row
   * matches.
   */
  @Override
  public Single<InstalledEntity> getSearchHistoryById(final String id) {
    final String _sql = "SELECT * FROM InstalledEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once here, when the method is called, so every subscription to the returned
    // Single looks up that same id.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<InstalledEntity>() {
      @Override
      public InstalledEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCatid = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
          final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final int _cursorIndexOfYystatus = CursorUtil.getColumnIndexOrThrow(_cursor, "yystatus");
          final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfRelationPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_package_name");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUpdatedInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_instruction");
          final int _cursorIndexOfInstallerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "installer_url");
          final int _cursorIndexOfNetStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "net_status");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_url");
          final InstalledEntity _result;
          // Only the first matching row is mapped; any further rows with the same id are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCatid;
            _tmpCatid = _cursor.getString(_cursorIndexOfCatid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpGame_type;
            _tmpGame_type = _cursor.getString(_cursorIndexOfGameType);
            final String _tmpThumb;
            _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
            final String _tmpYystatus;
            _tmpYystatus = _cursor.getString(_cursorIndexOfYystatus);
            final String _tmpFilesize;
            _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
            final String _tmpPackage_name;
            _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            final String _tmpRelation_package_name;
            _tmpRelation_package_name = _cursor.getString(_cursorIndexOfRelationPackageName);
            final String _tmpVersion_code;
            _tmpVersion_code = _cursor.getString(_cursorIndexOfVersionCode);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final String _tmpUpdated_instruction;
            _tmpUpdated_instruction = _cursor.getString(_cursorIndexOfUpdatedInstruction);
            final String _tmpInstaller_url;
            _tmpInstaller_url = _cursor.getString(_cursorIndexOfInstallerUrl);
            final String _tmpNet_status;
            _tmpNet_status = _cursor.getString(_cursorIndexOfNetStatus);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpApk_url;
            _tmpApk_url = _cursor.getString(_cursorIndexOfApkUrl);
            _result = new InstalledEntity(_tmpId,_tmpCatid,_tmpTitle,_tmpGame_type,_tmpThumb,_tmpYystatus,_tmpFilesize,_tmpPackage_name,_tmpRelation_package_name,_tmpVersion_code,_tmpTime,_tmpVersion,_tmpUpdated_instruction,_tmpInstaller_url,_tmpNet_status,_tmpFrom,_tmpApk_url);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row is turned into EmptyResultSetException
          // carrying the SQL text, and subscribers receive it through onError. A null id always
          // ends here, because id = ? never matches NULL.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query that was bound in the method body once the callable is garbage
      // collected, the same arrangement as in getAllInstalled.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
