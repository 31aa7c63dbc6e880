/*
 * Receives updated conversation lists and ids of deleted conversations.
 */
package com.wy.sdk.conversation

interface IIMConversationListener {

    fun onUpdateConversation(conversationLists: List<IIMConversation>)

    fun onDelConversation(conversationId: String)
}
