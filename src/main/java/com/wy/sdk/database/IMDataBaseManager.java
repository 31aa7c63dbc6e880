/*
 * Opens a single shared Room database holding six tables (users, messages, sequences, unreceived
 * messages, conversations, friend info) and hands out DAOs for five of them. getInstance returns
 * one instance built on first use from the SDK context, with a callback that logs when the
 * database is created and when it is opened. init makes that first open happen on a background
 * thread.
 */
package com.wy.sdk.database;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.blankj.utilcode.util.LogUtils;
import com.wy.sdk.IMManager;

@Database(version = 1,
        entities = {IMDataUser.class, IMDataMessage.class, IMDataSeq.class, IMDataUnreceivedMessage.class,
                IMDataConversation.class, IMDataFriendInfo.class},
        views = {},
        exportSchema = true)
public abstract class IMDataBaseManager extends RoomDatabase{

    static String TAG = "IMDataBaseManager";

    // The instance is built when Holder is first loaded, so IMManager must already hold a context
    // by the time of the first call.
    public static IMDataBaseManager getInstance(){
        return Holder.INSTANCE;
    }

    private static class Holder{

        static Callback callback = new Callback() {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                super.onCreate(db);
                LogUtils.e(TAG, "RoomDatabase onCreate");
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                super.onOpen(db);
                LogUtils.e(TAG, "RoomDatabase onOpen");
            }
        };

        static Migration MIGRATION_2_3 = new Migration(2, 3) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                database.execSQL("DROP INDEX index_iim_user_profile_userid_username");
                database.execSQL("CREATE UNIQUE INDEX index_iim_user_profile_userid on iim_user_profile (userid)");
            }
        };

        /**
         * Because this is a static initializer, the JVM runs it once and makes other threads wait
         * for it, so no extra locking is needed around the build.
         */
        static IMDataBaseManager INSTANCE = Room.databaseBuilder(IMManager.getInstance().getContext(),
                IMDataBaseManager.class, "com.wy.sdk.db.v2")
                .addCallback(callback)
                .build();
    }


    public void init(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The first DAO call makes Room open the file, create or check the schema and fire
                // the callback, all off the caller's thread. The returned value is discarded.
                userDao().get("","");
            }
        }).start();
    }

    abstract IMDaoUser userDao();
    abstract IMDaoMessage messageDao();
    abstract IMDaoSeq seqDao();
    abstract IMDaoUnreceivedMessage unreceivedDao();
    abstract IMDaoConversation conversationDao();
}
