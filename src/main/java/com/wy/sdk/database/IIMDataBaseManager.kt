/*
 * Room database for the SDK, with one table per entity listed in the annotation. It is reached
 * through a process-wide instance that is built the first time instance is read. The instance is
 * built from the context held by IIMManager, and callbacks log when the file is created and
 * opened. Callers take one of the DAO getters from instance and run their queries on it.
 */
package com.wy.sdk.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.wy.sdk.IIMManager
import com.wy.sdk.common.IIMLog
import com.wy.sdk.conversation.IIMConversation
import com.wy.sdk.conversation.IIMConversationSeq
import com.wy.sdk.friend.IIMFriendConfigJsonBean
import com.wy.sdk.friend.IIMFriendInfoJsonBean
import com.wy.sdk.friend.IIMUser
import com.wy.sdk.message.IIMMessage

/**
 * Room refuses to open a file whose schema no longer matches the entities. Changing any listed
 * entity therefore needs a higher version and a migration.
 */
@androidx.room.Database(
    entities = [
        IIMMessage::class,
        IIMUser::class,
        IIMFriendInfoJsonBean::class,
        IIMFriendConfigJsonBean::class,
        IIMConversation::class,
        IIMConversationSeq::class
    ], version = 1, exportSchema = true
)
/**
 * Room generates the implementation of these abstract DAO getters.
 */
internal abstract class IIMDataBaseManager : RoomDatabase() {
    abstract fun messageDao(): IIMDaoMessage
    abstract fun userProfileDao(): IIMDaoUserProfile
    abstract fun friendProfileDao(): IIMDaoFriendProfile
    abstract fun friendConfigDao(): IIMDaoFriendConfig
    abstract fun conversationDao(): IIMDaoConversation
    abstract fun conversationSeqDao(): IIMDaoConversationSeq

    companion object {
        /**
         * Reading instance triggers initialisation of SingletonHolder. The JVM runs that once, on
         * first access.
         */
        val instance: IIMDataBaseManager
            get() = SingletonHolder.INSTANCE
    }

    private object SingletonHolder {
        val TAG = IIMDataBaseManager::class.simpleName
        /**
         * Both hooks only log, at error level. onCreate runs only when the database file is first
         * created.
         */
        var rdc: RoomDatabase.Callback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                IIMLog.e(TAG, "RoomDatabase onCreate")
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                IIMLog.e(TAG, "RoomDatabase onOpen")
            }
        }
        /**
         * IIMManager.instance.context must be set before the first read of instance, or the
         * non-null assertion throws during initialisation. The builder does not allow main-thread
         * queries, so DAO calls must run on a background thread.
         */
        val INSTANCE: IIMDataBaseManager =
            Room.databaseBuilder(IIMManager.instance.context!!, IIMDataBaseManager::class.java, "com.wy.sdk.db")
                .addCallback(rdc)
                .build()
    }
}
