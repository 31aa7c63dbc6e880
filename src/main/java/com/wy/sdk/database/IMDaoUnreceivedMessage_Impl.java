/*
 * Reads and writes pending-message rows in im_unreceived_message through Room, each holding a
 * user, a sender, an ack blob and a messages list. The messages list is turned into a string on
 * insert and back on read. One converter instance does both, shared by the insert adapter and
 * getList. addList and delete each run inside a transaction that is committed only after the
 * statement succeeds. getList queries with no transaction and returns an empty list, never null,
 * when nothing matches.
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

import com.wy.sdk.bean.IMMessageConverter;

import java.util.ArrayList;
import java.util.List;

public final class IMDaoUnreceivedMessage_Impl implements IMDaoUnreceivedMessage {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IMDataUnreceivedMessage> __insertionAdapterOfIMDataUnreceivedMessage;
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Held for the life of this object; writing and reading both go through it, so its two
   * conversions must stay inverses of each other.
   */
  private final IMMessageConverter.Messages __messages = new IMMessageConverter.Messages();

  public IMDaoUnreceivedMessage_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMDataUnreceivedMessage = new EntityInsertionAdapter<IMDataUnreceivedMessage>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif so the table supplies the key; OR REPLACE
        // overwrites any row the new one conflicts with.
        return "INSERT OR REPLACE INTO `im_unreceived_message` (`id`,`user_id`,`from_id`,`ack`,`messages`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMDataUnreceivedMessage value) {
        stmt.bindLong(1, value.id);
        if (value.user_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.user_id );
        }
        if (value.from_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.from_id);
        }
        // ack is stored as a raw blob, and a null array is written as SQL NULL.
        if (value.ack == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.ack);
        }
        // The converter's output decides column 5: a null string stores SQL NULL, and anything
        // else stores the text.
        final String _tmp = __messages.info2string(value.messages);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from im_unreceived_message where user_id = ? and from_id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> addList(final List<IMDataUnreceivedMessage> infoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per entity, in list order; an exception skips setTransactionSuccessful, so the
      // whole batch rolls back.
      List<Long> _result = __insertionAdapterOfIMDataUnreceivedMessage.insertAndReturnIdsList(infoList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String user_id, final String from_id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in the finally block after the
    // transaction ends, so the next delete can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, user_id);
    }
    _argIndex = 2;
    if (from_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, from_id);
    }
    __db.beginTransaction();
    try {
      // Number of rows removed for the user and sender pair, or 0 if none matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<IMDataUnreceivedMessage> getList(final String userId) {
    final String _sql = "select * from im_unreceived_message where user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId= CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
      final int _cursorIndexOfAck = CursorUtil.getColumnIndexOrThrow(_cursor, "ack");
      final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
      // Sized from the cursor row count so the list does not grow while it fills.
      final List<IMDataUnreceivedMessage> _result = new ArrayList<IMDataUnreceivedMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMDataUnreceivedMessage _item;
        _item = new IMDataUnreceivedMessage();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.user_id = _cursor.getString(_cursorIndexOfUserId);
        _item.from_id = _cursor.getString(_cursorIndexOfFrom);
        // A NULL ack column reads back as a null array.
        _item.ack = _cursor.getBlob(_cursorIndexOfAck);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMessages);
        // Text read from the column goes back through the same converter that bind used.
        _item.messages = __messages.string2Info(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are released whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
