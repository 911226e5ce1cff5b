/*
 * Maps DownloadedEntity objects to and from the DownloadedEntity table, which has the columns
 * package_name and is_mowan_update, and exposes every operation as an RxJava Single. Write
 * operations wrap a prepared adapter or shared statement in a transaction, while reads turn cursor
 * rows back into entities. All work is deferred until subscription, so no database access happens
 * when a method returns. Each write marks its transaction successful only after the statement
 * succeeds, so a thrown exception rolls it back.
 */
package com.lorvivik.mwzs.db.downloaded;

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

public final class DownloadedDao_Impl implements DownloadedDao {
  /**
   * Database every adapter and statement is bound to, and the one whose transactions each Single
   * opens and ends.
   */
  private final RoomDatabase __db;

  /**
   * Replacing insert used by insertDownloaded, so a single insert overwrites a conflicting row
   * instead of failing.
   */
  private final EntityInsertionAdapter<DownloadedEntity> __insertionAdapterOfDownloadedEntity;

  /**
   * Aborting insert used by insertDownloadedList, so a conflict in a batch fails the whole call.
   */
  private final EntityInsertionAdapter<DownloadedEntity> __insertionAdapterOfDownloadedEntity_1;

  private final EntityDeletionOrUpdateAdapter<DownloadedEntity> __updateAdapterOfDownloadedEntity;

  /**
   * Shared statements are compiled once and reused, so callers must acquire them and release them
   * in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDownloaded;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadedByPackageName;

  public DownloadedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedEntity = new EntityInsertionAdapter<DownloadedEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DownloadedEntity` (`package_name`,`is_mowan_update`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedEntity value) {
        // A null package name is bound as SQL NULL rather than throwing.
        if (value.getPackage_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackage_name());
        }
        // The int flag is widened to long for binding, so values such as 0 or 1 are stored
        // unchanged.
        stmt.bindLong(2, value.is_mowan_update());
      }
    };
    this.__insertionAdapterOfDownloadedEntity_1 = new EntityInsertionAdapter<DownloadedEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict throws before setTransactionSuccessful runs, and
        // endTransaction then rolls back rows already inserted from the same array.
        return "INSERT OR ABORT INTO `DownloadedEntity` (`package_name`,`is_mowan_update`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedEntity value) {
        if (value.getPackage_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackage_name());
        }
        stmt.bindLong(2, value.is_mowan_update());
      }
    };
    this.__updateAdapterOfDownloadedEntity = new EntityDeletionOrUpdateAdapter<DownloadedEntity>(__db) {
      @Override
      public String createQuery() {
        // The package name is bound both as the new value and as the WHERE key, so an update can
        // only change is_mowan_update. For example, updating ("a", 1) rewrites only the row whose
        // package_name is "a".
        return "UPDATE OR ABORT `DownloadedEntity` SET `package_name` = ?,`is_mowan_update` = ? WHERE `package_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedEntity value) {
        if (value.getPackage_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackage_name());
        }
        stmt.bindLong(2, value.is_mowan_update());
        // Position 3 is the WHERE key, which repeats the value bound at position 1.
        if (value.getPackage_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackage_name());
        }
      }
    };
    this.__preparedStmtOfDeleteAllDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadedEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDownloadedByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadedEntity WHERE package_name = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insertDownloaded(final DownloadedEntity downloadedEntity) {
    // fromCallable defers the insert to subscription time, and each new subscription runs it
    // again.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id SQLite assigns to the inserted or replacing row.
          long _result = __insertionAdapterOfDownloadedEntity.insertAndReturnId(downloadedEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertDownloadedList(final DownloadedEntity... appInfoList) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in array order, and an empty array yields an empty list.
          List<Long> _result = __insertionAdapterOfDownloadedEntity_1.insertAndReturnIdsList(appInfoList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> updateDownloaded(final DownloadedEntity downloadedEntity) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // handle returns the number of rows changed, which is 0 when no row has this package name.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfDownloadedEntity.handle(downloadedEntity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAllDownloaded() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired outside the transaction and released only after
        // endTransaction, so it is never handed out while still in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDownloaded.acquire();
        __db.beginTransaction();
        try {
          // Returns the number of deleted rows, which is 0 for an empty table.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDownloaded.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteDownloadedByPackageName(final String packageName) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadedByPackageName.acquire();
        int _argIndex = 1;
        // A null argument binds NULL, and because "package_name = NULL" is never true in SQL,
        // nothing is deleted and the result is 0.
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageName);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDownloadedByPackageName.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<DownloadedEntity> getDownloadedByPackageName(final String packageName) {
    final String _sql = "SELECT * FROM DownloadedEntity WHERE package_name = ?";
    // The query and its argument are bound when the method is called, not at subscription, so one
    // Single always queries the same package name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    return RxRoom.createSingle(new Callable<DownloadedEntity>() {
      @Override
      public DownloadedEntity call() throws Exception {
        // The arguments false and null mean no cursor copy is made and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfIsMowanUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mowan_update");
          final DownloadedEntity _result;
          // Only the first matching row is read, and any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpPackage_name;
            _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            final int _tmp_is_mowan_update;
            _tmp_is_mowan_update = _cursor.getInt(_cursorIndexOfIsMowanUpdate);
            _result = new DownloadedEntity(_tmpPackage_name,_tmp_is_mowan_update);
          } else {
            _result = null;
          }
          // A missing row signals an error rather than a null value, so subscribers receive
          // EmptyResultSetException in onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage collected, which lets the
        // Single be subscribed any number of times before then.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<DownloadedEntity>> loadAllDownloaded() {
    final String _sql = "SELECT * FROM DownloadedEntity ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DownloadedEntity>>() {
      @Override
      public List<DownloadedEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfIsMowanUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mowan_update");
          // The list is sized to the row count up front, and an empty table gives an empty list
          // rather than an error.
          final List<DownloadedEntity> _result = new ArrayList<DownloadedEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row in the order
          // SQLite returns them.
          while(_cursor.moveToNext()) {
            final DownloadedEntity _item;
            final String _tmpPackage_name;
            _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            final int _tmp_is_mowan_update;
            _tmp_is_mowan_update = _cursor.getInt(_cursorIndexOfIsMowanUpdate);
            _item = new DownloadedEntity(_tmpPackage_name,_tmp_is_mowan_update);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
