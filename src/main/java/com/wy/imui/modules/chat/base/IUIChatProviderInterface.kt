/*
 * Contract for a message store behind MessageListAdapter: read the list, add messages at the front
 * or the end, delete or update them, and attach the adapter.
 */
package com.wy.imui.modules.chat.base

import com.wy.imui.modules.chat.layout.message.MessageListAdapter

interface IUIChatProviderInterface {

    // 获取数据列表
    fun getDataSource(): List<MessageInfo>

    fun addMessageList(messages: List<MessageInfo>?, front: Boolean): Boolean

    fun deleteMessageList(messages: List<MessageInfo>?): Boolean

    fun updateMessageList(messages: List<MessageInfo>?): Boolean

    fun setAdapter(adapter: MessageListAdapter?)
}
