/*
 * Room data access for the login user's friend list. Rows are keyed by userId and friend_user_id
 * under a unique index. Inserts therefore overwrite an existing friend, while the two update
 * queries change one column in place.
 */
package com.wy.sdk.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.wy.sdk.friend.IIMFriendInfoJsonBean

@Dao
internal interface IIMDaoFriendProfile {
    @Query("select * from im_friend_profile where userId=:userId order by id desc")
    fun queryList(userId: String): List<IIMFriendInfoJsonBean>

    /**
     * The unique index on userId and friend_user_id allows at most one match. Null means the
     * friend is not stored.
     */
    @Query("select * from im_friend_profile where userId=:userId and friend_user_id=:identifier order by id desc")
    fun query(userId: String, identifier: String): IIMFriendInfoJsonBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(userProfile: IIMFriendInfoJsonBean): Long

    /**
     * A friend already stored under the same userId and friend_user_id is replaced, so saving a
     * fresh list overwrites old entries. One row id is returned per element.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(userProfiles: List<IIMFriendInfoJsonBean>): List<Long>

    /**
     * Matches on friend_user_id alone. Rows for that friend are changed under every userId stored
     * on the device, and the count of changed rows is returned.
     */
    @Query("update im_friend_profile set friend_markup =:markUp where friend_user_id=:identifier ")
    fun updateMarkUp(identifier: String, markUp: String): Int

    /**
     * Like updateMarkUp, this matches on friend_user_id without userId. Note that IIMUserProfile
     * reads friend_silence equal to 1 as mute.
     */
    @Query("update im_friend_profile set friend_silence =:remind where friend_user_id=:identifier ")
    fun updateRemind(identifier: String, remind: Int): Int

    /**
     * Returns the number of rows deleted. This is 0 when the friend was not stored.
     */
    @Query("delete from im_friend_profile where userId=:userId and friend_user_id=:friend_user_id")
    fun deleteById(userId: String, friend_user_id: String): Int
}
