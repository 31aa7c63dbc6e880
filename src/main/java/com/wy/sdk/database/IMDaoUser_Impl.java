/*
 * Keeps a local store of chat user profiles and of each user's friend links in two SQLite tables,
 * im_user and im_friend_info, through Room. Whole entity objects go in through two insertion
 * adapters that insert or replace rows. Single-column edits and deletes reuse pooled prepared
 * statements built once in the constructor. Reads join the two tables so that one IMUserProfile
 * carries both the stored profile and the friend-side fields: markup, silence, add time and a
 * friend flag. Every write method runs inside a transaction on the shared RoomDatabase, and every
 * method blocks the calling thread until SQLite returns.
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

import com.wy.sdk.bean.IMUserProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unchecked")
public final class IMDaoUser_Impl implements IMDaoUser {
  /**
   * Database shared by every adapter and statement below; it supplies the transactions and the
   * connection that the pooled statements are compiled against.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full IMDataUser row; add and addList use it.
   */
  private final EntityInsertionAdapter<IMDataUser> __insertionAdapterOfIMDataUser;

  /**
   * Writes a full IMDataFriendInfo row; addFriend and addFriendList use it.
   */
  private final EntityInsertionAdapter<IMDataFriendInfo> __insertionAdapterOfIMDataFriendInfo;

  /**
   * A SharedSQLiteStatement compiles its SQL once and hands the same statement back on acquire, so
   * every method that acquires one calls release after executing.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSignature;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGender;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePortrait;

  /**
   * Removes an im_user row by userId only; im_friend_info is not touched, so friend links that
   * point at that user remain.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFriendMarkup;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFriendSilence;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserShield;

  /**
   * Removes one friend link, matched on both the owner userId and the friendUserId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFriend;

  /**
   * Builds all adapters and statements up front; none of them runs SQL until a DAO method uses it.
   */
  public IMDaoUser_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMDataUser = new EntityInsertionAdapter<IMDataUser>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any stored row that clashes on the primary key or a unique key
        // and writes the new one, so re-adding a user overwrites the old row. nullif(?, 0) writes
        // an id of 0 as NULL, so a new object whose id is still 0 is not stored under the key 0.
        // An object with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `im_user` (`id`,`userId`,`userName`,`gender`,`portrait`,`signature`,`shield`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMDataUser value) {
        // Placeholders are bound by position 1 to 8 in the column order of the query above. id,
        // gender, shield and updateTime are bound as numbers with no null check; each string field
        // binds NULL when it is null.
        stmt.bindLong(1, value.id);
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.userName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userName);
        }
        stmt.bindLong(4, value.gender);
        if (value.portrait == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.portrait);
        }
        if (value.signature == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.signature);
        }
        stmt.bindLong(7, value.shield);
        stmt.bindLong(8, value.updateTime);
      }
    };
    this.__insertionAdapterOfIMDataFriendInfo = new EntityInsertionAdapter<IMDataFriendInfo>(__db) {
      @Override
      public String createQuery() {
        // Same replace rule as the user insert: id 0 is written as NULL, and a clash on a key
        // replaces the stored friend link.
        return "INSERT OR REPLACE INTO `im_friend_info` (`id`,`userId`,`friendUserId`,`markup`,`silence`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMDataFriendInfo value) {
        // Positions 1 to 6 follow the column list; silence and timestamp are always bound as
        // numbers.
        stmt.bindLong(1, value.id);
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.friendUserId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.friendUserId);
        }
        if (value.markup == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.markup);
        }
        stmt.bindLong(5, value.silence);
        stmt.bindLong(6, value.timestamp);
      }
    };
    // Each single-column user update takes the new value at placeholder 1 and the userId at
    // placeholder 2.
    this.__preparedStmtOfUpdateUserName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite compares column names without regard to case, so username here addresses the
        // userName column that the insert writes.
        final String _query = "update im_user set username = ? where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSignature = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update im_user set signature = ? where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGender = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update im_user set gender = ? where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePortrait = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update im_user set portrait = ? where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from im_user where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFriendMarkup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new value comes first, then the owner userId, then friendUserId; updateFriendMarkup
        // binds in that order.
        final String _query = "update im_friend_info set markup = ? where userId = ? and friendUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFriendSilence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update im_friend_info set silence = ? where userId = ? and friendUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserShield = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update im_user set shield = ? where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFriend = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from im_friend_info where userId = ? and friendUserId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one user and returns the row id SQLite reports for the written row.
   */
  @Override
  public long add(final IMDataUser user) {
    // Room checks that no suspending transaction is running on this thread before a blocking call
    // proceeds.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the transaction back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfIMDataUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all users in one transaction, so either every row is stored or, on an exception, none
   * is. The returned ids follow the iteration order of the collection.
   */
  @Override
  public List<Long> addList(final Collection<IMDataUser> user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfIMDataUser.insertAndReturnIdsList(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one friend link and returns its row id.
   */
  @Override
  public long addFriend(final IMDataFriendInfo friend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfIMDataFriendInfo.insertAndReturnId(friend);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all friend links in one transaction and returns their ids in collection order.
   */
  @Override
  public List<Long> addFriendList(final Collection<IMDataFriendInfo> friend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfIMDataFriendInfo.insertAndReturnIdsList(friend);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets userName for the user with this userId and returns how many rows changed; 0 means no such
   * user. A null userId binds NULL, and userId = NULL matches no row, so that call also returns 0.
   */
  @Override
  public int updateUserName(final String userId, final String userName) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from its shared holder before binding and handed back by release in
    // the finally block so that the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserName.acquire();
    // The new name goes to placeholder 1 and userId to placeholder 2, matching the order in the
    // SQL rather than the parameter order of this method.
    int _argIndex = 1;
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE touched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs before release, so the statement is handed back only after the
      // transaction is closed, whether the update succeeded or threw.
      __db.endTransaction();
      __preparedStmtOfUpdateUserName.release(_stmt);
    }
  }

  @Override
  public int updateSignature(final String userId, final String signature) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSignature.acquire();
    int _argIndex = 1;
    if (signature == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, signature);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSignature.release(_stmt);
    }
  }

  /**
   * Follows the same flow as updateUserName, but gender is bound as a number, so the column is
   * never set to NULL here.
   */
  @Override
  public int updateGender(final String userId, final int gender) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGender.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gender);
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGender.release(_stmt);
    }
  }

  /**
   * Sets portrait for one userId; a null portrait stores NULL in the column.
   */
  @Override
  public int updatePortrait(final String userId, final String portrait) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePortrait.acquire();
    int _argIndex = 1;
    if (portrait == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, portrait);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePortrait.release(_stmt);
    }
  }

  /**
   * Deletes the profile row for userId and returns the number of rows removed, which is 0 when no
   * row has that userId.
   */
  @Override
  public int delete(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Changes the markup of one friend link, found by owner userId and friendUserId together, and
   * returns the count of rows changed.
   */
  @Override
  public int updateFriendMarkup(final String userId, final String friendUserId,
      final String markup) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFriendMarkup.acquire();
    int _argIndex = 1;
    if (markup == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, markup);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // friendUserId fills placeholder 3, the last condition of the WHERE clause.
    _argIndex = 3;
    if (friendUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, friendUserId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFriendMarkup.release(_stmt);
    }
  }

  /**
   * Sets silence on one friend link, binding it as a number at placeholder 1 before the two ids.
   */
  @Override
  public int updateFriendSilence(final String userId, final String friendUserId,
      final int silence) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFriendSilence.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, silence);
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (friendUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, friendUserId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFriendSilence.release(_stmt);
    }
  }

  /**
   * Sets shield for one user and returns the number of rows changed.
   */
  @Override
  public int updateUserShield(final String userId, final int shield) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserShield.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, shield);
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserShield.release(_stmt);
    }
  }

  /**
   * Removes the link from userId to friendUserId only. A link stored the other way round, from
   * friendUserId to userId, stays.
   */
  @Override
  public int deleteFriend(final String userId, final String friendUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFriend.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (friendUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, friendUserId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFriend.release(_stmt);
    }
  }

  /**
   * Returns the stored profile of otherUserId, filled with the friend fields from userId's link to
   * that user, or null when im_user has no row for otherUserId. For get("a", "b"), the join looks
   * for an im_friend_info row with userId a and friendUserId b. If none exists, the profile is
   * still returned, with markup, silence and addTime null and isFriend false.
   */
  @Override
  public IMUserProfile get(final String userId, final String otherUserId) {
    // The owner filter sits in the join condition rather than in the WHERE clause, so a missing
    // friend link leaves the f columns NULL instead of dropping the user row.
    final String _sql = "select u.*, f.silence, f.markup, f.timestamp as addTime, (f.friendUserId > 0) as isFriend from im_user as u left outer join im_friend_info as f on f.userId = ? and f.friendUserId = u.userId where u.userId = ?";
    // Takes a pooled query object with room for two arguments; release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1, the owner in the join condition, gets userId; placeholder 2, in the WHERE
    // clause, gets otherUserId.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (otherUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherUserId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor reads straight from the database, is not copied into memory first, and has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before reading; a name missing from the result
      // throws instead of reading the wrong column.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfShield = CursorUtil.getColumnIndexOrThrow(_cursor, "shield");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "silence");
      final int _cursorIndexOfMarkup = CursorUtil.getColumnIndexOrThrow(_cursor, "markup");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final IMUserProfile _result;
      // Only the first row is read, so if several im_user rows share otherUserId, the rest are
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new IMUserProfile();
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpPortrait;
        _tmpPortrait = _cursor.getString(_cursorIndexOfPortrait);
        _result.setPortrait(_tmpPortrait);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _result.setSignature(_tmpSignature);
        // shield, silence and addTime are read as nullable values, so a NULL in the database
        // reaches the profile as null rather than 0.
        final Integer _tmpShield;
        if (_cursor.isNull(_cursorIndexOfShield)) {
          _tmpShield = null;
        } else {
          _tmpShield = _cursor.getInt(_cursorIndexOfShield);
        }
        _result.setShield(_tmpShield);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final Integer _tmpSilence;
        if (_cursor.isNull(_cursorIndexOfSilence)) {
          _tmpSilence = null;
        } else {
          _tmpSilence = _cursor.getInt(_cursorIndexOfSilence);
        }
        _result.setSilence(_tmpSilence);
        final String _tmpMarkup;
        _tmpMarkup = _cursor.getString(_cursorIndexOfMarkup);
        _result.setMarkup(_tmpMarkup);
        final Long _tmpAddTime;
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAddTime = null;
        } else {
          _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        }
        _result.setAddTime(_tmpAddTime);
        // When no friend link joined, f.friendUserId is NULL and the comparison yields NULL.
        // getInt reads that as 0, so isFriend is false.
        final boolean _tmpIsFriend;
        _tmpIsFriend = _cursor.getInt(_cursorIndexOfIsFriend) != 0;
        _result.setFriend(_tmpIsFriend);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every friend link owned by userId, each with the linked user's stored profile. The
   * friend table drives the join, so a link whose friendUserId has no im_user row still yields an
   * item: userId and name are null, gender and updateTime are 0, and shield is null. An owner with
   * no links gets an empty list.
   */
  @Override
  public List<IMUserProfile> getFriendList(final String userId) {
    // order by f.timestamp desc puts the most recently stamped link first; a link with timestamp
    // 200 comes before one with 100.
    final String _sql = "select f.markup, f.silence, f.timestamp as addTime, u.*, (f.friendUserId > 0) as isFriend from im_friend_info as f left outer join im_user as u on u.userId = f.friendUserId where f.userId = ? order by f.timestamp desc";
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
      final int _cursorIndexOfMarkup = CursorUtil.getColumnIndexOrThrow(_cursor, "markup");
      final int _cursorIndexOfSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "silence");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfShield = CursorUtil.getColumnIndexOrThrow(_cursor, "shield");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      // The list is sized to the row count up front and filled in the order the query returns
      // rows.
      final List<IMUserProfile> _result = new ArrayList<IMUserProfile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMUserProfile _item;
        _item = new IMUserProfile();
        final String _tmpMarkup;
        _tmpMarkup = _cursor.getString(_cursorIndexOfMarkup);
        _item.setMarkup(_tmpMarkup);
        final Integer _tmpSilence;
        if (_cursor.isNull(_cursorIndexOfSilence)) {
          _tmpSilence = null;
        } else {
          _tmpSilence = _cursor.getInt(_cursorIndexOfSilence);
        }
        _item.setSilence(_tmpSilence);
        final Long _tmpAddTime;
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAddTime = null;
        } else {
          _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        }
        _item.setAddTime(_tmpAddTime);
        // userId comes from u.*, not from the link row, so it is null when the linked user has no
        // profile row.
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        // gender and updateTime are primitives, so a missing profile row reads as 0 for both
        // rather than null.
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpPortrait;
        _tmpPortrait = _cursor.getString(_cursorIndexOfPortrait);
        _item.setPortrait(_tmpPortrait);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _item.setSignature(_tmpSignature);
        final Integer _tmpShield;
        if (_cursor.isNull(_cursorIndexOfShield)) {
          _tmpShield = null;
        } else {
          _tmpShield = _cursor.getInt(_cursorIndexOfShield);
        }
        _item.setShield(_tmpShield);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpIsFriend;
        _tmpIsFriend = _cursor.getInt(_cursorIndexOfIsFriend) != 0;
        _item.setFriend(_tmpIsFriend);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the friend links of userId whose linked user name or markup contains key, mapped into
   * the same profile fields as getFriendList. The query has no order by clause, so the row order
   * is whatever SQLite produces.
   */
  @Override
  public List<IMUserProfile> searchFriendList(final String userId, final String key) {
    // '%' || ? || '%' wraps the key for a substring match. SQLite LIKE ignores ASCII case by
    // default and treats % and _ inside the key as wildcards. A null key makes the pattern NULL,
    // so nothing matches and the list is empty. A link whose user row is missing can still match
    // through its markup.
    final String _sql = "select f.markup, f.silence, f.timestamp as addTime, u.*, (f.friendUserId > 0) as isFriend from im_friend_info as f left outer join im_user as u on u.userId = f.friendUserId where f.userId = ? and (u.userName like  '%' || ? || '%' or f.markup like  '%' || ? || '%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The key appears twice in the SQL, so it is bound at placeholder 2 for the name test and at
    // placeholder 3 for the markup test.
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMarkup = CursorUtil.getColumnIndexOrThrow(_cursor, "markup");
      final int _cursorIndexOfSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "silence");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfShield = CursorUtil.getColumnIndexOrThrow(_cursor, "shield");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      // Each row becomes one IMUserProfile, mapped the same way as in getFriendList.
      final List<IMUserProfile> _result = new ArrayList<IMUserProfile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMUserProfile _item;
        _item = new IMUserProfile();
        final String _tmpMarkup;
        _tmpMarkup = _cursor.getString(_cursorIndexOfMarkup);
        _item.setMarkup(_tmpMarkup);
        final Integer _tmpSilence;
        if (_cursor.isNull(_cursorIndexOfSilence)) {
          _tmpSilence = null;
        } else {
          _tmpSilence = _cursor.getInt(_cursorIndexOfSilence);
        }
        _item.setSilence(_tmpSilence);
        final Long _tmpAddTime;
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAddTime = null;
        } else {
          _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        }
        _item.setAddTime(_tmpAddTime);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpPortrait;
        _tmpPortrait = _cursor.getString(_cursorIndexOfPortrait);
        _item.setPortrait(_tmpPortrait);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _item.setSignature(_tmpSignature);
        final Integer _tmpShield;
        if (_cursor.isNull(_cursorIndexOfShield)) {
          _tmpShield = null;
        } else {
          _tmpShield = _cursor.getInt(_cursorIndexOfShield);
        }
        _item.setShield(_tmpShield);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final boolean _tmpIsFriend;
        _tmpIsFriend = _cursor.getInt(_cursorIndexOfIsFriend) != 0;
        _item.setFriend(_tmpIsFriend);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
