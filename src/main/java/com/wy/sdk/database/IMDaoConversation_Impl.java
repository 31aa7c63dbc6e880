/*
 * Carries out the IMDaoConversation queries against a RoomDatabase. Inserts go through an
 * insertion adapter, and the unread update and the single delete reuse shared prepared statements.
 * The array delete compiles fresh SQL on each call. The two reads map a joined cursor into
 * IMConversation objects, each with an optional IMMessage built through the element and extras
 * converters. Each method first asserts it is not inside a suspending transaction, then works
 * between beginTransaction and endTransaction, calling setTransactionSuccessful only after the
 * work and mapping succeed, so an exception leaves nothing committed.
 */
package com.wy.sdk.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.wy.sdk.bean.IMConversation;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMMessageConverter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class IMDaoConversation_Impl implements IMDaoConversation {
  /**
   * The database every statement here is compiled on, and whose transaction wraps each method.
   */
  private final RoomDatabase __db;
  /**
   * Turns an IMDataConversation into the bound INSERT OR REPLACE statement used by add and
   * addList.
   */
  private final EntityInsertionAdapter<IMDataConversation> __insertionAdapterOfIMDataConversation;

  /**
   * Cached compiled statement for updateUnReadNum; each acquire must be paired with a release,
   * done here in a finally block, so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnReadNum;

  /**
   * Serves only the two-argument delete; the array overload needs a different placeholder count on
   * each call and builds its own SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Rebuilds a message element from the string stored in the element column while rows are mapped.
   */
  private final IMMessageConverter.Element __element = new IMMessageConverter.Element();

  /**
   * Rebuilds the extras map from the string stored in the extras column.
   */
  private final IMMessageConverter.Extras __extras = new IMMessageConverter.Extras();

  public IMDaoConversation_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMDataConversation = new EntityInsertionAdapter<IMDataConversation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL so the database assigns a new row id, while any
        // other id targets that row and REPLACE overwrites it; e.g. id 0 adds a row, and id 7
        // replaces row 7.
        return "INSERT OR REPLACE INTO `im_conversation` (`id`,`userId`,`conversationId`,`type`,`un_read_num`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMDataConversation value) {
        // Indexes are 1-based and follow the column order in the INSERT above.
        stmt.bindLong(1, value.id);
        // bindString does not accept null, so a missing user id is bound as SQL NULL instead.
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
        // type and un_read_num are primitives, so they never need the NULL branch.
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.un_read_num);
      }
    };
    this.__preparedStmtOfUpdateUnReadNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET value comes before the WHERE keys, so un_read_num takes index 1.
        final String _query = "update im_conversation set un_read_num = ? where userId = ? and conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from im_conversation where userId = ? and conversationId = ?";
        return _query;
      }
    };
  }

  @Override
  public Long add(final IMDataConversation conversation) {
    // Throws if this thread is inside a suspending Room transaction, before any database work
    // starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row; with REPLACE a clash removes the old row first, so
      // this is the id of the row now stored.
      final Long _result = __insertionAdapterOfIMDataConversation.insertAndReturnId(conversation);
      // Reached only if the insert did not throw; without it, endTransaction would roll the insert
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> addList(final List<IMDataConversation> conversationList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so an exception part way through undoes the earlier
      // inserts too; ids come back in list order.
      final List<Long> _result = __insertionAdapterOfIMDataConversation.insertAndReturnIdsList(conversationList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateUnReadNum(final String user_id, final String conversationId,
      final int un_read_num) {
    __db.assertNotSuspendingTransaction();
    // Taken from the shared cache and given back in the finally block after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnReadNum.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, un_read_num);
    _argIndex = 2;
    if (user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, user_id);
    }
    _argIndex = 3;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      // Number of rows changed, 0 when no row has this user and conversation pair.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released even when execution throws, so the cached statement is free for the next acquire.
      __preparedStmtOfUpdateUnReadNum.release(_stmt);
    }
  }

  @Override
  public int delete(final String user_id, final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, user_id);
    }
    _argIndex = 2;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      // Count of deleted rows, 0 when the pair had no conversation.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int delete(final String user_id, final String[] conversationId) {
    __db.assertNotSuspendingTransaction();
    // The IN list has one placeholder per id, so the SQL is built and compiled on each call rather
    // than cached.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from im_conversation where userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and conversationId in(");
    // A null array throws here before anything is compiled; an empty array gives in() with no
    // placeholders, which matches no row.
    final int _inputSize = conversationId.length;
    // Writes comma-separated placeholders; e.g. three ids make the clause in(?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, user_id);
    }
    // The user id holds index 1, so the ids take indexes 2 through n+1 in array order; a null
    // element is bound as SQL NULL.
    _argIndex = 2;
    for (String _item : conversationId) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // All listed conversations of this user go in one statement; the result counts only rows
      // actually deleted, so ids with no row add nothing.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public IMConversation get(final String user_id, final String conversationId) {
    final String _sql = "select c.conversationId as id, c.type, u.userName as conversationName, u.portrait as conversationPortrait, (sum(m.isRead) + c.un_read_num) as unReadNum, f.markup as conversationMarkup, f.silence, (f.friendUserId > 0) as isFriend, u.updateTime as profileUpdateTime, m.msgId, m.sender, um.userName, um.portrait, fm.markup, m.element, m.msgType, m.conversationId, m.timestamp, (m.isRead == 0) as isRead, m.status, m.extras, m.medUuid, (f.friendUserId > 0) as friend, max(m.timestamp) from im_conversation as c left outer join im_user as u on u.userId = c.conversationId left outer join im_friend_info as f on f.userId = c.userId and f.friendUserId = u.userId left outer join im_message as m on m.userId = c.userId and m.conversationId = c.conversationId left outer join im_user as um on um.userId = m.sender left outer join im_friend_info as fm on fm.userId = ? and fm.friendUserId = um.userId where c.userId = ? and c.conversationId = ?";
    // Three placeholders in SQL order: the fm join's user id, the WHERE user id, then the
    // conversation id, so the user id is bound twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    _argIndex = 2;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    _argIndex = 3;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // The transaction begins after binding, and the cursor is read in full inside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // false asks for the cursor as returned, without copying it; null means no cancellation
      // signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each alias is resolved to a column index once; an alias missing from the result throws
        // here, before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfConversationName = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationName");
        final int _cursorIndexOfConversationPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationPortrait");
        final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadNum");
        final int _cursorIndexOfConversationMarkup = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationMarkup");
        final int _cursorIndexOfSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "silence");
        final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
        final int _cursorIndexOfProfileUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUpdateTime");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
        final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
        // userName, portrait and markup belong to the last message's sender through the um and fm
        // joins; the partner's own name and portrait use separate aliases, so the columns do not
        // collide.
        final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
        final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
        final int _cursorIndexOfMarkup = CursorUtil.getColumnIndexOrThrow(_cursor, "markup");
        final int _cursorIndexOfElement = CursorUtil.getColumnIndexOrThrow(_cursor, "element");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
        final int _cursorIndexOfMedUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "medUuid");
        final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "friend");
        final IMConversation _result;
        // An aggregate query without GROUP BY yields one row even when nothing matches. That row
        // is all NULL, id included, and means no conversation.
        if(_cursor.moveToFirst() && !_cursor.isNull(_cursorIndexOfId)) {
          final IMMessage _tmpMessage;
          // The message object is built unless every message column is NULL, which means the left
          // join found no message. Here friend comes from f alone, so it is left out of the test.
          if (!(_cursor.isNull(_cursorIndexOfMsgId) && _cursor.isNull(_cursorIndexOfSender) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfPortrait) && _cursor.isNull(_cursorIndexOfMarkup) && _cursor.isNull(_cursorIndexOfElement) && _cursor.isNull(_cursorIndexOfMsgType) && _cursor.isNull(_cursorIndexOfConversationId) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfIsRead) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfExtras) && _cursor.isNull(_cursorIndexOfMedUuid))) {
            _tmpMessage = new IMMessage();
            _tmpMessage.setMsgId(_cursor.getString(_cursorIndexOfMsgId));
            _tmpMessage.setSender(_cursor.getString(_cursorIndexOfSender));
            _tmpMessage.setUserName(_cursor.getString(_cursorIndexOfUserName));
            _tmpMessage.setPortrait(_cursor.getString(_cursorIndexOfPortrait));
            _tmpMessage.setMarkup(_cursor.getString(_cursorIndexOfMarkup));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfElement);
            // A NULL element column reaches the converter as a null string.
            _tmpMessage.setElement(__element.string2element(_tmp));
            _tmpMessage.setMsgType(_cursor.getInt(_cursorIndexOfMsgType));
            _tmpMessage.setConversationId(_cursor.getString(_cursorIndexOfConversationId));
            // Android cursors read a NULL numeric column as 0, so a message without a timestamp
            // gets 0 here.
            _tmpMessage.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            final boolean _tmpIsRead;
            // The SQL already flipped the stored flag with isRead == 0; a stored 1, which the
            // unread sums count, arrives as 0 and becomes false.
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
            _tmpMessage.setRead(_tmpIsRead);
            _tmpMessage.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfExtras);
            _tmpMessage.setExtras(__extras.string2map(_tmp_1));
            _tmpMessage.setMedUuid(_cursor.getString(_cursorIndexOfMedUuid));
            final boolean _tmpFriend;
            // In this query friend uses the same test as isFriend, so the message flag matches the
            // conversation flag.
            _tmpFriend = _cursor.getInt(_cursorIndexOfFriend) != 0;
            _tmpMessage.setFriend(_tmpFriend);
          }  else  {
            _tmpMessage = null;
          }
          _result = new IMConversation();
          // The id is the partner's id taken from c.conversationId, not the row's numeric key.
          _result.setId(_cursor.getString(_cursorIndexOfId));
          _result.setType(_cursor.getInt(_cursorIndexOfType));
          _result.setConversationName(_cursor.getString(_cursorIndexOfConversationName));
          _result.setConversationPortrait(_cursor.getString(_cursorIndexOfConversationPortrait));
          // Unread messages plus the stored extra count; e.g. two messages with isRead 1 and
          // un_read_num 3 give 5. With no joined message the sum is NULL, which makes the whole
          // expression NULL.
          _result.setUnReadNum(_cursor.getInt(_cursorIndexOfUnReadNum));
          _result.setConversationMarkup(_cursor.getString(_cursorIndexOfConversationMarkup));
          // silence and isFriend come from the friend row f; with no friend row they are NULL and
          // read as 0 and false.
          _result.setSilence(_cursor.getInt(_cursorIndexOfSilence));
          final boolean _tmpIsFriend;
          _tmpIsFriend = _cursor.getInt(_cursorIndexOfIsFriend) != 0;
          _result.setFriend(_tmpIsFriend);
          _result.setProfileUpdateTime(_cursor.getLong(_cursorIndexOfProfileUpdateTime));
          _result.setMessage(_tmpMessage);
        } else {
          _result = null;
        }
        // Marked only after mapping completes, so an exception while building the result skips the
        // commit.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Returns the pooled query object; nothing may use _statement after this.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IMConversation> getList(final String user_id) {
    // Conversations whose newest message is latest come first; a conversation with no message has
    // a NULL timestamp and, since SQLite ranks NULL lowest, sorts after all the others.
    final String _sql = "select c.conversationId as id, c.type, u.userName as conversationName, u.portrait as conversationPortrait, (sum(m.isRead) + c.un_read_num) as unReadNum, f.markup as conversationMarkup, f.silence, (f.friendUserId > 0) as isFriend, u.updateTime as profileUpdateTime, m.msgId, m.sender, um.userName, um.portrait, fm.markup, m.element, m.msgType, m.conversationId, m.timestamp, (m.isRead == 0) as isRead, m.status, m.extras, m.medUuid, (f.friendUserId > 0 and m.msgId > 0) as friend, max(m.timestamp) from im_conversation as c left join im_user as u on u.userId = c.conversationId left join im_friend_info as f on f.userId = c.userId and f.friendUserId = c.conversationId left join im_message as m on m.userId = c.userId and m.conversationId = c.conversationId left join im_user as um on um.userId = m.sender left join im_friend_info as fm on fm.userId = c.userId and fm.friendUserId = m.sender where c.userId = ? and u.userId > 0 group by c.conversationId order by m.timestamp desc";
    // One placeholder, the user id in WHERE; the joins compare against c.userId instead of a
    // second parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfConversationName = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationName");
        final int _cursorIndexOfConversationPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationPortrait");
        final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadNum");
        final int _cursorIndexOfConversationMarkup = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationMarkup");
        final int _cursorIndexOfSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "silence");
        final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
        final int _cursorIndexOfProfileUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUpdateTime");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
        final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
        final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
        final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
        final int _cursorIndexOfMarkup = CursorUtil.getColumnIndexOrThrow(_cursor, "markup");
        final int _cursorIndexOfElement = CursorUtil.getColumnIndexOrThrow(_cursor, "element");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
        final int _cursorIndexOfMedUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "medUuid");
        final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "friend");
        // Pre-sized to the row count, one entry per grouped conversation.
        final List<IMConversation> _result = new ArrayList<IMConversation>(_cursor.getCount());
        // Starts before the first row, so each row is visited once; no rows give an empty list,
        // not null.
        while(_cursor.moveToNext()) {
          final IMConversation _item;
          final IMMessage _tmpMessage;
          // Unlike get, friend is part of the all-NULL test here, because its expression also
          // reads m.msgId.
          if (!(_cursor.isNull(_cursorIndexOfMsgId) && _cursor.isNull(_cursorIndexOfSender) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfPortrait) && _cursor.isNull(_cursorIndexOfMarkup) && _cursor.isNull(_cursorIndexOfElement) && _cursor.isNull(_cursorIndexOfMsgType) && _cursor.isNull(_cursorIndexOfConversationId) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfIsRead) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfExtras) && _cursor.isNull(_cursorIndexOfMedUuid) && _cursor.isNull(_cursorIndexOfFriend))) {
            _tmpMessage = new IMMessage();
            _tmpMessage.setMsgId(_cursor.getString(_cursorIndexOfMsgId));
            _tmpMessage.setSender(_cursor.getString(_cursorIndexOfSender));
            _tmpMessage.setUserName(_cursor.getString(_cursorIndexOfUserName));
            _tmpMessage.setPortrait(_cursor.getString(_cursorIndexOfPortrait));
            _tmpMessage.setMarkup(_cursor.getString(_cursorIndexOfMarkup));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfElement);
            _tmpMessage.setElement(__element.string2element(_tmp));
            _tmpMessage.setMsgType(_cursor.getInt(_cursorIndexOfMsgType));
            _tmpMessage.setConversationId(_cursor.getString(_cursorIndexOfConversationId));
            _tmpMessage.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            final boolean _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
            _tmpMessage.setRead(_tmpIsRead);
            _tmpMessage.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfExtras);
            _tmpMessage.setExtras(__extras.string2map(_tmp_1));
            _tmpMessage.setMedUuid(_cursor.getString(_cursorIndexOfMedUuid));
            final boolean _tmpFriend;
            // Here friend is true only when both f.friendUserId > 0 and m.msgId > 0 hold for this
            // group.
            _tmpFriend = _cursor.getInt(_cursorIndexOfFriend) != 0;
            _tmpMessage.setFriend(_tmpFriend);
          }  else  {
            _tmpMessage = null;
          }
          _item = new IMConversation();
          _item.setId(_cursor.getString(_cursorIndexOfId));
          _item.setType(_cursor.getInt(_cursorIndexOfType));
          _item.setConversationName(_cursor.getString(_cursorIndexOfConversationName));
          _item.setConversationPortrait(_cursor.getString(_cursorIndexOfConversationPortrait));
          _item.setUnReadNum(_cursor.getInt(_cursorIndexOfUnReadNum));
          _item.setConversationMarkup(_cursor.getString(_cursorIndexOfConversationMarkup));
          _item.setSilence(_cursor.getInt(_cursorIndexOfSilence));
          final boolean _tmpIsFriend;
          _tmpIsFriend = _cursor.getInt(_cursorIndexOfIsFriend) != 0;
          _item.setFriend(_tmpIsFriend);
          _item.setProfileUpdateTime(_cursor.getLong(_cursorIndexOfProfileUpdateTime));
          _item.setMessage(_tmpMessage);
          // Rows are appended in cursor order, keeping the timestamp ordering of the SQL.
          _result.add(_item);
        }
        // Reached only after every row is mapped; an exception in mapping skips it, and the cursor
        // is still closed in the finally below.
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
