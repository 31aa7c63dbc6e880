/*
 * Implements IMDaoMessage against the im_message table of a Room database. Writes go through an
 * insertion adapter, an update adapter or one of the shared statements built once in the
 * constructor. Reads build a pooled RoomSQLiteQuery and map each row to an IMMessage. All of them
 * share one bind helper and the element and extras converters. Each query filters on userId, so
 * rows of different users in one table never mix.
 */
package com.wy.sdk.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMMessageConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for im_message, written in the form of the other generated DAOs (no Room processor
 * runs). element and extras go through IMMessageConverter as in IMDaoConversation_Impl.
 */
@SuppressWarnings("unchecked")
public final class IMDaoMessage_Impl implements IMDaoMessage {
  /**
   * Every adapter and shared statement is tied to this database and runs its transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IMDataMessage> __insertionAdapterOfIMDataMessage;

  private final EntityDeletionOrUpdateAdapter<IMDataMessage> __updateAdapterOfIMDataMessage;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByConversation;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateElement;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusToError;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMedUuid;

  private final SharedSQLiteStatement __preparedStmtOfReportRead;

  /**
   * One converter instance per DAO, used both to write element and extras as text and to read them
   * back.
   */
  private final IMMessageConverter.Element __element = new IMMessageConverter.Element();

  private final IMMessageConverter.Extras __extras = new IMMessageConverter.Extras();

  public IMDaoMessage_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMDataMessage = new EntityInsertionAdapter<IMDataMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid, while a nonzero
        // id that already exists is replaced by OR REPLACE.
        return "INSERT OR REPLACE INTO `im_message` (`id`,`userId`,`msgId`,`sender`,`receive`,`seq`,`element`,`socketType`,`msgType`,`conversationId`,`timestamp`,`isRead`,`status`,`extras`,`medUuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMDataMessage value) {
        bindMessage(stmt, value);
      }
    };
    this.__updateAdapterOfIMDataMessage = new EntityDeletionOrUpdateAdapter<IMDataMessage>(__db) {
      @Override
      public String createQuery() {
        // The 16th placeholder is the WHERE id; the SET part reuses positions 1 to 15 from
        // bindMessage.
        return "UPDATE OR REPLACE `im_message` SET `id` = ?,`userId` = ?,`msgId` = ?,`sender` = ?,`receive` = ?,`seq` = ?,`element` = ?,`socketType` = ?,`msgType` = ?,`conversationId` = ?,`timestamp` = ?,`isRead` = ?,`status` = ?,`extras` = ?,`medUuid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMDataMessage value) {
        bindMessage(stmt, value);
        // Binds the row's own id into the WHERE clause, so the update finds no row when that id is
        // not stored.
        stmt.bindLong(16, value.id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from im_message where userId = ? and msgId = ?";
      }
    };
    this.__preparedStmtOfDeleteByConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from im_message where userId = ? and conversationId = ?";
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update im_message set status = ?, timestamp = ? where userId = ? and msgId = ?";
      }
    };
    this.__preparedStmtOfUpdateElement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update im_message set element = ? where userId = ? and msgId = ?";
      }
    };
    this.__preparedStmtOfUpdateStatusToError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves each of the user's rows with status 1 to status 3 in a single statement.
        return "update im_message set status = 3 where userId = ? and status = 1";
      }
    };
    this.__preparedStmtOfUpdateMedUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update im_message set medUuid = ? where userId = ? and msgId = ?";
      }
    };
    this.__preparedStmtOfReportRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the flag that getUnreadNum sums, so after this call that conversation's unread
        // sum is 0.
        return "update im_message set isRead = 0 where userId = ? and conversationId = ? and isRead = 1";
      }
    };
  }

  // Bind positions follow the column list of the insert and update queries: 1 id ... 15 medUuid.
  private void bindMessage(SupportSQLiteStatement stmt, IMDataMessage value) {
    stmt.bindLong(1, value.id);
    bindString(stmt, 2, value.userId);
    bindString(stmt, 3, value.msgId);
    bindString(stmt, 4, value.sender);
    bindString(stmt, 5, value.receive);
    stmt.bindLong(6, value.seq);
    // The element is stored as converter text, and readMessages parses it back with
    // string2element.
    bindString(stmt, 7, __element.element2string(value.element));
    stmt.bindLong(8, value.socketType);
    stmt.bindLong(9, value.msgType);
    bindString(stmt, 10, value.conversationId);
    stmt.bindLong(11, value.timestamp);
    stmt.bindLong(12, value.isRead);
    stmt.bindLong(13, value.status);
    bindString(stmt, 14, __extras.map2string(value.extras));
    bindString(stmt, 15, value.medUuid);
  }

  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    // SQLite's bindString does not accept null, so null fields are bound as SQL NULL.
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public long add(final IMDataMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replacing row.
      final long _result = __insertionAdapterOfIMDataMessage.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> addList(final List<IMDataMessage> messageList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids follow the order of messageList.
      final List<Long> _result = __insertionAdapterOfIMDataMessage.insertAndReturnIdsList(messageList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final IMDataMessage message) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so 0 means no row had that id.
      _total += __updateAdapterOfIMDataMessage.handle(message);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a shared update or delete statement whose string arguments are bound from position
  // first on, in order.
  private int executeUpdateDelete(SharedSQLiteStatement statement, SupportSQLiteStatement _stmt, int first, String... args) {
    // Strings are bound after any longs the caller already set; first is the position of the first
    // string placeholder.
    for (int _i = 0; _i < args.length; _i++) {
      bindString(_stmt, first + _i, args[_i]);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the finally block, so the shared statement goes back
      // for reuse even when the update throws.
      statement.release(_stmt);
    }
  }

  @Override
  public int delete(final String user_id, final String msgId) {
    __db.assertNotSuspendingTransaction();
    return executeUpdateDelete(__preparedStmtOfDelete, __preparedStmtOfDelete.acquire(), 1, user_id, msgId);
  }

  @Override
  public int deleteByConversation(final String user_id, final String conversationId) {
    __db.assertNotSuspendingTransaction();
    return executeUpdateDelete(__preparedStmtOfDeleteByConversation, __preparedStmtOfDeleteByConversation.acquire(), 1, user_id, conversationId);
  }

  @Override
  public int updateStatus(final String user_id, final String id, final int status, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    // Positions 1 and 2 are the numeric status and timestamp; the user and message id follow from
    // position 3.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    _stmt.bindLong(1, status);
    _stmt.bindLong(2, timestamp);
    return executeUpdateDelete(__preparedStmtOfUpdateStatus, _stmt, 3, user_id, id);
  }

  @Override
  public int updateElement(final String user_id, final String id, final String element) {
    __db.assertNotSuspendingTransaction();
    // Argument order matches the placeholders: element is position 1 in the SET, then userId and
    // msgId.
    return executeUpdateDelete(__preparedStmtOfUpdateElement, __preparedStmtOfUpdateElement.acquire(), 1, element, user_id, id);
  }

  @Override
  public int updateStatusToError(final String user_id) {
    __db.assertNotSuspendingTransaction();
    return executeUpdateDelete(__preparedStmtOfUpdateStatusToError, __preparedStmtOfUpdateStatusToError.acquire(), 1, user_id);
  }

  @Override
  public int updateMedUuid(final String user_id, final String id, final String medUuid) {
    __db.assertNotSuspendingTransaction();
    return executeUpdateDelete(__preparedStmtOfUpdateMedUuid, __preparedStmtOfUpdateMedUuid.acquire(), 1, medUuid, user_id, id);
  }

  @Override
  public int reportRead(final String user_id, final String conversationId) {
    __db.assertNotSuspendingTransaction();
    return executeUpdateDelete(__preparedStmtOfReportRead, __preparedStmtOfReportRead.acquire(), 1, user_id, conversationId);
  }

  // Binds string arguments from position 1 on.
  private static RoomSQLiteQuery acquire(String _sql, int count, String... args) {
    // count is the total number of placeholders, while args fills only the leading string ones;
    // callers bind any remaining longs afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, count);
    for (int _i = 0; _i < args.length; _i++) {
      if (args[_i] == null) {
        _statement.bindNull(_i + 1);
      } else {
        _statement.bindString(_i + 1, args[_i]);
      }
    }
    return _statement;
  }

  // Reads the columns of "select * from im_message" that IMMessage holds. isRead is the stored
  // flag (1 = unread) as a boolean.
  private List<IMMessage> readMessages(final RoomSQLiteQuery _statement) {
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfElement = CursorUtil.getColumnIndexOrThrow(_cursor, "element");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final int _cursorIndexOfMedUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "medUuid");
      // Only the columns below are read; userName, portrait, markup and msgUuid keep their empty
      // defaults, so getShowName falls back to the sender id.
      final List<IMMessage> _result = new ArrayList<IMMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMMessage _item = new IMMessage();
        _item.setMsgId(_cursor.getString(_cursorIndexOfMsgId));
        _item.setSender(_cursor.getString(_cursorIndexOfSender));
        _item.setElement(__element.string2element(_cursor.getString(_cursorIndexOfElement)));
        _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType));
        _item.setConversationId(_cursor.getString(_cursorIndexOfConversationId));
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _item.setRead(_cursor.getInt(_cursorIndexOfIsRead) != 0);
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setExtras(__extras.string2map(_cursor.getString(_cursorIndexOfExtras)));
        _item.setMedUuid(_cursor.getString(_cursorIndexOfMedUuid));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the pooled query after closing the cursor, even when a column lookup throws.
      _statement.release();
    }
  }

  // @Transaction queries: the read runs inside its own transaction. Null when no row matches.
  private IMMessage readMessageInTransaction(final RoomSQLiteQuery _statement) {
    // The read runs inside its own transaction, and only the first row of the result is used.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<IMMessage> _list = readMessages(_statement);
      __db.setTransactionSuccessful();
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      __db.endTransaction();
    }
  }

  private int readInt(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Aggregate queries return one row even when nothing matches, and sum over no rows is NULL;
      // the 0 fallback covers a cursor that has no row at all.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<IMMessage> getListByLimit(final String user_id, final String conversationId, final long timestamp, final int limit) {
    // Pages backwards in time: with rows at 100, 200 and 300, timestamp 300 and limit 2 return 200
    // then 100, newest first, because the bound is strict.
    final RoomSQLiteQuery _statement = acquire("select * from im_message where userId = ? and conversationId = ? and timestamp < ? order by timestamp desc limit ?", 4, user_id, conversationId);
    _statement.bindLong(3, timestamp);
    _statement.bindLong(4, limit);
    __db.assertNotSuspendingTransaction();
    return readMessages(_statement);
  }

  @Override
  public int getUnreadNum(final String user_id, final String conversationId) {
    // Adds up the isRead column, so each row stored with 1 counts once towards the result.
    return readInt(acquire("select sum(isRead) from im_message where userId = ? and conversationId = ?", 2, user_id, conversationId));
  }

  @Override
  public int getUnreadNumTotal(final String user_id) {
    return readInt(acquire("select sum(isRead) from im_message where userId = ?", 1, user_id));
  }

  @Override
  public IMMessage getLastBySender(final String user_id, final String sender) {
    // Picks the newest message of that sender across all conversations of the user.
    return readMessageInTransaction(acquire("select * from im_message where userId = ? and sender = ? order by timestamp desc limit 1", 2, user_id, sender));
  }

  @Override
  public IMMessage get(final String user_id, final String msg_id) {
    return readMessageInTransaction(acquire("select * from im_message where userId = ? and msgId = ?", 2, user_id, msg_id));
  }

  @Override
  public List<IMMessage> getListByStatus(final String user_id, final int status) {
    // Unlike getListByLimit, this returns rows oldest first.
    final RoomSQLiteQuery _statement = acquire("select * from im_message where userId = ? and status = ? and msgId > 0 order by timestamp asc", 2, user_id);
    _statement.bindLong(2, status);
    __db.assertNotSuspendingTransaction();
    return readMessages(_statement);
  }

  @Override
  public List<IMMessage> getListByStatus(final String user_id, final int status, final String conversationId) {
    final RoomSQLiteQuery _statement = acquire("select * from im_message where userId = ? and status = ? and conversationId = ? and msgId > 0 order by timestamp asc", 3, user_id);
    _statement.bindLong(2, status);
    // A null conversationId binds NULL, and "conversationId = NULL" matches no row, so the list
    // comes back empty.
    if (conversationId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    return readMessages(_statement);
  }

  @Override
  public int getCount(final String user_id) {
    // Counts every row of the user, read or not.
    return readInt(acquire("select count(*) from im_message where userId = ?", 1, user_id));
  }
}
