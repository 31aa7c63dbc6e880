/*
 * Room data access for the profile of a user, kept in one row per userid. Each single-column
 * update returns the count of changed rows, so 0 means no profile is stored for that userid.
 */
package com.wy.sdk.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.wy.sdk.friend.IIMUser

@Dao
internal interface IIMDaoUserProfile {
    /**
     * The unique index on userid makes at most one row match. Null means no profile is stored. The
     * descending order only matters for which row would be read first.
     */
    @Query("select * from im_user_profile where userid=:userId order by id desc")
    fun queryUser(userId: String): IIMUser?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(userProfile: IIMUser): Long

    /**
     * Removes the stored profile for that userid.
     */
    @Query("delete from im_user_profile where userid=:userId")
    fun deleteById(userId: String): Int

    /**
     * Changes the username column in place, keeping id and lastUpdateTime.
     */
    @Query("update im_user_profile set username=:userName where userid =:userId")
    fun updateUserName(userId: String, userName: String): Int

    @Query("update im_user_profile set signature =:signature where userid =:userId ")
    fun updateSignature(userId: String, signature: String): Int

    @Query("update im_user_profile set portrait =:portrait where userid =:userId ")
    fun updatePortrait(userId: String, portrait: String): Int

    /**
     * The gender column is declared Int in IIMUser, but here it is bound from a String argument.
     */
    @Query("update im_user_profile set gender =:gender where userid =:userId ")
    fun updateGender(userId: String, gender: String): Int
}
