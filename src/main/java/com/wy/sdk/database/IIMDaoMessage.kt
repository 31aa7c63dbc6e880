/*
 * Room data access for chat messages. Most queries are scoped to a userId and a conversationId,
 * while msgId alone addresses a single message. A status column moves through the numeric states
 * 1, 2 and 5. Paging walks backwards through tim_message, and status 5 rows are hidden from pages.
 * Each update or delete returns the number of rows it touched, so 0 signals that no match was
 * found.
 */
package com.wy.sdk.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.wy.sdk.message.IIMMessage

@Dao
internal interface IIMDaoMessage {
    /**
     * A clashing row is deleted and reinserted with the new values. The returned Long is its row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(message: IIMMessage): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(message: List<IIMMessage>): List<Long>

    /**
     * Writes the tim_message column, which the paging and last-message queries sort on. Matches on
     * msgId across all users and conversations.
     */
    @Query("update im_message set tim_message =:tim_message where msgId=:msgId")
    fun updateTimestamp(msgId: String, tim_message: Long): Int

    /**
     * Needs both msgId and conversationId to match. A wrong conversationId leaves the row
     * untouched and returns 0.
     */
    @Query("update im_message set status =:status where msgId=:msgId and conversationId=:conversationId")
    fun updateStatus(conversationId: String, msgId: String, status: Int): Int

    /**
     * Messages are returned in insertion order by id. The overload below drops the conversation
     * filter.
     */
    @Query("SELECT * FROM im_message WHERE userId=:userId and status=:status and conversationId=:conversationId order by id asc")
    fun queryByStatus(userId: String, status: Int, conversationId: String): List<IIMMessage>

    /**
     * Same as above but across all of the user's conversations.
     */
    @Query("SELECT * FROM im_message WHERE userId=:userId and status=:status order by id asc")
    fun queryByStatus(userId: String, status: Int): List<IIMMessage>

    /**
     * Turns every status 1 message of this user into status 5. Status 5 is the value queryByLimit
     * leaves out.
     */
    @Query("update im_message set status=5 where userId=:userId and status=1")
    fun updatesStatusToError(userId: String): Int

    /**
     * Matches msgId alone. Returns null when no message has it.
     */
    @Query("SELECT * FROM im_message WHERE msgId=:msgId limit 1")
    fun queryById(msgId: String): IIMMessage?

    @Query("SELECT * FROM im_message WHERE userId=:userId and conversationId=:conversationId and tim_message<=:timestamp and status!=5 order by tim_message desc limit :pageSize")
    fun queryByLimit(conversationId: String, userId: String, timestamp: Long, pageSize: Int): List<IIMMessage>

    /**
     * Deletes by msgId without a userId check.
     */
    @Query("delete from im_message WHERE msgId=:msgId")
    fun deleteById(msgId: String): Int

    /**
     * Clears the whole conversation for this user only.
     */
    @Query("delete from im_message WHERE userId=:userId and conversationId=:conversationId ")
    fun deleteByConversation(conversationId: String, userId: String): Int

    /**
     * Picks the row with the largest tim_message. Returns null when the conversation has no
     * messages.
     */
    @Query("SELECT * from im_message WHERE userId=:userId and conversationId=:conversationId order by tim_message desc limit 1")
    fun queryLast(conversationId: String, userId: String): IIMMessage?

    @Query("SELECT * from im_message WHERE userId=:userId and conversationId=:conversationId and sender!=:userId order by tim_message desc limit 1")
    fun queryLastBySender(conversationId: String, userId: String): IIMMessage?

    @Query("SELECT count(conversationId) from im_message WHERE userId=:userId and conversationId=:conversationId and is_self=0 and status=2")
    fun queryUnreadNum(conversationId: String, userId: String): Int

    /**
     * Marks every message not sent by self in the conversation with status 2, including messages
     * that already had another status.
     */
    @Query("update im_message set status=2 WHERE conversationId=:conversationId and userId=:userId and is_self=0")
    fun reportRead(conversationId: String, userId: String): Int

    /**
     * Room matches the entity by its primary key. Returns 0 when no row carries that key.
     */
    @Update
    fun update(message: IIMMessage): Int

    /**
     * Overwrites every listed column of the row found by userId and msgId. This works when the
     * caller has no stored primary key. The id and msgId columns themselves stay unchanged.
     */
    @Query("update im_message set sender =:sender,receive=:receive ,element=:element,httpType=:httpType,msgType=:msgType,conversationId=:conversationId,tim_message=:timestamp,status=:status,is_self=:isSelf,extras=:extras where userId=:userId and msgId=:msgId")
    fun update(
        msgId: String,
        userId: String,
        sender: String,
        receive: String,
        element: String,
        httpType: Int,
        msgType: Int,
        conversationId: String,
        timestamp: Long,
        status: Int,
        isSelf: Boolean,
        extras: String
    ): Int
}
