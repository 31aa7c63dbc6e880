/*
 * Room data access for per-friend settings of the login user. Only type 0 rows are read here, and
 * every write inserts a row.
 */
package com.wy.sdk.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.wy.sdk.friend.IIMFriendConfigJsonBean

@Dao
internal interface IIMDaoFriendConfig {
    /**
     * Only the first row is read into the Int. Because of the descending id order, that is the
     * newest type 0 row for this friend.
     */
    @Query("select value from im_friend_config where userId=:userId and friend_user_id=:friend_user_id and type=0 order by id desc")
    fun queryRemind(userId: String, friend_user_id: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(config: IIMFriendConfigJsonBean): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateRemind(config: IIMFriendConfigJsonBean): Long

    /**
     * Removes every config row for that friend, of any type.
     */
    @Query("delete from im_friend_config where userId=:userId and friend_user_id=:friend_user_id")
    fun deleteById(userId: String, friend_user_id: String): Int
}
