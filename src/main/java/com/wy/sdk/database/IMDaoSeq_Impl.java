/*
 * Stores and reads sequence numbers for each user and conversation pair in the im_seq table
 * through Room. The constructor builds one replacing insert adapter and one shared delete
 * statement. add and addList run the adapter, delete binds and runs the shared statement, and get
 * runs a one-row query. Each method first asserts it is not inside a suspending transaction. It
 * then wraps its work in a transaction that is marked successful only after the work returns, so
 * an exception rolls it back.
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

import java.util.List;

public final class IMDaoSeq_Impl implements IMDaoSeq {
  private final RoomDatabase __db;

  /**
   * Binds an IMDataSeq to the four placeholders of the insert; it is built once in the constructor
   * and reused by both insert methods.
   */
  private final EntityInsertionAdapter<IMDataSeq> __insertionAdapterOfIMDataSeq;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public IMDaoSeq_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMDataSeq = new EntityInsertionAdapter<IMDataSeq>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the table supplies the key; any other id is written
        // as given, and OR REPLACE overwrites a row the new one conflicts with.
        return "INSERT OR REPLACE INTO `im_seq` (`id`,`userId`,`conversationId`,`seq`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMDataSeq value) {
        stmt.bindLong(1, value.id);
        // A null userId or conversationId is stored as SQL NULL rather than as text.
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.conversationId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.conversationId);
        }
        stmt.bindLong(4, value.seq);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of the pair whose seq is at or below the bound: with seq 5, rows
        // holding 3 and 5 are deleted and a row holding 7 stays.
        final String _query = "delete from im_seq where userId = ? and conversationId = ? and seq <= ?";
        return _query;
      }
    };
  }

  @Override
  public long add(final IMDataSeq seq) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row.
      final long _result = __insertionAdapterOfIMDataSeq.insertAndReturnId(seq);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> addList(final List<IMDataSeq> seqList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id comes back per entity, in the order of seqList.
      List<Long> _result = __insertionAdapterOfIMDataSeq.insertAndReturnIdsList(seqList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String userId, final String conversationId, final long seq) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; the finally block must release it so later deletes can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, seq);
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, or 0 when none matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public IMDataSeq get(final String userId, final String conversationId) {
    // Ascending order with limit 1 picks the row with the smallest seq for the pair.
    final String _sql = "select * from im_seq where conversationId = ? and userId = ? order by seq asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding follows the SQL order, conversationId first and userId second, which is the reverse
    // of the parameter order.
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
        final IMDataSeq _result;
        if(_cursor.moveToFirst()) {
          _result = new IMDataSeq();
          _result.id = _cursor.getInt(_cursorIndexOfId);
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
          _result.conversationId = _cursor.getString(_cursorIndexOfConversationId);
          _result.seq = _cursor.getLong(_cursorIndexOfSeq);
        } else {
          // When no row matches, the caller gets null rather than an empty object.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and query are freed before the transaction ends, on success or on exception.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
