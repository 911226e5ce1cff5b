/*
 * Keeps the search history table (SearchHistoryEntity rows of name and id) and reads it back, with
 * each operation wrapped in an RxJava Single so the database is touched only when a subscriber
 * runs it. The constructor binds one insert adapter and two reusable delete statements to the
 * given database. Writes run inside a transaction and hand their shared statement back in a
 * finally block. Reads take a pooled query object when the method is called and give it back only
 * when the callable is finalized, so one Single can be subscribed more than once.
 */
package com.lorvivik.mwzs.db.search;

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
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<SearchHistoryEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteAllHistoryStatement;

  private final SharedSQLiteStatement deleteHistoryByNameStatement;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an unset id of 0 into NULL. A new entity with id 0 is therefore inserted
        // with a NULL id, while an entity with id 7 replaces any existing row 7 under OR REPLACE.
        return "INSERT OR REPLACE INTO `SearchHistoryEntity` (`name`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
        // A null name is bound explicitly as SQL NULL rather than passed to bindString.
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
        final String _query = "DELETE FROM SearchHistoryEntity";
        return _query;
      }
    };
    this.deleteHistoryByNameStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchHistoryEntity WHERE name = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insertHistory(final SearchHistoryEntity searchHistoryEntity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Emits the row id of the written row. If the insert throws, setTransactionSuccessful is
          // skipped, so endTransaction rolls the insert back and the Single fails.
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
        // The shared statement is released only in the finally block after endTransaction, so it
        // goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteHistoryByNameStatement.acquire();
        // A null name binds NULL, and "name = NULL" matches no row in SQL, so the Single emits 0
        // rather than removing rows whose name is empty.
        if (name == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, name);
        }
        db.beginTransaction();
        try {
          // Emits the number of rows removed, for example 3 if three entries carried that name.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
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
  public Single<SearchHistoryEntity> getSearchHistoryByName(String name) {
    final String _sql = "SELECT * FROM SearchHistoryEntity WHERE name = ?";
    // Takes a pooled query with one argument slot; its argument is bound once here, before any
    // subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return RxRoom.createSingle(new Callable<SearchHistoryEntity>() {
      @Override
      public SearchHistoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final SearchHistoryEntity _result;
          // Only the first matching row is read, so if several rows share a name, one of them is
          // returned and the rest are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result = new SearchHistoryEntity(_tmpName);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
          } else {
            _result = null;
          }
          // An empty result becomes an EmptyResultSetException error on the Single instead of a
          // null emission, so callers must handle "not found" in their error path.
          if  (_result == null) {
            throw new  EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned here rather than after each call, because the callable may
      // run again on every subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SearchHistoryEntity>> loadAllHistory() {
    // Highest id first. Because 0 ids become NULL on insert, rows added without an id keep the
    // order of their assigned keys.
    final String _sql = "SELECT * FROM SearchHistoryEntity ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SearchHistoryEntity>>() {
      @Override
      public List<SearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is presized to the row count. An empty table gives an empty list rather than
          // an error, unlike the lookup by name.
          final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistoryEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new SearchHistoryEntity(_tmpName);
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
