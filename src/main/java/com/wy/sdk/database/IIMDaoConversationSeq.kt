/*
 * Room data access for per-conversation seq rows, queued under the pair of userId and conversation
 * identifier. Callers read the oldest queued row with queryNext and trim the queue with
 * deleteById.
 */
package com.wy.sdk.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.wy.sdk.conversation.IIMConversationSeq

@Dao
internal interface IIMDaoConversationSeq {
    /**
     * Ordering by id ascending returns the earliest inserted row. The parameter order is
     * conversationId first, then userId.
     */
    @Query("select * from im_conversation_seq where userId=:userId and identifier=:conversationId order by id limit 1")
    fun queryNext(conversationId: String, userId: String): IIMConversationSeq?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(seq: IIMConversationSeq): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(seq: List<IIMConversationSeq>): List<Long>

    /**
     * Deletes by seq, not by id. Every row whose seq is at most the given value goes. For example,
     * seq 5 removes stored seqs 3, 4 and 5 but keeps 6.
     */
    @Query("delete from im_conversation_seq where userId=:userId and identifier=:conversationId and seq<=:seq")
    fun deleteById(conversationId: String, userId: String, seq: Long): Int
}
