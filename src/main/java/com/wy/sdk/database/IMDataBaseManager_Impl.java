/*
 * Implements the database manager on top of Room's open helper. On first open, createAllTables
 * builds six tables and their unique indexes and records an identity hash. On later opens,
 * onValidateSchema compares each live table with the expected columns and indexes. onOpen stores
 * the database handle and starts the invalidation tracker before passing the event to the
 * registered callbacks. clearAllTables empties every table in one transaction and then compacts
 * the file. Each DAO getter creates its implementation lazily, once per database instance, using
 * double-checked locking on volatile fields.
 */
package com.wy.sdk.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IMDataBaseManager_Impl extends IMDataBaseManager {
  // Each DAO field stays null until its getter first runs. It is volatile so that the lock-free
  // first read in the getter sees a fully constructed object.
  private volatile IMDaoUser _iMDaoUser;

  private volatile IMDaoMessage _iMDaoMessage;

  private volatile IMDaoSeq _iMDaoSeq;

  private volatile IMDaoUnreceivedMessage _iMDaoUnreceivedMessage;

  private volatile IMDaoConversation _iMDaoConversation;

  // Wires the schema delegate into a RoomOpenHelper and hands it to the configured factory. Room
  // calls the delegate methods from that helper when the file is created, opened or migrated.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed here is the schema version and matches the version on the @Database annotation.
    // A file at any other version goes through migration instead of createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a brand-new file. IF NOT EXISTS keeps each statement harmless if a table
        // or index is already present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_conversation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `conversationId` TEXT, `type` INTEGER NOT NULL, `un_read_num` INTEGER NOT NULL)");
        // The unique index lets each userId hold one row per conversationId. SQLite treats NULLs
        // in a unique index as distinct, so rows whose key columns are null do not collide.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_conversation_userId_conversationId` ON `im_conversation` (`userId`, `conversationId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_friend_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `friendUserId` TEXT, `markup` TEXT, `silence` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_friend_info_userId_friendUserId` ON `im_friend_info` (`userId`, `friendUserId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `msgId` TEXT, `sender` TEXT, `receive` TEXT, `seq` INTEGER NOT NULL, `element` TEXT, `socketType` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `conversationId` TEXT, `timestamp` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `status` INTEGER NOT NULL, `extras` TEXT, `medUuid` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_message_userId_msgId` ON `im_message` (`userId`, `msgId`)");
        // im_seq is the only table here without a unique index, so the database itself does not
        // stop duplicate userId and conversationId pairs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_seq` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `conversationId` TEXT, `seq` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_unreceived_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `from_id` TEXT, `ack` BLOB, `messages` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_unreceived_message_user_id_from_id` ON `im_unreceived_message` (`user_id`, `from_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `userName` TEXT, `gender` INTEGER NOT NULL, `portrait` TEXT, `signature` TEXT, `shield` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_user_userId` ON `im_user` (`userId`)");
        // The single row, always with id 42, stores the identity hash. Room compares it with the
        // first hash passed to RoomOpenHelper on each open to tell whether the file matches this
        // schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f82b467c1937e1485a1e4a709fdc1787')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `im_conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `im_friend_info`");
        _db.execSQL("DROP TABLE IF EXISTS `im_message`");
        _db.execSQL("DROP TABLE IF EXISTS `im_seq`");
        _db.execSQL("DROP TABLE IF EXISTS `im_unreceived_message`");
        _db.execSQL("DROP TABLE IF EXISTS `im_user`");
        // mCallbacks stays null when no callback was registered on the builder, so every callback
        // loop checks it before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map is sized to its table's column count: 5 here, then 6, 15, 4, 5 and 8 for the
        // later tables.
        final HashMap<String, TableInfo.Column> _columnsImConversation = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, SQL type, not-null flag, primary-key position and default
        // value. Only id has position 1, and the not-null flag is true exactly where CREATE TABLE
        // says NOT NULL, which covers the int and long fields.
        _columnsImConversation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("un_read_num", new TableInfo.Column("un_read_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // None of the tables declares a foreign key, so every expected foreign-key set is empty
        // and must also be empty in the stored table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysImConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImConversation = new HashSet<TableInfo.Index>(1);
        _indicesImConversation.add(new TableInfo.Index("index_im_conversation_userId_conversationId", true, Arrays.asList("userId","conversationId")));
        final TableInfo _infoImConversation = new TableInfo("im_conversation", _columnsImConversation, _foreignKeysImConversation, _indicesImConversation);
        // TableInfo.read builds the same structure from the table as it exists in the file. A
        // missing table reads back with no columns, so the comparison below fails.
        final TableInfo _existingImConversation = TableInfo.read(_db, "im_conversation");
        // Equality covers columns, foreign keys and indexes. An extra or missing column, a changed
        // type or a dropped unique index all count as a mismatch.
        if (! _infoImConversation.equals(_existingImConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "im_conversation(com.wy.sdk.database.IMDataConversation).\n"
                  + " Expected:\n" + _infoImConversation + "\n"
                  + " Found:\n" + _existingImConversation);
        }
        final HashMap<String, TableInfo.Column> _columnsImFriendInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsImFriendInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImFriendInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImFriendInfo.put("friendUserId", new TableInfo.Column("friendUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImFriendInfo.put("markup", new TableInfo.Column("markup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImFriendInfo.put("silence", new TableInfo.Column("silence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImFriendInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImFriendInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImFriendInfo = new HashSet<TableInfo.Index>(1);
        _indicesImFriendInfo.add(new TableInfo.Index("index_im_friend_info_userId_friendUserId", true, Arrays.asList("userId","friendUserId")));
        final TableInfo _infoImFriendInfo = new TableInfo("im_friend_info", _columnsImFriendInfo, _foreignKeysImFriendInfo, _indicesImFriendInfo);
        final TableInfo _existingImFriendInfo = TableInfo.read(_db, "im_friend_info");
        if (! _infoImFriendInfo.equals(_existingImFriendInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "im_friend_info(com.wy.sdk.database.IMDataFriendInfo).\n"
                  + " Expected:\n" + _infoImFriendInfo + "\n"
                  + " Found:\n" + _existingImFriendInfo);
        }
        // im_message is the widest table, with 15 columns. Only id, seq, socketType, msgType,
        // timestamp, isRead and status are not-null.
        final HashMap<String, TableInfo.Column> _columnsImMessage = new HashMap<String, TableInfo.Column>(15);
        _columnsImMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("msgId", new TableInfo.Column("msgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("receive", new TableInfo.Column("receive", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("element", new TableInfo.Column("element", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("socketType", new TableInfo.Column("socketType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("extras", new TableInfo.Column("extras", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("medUuid", new TableInfo.Column("medUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImMessage = new HashSet<TableInfo.Index>(1);
        _indicesImMessage.add(new TableInfo.Index("index_im_message_userId_msgId", true, Arrays.asList("userId","msgId")));
        final TableInfo _infoImMessage = new TableInfo("im_message", _columnsImMessage, _foreignKeysImMessage, _indicesImMessage);
        final TableInfo _existingImMessage = TableInfo.read(_db, "im_message");
        if (! _infoImMessage.equals(_existingImMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "im_message(com.wy.sdk.database.IMDataMessage).\n"
                  + " Expected:\n" + _infoImMessage + "\n"
                  + " Found:\n" + _existingImMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsImSeq = new HashMap<String, TableInfo.Column>(4);
        _columnsImSeq.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSeq.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSeq.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSeq.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImSeq = new HashSet<TableInfo.ForeignKey>(0);
        // im_seq expects no indexes at all, so an index added to the stored table by hand would
        // also fail validation.
        final HashSet<TableInfo.Index> _indicesImSeq = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImSeq = new TableInfo("im_seq", _columnsImSeq, _foreignKeysImSeq, _indicesImSeq);
        final TableInfo _existingImSeq = TableInfo.read(_db, "im_seq");
        if (! _infoImSeq.equals(_existingImSeq)) {
          return new RoomOpenHelper.ValidationResult(false, "im_seq(com.wy.sdk.database.IMDataSeq).\n"
                  + " Expected:\n" + _infoImSeq + "\n"
                  + " Found:\n" + _existingImSeq);
        }
        final HashMap<String, TableInfo.Column> _columnsImUnreceivedMessage = new HashMap<String, TableInfo.Column>(5);
        _columnsImUnreceivedMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUnreceivedMessage.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUnreceivedMessage.put("from_id", new TableInfo.Column("from_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ack is the only BLOB column. It is nullable, like every TEXT column in these tables.
        _columnsImUnreceivedMessage.put("ack", new TableInfo.Column("ack", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUnreceivedMessage.put("messages", new TableInfo.Column("messages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImUnreceivedMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImUnreceivedMessage = new HashSet<TableInfo.Index>(1);
        _indicesImUnreceivedMessage.add(new TableInfo.Index("index_im_unreceived_message_user_id_from_id", true, Arrays.asList("user_id","from_id")));
        final TableInfo _infoImUnreceivedMessage = new TableInfo("im_unreceived_message", _columnsImUnreceivedMessage, _foreignKeysImUnreceivedMessage, _indicesImUnreceivedMessage);
        final TableInfo _existingImUnreceivedMessage = TableInfo.read(_db, "im_unreceived_message");
        if (! _infoImUnreceivedMessage.equals(_existingImUnreceivedMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "im_unreceived_message(com.wy.sdk.database.IMDataUnreceivedMessage).\n"
                  + " Expected:\n" + _infoImUnreceivedMessage + "\n"
                  + " Found:\n" + _existingImUnreceivedMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsImUser = new HashMap<String, TableInfo.Column>(8);
        _columnsImUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUser.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUser.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUser.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUser.put("portrait", new TableInfo.Column("portrait", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUser.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUser.put("shield", new TableInfo.Column("shield", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUser.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImUser = new HashSet<TableInfo.Index>(1);
        _indicesImUser.add(new TableInfo.Index("index_im_user_userId", true, Arrays.asList("userId")));
        final TableInfo _infoImUser = new TableInfo("im_user", _columnsImUser, _foreignKeysImUser, _indicesImUser);
        final TableInfo _existingImUser = TableInfo.read(_db, "im_user");
        if (! _infoImUser.equals(_existingImUser)) {
          return new RoomOpenHelper.ValidationResult(false, "im_user(com.wy.sdk.database.IMDataUser).\n"
                  + " Expected:\n" + _infoImUser + "\n"
                  + " Found:\n" + _existingImUser);
        }
        // Reached only when all six tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f82b467c1937e1485a1e4a709fdc1787", "62f4e7c6be7672a344e4819534ab0425");
    // The file name comes from the builder configuration, which is com.wy.sdk.db.v2 in
    // IMDataBaseManager.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "im_conversation","im_friend_info","im_message","im_seq","im_unreceived_message","im_user");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and the VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes commit together. If one throws, the transaction ends without being marked
      // successful and none of them take effect.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `im_conversation`");
      _db.execSQL("DELETE FROM `im_friend_info`");
      _db.execSQL("DELETE FROM `im_message`");
      _db.execSQL("DELETE FROM `im_seq`");
      _db.execSQL("DELETE FROM `im_unreceived_message`");
      _db.execSQL("DELETE FROM `im_user`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM sit in finally, so they run even when a delete failed.
      super.endTransaction();
      // A full write-ahead-log checkpoint moves pending pages into the main file before
      // compaction. The cursor is closed straight away because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had an outer transaction open,
      // compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  IMDaoConversation conversationDao() {
    if (_iMDaoConversation != null) {
      return _iMDaoConversation;
    } else {
      synchronized(this) {
        // Checked again inside the lock so that two threads arriving together still create only
        // one IMDaoConversation_Impl.
        if(_iMDaoConversation == null) {
          _iMDaoConversation = new IMDaoConversation_Impl(this);
        }
        return _iMDaoConversation;
      }
    }
  }

  @Override
  IMDaoMessage messageDao() {
    if (_iMDaoMessage != null) {
      return _iMDaoMessage;
    } else {
      synchronized(this) {
        if(_iMDaoMessage == null) {
          _iMDaoMessage = new IMDaoMessage_Impl(this);
        }
        return _iMDaoMessage;
      }
    }
  }

  @Override
  IMDaoUser userDao() {
    if (_iMDaoUser != null) {
      return _iMDaoUser;
    } else {
      synchronized(this) {
        if(_iMDaoUser == null) {
          _iMDaoUser = new IMDaoUser_Impl(this);
        }
        return _iMDaoUser;
      }
    }
  }

  @Override
  IMDaoSeq seqDao() {
    if (_iMDaoSeq != null) {
      return _iMDaoSeq;
    } else {
      synchronized(this) {
        if(_iMDaoSeq == null) {
          _iMDaoSeq = new IMDaoSeq_Impl(this);
        }
        return _iMDaoSeq;
      }
    }
  }

  @Override
  IMDaoUnreceivedMessage unreceivedDao() {
    if (_iMDaoUnreceivedMessage != null) {
      return _iMDaoUnreceivedMessage;
    } else {
      synchronized(this) {
        if(_iMDaoUnreceivedMessage == null) {
          _iMDaoUnreceivedMessage = new IMDaoUnreceivedMessage_Impl(this);
        }
        return _iMDaoUnreceivedMessage;
      }
    }
  }
}
