/*
 * Keeps a table of trade search names, each row holding a name and a numeric id, and offers
 * insert, delete-by-name, delete-all, find-by-name and list-all as RxJava Singles that run only
 * when subscribed. The constructor builds the insertion adapter and both delete statements once
 * from the shared RoomDatabase, and each later write acquires, runs inside its own transaction and
 * releases them. Each query method binds its SQL at call time and runs it on each subscription,
 * mapping cursor rows to entities by the name and id columns. Listing returns rows ordered by
 * descending id, while a failed name lookup arrives as an error.
 */
package com.lorvivik.mwzs.db.search.trade;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class TradeSearchHistoryDao_Impl implements TradeSearchHistoryDao {
  // Database through which all statements are compiled and every transaction is opened.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<TradeSearchHistoryEntity> insertionAdapter;

  // Reusable delete statement; whoever acquires it must release it once the delete finishes,
  // whether or not it succeeded.
  private final SharedSQLiteStatement deleteAllHistoryStatement;

  private final SharedSQLiteStatement deleteHistoryByNameStatement;

  public TradeSearchHistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<TradeSearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Conflicting rows are replaced rather than rejected, and nullif maps an id of 0 to NULL,
        // so an entity not yet given an id is not stored with id 0.
        return "INSERT OR REPLACE INTO `TradeSearchHistoryEntity` (`name`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TradeSearchHistoryEntity value) {
        // bindString does not accept null, so a missing name is bound as SQL NULL instead.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getId());
      }
    };
    this.deleteAllHistoryStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TradeSearchHistoryEntity";
        return _query;
      }
    };
    this.deleteHistoryByNameStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TradeSearchHistoryEntity WHERE name = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insertHistory(final TradeSearchHistoryEntity searchHistoryEntity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction keeps the insert all-or-nothing: an exception skips
        // setTransactionSuccessful and endTransaction then rolls back.
        db.beginTransaction();
        try {
          // The Single emits the row id the insert produced, including when an existing row was
          // replaced.
          long _result = insertionAdapter.insertAndReturnId(searchHistoryEntity);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteHistoryByName(final String name) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteHistoryByNameStatement.acquire();
        // With a null name the WHERE clause compares against NULL, which matches no row, so the
        // emitted count is 0.
        if (name == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, name);
        }
        db.beginTransaction();
        try {
          // Rows deleted, for example 2 if two entries shared this name, 0 if none did.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          // Released after the transaction ends, in finally, so a failing delete still frees the
          // statement for reuse.
          deleteHistoryByNameStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAllHistory() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Follows the same order as deleteHistoryByName without binding anything; the emitted
        // count is every row removed, 0 if the table was already empty.
        final SupportSQLiteStatement _stmt = deleteAllHistoryStatement.acquire();
        db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          deleteAllHistoryStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<TradeSearchHistoryEntity> getSearchHistoryByName(String name) {
    final String _sql = "SELECT * FROM TradeSearchHistoryEntity WHERE name = ?";
    // Bound once here rather than inside call, so resubscribing to the Single repeats the
    // identical lookup.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return RxRoom.createSingle(new Callable<TradeSearchHistoryEntity>() {
      @Override
      public TradeSearchHistoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are resolved by name; a missing column throws before any row is read.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final TradeSearchHistoryEntity _result;
          // Only the first matching row becomes the result; duplicates with the same name are
          // skipped.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result = new TradeSearchHistoryEntity(_tmpName);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
          } else {
            _result = null;
          }
          // An empty result surfaces as EmptyResultSetException on the Single's error path, since
          // a Single cannot emit null.
          if  (_result == null) {
            throw new  EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query goes back to the pool only when this callable is garbage-collected,
        // keeping it usable across subscriptions.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<TradeSearchHistoryEntity>> loadAllHistory() {
    // Rows come back with the largest id first, and an empty table gives an empty list, not an
    // error.
    final String _sql = "SELECT * FROM TradeSearchHistoryEntity ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<TradeSearchHistoryEntity>>() {
      @Override
      public List<TradeSearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Capacity is set to the cursor's row count so the list never has to grow while rows are
          // added.
          final List<TradeSearchHistoryEntity> _result = new ArrayList<TradeSearchHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TradeSearchHistoryEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new TradeSearchHistoryEntity(_tmpName);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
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
