/*
 * Declares a contract for holding conversations behind an attached adapter, with operations to
 * add, update, delete, clear or replace them.
 */
package com.wy.imui.modules.conversations.base

interface IUIConversationProviderInterface {
    fun attachAdapter(adapter: IUIConversationAdapterInterface?)

    /**
     * Overloaded to remove by list index or by conversation id.
     */
    fun deleteConversation(index : Int)

    fun deleteConversation(conversationId : String)

    fun addConversations(conversations : List<ConversationInfo>) : Boolean

    fun updateConversations(conversations : List<ConversationInfo>)

    fun deleteConversations(conversations : List<ConversationInfo>)

    fun clear()

    fun updateAdapter()

    fun setDataSource(dataSource : List<ConversationInfo>)

    /**
     * Elements may be null here, unlike the non-null list that setDataSource accepts.
     */
    fun getDataSource() : List<ConversationInfo?>
}
