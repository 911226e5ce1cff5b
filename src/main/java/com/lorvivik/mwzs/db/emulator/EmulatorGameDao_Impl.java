/*
 * Stores, changes, deletes and reads game records in the EmulatorGameEntity table, with one RxJava
 * Single for each operation. The constructor compiles four reusable statements against the shared
 * database: an insert that replaces on id conflict, an update keyed by id, and two deletes. Each
 * write method runs its statement inside its own transaction. Each read method binds its arguments
 * into a pooled query at call time, then maps every cursor row, column by column, into an
 * EmulatorGameEntity built from eight values in table order. Of the reads, only getByName turns an
 * empty result into an error instead of a value.
 */
package com.lorvivik.mwzs.db.emulator;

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
 * Room's implementation of EmulatorGameDao (the code its compiler generates for the DAO). Each call
 * wraps its database work in a Callable, so nothing touches the database until it is subscribed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EmulatorGameDao_Impl implements EmulatorGameDao {
  // All statements and transactions in this class run against this one database, so writes made
  // here and reads made here share its connection and locking.
  private final RoomDatabase __db;

  // Because the insert uses OR REPLACE, inserting an entity whose id already exists removes the
  // old row and writes the new one, so insert also acts as an upsert.
  private final EntityInsertionAdapter<EmulatorGameEntity> __insertionAdapterOfEmulatorGameEntity;

  // With UPDATE OR ABORT, a constraint violation makes the update throw and fail the Single
  // instead of being silently ignored.
  private final EntityDeletionOrUpdateAdapter<EmulatorGameEntity> __updateAdapterOfEmulatorGameEntity;

  // Shared statements are compiled once and lent out per call through acquire and release, so each
  // call must hand its statement back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public EmulatorGameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmulatorGameEntity = new EntityInsertionAdapter<EmulatorGameEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 8 follow this column list, and bind below must fill them in exactly
        // this order.
        return "INSERT OR REPLACE INTO `EmulatorGameEntity` (`id`,`name`,`desc`,`thumb`,`labels`,`filePath`,`type`,`time`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmulatorGameEntity value) {
        // The id is always bound as given, so an id of 0 is stored as the key 0 rather than
        // producing a new generated id.
        stmt.bindLong(1, value.getId());
        // Each nullable string is checked first because bindString does not accept null, so a null
        // field is stored as SQL NULL instead.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumb());
        }
        if (value.getLabels() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabels());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        // Type and time are primitives, so they can never be null and are bound directly.
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getTime());
      }
    };
    this.__updateAdapterOfEmulatorGameEntity = new EntityDeletionOrUpdateAdapter<EmulatorGameEntity>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites every column, id included, and the ninth placeholder selects the row by its
        // id.
        return "UPDATE OR ABORT `EmulatorGameEntity` SET `id` = ?,`name` = ?,`desc` = ?,`thumb` = ?,`labels` = ?,`filePath` = ?,`type` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmulatorGameEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumb());
        }
        if (value.getLabels() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabels());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getTime());
        // The same id fills the WHERE clause, so the key itself never changes. If no row has that
        // id, nothing is updated.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row in the table.
        final String _query = "DELETE FROM EmulatorGameEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EmulatorGameEntity WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insert(final EmulatorGameEntity game) {
    // The SQL runs when the Single is subscribed, and it runs again on every further subscription.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The result is the rowid of the written row. When OR REPLACE displaces an existing row,
          // the id is that of the new row.
          long _result = __insertionAdapterOfEmulatorGameEntity.insertAndReturnId(game);
          // This must run before endTransaction, or the insert is rolled back. An exception skips
          // it, and the write is then discarded.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final EmulatorGameEntity game) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed. For example, an entity whose id is absent
          // gives a total of 0, not an error.
          _total +=__updateAdapterOfEmulatorGameEntity.handle(game);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAll() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it is returned to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Gives the number of rows removed, which is 0 for an already empty table.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteById(final long id) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Placeholders are numbered from 1. The id is bound on every call because the shared
        // statement may still hold the previous call's value.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<EmulatorGameEntity>> loadAll() {
    final String _sql = "SELECT * FROM EmulatorGameEntity";
    // The query is built and borrowed from the pool now, at call time, while the SQL itself runs
    // later, on each subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<EmulatorGameEntity>>() {
      @Override
      public List<EmulatorGameEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, so the order of columns from
          // SELECT * does not matter. A missing column makes the query throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // The list is sized from the row count, so an empty table yields an empty list rather
          // than an error.
          final List<EmulatorGameEntity> _result = new ArrayList<EmulatorGameEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EmulatorGameEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            final String _tmpThumb;
            _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
            final String _tmpLabels;
            _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            // The arguments follow the table's column order. Swapping two string arguments would
            // compile but store the fields in the wrong places.
            _item = new EmulatorGameEntity(_tmpId,_tmpName,_tmpDesc,_tmpThumb,_tmpLabels,_tmpFilePath,_tmpType,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage-collected, so it stays
        // bound and valid for repeated subscriptions.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<EmulatorGameEntity>> loadByType(final int type) {
    // Only rows of the given type are returned, with the largest time value first.
    final String _sql = "SELECT * FROM EmulatorGameEntity WHERE type= ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is captured when loadByType is called, so every subscription to this Single queries
    // the same type.
    _statement.bindLong(_argIndex, type);
    return RxRoom.createSingle(new Callable<List<EmulatorGameEntity>>() {
      @Override
      public List<EmulatorGameEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final List<EmulatorGameEntity> _result = new ArrayList<EmulatorGameEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EmulatorGameEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            final String _tmpThumb;
            _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
            final String _tmpLabels;
            _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new EmulatorGameEntity(_tmpId,_tmpName,_tmpDesc,_tmpThumb,_tmpLabels,_tmpFilePath,_tmpType,_tmpTime);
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

  @Override
  public Single<EmulatorGameEntity> getByName(final String name) {
    final String _sql = "SELECT * FROM EmulatorGameEntity WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and "name = NULL" matches no row in SQL, so the Single then fails
    // with EmptyResultSetException.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return RxRoom.createSingle(new Callable<EmulatorGameEntity>() {
      @Override
      public EmulatorGameEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final EmulatorGameEntity _result;
          // Only the first row is read. If several rows share the name, the rest are ignored, and
          // which row comes first is not fixed by the query.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            final String _tmpThumb;
            _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
            final String _tmpLabels;
            _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result = new EmulatorGameEntity(_tmpId,_tmpName,_tmpDesc,_tmpThumb,_tmpLabels,_tmpFilePath,_tmpType,_tmpTime);
          } else {
            _result = null;
          }
          // An empty match reaches the subscriber as an EmptyResultSetException error carrying the
          // SQL text, never as a null value.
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
        _statement.release();
      }
    });
  }
}
