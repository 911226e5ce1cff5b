/*
 * Keeps records of apps in the LocalAppEntity table, with inserts, deletes and a read each
 * returned as an RxJava Single that runs on subscription. Inserts use OR ABORT, so a key clash
 * fails the Single instead of overwriting, and the list insert shares one transaction, so one
 * failure undoes the whole batch. Deleting by entity matches on pk_name alone, just like deleting
 * by a pk_name string, and a third delete clears the table. The single read returns every row,
 * newest time first.
 */
package com.lorvivik.mwzs.db.localapp;

import android.database.Cursor;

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
 * Room's implementation of LocalAppDao (the code its compiler generates for the DAO). Each call
 * wraps its database work in a Callable, so nothing touches the database until it is subscribed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalAppDao_Impl implements LocalAppDao {
  private final RoomDatabase __db;

  // Inserts one or many entities through the same compiled statement.
  private final EntityInsertionAdapter<LocalAppEntity> __insertionAdapterOfLocalAppEntity;

  // Only the pk_name of each entity is used, so two entities that differ only in their other
  // fields delete the same row.
  private final EntityDeletionOrUpdateAdapter<LocalAppEntity> __deletionAdapterOfLocalAppEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAppInfoByPkName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAppInfo;

  public LocalAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalAppEntity = new EntityInsertionAdapter<LocalAppEntity>(__db) {
      @Override
      public String createQuery() {
        // The column name from is quoted because FROM is a reserved SQL word. OR ABORT makes a
        // duplicate key throw rather than replace the existing row.
        return "INSERT OR ABORT INTO `LocalAppEntity` (`appName`,`pk_name`,`game_id`,`versionName`,`vc`,`time`,`from`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalAppEntity value) {
        if (value.getAppName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppName());
        }
        if (value.getPk_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPk_name());
        }
        if (value.getGame_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGame_id());
        }
        if (value.getVersionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersionName());
        }
        // Version code and time are primitives, so they are bound directly with no null check.
        stmt.bindLong(5, value.getVc());
        stmt.bindLong(6, value.getTime());
        if (value.getFrom() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFrom());
        }
      }
    };
    this.__deletionAdapterOfLocalAppEntity = new EntityDeletionOrUpdateAdapter<LocalAppEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalAppEntity` WHERE `pk_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalAppEntity value) {
        if (value.getPk_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPk_name());
        }
      }
    };
    this.__preparedStmtOfDeleteAppInfoByPkName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This has the same effect as the deletion adapter, but it takes a bare string instead of
        // an entity.
        final String _query = "DELETE FROM LocalAppEntity  WHERE pk_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAppInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalAppEntity";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insertAppInfo(final LocalAppEntity appInfo) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid of the new row. A key clash throws before setTransactionSuccessful,
          // so the transaction rolls back and the Single fails.
          long _result = __insertionAdapterOfLocalAppEntity.insertAndReturnId(appInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertAppInfoList(final LocalAppEntity... appInfo) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one rowid per entity, in argument order, so an empty argument list gives an
          // empty list. Any failing insert rolls back every earlier insert in the batch.
          List<Long> _result = __insertionAdapterOfLocalAppEntity.insertAndReturnIdsList(appInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAppInfoList(final LocalAppEntity... appInfo) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The result is the sum of rows deleted for all entities. For example, deleting three
          // entities where one pk_name has no row gives 2.
          _total +=__deletionAdapterOfLocalAppEntity.handleMultiple(appInfo);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAppInfoByPkName(final String pk_name) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppInfoByPkName.acquire();
        int _argIndex = 1;
        // A null pk_name binds NULL, which no row equals, so nothing is deleted and the result is
        // 0.
        if (pk_name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, pk_name);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Releasing in finally, after the transaction ends, returns the shared statement even
          // when the delete throws.
          __preparedStmtOfDeleteAppInfoByPkName.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAllAppInfo() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAppInfo.acquire();
        __db.beginTransaction();
        try {
          // Gives the number of rows removed from the table, which is 0 when it is already empty.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllAppInfo.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<LocalAppEntity>> getAllAppInfo() {
    // Rows come back with the largest time first, and an empty table yields an empty list.
    final String _sql = "SELECT * FROM LocalAppEntity ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<LocalAppEntity>>() {
      @Override
      public List<LocalAppEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfPkName = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_name");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
          final int _cursorIndexOfVc = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final List<LocalAppEntity> _result = new ArrayList<LocalAppEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalAppEntity _item;
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpPk_name;
            _tmpPk_name = _cursor.getString(_cursorIndexOfPkName);
            final String _tmpGame_id;
            _tmpGame_id = _cursor.getString(_cursorIndexOfGameId);
            final String _tmpVersionName;
            _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            final int _tmpVc;
            _tmpVc = _cursor.getInt(_cursorIndexOfVc);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            // The constructor takes the seven values in table column order, and reordering them
            // would silently swap the string fields.
            _item = new LocalAppEntity(_tmpAppName,_tmpPk_name,_tmpGame_id,_tmpVersionName,_tmpVc,_tmpTime,_tmpFrom);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage-collected, so repeated
        // subscriptions can run it again.
        _statement.release();
      }
    });
  }
}
