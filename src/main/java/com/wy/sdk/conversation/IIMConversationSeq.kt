package com.wy.sdk.conversation

/**
 * Holds one sequence number for a user's conversation, as read from and stored in the local seq
 * table.
 */
class IIMConversationSeq {
    var id: Int = 0
    var userId: String = ""
    var conversationId: String = ""
    var seq: Long = 0
    override fun toString(): String {
        return "TIMConversationSeq(id=$id, userId='$userId', conversationId='$conversationId', seq=$seq)"
    }


}
