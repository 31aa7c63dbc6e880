/*
 * Persists sequence numbers per conversation and user in iim_conversationseq, used as a queue. add
 * and addAll insert with replace, queryNext reads the row with the lowest seq, and deleteById
 * removes every row up to a given seq. For example, with seq 5, 7 and 9 stored, queryNext returns
 * 5, deleteById with 7 removes 5 and 7, and the next queryNext returns 9. Each operation asserts
 * it is not inside a suspending transaction and runs in its own transaction, which is committed
 * only after setTransactionSuccessful.
 */
package com.wy.sdk.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.wy.sdk.conversation.IIMConversationSeq;

import java.util.List;

@SuppressWarnings("unchecked")
public final class IIMDaoConversationSeq_Impl implements IIMDaoConversationSeq {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IIMConversationSeq> __insertionAdapterOfIIMConversationSeq;

  /**
   * One compiled delete statement reused across calls; each use must acquire it and release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public IIMDaoConversationSeq_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIIMConversationSeq = new EntityInsertionAdapter<IIMConversationSeq>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the id column is left for the database to fill. OR
        // REPLACE overwrites a row that conflicts on a unique constraint instead of failing.
        return "INSERT OR REPLACE INTO `iim_conversationseq` (`id`,`userId`,`conversationId`,`seq`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IIMConversationSeq value) {
        // Bind indexes 1 to 4 follow the column order in the INSERT; null strings are bound as SQL
        // NULL.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConversationId());
        }
        stmt.bindLong(4, value.getSeq());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from iim_conversationseq where conversationId = ? and userId = ? and seq <= ?";
        return _query;
      }
    };
  }

  @Override
  public long add(final IIMConversationSeq iimConversationSeq) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      long _result = __insertionAdapterOfIIMConversationSeq.insertAndReturnId(iimConversationSeq);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> addAll(final List<IIMConversationSeq> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row is inserted in one transaction, so a failure rolls back the whole list; the ids
      // come back in list order.
      List<Long> _result = __insertionAdapterOfIIMConversationSeq.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final String conversationId, final String userId, final long seq) {
    __db.assertNotSuspendingTransaction();
    // Rows match on conversation, user and any seq up to the given one, not on the id column. A
    // null argument is bound as NULL, which equals nothing in SQL, so it deletes no rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, seq);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so the next caller gets it with
      // its bindings finished.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public IIMConversationSeq queryNext(final String conversationId, final String userId) {
    final String _sql = "select * from iim_conversationseq where conversationId = ? and userId = ? order by seq asc limit 1";
    // Takes a pooled query object sized for two arguments; it is released in the inner finally
    // once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final IIMConversationSeq _result;
        // Only the first row is read, because the query sorts by seq and is limited to one row; no
        // matching row, including one where an argument is null, gives null.
        if(_cursor.moveToFirst()) {
          _result = new IIMConversationSeq();
          _result.setId(_cursor.getInt(_cursorIndexOfId));
          _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
          _result.setConversationId(_cursor.getString(_cursorIndexOfConversationId));
          _result.setSeq(_cursor.getLong(_cursorIndexOfSeq));
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
