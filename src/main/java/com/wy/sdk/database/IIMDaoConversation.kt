/*
 * Room data access for stored conversations. Every query is scoped to one userId, and
 * conversations are looked up by their identifier column. Inserts overwrite any row they clash
 * with.
 */
package com.wy.sdk.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.wy.sdk.conversation.IIMConversation

@Dao
internal interface IIMDaoConversation {
    /**
     * Rows come back ordered by id descending, so the most recently inserted row comes first.
     */
    @Query("select * from im_conversation where userId=:userId order by id desc ")
    fun queryAll(userId: String): List<IIMConversation>

    /**
     * With REPLACE, a clashing row is deleted and the new one is inserted. The returned Long is
     * the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(conversation: IIMConversation): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(conversation: List<IIMConversation>): List<Long>

    /**
     * Returns null when the user has no row for that identifier.
     */
    @Query("select * from im_conversation where userId=:userId and identifier=:conversationId limit 1")
    fun query(userId: String, conversationId: String): IIMConversation?

    @Query("delete from im_conversation where userId=:userId and identifier=:conversationId")
    fun delete(userId: String, conversationId: String): Int

    /**
     * Returns the number of rows changed. This is 0 when no matching conversation is stored.
     */
    @Query("update im_conversation set unreadnum=0 where userId=:userId and identifier=:conversationId ")
    fun reportRead(userId: String, conversationId: String): Int
}
